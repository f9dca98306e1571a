/*
 * Binds the views of an SGTBuySellFragment layout to the fragment's fields and routes their clicks
 * to its onClick. The constructor looks up each view in the given source by resource id and
 * assigns it to the target. For the six clickable views it also keeps the view in a field and
 * installs a debouncing listener that forwards to target.onClick. unbind reverses all of this. It
 * must be called once, after construction, and clears the fields, the listeners and the target
 * reference.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;

public class SGTBuySellFragment_ViewBinding<T extends SGTBuySellFragment> implements Unbinder {
  /**
   * Kept so unbind can clear the same fragment's fields; it is null after unbind, which marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views so unbind can detach their listeners;
   * each is set once in the constructor.
   */
  private View view2131492990;

  private View view2131493557;

  private View view2131494148;

  private View view2131493850;

  private View view2131493892;

  private View view2131493170;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids
   * fails here, and the quoted text names the field or method in the error.
   */
  @UiThread
  public SGTBuySellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_sub_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_sub_codeName, "field 'mTvCodeName'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType when the raw view
    // is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
    view2131492990 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // Every clickable view forwards to the same target.onClick, so the fragment must tell the
    // clicks apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.hq10_view_five, "field 'mStockFiveView'", StockFiveView.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.ll_sub_amount, "field 'mPriceAmountView'", TradePriceAmountView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
    target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
    view2131493557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.tv_sub_wtqylby, "field 'mStickyHeadView'", StickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.rl_sub_position, "field 'mHVListView'", HVListView.class);
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.hq10_view_trend, "field 'mTrendLayout'", StockTrendLayout.class);
    target.mIvSwitchLand = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitchLand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wt_type, "field 'mTvWtType' and method 'onClick'");
    target.mTvWtType = Utils.castView(view, R.id.tv_wt_type, "field 'mTvWtType'", TextView.class);
    view2131494148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_effect_type, "field 'mTvEffectType' and method 'onClick'");
    target.mTvEffectType = Utils.castView(view, R.id.tv_effect_type, "field 'mTvEffectType'", TextView.class);
    view2131493850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consign_dhid1, "field 'mTv_gzdh2' and method 'onClick'");
    target.mTv_gzdh2 = Utils.castView(view, R.id.tv_consign_dhid1, "field 'mTv_gzdh2'", TextView.class);
    view2131493892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDT = Utils.findRequiredViewAsType(source, R.id.tv_dt, "field 'mTvDT'", TextView.class);
    target.mTvZT = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'mTvZT'", TextView.class);
    target.mTvMsgs = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvMsgs'", TextView.class);
    // This view gets only a click listener and no fragment field, so unbind reaches it only
    // through view2131493170.
    view = Utils.findRequiredView(source, R.id.id_topview, "method 'onClick'");
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mBtnCommit = null;
    target.mStockFiveView = null;
    target.mPriceAmountView = null;
    target.mRlCode = null;
    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.mTrendLayout = null;
    target.mIvSwitchLand = null;
    target.mTvWtType = null;
    target.mTvEffectType = null;
    target.mTv_gzdh2 = null;
    target.mTvDT = null;
    target.mTvZT = null;
    target.mTvMsgs = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target; otherwise the views would keep the fragment reachable.
    view2131492990.setOnClickListener(null);
    view2131492990 = null;
    view2131493557.setOnClickListener(null);
    view2131493557 = null;
    view2131494148.setOnClickListener(null);
    view2131494148 = null;
    view2131493850.setOnClickListener(null);
    view2131493850 = null;
    view2131493892.setOnClickListener(null);
    view2131493892 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}

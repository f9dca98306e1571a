/*
 * ButterKnife binding for GGTBuySellFragment. The constructor looks up the fragment's views in the
 * source layout, assigns them to the fragment's fields, and routes clicks on six views to the
 * single target.onClick method. unbind undoes all of this. Fields are nulled, listeners are
 * removed, and the binding is marked as cleared, so it can run only once per construction.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.fragment;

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

public class GGTBuySellFragment_ViewBinding<T extends GGTBuySellFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether it has already run.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener later.
   */
  private View view2131492990;

  private View view2131493557;

  private View view2131494148;

  private View view2131493850;

  private View view2131493892;

  private View view2131493170;

  /**
   * Every lookup is required: a view missing from the source layout, or of the wrong type, makes
   * ButterKnife throw, with the quoted field text in its message.
   */
  @UiThread
  public GGTBuySellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_gddm, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_pditionName, "field 'mTvCodeName'", TextView.class);
    // One local is reused for every view that gets both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
    view2131492990 = view;
    // The debouncing listener drops repeated clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same onClick, so the fragment must tell them apart by the clicked
        // view.
        target.onClick(p0);
      }
    });
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stock_five_view, "field 'mStockFiveView'", StockFiveView.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.price_amount_view, "field 'mPriceAmountView'", TradePriceAmountView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
    target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
    view2131493557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.sticky_head_view, "field 'mStickyHeadView'", StickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.hv_list_view, "field 'mHVListView'", HVListView.class);
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.ll_trend, "field 'mTrendLayout'", StockTrendLayout.class);
    target.mIvSwitchLand = Utils.findRequiredViewAsType(source, R.id.iv_swich_land, "field 'mIvSwitchLand'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.mTv_gzdh2, "field 'mTv_gzdh2' and method 'onClick'");
    target.mTv_gzdh2 = Utils.castView(view, R.id.mTv_gzdh2, "field 'mTv_gzdh2'", TextView.class);
    view2131493892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMsgs = Utils.findRequiredViewAsType(source, R.id.tv_wt_msgs, "field 'mTvMsgs'", TextView.class);
    // This view gets only a click listener and no fragment field, so it is kept only in its own
    // binding field.
    view = Utils.findRequiredView(source, R.id.id_topview, "method 'onClick'");
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from keeping views alive after its layout is gone.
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
    target.mTvMsgs = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the target.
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

    // Cleared last, so the guard above fails on any later call.
    this.target = null;
  }
}

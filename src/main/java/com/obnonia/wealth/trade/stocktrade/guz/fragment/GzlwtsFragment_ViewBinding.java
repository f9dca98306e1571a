/*
 * Binds GzlwtsFragment's view fields to views found in the inflated layout, and routes clicks on
 * six of those views to the fragment's onClick. The constructor needs a source view that holds
 * every listed id, because each lookup is required. Views with click listeners are also kept in
 * fields of this object, so unbind can detach their listeners after clearing the fragment's
 * references. unbind can succeed only once.
 */
package com.obnonia.wealth.trade.stocktrade.guz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * The type parameter lets the same binding serve any subclass of the fragment.
 */
public class GzlwtsFragment_ViewBinding<T extends GzlwtsFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the tv_mmfx view so unbind can remove its click listener; the five fields below do the
   * same for the other clickable views.
   */
  private View view2131493959;

  private View view2131492990;

  private View view2131493891;

  private View view2131493557;

  private View view2131492991;

  private View view2131493962;

  @UiThread
  public GzlwtsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view cannot be cast to
    // the field's type, instead of leaving the field null.
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.llPosition, "field 'llPosition'", LinearLayout.class);
    target.etSubPrice = Utils.findRequiredViewAsType(source, R.id.et_sub_price, "field 'etSubPrice'", EditText.class);
    target.etSubAmount = Utils.findRequiredViewAsType(source, R.id.et_sub_amount, "field 'etSubAmount'", EditText.class);
    // For a clickable view, the raw view is found once, cast into the fragment field, stored here
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_mmfx, "field 'tvMmfx' and method 'onClick'");
    target.tvMmfx = Utils.castView(view, R.id.tv_mmfx, "field 'tvMmfx'", TextView.class);
    view2131493959 = view;
    // The debounced listener forwards to the fragment's single onClick, which tells views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAvaiableMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_available_money_text, "field 'tvAvaiableMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mSubMr' and method 'onClick'");
    target.mSubMr = Utils.castView(view, R.id.btn_sub_mr, "field 'mSubMr'", Button.class);
    view2131492990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYd = Utils.findRequiredViewAsType(source, R.id.et_yd, "field 'mYd'", EditText.class);
    target.mDs = Utils.findRequiredViewAsType(source, R.id.tv_ds, "field 'mDs'", EditText.class);
    target.mGdh = Utils.findRequiredViewAsType(source, R.id.et_gdh, "field 'mGdh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
    target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
    view2131493891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
    target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
    view2131493557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    // The second submit button goes to the same onClick handler as the first.
    view = Utils.findRequiredView(source, R.id.btn_sub_mr2, "field 'mSubMr2' and method 'onClick'");
    target.mSubMr2 = Utils.castView(view, R.id.btn_sub_mr2, "field 'mSubMr2'", Button.class);
    view2131492991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAvaiableAmount = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_amount, "field 'mTvAvaiableAmount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mTvPrice'", TextView.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.trade_price_amountview, "field 'mPriceAmountView'", TradePriceAmountView.class);
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stock_five, "field 'mStockFiveView'", StockFiveView.class);
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.sticky_head_view, "field 'mStickyHeadView'", StickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.hvlist_view, "field 'mHVListView'", HVListView.class);
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.trend_layout, "field 'mTrendLayout'", StockTrendLayout.class);
    target.mTvAvaiableMoney = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_money, "field 'mTvAvaiableMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_all, "field 'mTvMoneyAll' and method 'onClick'");
    target.mTvMoneyAll = Utils.castView(view, R.id.tv_money_all, "field 'mTvMoneyAll'", TextView.class);
    view2131493962 = view;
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
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment holds no view references; touching these fields afterwards throws a
    // NullPointerException.
    target.llPosition = null;
    target.etSubPrice = null;
    target.etSubAmount = null;
    target.tvMmfx = null;
    target.tvAvaiableMoneyText = null;
    target.mSubMr = null;
    target.mYd = null;
    target.mDs = null;
    target.mGdh = null;
    target.mTvGdzh = null;
    target.mRlCode = null;
    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mSubMr2 = null;
    target.mTvAvaiableAmount = null;
    target.mTvPrice = null;
    target.mPriceAmountView = null;
    target.mStockFiveView = null;
    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.mTrendLayout = null;
    target.mTvAvaiableMoney = null;
    target.mTvMoneyAll = null;

    // Listeners are removed through the views stored here, because the fragment's fields were
    // nulled above and can no longer reach them.
    view2131493959.setOnClickListener(null);
    view2131493959 = null;
    view2131492990.setOnClickListener(null);
    view2131492990 = null;
    view2131493891.setOnClickListener(null);
    view2131493891 = null;
    view2131493557.setOnClickListener(null);
    view2131493557 = null;
    view2131492991.setOnClickListener(null);
    view2131492991 = null;
    view2131493962.setOnClickListener(null);
    view2131493962 = null;

    // Clearing target last marks the binding as finished for the check at the top of this method.
    this.target = null;
  }
}

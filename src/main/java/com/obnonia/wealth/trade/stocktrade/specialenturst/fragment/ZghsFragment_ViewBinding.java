/*
 * Connects ZghsFragment to the views of its inflated layout. Sixteen views are looked up by id
 * into fragment fields, and five views get debounced click listeners that all call the fragment's
 * onClick with the clicked view. Construction must finish before the fragment uses those fields.
 * unbind nulls every field and listener in one pass. Two of the clickable views, rl_sub_code and
 * tv_money_all, are held only in this object's private fields, which exist so unbind can detach
 * their listeners.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment;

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

public class ZghsFragment_ViewBinding<T extends ZghsFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled only by unbind, whose guard relies on it.
   */
  protected T target;

  private View tvGzdhView;

  private View btnSubMrView;

  private View tvWtlxView;

  private View rlSubCodeView;

  private View tvMoneyAllView;

  /**
   * Views are resolved in a fixed order. The first missing id or mismatched type throws
   * IllegalStateException naming the quoted field, and any fields assigned before it stay set.
   */
  @UiThread
  public ZghsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtSubPrice = Utils.findRequiredViewAsType(source, R.id.et_sub_price, "field 'mEtSubPrice'", EditText.class);
    target.mEtSubAmount = Utils.findRequiredViewAsType(source, R.id.et_sub_amount, "field 'mEtSubAmount'", EditText.class);
    target.mRlDtZt = Utils.findRequiredViewAsType(source, R.id.rl_dt_zt, "field 'mRlDtZt'", RelativeLayout.class);
    // Binding follows the id, not the field name, so mLlPosition holds the view with id
    // ll_bottom_group.
    target.mLlPosition = Utils.findRequiredViewAsType(source, R.id.ll_bottom_group, "field 'mLlPosition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
    target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
    tvGzdhView = view;
    // Debounced, so a rapid second click is dropped. The listener holds target, so unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvAvaiableAmount is filled from id tv_avaiable_tag and must be a TextView.
    target.mTvAvaiableAmount = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_tag, "field 'mTvAvaiableAmount'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnSubMr' and method 'onClick'");
    target.mBtnSubMr = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnSubMr'", Button.class);
    btnSubMrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.price_amount_view, "field 'mPriceAmountView'", TradePriceAmountView.class);
    // mTvWtlX is both a field and a click source; it is checked to be a TextView before
    // assignment.
    view = Utils.findRequiredView(source, R.id.tv_wtlx, "field 'mTvWtlX' and method 'onClick'");
    target.mTvWtlX = Utils.castView(view, R.id.tv_wtlx, "field 'mTvWtlX'", TextView.class);
    tvWtlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mTvAvaiableMoney = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_money, "field 'mTvAvaiableMoney'", TextView.class);
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stock_fiveView, "field 'mStockFiveView'", StockFiveView.class);
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.trending, "field 'mTrendLayout'", StockTrendLayout.class);
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.stv, "field 'mStickyHeadView'", StickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mHVListView'", HVListView.class);
    // Click-only: the fragment has no field for this view, so rlSubCodeView is the only handle
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "method 'onClick'");
    rlSubCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_all, "method 'onClick'");
    tvMoneyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once. A second call finds target null and throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while its sixteen fields are nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSubPrice = null;
    target.mEtSubAmount = null;
    target.mRlDtZt = null;
    target.mLlPosition = null;
    target.mTvGdzh = null;
    target.mTvAvaiableAmount = null;
    target.mTvCode = null;
    target.mBtnSubMr = null;
    target.mPriceAmountView = null;
    target.mTvWtlX = null;
    target.mTvCodeName = null;
    target.mTvAvaiableMoney = null;
    target.mStockFiveView = null;
    target.mTrendLayout = null;
    target.mStickyHeadView = null;
    target.mHVListView = null;

    // Each listener is set to null before its reference is dropped. Nulling the field alone would
    // leave the listener, and the fragment it captures, on the view.
    tvGzdhView.setOnClickListener(null);
    tvGzdhView = null;
    btnSubMrView.setOnClickListener(null);
    btnSubMrView = null;
    tvWtlxView.setOnClickListener(null);
    tvWtlxView = null;
    rlSubCodeView.setOnClickListener(null);
    rlSubCodeView = null;
    tvMoneyAllView.setOnClickListener(null);
    tvMoneyAllView = null;

    // Dropped last, which arms the guard for any repeat call.
    this.target = null;
  }
}

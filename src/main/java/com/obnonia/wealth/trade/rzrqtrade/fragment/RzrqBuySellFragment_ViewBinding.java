/*
 * Binds RzrqBuySellFragment's fields to views in the given layout and routes clicks on three of
 * them to the fragment's onClick. The constructor looks up each view by id and fails at once if a
 * required view is missing or has the wrong type. It keeps the three clickable views in fields so
 * that unbind can detach their listeners. unbind nulls the fragment's fields, clears the listeners
 * and the target, and throws IllegalStateException if it is called a second time.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;

public class RzrqBuySellFragment_ViewBinding<T extends RzrqBuySellFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View view2131492990;

  private View view2131493557;

  private View view2131492870;

  @UiThread
  public RzrqBuySellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_sub_mr, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_sub_mrmc, "field 'mTvCodeName'", TextView.class);
    // The commit button is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
    view2131492990 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target.onClick, so that method has to branch on the
        // clicked view.
        target.onClick(p0);
      }
    });
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockFiveView, "field 'mStockFiveView'", StockFiveView.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.tradePriceAmount, "field 'mPriceAmountView'", TradePriceAmountView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
    target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
    view2131493557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSjwtSelect = Utils.findRequiredViewAsType(source, R.id.iv_sjwt_select, "field 'ivSjwtSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Rl_sjwt_select, "field 'rlSjwtSelect' and method 'onClick'");
    target.rlSjwtSelect = Utils.castView(view, R.id.Rl_sjwt_select, "field 'rlSjwtSelect'", RelativeLayout.class);
    view2131492870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCommit = Utils.findRequiredViewAsType(source, R.id.ll_sub_mr, "field 'mLlCommit'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last, after every other reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mBtnCommit = null;
    target.mStockFiveView = null;
    target.mPriceAmountView = null;
    target.mRlCode = null;
    target.ivSjwtSelect = null;
    target.rlSjwtSelect = null;
    target.mLlCommit = null;

    // Removing the listeners stops these views from holding the fragment through them after
    // unbinding.
    view2131492990.setOnClickListener(null);
    view2131492990 = null;
    view2131493557.setOnClickListener(null);
    view2131493557 = null;
    view2131492870.setOnClickListener(null);
    view2131492870 = null;

    this.target = null;
  }
}

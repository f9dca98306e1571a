/*
 * Connects GGTVoteFragment's annotated fields to views found by ID in the inflated layout, and
 * makes four views forward clicks to the fragment's onClick. The constructor does the binding, and
 * unbind undoes it: it clears the fields, detaches the listeners and drops the target.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.widget.TradeOnlyAmountView;

public class GGTVoteFragment_ViewBinding<T extends GGTVoteFragment> implements Unbinder {
  protected T target;

  /**
   * Views that were given click listeners, kept so unbind can detach them.
   */
  private View view2131492990;

  private View view2131493977;

  private View view2131493753;

  private View view2131493557;

  /**
   * Each findRequired call fails if the ID is missing or the view has the wrong type; the
   * description string names the field or method for that failure message.
   * DebouncingOnClickListener suppresses rapid repeat clicks before calling onClick.
   */
  @UiThread
  public GGTVoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
    view2131492990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockfiveview, "field 'mStockFiveView'", StockFiveView.class);
    target.mTvIsinCode = Utils.findRequiredViewAsType(source, R.id.tv_isin_code, "field 'mTvIsinCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice_code, "field 'mTvNoticeCode' and method 'onClick'");
    target.mTvNoticeCode = Utils.castView(view, R.id.tv_notice_code, "field 'mTvNoticeCode'", TextView.class);
    view2131493977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advice_code, "field 'mTvAdviceCode' and method 'onClick'");
    target.mTvAdviceCode = Utils.castView(view, R.id.tv_advice_code, "field 'mTvAdviceCode'", TextView.class);
    view2131493753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mAmountAgreeView = Utils.findRequiredViewAsType(source, R.id.amount_view_aggree, "field 'mAmountAgreeView'", TradeOnlyAmountView.class);
    target.mAmountOppoView = Utils.findRequiredViewAsType(source, R.id.amount_view_opposite, "field 'mAmountOppoView'", TradeOnlyAmountView.class);
    target.mAmountAbondonView = Utils.findRequiredViewAsType(source, R.id.amount_view_abondon, "field 'mAmountAbondonView'", TradeOnlyAmountView.class);
    target.mTv_gzdh2 = Utils.findRequiredViewAsType(source, R.id.tv_gzdh2, "field 'mTv_gzdh2'", TextView.class);
    // rl_sub_code has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "method 'onClick'");
    view2131493557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mBtnCommit = null;
    target.mStockFiveView = null;
    target.mTvIsinCode = null;
    target.mTvNoticeCode = null;
    target.mTvAdviceCode = null;
    target.mAmountAgreeView = null;
    target.mAmountOppoView = null;
    target.mAmountAbondonView = null;
    target.mTv_gzdh2 = null;

    view2131492990.setOnClickListener(null);
    view2131492990 = null;
    view2131493977.setOnClickListener(null);
    view2131493977 = null;
    view2131493753.setOnClickListener(null);
    view2131493753 = null;
    view2131493557.setOnClickListener(null);
    view2131493557 = null;

    this.target = null;
  }
}

/*
 * Connects the repayment fragment's fields to its layout: the constructor looks up each required
 * view by id, casts it into the target's fields, and routes clicks on the commit button through a
 * debouncing listener to target.onClick. unbind clears those fields and the button listener; a
 * second call throws IllegalStateException because target is already null.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

/**
 * 融资融券 资金还款 页面 View 绑定
 *
 * */

public class RzrqZJHKFragment_ViewBinding<T extends RzrqZJHKFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewBtnCommit;

  @UiThread
  public RzrqZJHKFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTotalDebt = Utils.findRequiredViewAsType(source, R.id.tv_total_debt, "field 'mTvTotalDebt'", TextView.class);
    target.mTvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'mTvAvailableMoney'", TextView.class);
    target.mEtRepayMoney = Utils.findRequiredViewAsType(source, R.id.et_repay_money, "field 'mEtRepayMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTotalDebt = null;
    target.mTvAvailableMoney = null;
    target.mEtRepayMoney = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}

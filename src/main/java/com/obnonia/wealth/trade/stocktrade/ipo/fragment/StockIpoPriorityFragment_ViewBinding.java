/*
 * Binds StockIpoPriorityFragment's five text views, including the priority input, from the
 * inflated layout and routes commit-button clicks to its no-argument onClick. The button view is
 * kept for unbind, which nulls the fields and detaches the listener; calling unbind a second time
 * throws.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class StockIpoPriorityFragment_ViewBinding<T extends StockIpoPriorityFragment> implements Unbinder {
  protected T target;

  private View view2131492951;

  @UiThread
  public StockIpoPriorityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvGddm = Utils.findRequiredViewAsType(source, R.id.tv_gddm, "field 'mTvGddm'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mEtYxj = Utils.findRequiredViewAsType(source, R.id.et_repay_yxj, "field 'mEtYxj'", TextView.class);
    // The button serves only as a click source, so it is looked up untyped and never cast.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131492951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because onClick takes no parameter.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target first makes a second unbind fail here rather than reaching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGddm = null;
    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mTvAmount = null;
    target.mEtYxj = null;

    // Removing the listener lets go of the fragment held by the anonymous class.
    view2131492951.setOnClickListener(null);
    view2131492951 = null;
  }
}

/*
 * ButterKnife binding for MoneyFragment: the constructor looks up each annotated view in the
 * inflated layout and stores it in the matching field, and unbind sets those fields back to null
 * so the fragment no longer holds the views.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.widget.BelongPlateView;
import com.obnonia.wealth.hq.widget.HqPledgedView;
import com.obnonia.wealth.hq.widget.MoneyChangeTrendView;
import com.obnonia.wealth.hq.widget.MoneyFlowsView;

/**
 * Keeps the fragment only between construction and unbind.
 */
public class MoneyFragment_ViewBinding<T extends MoneyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mScroller = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mScroller'", ScrollView.class);
    target.mBelongPlateView = Utils.findRequiredViewAsType(source, R.id.belongPlateView, "field 'mBelongPlateView'", BelongPlateView.class);
    target.moneyFlowsView = Utils.findRequiredViewAsType(source, R.id.moneyFlowsView, "field 'moneyFlowsView'", MoneyFlowsView.class);
    target.tvMoneyChangetLabel = Utils.findRequiredViewAsType(source, R.id.tv_money_change_label, "field 'tvMoneyChangetLabel'", TextView.class);
    target.mcTrendView = Utils.findRequiredViewAsType(source, R.id.mcTrendView, "field 'mcTrendView'", MoneyChangeTrendView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", ExpandGridView.class);
    target.mPledgedView = Utils.findRequiredViewAsType(source, R.id.hpv_pledged_view, "field 'mPledgedView'", HqPledgedView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScroller = null;
    target.mBelongPlateView = null;
    target.moneyFlowsView = null;
    target.tvMoneyChangetLabel = null;
    target.mcTrendView = null;
    target.rlTime = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.mGridView = null;
    target.mPledgedView = null;

    // Clearing the reference lets the fragment be collected and arms the check above.
    this.target = null;
  }
}

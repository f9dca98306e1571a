package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

/**
 * Connects the seven TextView fields of FundTradeMessageFragment to views in the inflated layout,
 * and disconnects them again. The constructor looks up each view id in source.
 * findRequiredViewAsType fails if an id is missing or has the wrong type, and names the field in
 * its message. unbind sets every field and the target to null. Because the target is then null, a
 * second call to unbind throws.
 */
public class FundTradeMessageFragment_ViewBinding<T extends FundTradeMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FundTradeMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_mamager = Utils.findRequiredViewAsType(source, R.id.tv_mamager, "field 'tv_mamager'", TextView.class);
    target.tv_min_buy = Utils.findRequiredViewAsType(source, R.id.tv_min_buy, "field 'tv_min_buy'", TextView.class);
    target.tv_min_request = Utils.findRequiredViewAsType(source, R.id.tv_min_request, "field 'tv_min_request'", TextView.class);
    target.tv_min_repurchase = Utils.findRequiredViewAsType(source, R.id.tv_min_repurchase, "field 'tv_min_repurchase'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_risk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tv_risk'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind throw instead of quietly clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_mamager = null;
    target.tv_min_buy = null;
    target.tv_min_request = null;
    target.tv_min_repurchase = null;
    target.tv_total = null;
    target.tv_state = null;
    target.tv_risk = null;

    // Dropping the reference to the fragment is what marks these bindings as cleared for the check
    // above.
    this.target = null;
  }
}

/*
 * Fills the seven view fields of a USStockDetailView by id from a source view, and unbind clears
 * them again. Each lookup is required and typed, so a missing id or a view of another class fails
 * with an exception at bind time rather than on first use.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class USStockDetailView_ViewBinding<T extends USStockDetailView> implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards.
   */
  protected T target;

  @UiThread
  public USStockDetailView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tvSellPrice'", TextView.class);
    target.tvSellVol = Utils.findRequiredViewAsType(source, R.id.tv_sell_vol, "field 'tvSellVol'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvBuyVol = Utils.findRequiredViewAsType(source, R.id.tv_buy_vol, "field 'tvBuyVol'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.llSell = Utils.findRequiredViewAsType(source, R.id.ll_sell1, "field 'llSell'", LinearLayout.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy1, "field 'llBuy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSellPrice = null;
    target.tvSellVol = null;
    target.tvBuyPrice = null;
    target.tvBuyVol = null;
    target.mListView = null;
    target.llSell = null;
    target.llBuy = null;

    this.target = null;
  }
}

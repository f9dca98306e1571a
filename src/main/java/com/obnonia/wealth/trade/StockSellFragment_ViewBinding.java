/*
 * Binds StockSellFragment's buySellView field to the BuySellMainView with id buySellView inside
 * source. unbind() clears that field and then the stored target.
 */
package com.obnonia.wealth.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.widget.BuySellMainView;

public class StockSellFragment_ViewBinding<T extends StockSellFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StockSellFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.buySellView = Utils.findRequiredViewAsType(source, R.id.buySellView, "field 'buySellView'", BuySellMainView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The first unbind() sets target to null, so a second call lands here and throws. Each binding
    // can therefore be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buySellView = null;

    this.target = null;
  }
}

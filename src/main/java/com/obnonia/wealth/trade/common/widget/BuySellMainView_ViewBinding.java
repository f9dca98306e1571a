/*
 * Holds the ButterKnife binding for BuySellMainView. The constructor finds seven required child
 * views by id under source and writes them into the target's fields. unbind nulls those same seven
 * fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.obnonia.wealth.trade.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.common.widget.StickyNavLayout;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;

public class BuySellMainView_ViewBinding<T extends BuySellMainView> implements Unbinder {
  protected T target;

  @UiThread
  public BuySellMainView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type; the quoted
    // field name labels that error.
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.mTrendLayout, "field 'mTrendLayout'", StockTrendLayout.class);
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockfiveview, "field 'mStockFiveView'", StockFiveView.class);
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'mStickyHeadView'", StickyHeadView.class);
    target.idIndicatorview = Utils.findRequiredViewAsType(source, R.id.id_indicatorview, "field 'idIndicatorview'", LinearLayout.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.id_bottomview, "field 'mHVListView'", HVListView.class);
    target.stickNavLayout = Utils.findRequiredViewAsType(source, R.id.stick_nav_layout, "field 'stickNavLayout'", StickyNavLayout.class);
    target.llOperLayout = Utils.findRequiredViewAsType(source, R.id.ll_operLayout, "field 'llOperLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of unbind, so this catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrendLayout = null;
    target.mStockFiveView = null;
    target.mStickyHeadView = null;
    target.idIndicatorview = null;
    target.mHVListView = null;
    target.stickNavLayout = null;
    target.llOperLayout = null;

    this.target = null;
  }
}

/*
 * Binds the fragment's five view fields to views found by id in the inflated layout when
 * constructed, and nulls them again in unbind. Each required lookup throws if its view is absent
 * or has the wrong type.
 */
package com.obnonia.wealth.tradenew.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class TradeNewListHoldStockFrg_ViewBinding<T extends TradeNewListHoldStockFrg> implements Unbinder {
  protected T target;

  @UiThread
  public TradeNewListHoldStockFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.StickyHeadView, "field 'mStickyHeadView'", MyStickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mHVListView'", MyHVListView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.queryEmptyView = Utils.findRequiredView(source, R.id.query_empty_ll, "field 'queryEmptyView'");
    target.queryEmptyImageView = Utils.findRequiredViewAsType(source, R.id.query_empty_iv, "field 'queryEmptyImageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.info = null;
    target.queryEmptyView = null;
    target.queryEmptyImageView = null;

    this.target = null;
  }
}

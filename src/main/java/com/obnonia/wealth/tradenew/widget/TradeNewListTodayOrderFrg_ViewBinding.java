/*
 * Binds the fragment's five view fields to views found by id under the given root, and sets them
 * back to null on unbind.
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

public class TradeNewListTodayOrderFrg_ViewBinding<T extends TradeNewListTodayOrderFrg> implements Unbinder {
  protected T target;

  @UiThread
  public TradeNewListTodayOrderFrg_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for typed lookups, the view has another type;
    // the quoted text names the field in that error.
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.StickyHeadView, "field 'mStickyHeadView'", MyStickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mHVListView'", MyHVListView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.queryEmptyView = Utils.findRequiredView(source, R.id.query_empty_ll, "field 'queryEmptyView'");
    target.queryEmptyImageView = Utils.findRequiredViewAsType(source, R.id.query_empty_iv, "field 'queryEmptyImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: it nulls the fields and target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.info = null;
    target.queryEmptyView = null;
    target.queryEmptyImageView = null;

    this.target = null;
  }
}

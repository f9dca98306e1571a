/*
 * Binds the fragment's four @BindView fields to views found by id under the given root view, and
 * clears them again in unbind. findRequiredView and findRequiredViewAsType throw when a view is
 * missing or has the wrong type, so a layout without these ids fails at bind time. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package com.obnonia.wealth.tradenew.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.widget.MyHVListView;
import com.obnonia.wealth.tradenew.widget.MyStickyHeadView;

public class TradeNewChangeOrderQueryFragment_ViewBinding<T extends TradeNewChangeOrderQueryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TradeNewChangeOrderQueryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", MyStickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mHVListView'", MyHVListView.class);
    target.queryEmptyView = Utils.findRequiredView(source, R.id.query_empty_ll, "field 'queryEmptyView'");
    target.queryEmptyImageView = Utils.findRequiredViewAsType(source, R.id.query_empty_iv, "field 'queryEmptyImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mHVListView = null;
    target.queryEmptyView = null;
    target.queryEmptyImageView = null;

    this.target = null;
  }
}

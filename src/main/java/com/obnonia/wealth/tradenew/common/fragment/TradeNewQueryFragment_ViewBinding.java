/*
 * Looks up the fragment's four views by id from the inflated layout and assigns them to its
 * fields, failing if any is missing or of the wrong type. unbind nulls the fields and the target,
 * and a second call throws IllegalStateException.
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

public class TradeNewQueryFragment_ViewBinding<T extends TradeNewQueryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TradeNewQueryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.StickyHeadView, "field 'mStickyHeadView'", MyStickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mHVListView'", MyHVListView.class);
    target.queryEmptyView = Utils.findRequiredView(source, R.id.query_empty_ll, "field 'queryEmptyView'");
    target.queryEmptyImageView = Utils.findRequiredViewAsType(source, R.id.query_empty_iv, "field 'queryEmptyImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.queryEmptyView = null;
    target.queryEmptyImageView = null;

    this.target = null;
  }
}

/*
 * Assigns HqListFragment's scroll view field from the inflated layout and clears it again. The
 * constructor requires a view with that id and type, and unbind nulls the field and the target,
 * throwing if called a second time.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVScrollView;

public class HqListFragment_ViewBinding<T extends HqListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HqListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHvScrollView = Utils.findRequiredViewAsType(source, R.id.hvScrollView, "field 'mHvScrollView'", HVScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHvScrollView = null;

    this.target = null;
  }
}

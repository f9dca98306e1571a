/*
 * Wires HSGTFragment's scroll view and header view from an inflated layout and releases them
 * later. Each lookup requires a view with that id and type; unbind nulls both fields and drops the
 * target.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.widget.HSGTHeaderView;

public class HSGTFragment_ViewBinding<T extends HSGTFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HSGTFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHvScrollView = Utils.findRequiredViewAsType(source, R.id.hvScrollView, "field 'mHvScrollView'", HVScrollView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HSGTHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHvScrollView = null;
    target.mHeaderView = null;

    this.target = null;
  }
}

/*
 * Finds the required list view by id and assigns it to the fragment's mSyncHVListView field;
 * unbind later clears that field and the target.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.SyncHVListView;

public class SelfCodeListFragment_ViewBinding<T extends SelfCodeListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelfCodeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSyncHVListView = Utils.findRequiredViewAsType(source, R.id.hvScrollView, "field 'mSyncHVListView'", SyncHVListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSyncHVListView = null;

    this.target = null;
  }
}

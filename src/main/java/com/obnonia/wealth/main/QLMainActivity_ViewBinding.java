/*
 * Binds QLMainActivity's bottom bar field to the view with id btmBar when constructed, and clears
 * that field on unbind.
 */
package com.obnonia.wealth.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.BtmControlBar;

public class QLMainActivity_ViewBinding<T extends QLMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QLMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a BtmControlBar, naming the field in the
    // message.
    target.mBtmControlBar = Utils.findRequiredViewAsType(source, R.id.btmBar, "field 'mBtmControlBar'", BtmControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtmControlBar = null;

    this.target = null;
  }
}

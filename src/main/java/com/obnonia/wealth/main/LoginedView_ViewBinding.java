/*
 * Wires LoginedView's logout and switch-user buttons to ClickLogout and ClickSwitchUser through
 * debouncing click listeners. The constructor keeps both views so unbind can clear their
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.obnonia.wealth.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class LoginedView_ViewBinding<T extends LoginedView> implements Unbinder {
  protected T target;

  private View viewLogout;

  private View viewSwitchUser;

  @UiThread
  public LoginedView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'ClickLogout'");
    viewLogout = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not log out
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switchUser, "method 'ClickSwitchUser'");
    viewSwitchUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickSwitchUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    target = null;

    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewSwitchUser.setOnClickListener(null);
    viewSwitchUser = null;
  }
}

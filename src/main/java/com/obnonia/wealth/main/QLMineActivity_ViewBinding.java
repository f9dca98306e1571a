/*
 * Butter Knife binding that wires iv_back in the source view to QLMineActivity.backPre through a
 * debouncing click listener; unbind removes that listener and drops both references, and throws if
 * called a second time.
 */
package com.obnonia.wealth.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class QLMineActivity_ViewBinding<T extends QLMineActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public QLMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if iv_back is absent; the text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPre'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPre();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

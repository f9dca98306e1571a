/*
 * Generated binding that assigns the MyScrollView with id id_stickynavlayout_innerscrollview to
 * mScrollView, throwing if the view is absent or of the wrong type. unbind nulls the field and the
 * target, and a second call throws IllegalStateException.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.MyScrollView;

public class HKBrokerInfoFragment_ViewBinding<T extends HKBrokerInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HKBrokerInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mScrollView'", MyScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;

    this.target = null;
  }
}

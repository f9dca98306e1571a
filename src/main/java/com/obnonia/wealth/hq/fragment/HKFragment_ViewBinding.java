/*
 * Generated binding that assigns the RankExpangListView with id rankExListView to mRankExListView,
 * throwing if it is missing. unbind nulls the field and the target, and throws
 * IllegalStateException if called twice.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.RankExpangListView;

public class HKFragment_ViewBinding<T extends HKFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HKFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRankExListView = Utils.findRequiredViewAsType(source, R.id.rankExListView, "field 'mRankExListView'", RankExpangListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRankExListView = null;

    this.target = null;
  }
}

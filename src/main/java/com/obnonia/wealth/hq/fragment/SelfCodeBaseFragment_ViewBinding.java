/*
 * Butter Knife binding for SelfCodeBaseFragment. It finds the five required views, assigns them to
 * the fragment's fields, and wires the label and search views to clickEdit and searchCode. unbind
 * nulls every field, removes both click listeners and clears the target, so a second call throws.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.widget.IndexHeadView;

public class SelfCodeBaseFragment_ViewBinding<T extends SelfCodeBaseFragment> implements Unbinder {
  protected T target;

  private View tvLabelView;

  private View ivSearchView;

  @UiThread
  public SelfCodeBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the message names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'mTvLabel' and method 'clickEdit'");
    target.mTvLabel = Utils.castView(view, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    tvLabelView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'searchCode'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCode();
      }
    });
    target.mHvScrollView = Utils.findRequiredViewAsType(source, R.id.hvScrollView, "field 'mHvScrollView'", HVScrollView.class);
    target.mIndexHeadView = Utils.findRequiredViewAsType(source, R.id.indexHeadView, "field 'mIndexHeadView'", IndexHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLabel = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mHvScrollView = null;
    target.mIndexHeadView = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    this.target = null;
  }
}

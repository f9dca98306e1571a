/*
 * Binds the views of an RzrqZJHQFragment layout into the fragment's fields and connects its commit
 * button to target.onClick(), then undoes all of it in unbind(). The constructor must run with the
 * inflated root as source before the fragment uses those fields. unbind() nulls the fields and
 * detaches the listener, and it may be called only once per binding.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.segmented.SegmentedGroup;

public class RzrqZJHQFragment_ViewBinding<T extends RzrqZJHQFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the click listener it set.
   */
  private View btnCommitView;

  @UiThread
  public RzrqZJHQFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, so a layout change fails here instead of leaving a null field for later.
    target.segmented_Group = Utils.findRequiredViewAsType(source, R.id.segmented_Group, "field 'segmented_Group'", SegmentedGroup.class);
    target.mEtcode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtcode'", EditText.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mLlAvailAmount = Utils.findRequiredViewAsType(source, R.id.ll_avail_amount, "field 'mLlAvailAmount'", LinearLayout.class);
    target.mRlDebtAmount = Utils.findRequiredViewAsType(source, R.id.ll_debt_amount, "field 'mRlDebtAmount'", RelativeLayout.class);
    target.mTvAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'mTvAvailableAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps does not reach
    // onClick() many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.segmented_Group = null;
    target.mEtcode = null;
    target.mEtAmount = null;
    target.mTvCodeName = null;
    target.mLlAvailAmount = null;
    target.mRlDebtAmount = null;
    target.mTvAvailableAmount = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}

/*
 * Wires ReserveInfoFragment to its layout with ButterKnife. The constructor looks up the old-info
 * TextView and the new-info EditText by ID, and routes clicks on the commit button to
 * target.onClick through a debouncing listener. unbind undoes this by clearing the fields and the
 * listener; it may be called once, and a second call throws.
 */
package com.obnonia.wealth.trade.stocktrade.security.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class ReserveInfoFragment_ViewBinding<T extends ReserveInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so that unbind can detach its click listener.
   */
  private View view2131492951;

  @UiThread
  public ReserveInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvOldInfo = Utils.findRequiredViewAsType(source, R.id.tv_old_info, "field 'mTvOldInfo'", TextView.class);
    target.mEtNewInfo = Utils.findRequiredViewAsType(source, R.id.et_new_info, "field 'mEtNewInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131492951 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOldInfo = null;
    target.mEtNewInfo = null;

    view2131492951.setOnClickListener(null);
    view2131492951 = null;

    this.target = null;
  }
}

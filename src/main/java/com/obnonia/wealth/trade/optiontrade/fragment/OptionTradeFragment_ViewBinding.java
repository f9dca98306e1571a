/*
 * Binds the fragment's view fields to views in its inflated layout by id, and routes clicks on the
 * logout button to the fragment's onClick. The constructor needs the layout already inflated;
 * unbind clears the fields and the listener and may run only once.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.trade.common.widget.MyListView;

public class OptionTradeFragment_ViewBinding<T extends OptionTradeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button view so unbind can remove its click listener.
   */
  private View view2131493004;

  @UiThread
  public OptionTradeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view is of
    // another type, so the layout must contain all of these ids.
    target.mRvField = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mRvField'", ExpandGridView.class);
    target.mRvGrid = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvGrid'", ExpandGridView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRvList'", MyListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_unLogin, "field 'mBtnUnlogin' and method 'onClick'");
    target.mBtnUnlogin = Utils.castView(view, R.id.btn_unLogin, "field 'mBtnUnlogin'", Button.class);
    view2131493004 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvField = null;
    target.mRvGrid = null;
    target.mRvList = null;
    target.mBtnUnlogin = null;

    view2131493004.setOnClickListener(null);
    view2131493004 = null;

    this.target = null;
  }
}

/*
 * Connects TradeBaseFragment's three list views and its logout button to the views in the inflated
 * layout. The button forwards clicks to loginOut through a debouncing listener. unbind clears
 * every bound field and the button listener, and a second call throws IllegalStateException.
 */
package com.obnonia.wealth.trade.common.fragment;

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

public class TradeBaseFragment_ViewBinding<T extends TradeBaseFragment> implements Unbinder {
  protected T target;

  private View unLoginView;

  @UiThread
  public TradeBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRvField = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mRvField'", ExpandGridView.class);
    target.mRvGrid = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvGrid'", ExpandGridView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRvList'", MyListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_unLogin, "field 'mBtnUnlogin' and method 'loginOut'");
    target.mBtnUnlogin = Utils.castView(view, R.id.btn_unLogin, "field 'mBtnUnlogin'", Button.class);
    // The button is kept so unbind can remove its click listener later.
    unLoginView = view;
    // A debouncing listener drops repeated taps that arrive close together, so a quick double tap
    // calls loginOut only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvField = null;
    target.mRvGrid = null;
    target.mRvList = null;
    target.mBtnUnlogin = null;

    unLoginView.setOnClickListener(null);
    unLoginView = null;

    this.target = null;
  }
}

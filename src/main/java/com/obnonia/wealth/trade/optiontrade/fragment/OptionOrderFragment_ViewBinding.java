/*
 * Links the fragment's annotated fields to views found by id in the source view and sends iv_back
 * clicks to onClick. unbind nulls each field, removes the back listener and clears target, so it
 * can run only once per binding.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.optiontrade.widget.OrderParameteView;
import com.obnonia.wealth.trade.optiontrade.widget.OrderTypeView;

public class OptionOrderFragment_ViewBinding<T extends OptionOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131493202;

  @UiThread
  public OptionOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mOrderParameteView = Utils.findRequiredViewAsType(source, R.id.orderParameteView, "field 'mOrderParameteView'", OrderParameteView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131493202 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mHScrollTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mHScrollTitleBar'", HScrollTitleBar.class);
    target.mOrderTypeView = Utils.findRequiredViewAsType(source, R.id.orderTypeView, "field 'mOrderTypeView'", OrderTypeView.class);
    target.tv_zc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    target.tv_ky = Utils.findRequiredViewAsType(source, R.id.tv_ky, "field 'tv_ky'", TextView.class);
    target.tv_fxd = Utils.findRequiredViewAsType(source, R.id.tv_fxd, "field 'tv_fxd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderParameteView = null;
    target.tv_title = null;
    target.iv_back = null;
    target.mHScrollTitleBar = null;
    target.mOrderTypeView = null;
    target.tv_zc = null;
    target.tv_ky = null;
    target.tv_fxd = null;

    view2131493202.setOnClickListener(null);
    view2131493202 = null;

    this.target = null;
  }
}

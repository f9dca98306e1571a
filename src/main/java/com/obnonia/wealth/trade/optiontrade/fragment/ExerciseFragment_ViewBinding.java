/*
 * Binds the exercise screen's views to the fragment's fields and routes clicks on the back icon
 * and the submit button to its onClick. The constructor looks up each view by id through
 * required-view lookups. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every bound field, both listeners and then the target, so a second call
 * throws.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.optiontrade.widget.CustomViewPager;

public class ExerciseFragment_ViewBinding<T extends ExerciseFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131493202;

  /**
   * Holds the submit button for the same reason; the fragment itself keeps no field for it.
   */
  private View view2131492992;

  @UiThread
  public ExerciseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131493202 = view;
    // The debouncing listener filters rapid repeated taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hydm = Utils.findRequiredViewAsType(source, R.id.tv_hydm, "field 'tv_hydm'", TextView.class);
    target.tv_hyName = Utils.findRequiredViewAsType(source, R.id.tv_hyName, "field 'tv_hyName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mIndicator'", HScrollTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", CustomViewPager.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_exercise, "field 'll_group'", LinearLayout.class);
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_item4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tv_item4'", TextView.class);
    // Looked up only to attach the listener; the description names just the method because no
    // field is set.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131492992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the fields and listeners below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.tv_hydm = null;
    target.tv_hyName = null;
    target.tv_price = null;
    target.tv_max = null;
    target.et_num = null;
    target.mIndicator = null;
    target.viewPager = null;
    target.ll_group = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_item4 = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the fragment through them.
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    view2131492992.setOnClickListener(null);
    view2131492992 = null;

    // Clearing the target last marks the binding as released for the check above.
    this.target = null;
  }
}

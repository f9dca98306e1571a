/*
 * Connects HKSpecialView's ten bound fields to views looked up by id in a source view, and clears
 * them again on unbind. The constructor fills every field at once. unbind nulls them together with
 * its own target reference, so it can run only once per binding.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class HKSpecialView_ViewBinding<T extends HKSpecialView> implements Unbinder {
  protected T target;

  @UiThread
  public HKSpecialView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the requested type. The quoted field
    // description is used in ButterKnife's error when a view is missing or has the wrong type.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRefPrice = Utils.findRequiredViewAsType(source, R.id.tv_refPrice, "field 'tvRefPrice'", TextView.class);
    target.tvLimitPirce = Utils.findRequiredViewAsType(source, R.id.tv_limitPirce, "field 'tvLimitPirce'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvBalPrice = Utils.findRequiredViewAsType(source, R.id.tv_balPrice, "field 'tvBalPrice'", TextView.class);
    target.tvBalVol = Utils.findRequiredViewAsType(source, R.id.tv_balVol, "field 'tvBalVol'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target becomes null at the end of the first unbind, so a second call fails here instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvLabel = null;
    target.tvTime = null;
    target.tvRefPrice = null;
    target.tvLimitPirce = null;
    target.rl2 = null;
    target.tvBalPrice = null;
    target.tvBalVol = null;
    target.tvDirection = null;
    target.rl3 = null;
    target.rl1 = null;

    // Dropping the reference to the view lets it be released once the caller lets go of this
    // binding.
    this.target = null;
  }
}

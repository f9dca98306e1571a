/*
 * Wires a TrendLayout to its inflated children. The constructor fills each annotated field from
 * source by id; a missing id or wrong type fails there, because every lookup is required. The same
 * lookup for the switch icon also attaches a debounced click that calls SwitchLand. unbind nulls
 * every field and detaches that click, and throws if it is called a second time.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

/**
 * <br><br>
 * <p>
 * 类说明：注解用的绑定
 * <br><br>
 */
public class TrendLayout_ViewBinding<T extends TrendLayout> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked icon so unbind can remove its listener after the target's field has been
   * nulled.
   */
  private View view2131493273;

  @UiThread
  public TrendLayout_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.mTrendUpView = Utils.findRequiredViewAsType(source, R.id.trendUpView, "field 'mTrendUpView'", TrendUpView.class);
    target.mTrendDownView = Utils.findRequiredViewAsType(source, R.id.trendDownView, "field 'mTrendDownView'", TrendDownView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    View view;
    // One lookup serves both the icon field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_switch_land, "field 'ivSwitchLand' and method 'SwitchLand'");
    target.ivSwitchLand = Utils.castView(view, R.id.iv_switch_land, "field 'ivSwitchLand'", ImageView.class);
    view2131493273 = view;
    // The debouncing listener ignores a click that follows another too quickly, so rapid taps
    // start the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SwitchLand();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.mTrendUpView = null;
    target.mTrendDownView = null;
    target.tvLabel = null;
    target.tvMax = null;
    target.ivSwitchLand = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // this layout.
    view2131493273.setOnClickListener(null);
    view2131493273 = null;

    this.target = null;
  }
}

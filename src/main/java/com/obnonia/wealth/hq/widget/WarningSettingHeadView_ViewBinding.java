/*
 * Assigns the five TextViews of a WarningSettingHeadView by id, each one required and
 * type-checked, so a missing or wrongly typed view fails at bind time. No listeners are attached,
 * so unbind only nulls the fields and target; calling it a second time throws
 * IllegalStateException.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class WarningSettingHeadView_ViewBinding<T extends WarningSettingHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public WarningSettingHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvZqmc = Utils.findRequiredViewAsType(source, R.id.tv_zqmc, "field 'tvZqmc'", TextView.class);
    target.tvZqdm = Utils.findRequiredViewAsType(source, R.id.tv_zqdm, "field 'tvZqdm'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
    target.tvFd = Utils.findRequiredViewAsType(source, R.id.tv_fd, "field 'tvFd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZqmc = null;
    target.tvZqdm = null;
    target.tvNow = null;
    target.tvZd = null;
    target.tvFd = null;

    this.target = null;
  }
}

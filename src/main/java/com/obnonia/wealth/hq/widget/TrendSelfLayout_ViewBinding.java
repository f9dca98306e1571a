// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TrendSelfLayout_ViewBinding<T extends TrendSelfLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TrendSelfLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mTrendUpView = Utils.findRequiredViewAsType(source, R.id.qlv_trend, "field 'mTrendUpView'", TrendUpView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrendUpView = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;

    this.target = null;
  }
}

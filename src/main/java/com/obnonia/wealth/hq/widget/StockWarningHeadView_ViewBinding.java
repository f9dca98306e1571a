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

public class StockWarningHeadView_ViewBinding<T extends StockWarningHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public StockWarningHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvZqmc = Utils.findRequiredViewAsType(source, R.id.tv_zqmc, "field 'tvZqmc'", TextView.class);
    target.tvZqdm = Utils.findRequiredViewAsType(source, R.id.tv_zqdm, "field 'tvZqdm'", TextView.class);
    target.tvZdf = Utils.findRequiredViewAsType(source, R.id.tv_zdf, "field 'tvZdf'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZqmc = null;
    target.tvZqdm = null;
    target.tvZdf = null;
    target.tvNow = null;

    this.target = null;
  }
}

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

public class StockItemView_ViewBinding<T extends StockItemView> implements Unbinder {
  protected T target;

  @UiThread
  public StockItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.tvFd = Utils.findRequiredViewAsType(source, R.id.tv_fd, "field 'tvFd'", TextView.class);
    target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
    target.tvZqmc = Utils.findRequiredViewAsType(source, R.id.tv_zqmc, "field 'tvZqmc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNow = null;
    target.tvFd = null;
    target.tvZd = null;
    target.tvZqmc = null;

    this.target = null;
  }
}

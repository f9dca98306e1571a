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

public class USSpecialView_ViewBinding<T extends USSpecialView> implements Unbinder {
  protected T target;

  @UiThread
  public USSpecialView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvFd = Utils.findRequiredViewAsType(source, R.id.tv_fd, "field 'mTvFd'", TextView.class);
    target.mTvFdPrecent = Utils.findRequiredViewAsType(source, R.id.tv_fd_precent, "field 'mTvFdPrecent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvState = null;
    target.mTvPrice = null;
    target.mTvFd = null;
    target.mTvFdPrecent = null;
    target.mTvTime = null;

    this.target = null;
  }
}

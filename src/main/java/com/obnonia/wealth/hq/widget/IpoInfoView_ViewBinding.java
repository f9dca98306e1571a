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

public class IpoInfoView_ViewBinding<T extends IpoInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public IpoInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIpoDetail = Utils.findRequiredViewAsType(source, R.id.tv_ipo_detail, "field 'tvIpoDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIpoDetail = null;

    this.target = null;
  }
}

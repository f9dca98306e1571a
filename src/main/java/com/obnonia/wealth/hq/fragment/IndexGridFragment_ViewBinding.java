// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IndexGridFragment_ViewBinding<T extends IndexGridFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexGridFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGroup = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IndexHkHeadView_ViewBinding<T extends IndexHkHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public IndexHkHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.stockItemView = Utils.findRequiredViewAsType(source, R.id.stockItemView, "field 'stockItemView'", StockItemView.class);
    target.stockItemView2 = Utils.findRequiredViewAsType(source, R.id.stockItemView2, "field 'stockItemView2'", StockItemView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stockItemView = null;
    target.stockItemView2 = null;
    target.llGroup = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class QLHybjActivity_ViewBinding<T extends QLHybjActivity> implements Unbinder {
  protected T target;

  private View view2131296499;

  private View view2131296500;

  @UiThread
  public QLHybjActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHvScrollView = Utils.findRequiredViewAsType(source, R.id.hv_scroll_view, "field 'mHvScrollView'", SigleLineHVScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hysxtype = Utils.findRequiredViewAsType(source, R.id.tv_hysxtype, "field 'tv_hysxtype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hysx, "method 'onClick'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHvScrollView = null;
    target.tv_title = null;
    target.tv_hysxtype = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;

    this.target = null;
  }
}

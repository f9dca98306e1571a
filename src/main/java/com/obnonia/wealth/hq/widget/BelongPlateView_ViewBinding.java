// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.ExpandGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BelongPlateView_ViewBinding<T extends BelongPlateView> implements Unbinder {
  protected T target;

  private View view2131297207;

  @UiThread
  public BelongPlateView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.expandGridView, "field 'expandGridView' and method 'onItemClick'");
    target.expandGridView = Utils.castView(view, R.id.expandGridView, "field 'expandGridView'", ExpandGridView.class);
    view2131297207 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandGridView = null;

    ((AdapterView<?>) view2131297207).setOnItemClickListener(null);
    view2131297207 = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PlateZDFragment_ViewBinding<T extends PlateZDFragment> implements Unbinder {
  protected T target;

  private View view2131296961;

  @UiThread
  public PlateZDFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_plate, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.lv_plate, "field 'mListView'", ListView.class);
    view2131296961 = view;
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

    target.mListView = null;

    ((AdapterView<?>) view2131296961).setOnItemClickListener(null);
    view2131296961 = null;

    this.target = null;
  }
}

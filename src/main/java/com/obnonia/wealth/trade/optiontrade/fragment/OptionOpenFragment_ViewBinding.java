// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.trade.optiontrade.widget.ListTopView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OptionOpenFragment_ViewBinding<T extends OptionOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OptionOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListTopView = Utils.findRequiredViewAsType(source, R.id.list_top, "field 'mListTopView'", ListTopView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListTopView = null;
    target.mListView = null;
    target.mGridView = null;

    this.target = null;
  }
}

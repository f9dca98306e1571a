// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.trade.optiontrade.widget.ListTopView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PositionsFragment_ViewBinding<T extends PositionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PositionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListTopView = Utils.findRequiredViewAsType(source, R.id.list_top_view, "field 'mListTopView'", ListTopView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListTopView = null;
    target.mListView = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class Securityfragment_ViewBinding<T extends Securityfragment> implements Unbinder {
  protected T target;

  private View view2131494752;

  private View view2131494753;

  @UiThread
  public Securityfragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_query0120, "method 'query0120'");
    view2131494752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.query0120();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_data, "method 'doCommitCheck'");
    view2131494753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCommitCheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    view2131494752.setOnClickListener(null);
    view2131494752 = null;
    view2131494753.setOnClickListener(null);
    view2131494753 = null;

    this.target = null;
  }
}

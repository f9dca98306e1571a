// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.common.fragment;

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

public class FxcpSpecialFragment_ViewBinding<T extends FxcpSpecialFragment> implements Unbinder {
  protected T target;

  private View view2131494516;

  @UiThread
  public FxcpSpecialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_fund_item, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_fxcp_confirm, "method 'onClick'");
    view2131494516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    view2131494516.setOnClickListener(null);
    view2131494516 = null;

    this.target = null;
  }
}

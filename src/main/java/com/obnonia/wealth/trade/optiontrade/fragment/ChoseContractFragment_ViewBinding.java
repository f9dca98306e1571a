// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ChoseContractFragment_ViewBinding<T extends ChoseContractFragment> implements Unbinder {
  protected T target;

  private View view2131494488;

  private View view2131494489;

  private View view2131494295;

  private View view2131494491;

  @UiThread
  public ChoseContractFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_rengou, "field 'tv_rengou' and method 'onClick'");
    target.tv_rengou = Utils.castView(view, R.id.tv_rengou, "field 'tv_rengou'", TextView.class);
    view2131494488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rengu, "field 'tv_rengu' and method 'onClick'");
    target.tv_rengu = Utils.castView(view, R.id.tv_rengu, "field 'tv_rengu'", TextView.class);
    view2131494489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onClick'");
    view2131494295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stock, "method 'onClick'");
    view2131494491 = view;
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

    target.tv_rengou = null;
    target.tv_rengu = null;
    target.tv_date = null;
    target.tv_stock = null;
    target.mListView = null;

    view2131494488.setOnClickListener(null);
    view2131494488 = null;
    view2131494489.setOnClickListener(null);
    view2131494489 = null;
    view2131494295.setOnClickListener(null);
    view2131494295 = null;
    view2131494491.setOnClickListener(null);
    view2131494491 = null;

    this.target = null;
  }
}

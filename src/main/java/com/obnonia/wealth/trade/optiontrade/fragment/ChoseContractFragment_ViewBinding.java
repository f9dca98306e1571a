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

public class ChoseContractFragment_ViewBinding<T extends ChoseContractFragment> implements Unbinder {
  protected T target;

  private View view2131296724;
  private View view2131296723;
  private View view2131296727;
  private View view2131296728;

  @UiThread
  public ChoseContractFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_rengou, "field 'tv_rengou' and method 'onClick'");
    target.tv_rengou = Utils.castView(view, R.id.tv_rengou, "field 'tv_rengou'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rengu, "field 'tv_rengu' and method 'onClick'");
    target.tv_rengu = Utils.castView(view, R.id.tv_rengu, "field 'tv_rengu'", TextView.class);
    view2131296724 = view;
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
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stock, "method 'onClick'");
    view2131296728 = view;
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

    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BankYanFragment_ViewBinding<T extends BankYanFragment> implements Unbinder {
  protected T target;

  private View view2131493624;

  private View view2131494472;

  private View view2131494475;

  private View view2131494476;

  private View view2131494477;

  private View view2131494478;

  @UiThread
  public BankYanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131493624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_query_hyzj, "field 'tv_query_hyzj' and method 'onClick'");
    target.tv_query_hyzj = Utils.castView(view, R.id.tv_query_hyzj, "field 'tv_query_hyzj'", TextView.class);
    view2131494472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zjye = Utils.findRequiredViewAsType(source, R.id.tv_zjye, "field 'tv_zjye'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.mScrollListView = Utils.findRequiredViewAsType(source, R.id.hscrollList_view, "field 'mScrollListView'", SigleLineHVScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_query_zjxx, "method 'onClick'");
    view2131494475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onClick'");
    view2131494476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frombank, "method 'onClick'");
    view2131494477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tobank, "method 'onClick'");
    view2131494478 = view;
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

    target.iv_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.iv_bank = null;
    target.tv_query_hyzj = null;
    target.tv_zjye = null;
    target.et_input = null;
    target.mScrollListView = null;

    view2131493624.setOnClickListener(null);
    view2131493624 = null;
    view2131494472.setOnClickListener(null);
    view2131494472 = null;
    view2131494475.setOnClickListener(null);
    view2131494475 = null;
    view2131494476.setOnClickListener(null);
    view2131494476 = null;
    view2131494477.setOnClickListener(null);
    view2131494477 = null;
    view2131494478.setOnClickListener(null);
    view2131494478 = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class EectronicContractActivity_ViewBinding<T extends EectronicContractActivity> implements Unbinder {
  protected T target;

  private View view2131494156;

  private View view2131494159;

  @UiThread
  public EectronicContractActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mSrollView = Utils.findRequiredViewAsType(source, R.id.scroll_webview, "field 'mSrollView'", ScrollView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox_opretion, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.button_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.button_commit, "field 'mBtnCommit'", Button.class);
    view2131494156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_contract, "field 'mListView'", ListView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview_view, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onClick'");
    view2131494159 = view;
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

    target.tv_title = null;
    target.mSrollView = null;
    target.mCheckBox = null;
    target.mBtnCommit = null;
    target.mListView = null;
    target.mWebview = null;

    view2131494156.setOnClickListener(null);
    view2131494156 = null;
    view2131494159.setOnClickListener(null);
    view2131494159 = null;

    this.target = null;
  }
}

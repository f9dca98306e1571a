// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FundFXCPfragment_ViewBinding<T extends FundFXCPfragment> implements Unbinder {
  protected T target;

  @UiThread
  public FundFXCPfragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWb = Utils.findRequiredViewAsType(source, R.id.wb_fxcpdt, "field 'mWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWb = null;

    this.target = null;
  }
}

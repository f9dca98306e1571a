// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class StockTradeTypeBaseFragment_ViewBinding<T extends StockTradeTypeBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StockTradeTypeBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scroll_title_bar, "field 'mTitleBar'", HScrollTitleBar.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.iv_back = null;
    target.tv_title = null;

    this.target = null;
  }
}

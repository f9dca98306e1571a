// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.optiontrade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.trade.optiontrade.widget.BottomBarView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OptionTradeActivity_ViewBinding<T extends OptionTradeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OptionTradeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBottomBarView = Utils.findRequiredViewAsType(source, R.id.view_bottombar, "field 'mBottomBarView'", BottomBarView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomBarView = null;
    target.mViewPager = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FundTradeFragment_ViewBinding<T extends FundTradeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FundTradeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlDotGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlDotGroup'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlDotGroup = null;
    target.mViewPager = null;

    this.target = null;
  }
}

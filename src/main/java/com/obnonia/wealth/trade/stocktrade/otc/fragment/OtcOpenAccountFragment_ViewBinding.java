// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.otc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OtcOpenAccountFragment_ViewBinding<T extends OtcOpenAccountFragment> implements Unbinder {
  protected T target;

  private View view2131494699;

  private View view2131494313;

  @UiThread
  public OtcOpenAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvFxjg = Utils.findRequiredViewAsType(source, R.id.openaccount_takepic_idcard_back, "field 'mTvFxjg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fxjg_name, "field 'mTvFxjgName' and method 'onClick'");
    target.mTvFxjgName = Utils.castView(view, R.id.tv_fxjg_name, "field 'mTvFxjgName'", TextView.class);
    view2131494699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131494313 = view;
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

    target.mTvFxjg = null;
    target.mTvFxjgName = null;

    view2131494699.setOnClickListener(null);
    view2131494699 = null;
    view2131494313.setOnClickListener(null);
    view2131494313 = null;

    this.target = null;
  }
}

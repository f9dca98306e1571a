// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FundBonusOperateFragment_ViewBinding<T extends FundBonusOperateFragment> implements Unbinder {
  protected T target;

  private View view2131494217;

  private View view2131494480;

  private View view2131494313;

  @UiThread
  public FundBonusOperateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_code_name, "field 'mTvName'", TextView.class);
    view2131494217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bonus_Type, "field 'mTvBonusType' and method 'onClick'");
    target.mTvBonusType = Utils.castView(view, R.id.tv_bonus_Type, "field 'mTvBonusType'", TextView.class);
    view2131494480 = view;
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

    target.mEtCode = null;
    target.mTvName = null;
    target.mTvManager = null;
    target.mTvBonusType = null;

    view2131494217.setOnClickListener(null);
    view2131494217 = null;
    view2131494480.setOnClickListener(null);
    view2131494480 = null;
    view2131494313.setOnClickListener(null);
    view2131494313 = null;

    this.target = null;
  }
}

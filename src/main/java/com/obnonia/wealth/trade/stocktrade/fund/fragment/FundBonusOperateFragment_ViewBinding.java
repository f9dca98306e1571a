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

public class FundBonusOperateFragment_ViewBinding<T extends FundBonusOperateFragment> implements Unbinder {
  protected T target;

  private View view2131296715;
  private View view2131296593;
  private View view2131296713;

  @UiThread
  public FundBonusOperateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_code_name, "field 'mTvName'", TextView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bonus_Type, "field 'mTvBonusType' and method 'onClick'");
    target.mTvBonusType = Utils.castView(view, R.id.tv_bonus_Type, "field 'mTvBonusType'", TextView.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131296593 = view;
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

    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RzrqSettingFragment_ViewBinding<T extends RzrqSettingFragment> implements Unbinder {
  protected T target;

  private View view2131494764;

  private View view2131494313;

  @UiThread
  public RzrqSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mEtContractCode = Utils.findRequiredViewAsType(source, R.id.et_contract_num, "field 'mEtContractCode'", EditText.class);
    target.mEtPriority = Utils.findRequiredViewAsType(source, R.id.et_repay_priority, "field 'mEtPriority'", EditText.class);
    target.mTvPriorityText = Utils.findRequiredViewAsType(source, R.id.tv_priority_text, "field 'mTvPriorityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_debt_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_debt_date, "field 'mTvDate'", TextView.class);
    view2131494764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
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

    target.llRoot = null;
    target.mEtContractCode = null;
    target.mEtPriority = null;
    target.mTvPriorityText = null;
    target.mTvDate = null;
    target.mLlDate = null;

    view2131494764.setOnClickListener(null);
    view2131494764 = null;
    view2131494313.setOnClickListener(null);
    view2131494313 = null;

    this.target = null;
  }
}

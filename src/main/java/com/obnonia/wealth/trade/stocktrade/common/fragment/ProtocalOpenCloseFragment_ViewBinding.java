// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ProtocalOpenCloseFragment_ViewBinding<T extends ProtocalOpenCloseFragment> implements Unbinder {
  protected T target;

  private View view2131494736;

  private View view2131494529;

  private View view2131494156;

  private View view2131494159;

  @UiThread
  public ProtocalOpenCloseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_protocal_name, "field 'mTvProtocalName' and method 'onClick'");
    target.mTvProtocalName = Utils.castView(view, R.id.tv_protocal_name, "field 'mTvProtocalName'", TextView.class);
    view2131494736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gddm, "field 'mTvGddm' and method 'onClick'");
    target.mTvGddm = Utils.castView(view, R.id.tv_gddm, "field 'mTvGddm'", TextView.class);
    view2131494529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.button_commit, "field 'mBtnCommit'", Button.class);
    view2131494156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset, "field 'mBtnCancle' and method 'onClick'");
    target.mBtnCancle = Utils.castView(view, R.id.button_reset, "field 'mBtnCancle'", Button.class);
    view2131494159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mLlDddm = Utils.findRequiredViewAsType(source, R.id.ll_ddgh, "field 'mLlDddm'", LinearLayout.class);
    target.mLlState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'mLlState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProtocalName = null;
    target.mTvGddm = null;
    target.mTvState = null;
    target.mBtnCommit = null;
    target.mBtnCancle = null;
    target.mTvMsg = null;
    target.mCheckBox = null;
    target.mLlDddm = null;
    target.mLlState = null;

    view2131494736.setOnClickListener(null);
    view2131494736 = null;
    view2131494529.setOnClickListener(null);
    view2131494529 = null;
    view2131494156.setOnClickListener(null);
    view2131494156 = null;
    view2131494159.setOnClickListener(null);
    view2131494159 = null;

    this.target = null;
  }
}

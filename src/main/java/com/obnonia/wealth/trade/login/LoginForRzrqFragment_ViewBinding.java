// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LoginForRzrqFragment_ViewBinding<T extends LoginForRzrqFragment> implements Unbinder {
  protected T target;

  private View view2131494258;

  private View view2131494259;

  private View view2131494177;

  private View view2131494263;

  private View view2131494264;

  private View view2131494261;

  @UiThread
  public LoginForRzrqFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'mEtAuthcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_authCode, "field 'mIvAuthcode' and method 'onClick'");
    target.mIvAuthcode = Utils.castView(view, R.id.iv_authCode, "field 'mIvAuthcode'", ImageView.class);
    view2131494258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_trade, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login_trade, "field 'mBtnLogin'", Button.class);
    view2131494259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'mIvUser' and method 'onClick'");
    target.mIvUser = Utils.castView(view, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    view2131494177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_accType, "field 'mTvAccountType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_check, "field 'mBtCheck' and method 'onClick'");
    target.mBtCheck = Utils.castView(view, R.id.bt_check, "field 'mBtCheck'", Button.class);
    view2131494263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_koul, "field 'mBtKoul' and method 'onClick'");
    target.mBtKoul = Utils.castView(view, R.id.bt_koul, "field 'mBtKoul'", Button.class);
    view2131494264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_accType, "method 'onClick'");
    view2131494261 = view;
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

    target.mEtUser = null;
    target.mEtPwd = null;
    target.mEtAuthcode = null;
    target.mIvAuthcode = null;
    target.mBtnLogin = null;
    target.mIvUser = null;
    target.mTvAccountType = null;
    target.mBtCheck = null;
    target.mBtKoul = null;

    view2131494258.setOnClickListener(null);
    view2131494258 = null;
    view2131494259.setOnClickListener(null);
    view2131494259 = null;
    view2131494177.setOnClickListener(null);
    view2131494177 = null;
    view2131494263.setOnClickListener(null);
    view2131494263 = null;
    view2131494264.setOnClickListener(null);
    view2131494264 = null;
    view2131494261.setOnClickListener(null);
    view2131494261 = null;

    this.target = null;
  }
}

/*
 * Binds ten views of the stock login fragment into its package-visible fields through ButterKnife,
 * with no click listeners set here. unbind nulls those fields and the target, and can run only
 * once.
 */
package com.obnonia.wealth.trade.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class LoginForStockFragment_ViewBinding<T extends LoginForStockFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LoginForStockFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or the view has another type; for
    // example, tv_accounType must be a TextView.
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'mEtAuthcode'", EditText.class);
    target.mIvAuthcode = Utils.findRequiredViewAsType(source, R.id.iv_authCode, "field 'mIvAuthcode'", ImageView.class);
    target.mBtCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'mBtCheck'", Button.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_trade, "field 'mBtnLogin'", Button.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_accounType, "field 'mTvAccountType'", TextView.class);
    target.mIvAccType = Utils.findRequiredViewAsType(source, R.id.iv_accType, "field 'mIvAccType'", ImageView.class);
    target.mBtKoul = Utils.findRequiredViewAsType(source, R.id.bt_koul, "field 'mBtKoul'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment stops referencing the view hierarchy after unbind.
    target.mEtUser = null;
    target.mEtPwd = null;
    target.mEtAuthcode = null;
    target.mIvAuthcode = null;
    target.mBtCheck = null;
    target.mBtnLogin = null;
    target.mIvUser = null;
    target.mTvAccountType = null;
    target.mIvAccType = null;
    target.mBtKoul = null;

    // Clearing the target last is what marks these bindings as released.
    this.target = null;
  }
}

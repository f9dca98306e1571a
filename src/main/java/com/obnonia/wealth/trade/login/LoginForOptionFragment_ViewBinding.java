/*
 * Binds the option login fragment's views through ButterKnife. The constructor finds each required
 * view in source by id and type, assigns it to the fragment's package-visible fields, and puts a
 * debouncing listener that calls target.onClick on iv_authCode, btn_login_trade and iv_user. Those
 * three views are also kept here so that unbind can detach their listeners. unbind clears
 * everything and can run only once.
 */
package com.obnonia.wealth.trade.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class LoginForOptionFragment_ViewBinding<T extends LoginForOptionFragment> implements Unbinder {
  protected T target;

  /**
   * view2131493200 keeps the iv_authCode view so unbind can remove its listener; the next two
   * fields do the same for btn_login_trade and iv_user.
   */
  private View view2131493200;

  private View view2131492969;

  private View view2131493281;

  @UiThread
  public LoginForOptionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'mEtAuthcode'", EditText.class);
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_authCode, "field 'mIvAuthcode' and method 'onClick'");
    target.mIvAuthcode = Utils.castView(view, R.id.iv_authCode, "field 'mIvAuthcode'", ImageView.class);
    view2131493200 = view;
    // DebouncingOnClickListener ignores further taps until the next frame, so a quick double tap
    // produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'mBtCheck'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_login_trade, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login_trade, "field 'mBtnLogin'", Button.class);
    view2131492969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'mIvUser' and method 'onClick'");
    target.mIvUser = Utils.castView(view, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    view2131493281 = view;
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
    // this.target is nulled at the end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUser = null;
    target.mEtPwd = null;
    target.mEtAuthcode = null;
    target.mIvAuthcode = null;
    target.mBtCheck = null;
    target.mBtnLogin = null;
    target.mIvUser = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment.
    view2131493200.setOnClickListener(null);
    view2131493200 = null;
    view2131492969.setOnClickListener(null);
    view2131492969 = null;
    view2131493281.setOnClickListener(null);
    view2131493281 = null;

    this.target = null;
  }
}

/*
 * Binds the login fragment's views from an inflated layout into the target's fields and wires
 * their listeners. Three text watchers pass each finished edit to a target method. Five click
 * listeners send taps to the target's single onClick. The constructor does all lookups and wiring,
 * and unbind reverses it: it nulls the target fields, detaches every listener, then drops the
 * target. The private view and watcher fields exist so unbind can detach exactly what the
 * constructor attached, and unbind may run only once.
 */
package com.obnonia.wealth.tradenew.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class TradeLoginFragment_ViewBinding<T extends TradeLoginFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Kept as a plain View so unbind can cast it back to TextView and remove etUserWatcher from it.
   */
  private View etUserView;

  private TextWatcher etUserWatcher;

  private View etPwdView;

  private TextWatcher etPwdWatcher;

  private View etTradePwdView;

  private TextWatcher etTradePwdWatcher;

  private View btnLoginView;

  private View ivUserView;

  private View tvForgetPwdView;

  private View ivSite2View;

  private View tvAgreeClickView;

  @UiThread
  public TradeLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source; the quoted description names
    // the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ql_title_tv, "field 'mTvTitle'", TextView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.ql_iv_image, "field 'mIvSearch'", ImageView.class);
    View view;
    // This view backs both a field and a watcher, so it is found once with findRequiredView and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.et_user, "field 'mEtUser' and method 'afterEtUserChanged'");
    target.mEtUser = Utils.castView(view, R.id.et_user, "field 'mEtUser'", EditText.class);
    etUserView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the target sees the
    // whole Editable after each change.
    etUserWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEtUserChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etUserWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'afterEtLoginPwdChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    etPwdView = view;
    etPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEtLoginPwdChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_tpwd, "field 'mEtTradePwd' and method 'afterEtTradePwdChanged'");
    target.mEtTradePwd = Utils.castView(view, R.id.et_tpwd, "field 'mEtTradePwd'", EditText.class);
    etTradePwdView = view;
    etTradePwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEtTradePwdChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etTradePwdWatcher);
    target.qsIcon = Utils.findRequiredViewAsType(source, R.id.qs_icon, "field 'qsIcon'", ImageView.class);
    target.tvQs = Utils.findRequiredViewAsType(source, R.id.tv_qs_name, "field 'tvQs'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", CheckBox.class);
    target.rlSiteSelect = Utils.findRequiredViewAsType(source, R.id.rl_site_select, "field 'rlSiteSelect'", RelativeLayout.class);
    target.rlTradePwd = Utils.findRequiredViewAsType(source, R.id.rl_tradepwd, "field 'rlTradePwd'", RelativeLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvSite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_trade, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_trade, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Taps reach doClick through DebouncingOnClickListener, which drops rapid repeat clicks. All
    // five clickable views call the same target.onClick, so the target must tell them apart by the
    // view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    // iv_site2 has no target field; only its click listener is bound, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_site2, "method 'onClick'");
    ivSite2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like iv_site2, tv_agree_click gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_agree_click, "method 'onClick'");
    tvAgreeClickView = view;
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
    // The target is read and checked before anything is cleared. A second call therefore throws
    // IllegalStateException and changes nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after the layout is gone.
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mEtUser = null;
    target.mEtPwd = null;
    target.mEtTradePwd = null;
    target.qsIcon = null;
    target.tvQs = null;
    target.mCheckBox = null;
    target.rlSiteSelect = null;
    target.rlTradePwd = null;
    target.tvSite = null;
    target.btnLogin = null;
    target.ivUser = null;
    target.rlCheck = null;
    target.tvForgetPwd = null;
    target.llCheck = null;

    ((TextView) etUserView).removeTextChangedListener(etUserWatcher);
    // Each watcher is removed before its references are nulled, since removal needs both the view
    // and the very instance that was added.
    etUserWatcher = null;
    etUserView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdWatcher);
    etPwdWatcher = null;
    etPwdView = null;
    ((TextView) etTradePwdView).removeTextChangedListener(etTradePwdWatcher);
    etTradePwdWatcher = null;
    etTradePwdView = null;
    // Setting a null listener cuts each view's link to the target, so a later tap calls nothing.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ivSite2View.setOnClickListener(null);
    ivSite2View = null;
    tvAgreeClickView.setOnClickListener(null);
    tvAgreeClickView = null;

    // Cleared last, so the null check at the top rejects any later unbind.
    this.target = null;
  }
}

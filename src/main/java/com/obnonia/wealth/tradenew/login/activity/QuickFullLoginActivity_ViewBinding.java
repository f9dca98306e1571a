// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.tradenew.login.activity;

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
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;

public class QuickFullLoginActivity_ViewBinding<T extends QuickFullLoginActivity> implements Unbinder {
  protected T target;

  private View view2131493624;

  private View view2131494172;

  private TextWatcher view2131494172TextWatcher;

  private View view2131494173;

  private TextWatcher view2131494173TextWatcher;

  private View view2131494259;

  private View view2131494825;

  private TextWatcher view2131494825TextWatcher;

  private View view2131494823;

  private View view2131494177;

  private View view2131494814;

  private View view2131494821;

  @UiThread
  public QuickFullLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131493624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_user, "field 'mEtUser' and method 'afterEtUserChanged'");
    target.mEtUser = Utils.castView(view, R.id.et_user, "field 'mEtUser'", EditText.class);
    view2131494172 = view;
    view2131494172TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131494172TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'afterEtLoginPwdChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view2131494173 = view;
    view2131494173TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131494173TextWatcher);
    target.rlTradePwd = Utils.findRequiredViewAsType(source, R.id.rl_trade_pwd, "field 'rlTradePwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_trade, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_trade, "field 'btnLogin'", Button.class);
    view2131494259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", CheckBox.class);
    target.tvQs = Utils.findRequiredViewAsType(source, R.id.tv_qs, "field 'tvQs'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.rlSiteSelect = Utils.findRequiredViewAsType(source, R.id.rl_siteselect, "field 'rlSiteSelect'", RelativeLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.qsIcon = Utils.findRequiredViewAsType(source, R.id.iv_qs, "field 'qsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_trade_pwd, "field 'mEtTradePwd' and method 'afterEtTradePwdChanged'");
    target.mEtTradePwd = Utils.castView(view, R.id.et_trade_pwd, "field 'mEtTradePwd'", EditText.class);
    view2131494825 = view;
    view2131494825TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131494825TextWatcher);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view2131494823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view2131494177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_site2, "method 'onClick'");
    view2131494814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_click, "method 'onClick'");
    view2131494821 = view;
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

    target.mIvBack = null;
    target.mIvSearch = null;
    target.mEtUser = null;
    target.mEtPwd = null;
    target.rlTradePwd = null;
    target.btnLogin = null;
    target.mTvTitle = null;
    target.mCheckBox = null;
    target.tvQs = null;
    target.rlCheck = null;
    target.rlSiteSelect = null;
    target.tvSite = null;
    target.qsIcon = null;
    target.mEtTradePwd = null;
    target.llCheck = null;
    target.tvForgetPwd = null;
    target.ivUser = null;

    view2131493624.setOnClickListener(null);
    view2131493624 = null;
    ((TextView) view2131494172).removeTextChangedListener(view2131494172TextWatcher);
    view2131494172TextWatcher = null;
    view2131494172 = null;
    ((TextView) view2131494173).removeTextChangedListener(view2131494173TextWatcher);
    view2131494173TextWatcher = null;
    view2131494173 = null;
    view2131494259.setOnClickListener(null);
    view2131494259 = null;
    ((TextView) view2131494825).removeTextChangedListener(view2131494825TextWatcher);
    view2131494825TextWatcher = null;
    view2131494825 = null;
    view2131494823.setOnClickListener(null);
    view2131494823 = null;
    view2131494177.setOnClickListener(null);
    view2131494177 = null;
    view2131494814.setOnClickListener(null);
    view2131494814 = null;
    view2131494821.setOnClickListener(null);
    view2131494821 = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.tradenew.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TradeSettingActivity_ViewBinding<T extends TradeSettingActivity> implements Unbinder {
  protected T target;

  private View view2131494356;

  private View view2131494357;

  private View view2131494359;

  private View view2131494361;

  private View view2131494362;

  private View view2131493624;

  @UiThread
  public TradeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQsTitle = Utils.findRequiredViewAsType(source, R.id.tv_qs_title, "field 'tvQsTitle'", TextView.class);
    target.tvZhTitle = Utils.findRequiredViewAsType(source, R.id.tv_zh_title, "field 'tvZhTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_loginout, "field 'btnLoginOut'", Button.class);
    view2131494356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qsIcon = Utils.findRequiredViewAsType(source, R.id.qs_icon, "field 'qsIcon'", ImageView.class);
    target.tvQsName = Utils.findRequiredViewAsType(source, R.id.tv_qs_name, "field 'tvQsName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_loginouttime, "field 'rlLoginoutTime' and method 'onClick'");
    target.rlLoginoutTime = Utils.castView(view, R.id.rl_loginouttime, "field 'rlLoginoutTime'", RelativeLayout.class);
    view2131494357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loginclear, "field 'rlLoginClear' and method 'onClick'");
    target.rlLoginClear = Utils.castView(view, R.id.rl_loginclear, "field 'rlLoginClear'", RelativeLayout.class);
    view2131494359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChangePwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_title, "field 'tvChangePwdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chloginpwd, "field 'rlChLoginPwd' and method 'onClick'");
    target.rlChLoginPwd = Utils.castView(view, R.id.rl_chloginpwd, "field 'rlChLoginPwd'", RelativeLayout.class);
    view2131494361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chtradepwd, "field 'rlChTradePwd' and method 'onClick'");
    target.rlChTradePwd = Utils.castView(view, R.id.rl_chtradepwd, "field 'rlChTradePwd'", RelativeLayout.class);
    view2131494362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131493624 = view;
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

    target.tvTitle = null;
    target.tvQsTitle = null;
    target.tvZhTitle = null;
    target.btnLoginOut = null;
    target.qsIcon = null;
    target.tvQsName = null;
    target.tvAccount = null;
    target.rlLoginoutTime = null;
    target.rlLoginClear = null;
    target.tvChangePwdTitle = null;
    target.rlChLoginPwd = null;
    target.rlChTradePwd = null;
    target.tvChoose = null;
    target.tvTime = null;

    view2131494356.setOnClickListener(null);
    view2131494356 = null;
    view2131494357.setOnClickListener(null);
    view2131494357 = null;
    view2131494359.setOnClickListener(null);
    view2131494359 = null;
    view2131494361.setOnClickListener(null);
    view2131494361 = null;
    view2131494362.setOnClickListener(null);
    view2131494362 = null;
    view2131493624.setOnClickListener(null);
    view2131493624 = null;

    this.target = null;
  }
}

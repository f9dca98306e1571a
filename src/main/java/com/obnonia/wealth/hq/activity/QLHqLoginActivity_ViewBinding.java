/*
 * Binds the login screen's views to fields of a QLHqLoginActivity and routes their clicks, text
 * edits and grid item clicks to its methods. The constructor looks up each required view in
 * source, casts it, stores it in the target, and attaches listeners that call back into the
 * target. It also keeps a private reference to every view that received a listener, so that unbind
 * can detach exactly those listeners. unbind clears the target's fields, removes the listeners and
 * drops the target, and a second call throws.
 */
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class QLHqLoginActivity_ViewBinding<T extends QLHqLoginActivity> implements Unbinder {
  /**
   * Activity being bound; its fields and methods are reached directly. unbind sets it to null,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131493202;

  private View view2131493111;

  /**
   * The watcher instance is kept because removeTextChangedListener only removes the same object
   * that was added.
   */
  private TextWatcher view2131493111TextWatcher;

  private View view2131493102;

  private TextWatcher view2131493102TextWatcher;

  private View view2131494042;

  private View view2131493210;

  private View view2131493281;

  private View view2131493211;

  private View view2131493263;

  private View view2131493134;

  private View view2131492968;

  private View view2131493889;

  /**
   * findRequiredView throws if source has no view with the id. The description string names the
   * field or method that needed the view, for that error message.
   */
  @UiThread
  public QLHqLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and then cast, because the same view is stored in the field and
    // also given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493202 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so ClickBack
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_user, "field 'etUser' and method 'showClear'");
    target.etUser = Utils.castView(view, R.id.et_user, "field 'etUser'", EditText.class);
    view2131493111 = view;
    // Only afterTextChanged forwards; the other two callbacks are empty. The Editable passed on is
    // the field's live text, not a copy.
    view2131493111TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.showClear(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493111TextWatcher);
    // One text change in the password field drives two methods, always in this order:
    // showClearPwd, then showSeePwd.
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd', method 'showClearPwd', and method 'showSeePwd'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view2131493102 = view;
    view2131493102TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.showClearPwd(p0);
        target.showSeePwd(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493102TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'Register'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131494042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Register();
      }
    });
    // tvError is bound as a field only, so no private reference is kept for it.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clearInput'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131493210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'ClickHistoryUserList'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view2131493281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickHistoryUserList();
      }
    });
    target.lvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUser'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'clearPwdInput'");
    target.ivClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'ivClearPwd'", ImageView.class);
    view2131493211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPwdInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_pwd, "field 'ivSeePwd' and method 'clickSeePwd'");
    target.ivSeePwd = Utils.castView(view, R.id.iv_see_pwd, "field 'ivSeePwd'", ImageView.class);
    view2131493263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSeePwd();
      }
    });
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    // The grid forwards only the clicked position to ClickThirdLogin; the item view and row id are
    // dropped.
    view = Utils.findRequiredView(source, R.id.gv_third_login, "field 'gvThirdLogin' and method 'ClickThirdLogin'");
    target.gvThirdLogin = Utils.castView(view, R.id.gv_third_login, "field 'gvThirdLogin'", GridView.class);
    view2131493134 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.ClickThirdLogin(p2);
      }
    });
    // These two icons are bound as fields only and get no listener.
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_uesr, "field 'mIvUser'", ImageView.class);
    target.mIvPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'mIvPwd'", ImageView.class);
    // tv_login and tv_getPwd are not stored in the target; the private references exist only so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'ClickLogin'");
    view2131492968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getPwd, "method 'GetPwd'");
    view2131493889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetPwd();
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this one. The null check makes a second call fail with
   * IllegalStateException instead of acting on stale references.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's references to its views are released first.
    target.ivBack = null;
    target.tvTitle = null;
    target.etUser = null;
    target.etPwd = null;
    target.tvRegister = null;
    target.tvError = null;
    target.ivClear = null;
    target.ivUser = null;
    target.lvUser = null;
    target.ivClearPwd = null;
    target.ivSeePwd = null;
    target.llThird = null;
    target.gvThirdLogin = null;
    target.mIvUser = null;
    target.mIvPwd = null;

    // Each listener is removed and its view reference dropped, so the views stop holding the
    // anonymous listeners, which capture the target.
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    ((TextView) view2131493111).removeTextChangedListener(view2131493111TextWatcher);
    view2131493111TextWatcher = null;
    view2131493111 = null;
    ((TextView) view2131493102).removeTextChangedListener(view2131493102TextWatcher);
    view2131493102TextWatcher = null;
    view2131493102 = null;
    view2131494042.setOnClickListener(null);
    view2131494042 = null;
    view2131493210.setOnClickListener(null);
    view2131493210 = null;
    view2131493281.setOnClickListener(null);
    view2131493281 = null;
    view2131493211.setOnClickListener(null);
    view2131493211 = null;
    view2131493263.setOnClickListener(null);
    view2131493263 = null;
    ((AdapterView<?>) view2131493134).setOnItemClickListener(null);
    view2131493134 = null;
    view2131492968.setOnClickListener(null);
    view2131492968 = null;
    view2131493889.setOnClickListener(null);
    view2131493889 = null;

    // Cleared last; from here on unbind throws.
    this.target = null;
  }
}

/*
 * Binds the views of a TradeChangeLoginPasswordActivity layout to the activity's fields and sends
 * their events back to it. The constructor finds each required view in the given source view,
 * casts it and assigns it to the target. It then adds text watchers to the three password fields,
 * which call the target's show methods, and debounced click listeners to the button, the three eye
 * icons and the back arrow, which all call target.onClick. Each view that gets a listener is kept
 * in a field, along with its watcher, so unbind can later remove those exact listeners. unbind may
 * run only once after construction; a second call throws.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class TradeChangeLoginPasswordActivity_ViewBinding<T extends TradeChangeLoginPasswordActivity> implements Unbinder {
  /**
   * Holds the activity while it is bound; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  private View etOriginalView;

  /**
   * The watcher instance is stored because removeTextChangedListener must receive the same object
   * that was added.
   */
  private TextWatcher etOriginalTextWatcher;

  private View etNewPwd1View;

  private TextWatcher etNewPwd1TextWatcher;

  private View etNewPwd2View;

  private TextWatcher etNewPwd2TextWatcher;

  private View btnSuerView;

  private View icon2View;

  private View icon3View;

  private View icon5View;

  private View ivBackView;

  /**
   * Runs on the main thread. A missing id makes findRequiredView fail with the description text
   * that names the field or method, so a layout without one of these ids fails here rather than
   * leaving a null field.
   */
  @UiThread
  public TradeChangeLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once as a plain View and then cast into the typed field, so the field
    // and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.et_original, "field 'etOriginal' and method 'showOriPwdIv'");
    target.etOriginal = Utils.castView(view, R.id.et_original, "field 'etOriginal'", EditText.class);
    etOriginalView = view;
    // Only afterTextChanged forwards to the target; the other two callbacks are empty, so the
    // target sees the whole Editable once each edit has finished.
    etOriginalTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.showOriPwdIv(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOriginalTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new1, "field 'etNewPwd1' and method 'showNewPwd1Iv'");
    target.etNewPwd1 = Utils.castView(view, R.id.et_new1, "field 'etNewPwd1'", EditText.class);
    etNewPwd1View = view;
    etNewPwd1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.showNewPwd1Iv(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNewPwd1TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new2, "field 'etNewPwd2' and method 'showNewPwd2Iv'");
    target.etNewPwd2 = Utils.castView(view, R.id.et_new2, "field 'etNewPwd2'", EditText.class);
    etNewPwd2View = view;
    etNewPwd2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.showNewPwd2Iv(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNewPwd2TextWatcher);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvOldPass = Utils.findRequiredViewAsType(source, R.id.tv_old_pass, "field 'tvOldPass'", TextView.class);
    target.tvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_new_pass, "field 'tvNewPass'", TextView.class);
    target.tvNewPass2 = Utils.findRequiredViewAsType(source, R.id.tv_new_pass2, "field 'tvNewPass2'", TextView.class);
    // Debounced listener: a second tap that comes before the first tap's handling has been posted
    // is dropped. All five clickable views share target.onClick, which must branch on the view id.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSuer' and method 'onClick'");
    target.btnSuer = Utils.castView(view, R.id.btn_sure, "field 'btnSuer'", Button.class);
    btnSuerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvForgetHint = Utils.findRequiredViewAsType(source, R.id.tv_forget_hint, "field 'tvForgetHint'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", ImageView.class);
    target.icon6 = Utils.findRequiredViewAsType(source, R.id.icon6, "field 'icon6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon2, "field 'icon2' and method 'onClick'");
    target.icon2 = Utils.castView(view, R.id.icon2, "field 'icon2'", ImageView.class);
    icon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon3, "field 'icon3' and method 'onClick'");
    target.icon3 = Utils.castView(view, R.id.icon3, "field 'icon3'", ImageView.class);
    icon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon5, "field 'icon5' and method 'onClick'");
    target.icon5 = Utils.castView(view, R.id.icon5, "field 'icon5'", ImageView.class);
    icon5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is bound only to a method and has no field, so ivBackView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears every field set on the target so the activity holds no
   * views after teardown, then detaches every listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first. After that, each stored view has its watcher or click
    // listener removed, and only then are that view and its watcher set to null, because the
    // removal needs both.
    target.tvTitle = null;
    target.etOriginal = null;
    target.etNewPwd1 = null;
    target.etNewPwd2 = null;
    target.tvError = null;
    target.tvOldPass = null;
    target.tvNewPass = null;
    target.tvNewPass2 = null;
    target.btnSuer = null;
    target.tvForgetHint = null;
    target.icon1 = null;
    target.icon4 = null;
    target.icon6 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon5 = null;

    ((TextView) etOriginalView).removeTextChangedListener(etOriginalTextWatcher);
    etOriginalTextWatcher = null;
    etOriginalView = null;
    ((TextView) etNewPwd1View).removeTextChangedListener(etNewPwd1TextWatcher);
    etNewPwd1TextWatcher = null;
    etNewPwd1View = null;
    ((TextView) etNewPwd2View).removeTextChangedListener(etNewPwd2TextWatcher);
    etNewPwd2TextWatcher = null;
    etNewPwd2View = null;
    // Setting a null listener removes the debounced listener that captured target.
    btnSuerView.setOnClickListener(null);
    btnSuerView = null;
    icon2View.setOnClickListener(null);
    icon2View = null;
    icon3View.setOnClickListener(null);
    icon3View = null;
    icon5View.setOnClickListener(null);
    icon5View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // target is cleared last, so any later unbind fails the null check above.
    this.target = null;
  }
}

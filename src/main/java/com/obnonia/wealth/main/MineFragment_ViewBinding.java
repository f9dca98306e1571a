/*
 * Binds MineFragment's header views and click handlers onto a MineFragment instance, then releases
 * them again. The constructor looks up each view in the given root, stores it in the fragment's
 * fields and wires three of them to fragment methods. It also keeps its own references to the
 * clickable views so that unbind can later detach their listeners. unbind must be called at most
 * once, after construction.
 */
package com.obnonia.wealth.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnLogRegView;

  private View ivAvatarView;

  private View tvNickView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from source, so the layout must contain
    // every view bound here.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    View view;
    // One lookup feeds both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_log_reg, "field 'btnLogReg' and method 'clickLoginRegisrer'");
    target.btnLogReg = Utils.castView(view, R.id.btn_log_reg, "field 'btnLogReg'", Button.class);
    btnLogRegView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // dispatched, so fast double taps reach clickLoginRegisrer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginRegisrer();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'uploadAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'EditNick'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    tvNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditNick();
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance fails here instead of dereferencing the listener views,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHeader = null;
    target.btnLogReg = null;
    target.ivAvatar = null;
    target.tvNick = null;
    target.tvAccount = null;
    target.llGroup = null;

    // Detaching listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    btnLogRegView.setOnClickListener(null);
    btnLogRegView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNickView.setOnClickListener(null);
    tvNickView = null;

    // Cleared last, so a failure partway through leaves target set.
    this.target = null;
  }
}

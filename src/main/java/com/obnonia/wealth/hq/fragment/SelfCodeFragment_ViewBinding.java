/*
 * Binds the views of a SelfCodeFragment layout into the fragment's fields and attaches four click
 * handlers, then undoes both in unbind. The constructor finds each view by id in the source view
 * and casts it into the target's field. For each clickable view it also keeps its own reference,
 * so unbind can remove the listener after the target fields are nulled. unbind may run only once
 * per binding, because it clears target and throws when it finds it already null.
 */
package com.obnonia.wealth.hq.fragment;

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
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.widget.IndexHeadView;

public class SelfCodeFragment_ViewBinding<T extends SelfCodeFragment> implements Unbinder {
  protected T target;

  /**
   * Views with click listeners are held here, apart from the target's fields, so unbind still
   * reaches them after those fields are set to null.
   */
  private View tvLabelView;

  private View ivSearchView;

  private View addSelfView;

  private View btnLoginView;

  @UiThread
  public SelfCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string goes
    // into that error and names both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.mTvLabel, "field 'mTvLabel' and method 'editSelfCode'");
    target.mTvLabel = Utils.castView(view, R.id.mTvLabel, "field 'mTvLabel'", TextView.class);
    tvLabelView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a fast double tap calls editSelfCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSelfCode();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvSearch, "field 'mIvSearch' and method 'searchStock'");
    target.mIvSearch = Utils.castView(view, R.id.mIvSearch, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchStock();
      }
    });
    target.mHvScrollView = Utils.findRequiredViewAsType(source, R.id.mHvScrollView, "field 'mHvScrollView'", HVScrollView.class);
    target.mIndexHeadView = Utils.findRequiredViewAsType(source, R.id.mIndexHeadView, "field 'mIndexHeadView'", IndexHeadView.class);
    view = Utils.findRequiredView(source, R.id.mAddSelf, "field 'mAddSelf' and method 'ClickAddSelf'");
    target.mAddSelf = Utils.castView(view, R.id.mAddSelf, "field 'mAddSelf'", LinearLayout.class);
    addSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickAddSelf();
      }
    });
    target.ivAddSelf = Utils.findRequiredViewAsType(source, R.id.iv_add_self, "field 'ivAddSelf'", ImageView.class);
    target.tvAddSelf = Utils.findRequiredViewAsType(source, R.id.tv_add_self, "field 'tvAddSelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'ClickLoginHq'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickLoginHq();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails at once rather than
    // calling setOnClickListener on the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLabel = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mHvScrollView = null;
    target.mIndexHeadView = null;
    target.mAddSelf = null;
    target.ivAddSelf = null;
    target.tvAddSelf = null;
    target.btnLogin = null;

    // Removing the listeners matters because each anonymous listener holds the target fragment.
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    addSelfView.setOnClickListener(null);
    addSelfView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    // Cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}

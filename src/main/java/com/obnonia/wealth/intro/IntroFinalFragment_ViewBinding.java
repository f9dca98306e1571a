/*
 * Connects IntroFinalFragment's annotated fields and click methods to views in its inflated
 * layout. The constructor looks up each view by id, stores the image views into the target's
 * fields and attaches DebouncingOnClickListener instances that call selectedBlack, selectedWhite
 * or entryHomePage. unbind reverses each of these steps and may run only once.
 */
package com.obnonia.wealth.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class IntroFinalFragment_ViewBinding<T extends IntroFinalFragment> implements Unbinder {

  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the iv_black view; the next two fields do
   * the same for iv_white and btn_entry.
   */
  private View view2131493204;

  private View view2131493283;

  private View view2131492959;

  @UiThread
  public IntroFinalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field or method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'selectedBlack'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    view2131493204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedBlack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_white, "field 'ivWhite' and method 'selectedWhite'");
    target.ivWhite = Utils.castView(view, R.id.iv_white, "field 'ivWhite'", ImageView.class);
    view2131493283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedWhite();
      }
    });
    // iv_intro_skin has no click handler, so it is not kept for unbind.
    target.ivIntroSkin = Utils.findRequiredViewAsType(source, R.id.iv_intro_skin, "field 'ivIntroSkin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_entry, "method 'entryHomePage'");
    view2131492959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryHomePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBlack = null;
    target.ivWhite = null;
    target.ivIntroSkin = null;

    view2131493204.setOnClickListener(null);
    view2131493204 = null;
    view2131493283.setOnClickListener(null);
    view2131493283 = null;
    view2131492959.setOnClickListener(null);
    view2131492959 = null;

    this.target = null;
  }
}

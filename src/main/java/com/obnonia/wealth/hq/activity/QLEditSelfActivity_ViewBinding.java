/*
 * Binds the views of QLEditSelfActivity into its fields by resource id and wires debounced clicks
 * on back, search and delete to clickBack, searchCode and delSelfCode. It keeps those three
 * clickable views so unbind can detach their listeners before nulling the fields. unbind clears
 * the target, so a second call throws IllegalStateException.
 */
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.dslv.DragSortListView;

public class QLEditSelfActivity_ViewBinding<T extends QLEditSelfActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button view so unbind can remove its listener; the other two fields do the same
   * for search and delete.
   */
  private View view2131493202;

  private View view2131493262;

  private View view2131493049;

  @UiThread
  public QLEditSelfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming this field and method when the layout lacks the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131493202 = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'searchCode'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view2131493262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCode();
      }
    });
    target.mDslv = Utils.findRequiredViewAsType(source, R.id.dslv, "field 'mDslv'", DragSortListView.class);
    view = Utils.findRequiredView(source, R.id.delSelf, "field 'mIvDelSelf' and method 'delSelfCode'");
    target.mIvDelSelf = Utils.castView(view, R.id.delSelf, "field 'mIvDelSelf'", ImageView.class);
    view2131493049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delSelfCode();
      }
    });
    // The progress label is found under tv_progress here, and no header labels are bound.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.tvTitle = null;
    target.mIvSearch = null;
    target.mDslv = null;
    target.mIvDelSelf = null;
    target.tvProgress = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    view2131493262.setOnClickListener(null);
    view2131493262 = null;
    view2131493049.setOnClickListener(null);
    view2131493049 = null;

    this.target = null;
  }
}

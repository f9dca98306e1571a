/*
 * Binds the views of SelfCodeGridFragment's layout onto the fragment's fields, and forwards grid
 * item clicks, grid long clicks and taps on the arrange and sort rows to the fragment's methods.
 * The constructor looks up each view by id in the source view, and it fails if any of them is
 * absent. It keeps the three views that received listeners so that unbind can detach them later.
 * unbind nulls the fragment's view fields, removes those listeners and drops the target, so a
 * second call throws.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class SelfCodeGridFragment_ViewBinding<T extends SelfCodeGridFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear the item click and long click listeners set on the grid.
   */
  private View gridViewRef;

  private View arrangeViewRef;

  private View sortViewRef;

  @UiThread
  public SelfCodeGridFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the description string names the field
    // and the methods in that error.
    view = Utils.findRequiredView(source, R.id.gridView, "field 'mGridView', method 'onItemClick', and method 'onItemLongClick'");
    target.mGridView = Utils.castView(view, R.id.gridView, "field 'mGridView'", GridView.class);
    gridViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the parent, the clicked view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The fragment's return value decides whether the long press is consumed; true stops a
        // normal click from also firing.
        return target.onItemLongClick(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arrang, "field 'llArrange' and method 'SelfArrange'");
    target.llArrange = Utils.castView(view, R.id.ll_arrang, "field 'llArrange'", LinearLayout.class);
    arrangeViewRef = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run SelfArrange
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelfArrange();
      }
    });
    // The label and the icons get no listeners, so each is found and cast in one step.
    target.tvArrange = Utils.findRequiredViewAsType(source, R.id.tv_arrang, "field 'tvArrange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'SelfSort'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    sortViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelfSort();
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.iv_triangle_sort = Utils.findRequiredViewAsType(source, R.id.iv_triangle_sort, "field 'iv_triangle_sort'", ImageView.class);
    target.iv_triangle_range = Utils.findRequiredViewAsType(source, R.id.iv_triangle_range, "field 'iv_triangle_range'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here before it touches any listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to the bound views.
    target.mGridView = null;
    target.llArrange = null;
    target.tvArrange = null;
    target.llSort = null;
    target.tvSort = null;
    target.iv_triangle_sort = null;
    target.iv_triangle_range = null;
    target.tvProgress = null;

    ((AdapterView<?>) gridViewRef).setOnItemClickListener(null);
    ((AdapterView<?>) gridViewRef).setOnItemLongClickListener(null);
    gridViewRef = null;
    // Removing the listeners stops these anonymous listeners, which hold the target, from calling
    // into a fragment whose bindings are cleared.
    arrangeViewRef.setOnClickListener(null);
    arrangeViewRef = null;
    sortViewRef.setOnClickListener(null);
    sortViewRef = null;

    this.target = null;
  }
}

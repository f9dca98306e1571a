/*
 * Binds QLTrendKLineLandActivity's eight view fields by id and attaches debounced click listeners
 * that call selectStock for rl_title and ClickClose for tv_close. Those two views are held only in
 * this class, not in the activity, so unbind can detach their listeners after it clears the
 * activity's fields. unbind works once and throws on a second call.
 */
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.ChartLandControlBar;
import com.obnonia.wealth.hq.widget.StockHeadView;
import com.obnonia.wealth.hq.widget.StockUSHeadView;

public class QLTrendKLineLandActivity_ViewBinding<T extends QLTrendKLineLandActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_title view; the activity has no field for it, so this is the only reference used
   * to remove its listener.
   */
  private View view2131493567;

  /**
   * Holds the tv_close view for the same reason, so unbind can detach the close listener.
   */
  private View view2131493814;

  @UiThread
  public QLTrendKLineLandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mStockHeadView = Utils.findRequiredViewAsType(source, R.id.stockheadview, "field 'mStockHeadView'", StockHeadView.class);
    target.mStockUSHeadView = Utils.findRequiredViewAsType(source, R.id.stockUSHeadView, "field 'mStockUSHeadView'", StockUSHeadView.class);
    target.tv_zqmc = Utils.findRequiredViewAsType(source, R.id.tv_zqmc, "field 'tv_zqmc'", TextView.class);
    target.tv_zqdm = Utils.findRequiredViewAsType(source, R.id.tv_zqdm, "field 'tv_zqdm'", TextView.class);
    // The dividers are bound as plain View, so no type cast or check is made for them.
    target.lvDivider = Utils.findRequiredView(source, R.id.lvDivider, "field 'lvDivider'");
    target.lv_code = Utils.findRequiredViewAsType(source, R.id.lv_code, "field 'lv_code'", ListView.class);
    target.lvDivider2 = Utils.findRequiredView(source, R.id.lvDivider2, "field 'lvDivider2'");
    target.mChartLandControlBar = Utils.findRequiredViewAsType(source, R.id.radiogroupview, "field 'mChartLandControlBar'", ChartLandControlBar.class);
    View view;
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'selectStock'");
    view2131493567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'ClickClose'");
    view2131493814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStockHeadView = null;
    target.mStockUSHeadView = null;
    target.tv_zqmc = null;
    target.tv_zqdm = null;
    target.lvDivider = null;
    target.lv_code = null;
    target.lvDivider2 = null;
    target.mChartLandControlBar = null;

    view2131493567.setOnClickListener(null);
    view2131493567 = null;
    view2131493814.setOnClickListener(null);
    view2131493814 = null;

    this.target = null;
  }
}

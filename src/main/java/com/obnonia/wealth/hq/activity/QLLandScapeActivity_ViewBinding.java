/*
 * Wires a QLLandScapeActivity to its inflated layout with Butter Knife: the constructor looks up
 * each view by id, casts it to its widget type, stores it in a field of the target activity, and
 * attaches debouncing click listeners that forward to the activity's handlers. unbind reverses
 * this by nulling the activity's view fields, detaching every listener the constructor set and
 * dropping the target. Views with listeners are also kept in private fields so unbind can reach
 * them, including the title area and close button, which the activity holds no field for. Build
 * one instance per inflated layout and call unbind at most once.
 */
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.ChartLandControlBar;
import com.obnonia.wealth.hq.widget.KLineLandLayout;
import com.obnonia.wealth.hq.widget.StockFiveDetailView;
import com.obnonia.wealth.hq.widget.StockHeadView;
import com.obnonia.wealth.hq.widget.StockPledgedHeadView;
import com.obnonia.wealth.hq.widget.StockTenDetailView;
import com.obnonia.wealth.hq.widget.StockUSHeadView;
import com.obnonia.wealth.hq.widget.TrendLandLayout;
import com.obnonia.wealth.hq.widget.USStockDetailView;

public class QLLandScapeActivity_ViewBinding<T extends QLLandScapeActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what the double-unbind check in
   * unbind tests for.
   */
  protected T target;

  /**
   * Each private View field below holds one view that received a click listener in the
   * constructor, kept only so unbind can detach it; the number in each name is used as it stands.
   */
  private View view2131493636;

  private View view2131493633;

  private View view2131493631;

  private View view2131493544;

  private View view2131494100;

  private View view2131492953;

  private View view2131492979;

  private View view2131492972;

  private View view2131492945;

  private View view2131493715;

  private View view2131493567;

  private View view2131493814;

  /**
   * Must run on the main thread. findRequiredView throws IllegalStateException when an id is
   * missing from source, using the description string to name the field or method, and castView
   * throws when the view has the wrong class, so a layout that lacks any of these ids fails here
   * instead of leaving a null field.
   */
  @UiThread
  public QLLandScapeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for every lookup; each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.stockheadview, "field 'mStockHeadView' and method 'onClick'");
    target.mStockHeadView = Utils.castView(view, R.id.stockheadview, "field 'mStockHeadView'", StockHeadView.class);
    view2131493636 = view;
    // The three head views and the more, target and title views all call the same onClick with the
    // clicked view, so onClick has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stockUSHeadView, "field 'mStockUSHeadView' and method 'onClick'");
    target.mStockUSHeadView = Utils.castView(view, R.id.stockUSHeadView, "field 'mStockUSHeadView'", StockUSHeadView.class);
    view2131493633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stockPledgedHeadView, "field 'mStockPledgedHeadView' and method 'onClick'");
    target.mStockPledgedHeadView = Utils.castView(view, R.id.stockPledgedHeadView, "field 'mStockPledgedHeadView'", StockPledgedHeadView.class);
    view2131493631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no extra reference.
    target.mStockFiveDetailView = Utils.findRequiredViewAsType(source, R.id.stockhv_detail, "field 'mStockFiveDetailView'", StockFiveDetailView.class);
    target.mStockTenDetailView = Utils.findRequiredViewAsType(source, R.id.stock_ten_detail, "field 'mStockTenDetailView'", StockTenDetailView.class);
    target.mUSStockDetailView = Utils.findRequiredViewAsType(source, R.id.stock_detail, "field 'mUSStockDetailView'", USStockDetailView.class);
    target.tv_zqmc = Utils.findRequiredViewAsType(source, R.id.tv_zqmc, "field 'tv_zqmc'", TextView.class);
    target.tv_zqdm = Utils.findRequiredViewAsType(source, R.id.tv_zqdm, "field 'tv_zqdm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    view2131493544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_more, lvDivider and lvDivider2 are stored as plain View with no cast, so any widget
    // class at these ids is accepted.
    target.line_more = Utils.findRequiredView(source, R.id.line_more, "field 'line_more'");
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_target, "field 'tv_target' and method 'onClick'");
    target.tv_target = Utils.castView(view, R.id.tv_target, "field 'tv_target'", TextView.class);
    view2131494100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTrendLandLayout = Utils.findRequiredViewAsType(source, R.id.trendLandLayout, "field 'mTrendLandLayout'", TrendLandLayout.class);
    target.ll_trendView = Utils.findRequiredViewAsType(source, R.id.ll_trendView, "field 'll_trendView'", LinearLayout.class);
    target.lvDivider = Utils.findRequiredView(source, R.id.lv_divider, "field 'lvDivider'");
    target.lv_code = Utils.findRequiredViewAsType(source, R.id.lv_code, "field 'lv_code'", ListView.class);
    target.lvDivider2 = Utils.findRequiredView(source, R.id.lv_divider2, "field 'lvDivider2'");
    target.llTarget = Utils.findRequiredViewAsType(source, R.id.llTarget, "field 'llTarget'", LinearLayout.class);
    target.lv_target = Utils.findRequiredViewAsType(source, R.id.lv_target, "field 'lv_target'", ListView.class);
    // The four chart buttons each call a no-argument method, so the handler gets no view and the
    // button is known from the method alone.
    view = Utils.findRequiredView(source, R.id.btn_cq, "field 'btnCq' and method 'selectCq'");
    target.btnCq = Utils.castView(view, R.id.btn_cq, "field 'btnCq'", TextView.class);
    view2131492953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qfq, "field 'btnQfq' and method 'selectQfq'");
    target.btnQfq = Utils.castView(view, R.id.btn_qfq, "field 'btnQfq'", TextView.class);
    view2131492979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectQfq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ma, "field 'btnMa' and method 'selectMA'");
    target.btnMa = Utils.castView(view, R.id.btn_ma, "field 'btnMa'", TextView.class);
    view2131492972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMA();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_boll, "field 'btnBoll' and method 'selectBOLL'");
    target.btnBoll = Utils.castView(view, R.id.btn_boll, "field 'btnBoll'", TextView.class);
    view2131492945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBOLL();
      }
    });
    target.mChartLandControlBar = Utils.findRequiredViewAsType(source, R.id.landscape_parameter_groups, "field 'mChartLandControlBar'", ChartLandControlBar.class);
    target.mkLineLandLayout = Utils.findRequiredViewAsType(source, R.id.kLineLandLayout, "field 'mkLineLandLayout'", KLineLandLayout.class);
    // The delay label opens the dialog through showDelayDiglog, spelled as the activity declares
    // it.
    view = Utils.findRequiredView(source, R.id.tv_hk_time_delay, "field 'mTvHkDelay' and method 'showDelayDiglog'");
    target.mTvHkDelay = Utils.castView(view, R.id.tv_hk_time_delay, "field 'mTvHkDelay'", TextView.class);
    view2131493715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDelayDiglog();
      }
    });
    // rl_title gets only a listener and no activity field; view2131493567 is its only reference
    // here and exists so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onClick'");
    view2131493567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnClose likewise has no field and reaches the activity through ClickClose.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'ClickClose'");
    view2131493814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickClose();
      }
    });
  }

  /**
   * Subclasses that override this must call super, because only this method detaches the twelve
   * listeners and clears the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected while the activity lives on; each
    // field is set back only by building a new binding.
    target.mStockHeadView = null;
    target.mStockUSHeadView = null;
    target.mStockPledgedHeadView = null;
    target.mStockFiveDetailView = null;
    target.mStockTenDetailView = null;
    target.mUSStockDetailView = null;
    target.tv_zqmc = null;
    target.tv_zqdm = null;
    target.rl_more = null;
    target.line_more = null;
    target.tv_more = null;
    target.tv_target = null;
    target.mTrendLandLayout = null;
    target.ll_trendView = null;
    target.lvDivider = null;
    target.lv_code = null;
    target.lvDivider2 = null;
    target.llTarget = null;
    target.lv_target = null;
    target.btnCq = null;
    target.btnQfq = null;
    target.btnMa = null;
    target.btnBoll = null;
    target.mChartLandControlBar = null;
    target.mkLineLandLayout = null;
    target.mTvHkDelay = null;

    // Each anonymous listener captures target, so clearing it from its view stops the view from
    // keeping the activity reachable; the view field is then dropped too.
    view2131493636.setOnClickListener(null);
    view2131493636 = null;
    view2131493633.setOnClickListener(null);
    view2131493633 = null;
    view2131493631.setOnClickListener(null);
    view2131493631 = null;
    view2131493544.setOnClickListener(null);
    view2131493544 = null;
    view2131494100.setOnClickListener(null);
    view2131494100 = null;
    view2131492953.setOnClickListener(null);
    view2131492953 = null;
    view2131492979.setOnClickListener(null);
    view2131492979 = null;
    view2131492972.setOnClickListener(null);
    view2131492972 = null;
    view2131492945.setOnClickListener(null);
    view2131492945 = null;
    view2131493715.setOnClickListener(null);
    view2131493715 = null;
    view2131493567.setOnClickListener(null);
    view2131493567 = null;
    view2131493814.setOnClickListener(null);
    view2131493814 = null;

    // Cleared last, so a failure earlier in unbind leaves target set and a retry does not trip the
    // already-cleared check.
    this.target = null;
  }
}

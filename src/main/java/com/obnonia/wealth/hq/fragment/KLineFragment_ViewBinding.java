/*
 * Binds KLineFragment's fields to views in its layout and wires the click handlers. The three
 * stock head views all call showStockInfo, the minute label calls switchMinutePeriod, and the two
 * indicator-name containers call switchUpIndic and switchIndic. The constructor needs a source
 * view that holds every listed id. unbind reverses the binding by nulling the fields and removing
 * each listener, and a second unbind throws.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.KLineLayout;
import com.obnonia.wealth.hq.widget.StockHeadView;
import com.obnonia.wealth.hq.widget.StockPledgedHeadView;
import com.obnonia.wealth.hq.widget.StockUSHeadView;

public class KLineFragment_ViewBinding<T extends KLineFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each view held in these fields has a click listener and is kept so unbind can clear it. Views
   * bound only to target fields need no such reference.
   */
  private View view2131493636;

  private View view2131493633;

  private View view2131493631;

  private View view2131493933;

  private View view2131493642;

  private View view2131493641;

  @UiThread
  public KLineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the string names the field and method in
    // that error. castView then checks the type against StockHeadView.
    view = Utils.findRequiredView(source, R.id.akvslv_stock_head, "field 'mStockHeadView' and method 'showStockInfo'");
    target.mStockHeadView = Utils.castView(view, R.id.akvslv_stock_head, "field 'mStockHeadView'", StockHeadView.class);
    view2131493636 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStockInfo();
      }
    });
    // Same handler as the main head view, so tapping any of the three head views shows stock info.
    view = Utils.findRequiredView(source, R.id.akvslv_stock_us_head, "field 'mStockUSHeadView' and method 'showStockInfo'");
    target.mStockUSHeadView = Utils.castView(view, R.id.akvslv_stock_us_head, "field 'mStockUSHeadView'", StockUSHeadView.class);
    view2131493633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStockInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.akvslv_stock_pledged_head, "field 'mStockPledgedView' and method 'showStockInfo'");
    target.mStockPledgedView = Utils.castView(view, R.id.akvslv_stock_pledged_head, "field 'mStockPledgedView'", StockPledgedHeadView.class);
    view2131493631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStockInfo();
      }
    });
    // Views with no click handler are assigned straight to fields. findRequiredViewAsType does the
    // lookup and the cast in one call.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.mKLineLayout = Utils.findRequiredViewAsType(source, R.id.kline_layout, "field 'mKLineLayout'", KLineLayout.class);
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
    target.tvKlineDay = Utils.findRequiredViewAsType(source, R.id.tv_kline_day, "field 'tvKlineDay'", TextView.class);
    target.tvKlineWeek = Utils.findRequiredViewAsType(source, R.id.tv_kline_week, "field 'tvKlineWeek'", TextView.class);
    target.tvKlineMonth = Utils.findRequiredViewAsType(source, R.id.tv_kline_month, "field 'tvKlineMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kline_minute, "field 'tvKlineMinute' and method 'switchMinutePeriod'");
    target.tvKlineMinute = Utils.castView(view, R.id.tv_kline_minute, "field 'tvKlineMinute'", TextView.class);
    view2131493933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchMinutePeriod();
      }
    });
    target.tvUpIndicName = Utils.findRequiredViewAsType(source, R.id.tv_up_indic_name, "field 'tvUpIndicName'", TextView.class);
    target.tvIndicName = Utils.findRequiredViewAsType(source, R.id.tv_indic_name, "field 'tvIndicName'", TextView.class);
    target.llBtmPeroid = Utils.findRequiredViewAsType(source, R.id.ll_btm_peroid, "field 'llBtmPeroid'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // Bound only for its click, so no field on the target holds this container.
    view = Utils.findRequiredView(source, R.id.ll_up_indic_name, "method 'switchUpIndic'");
    view2131493642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchUpIndic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_indic_name, "method 'switchIndic'");
    view2131493641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIndic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStockHeadView = null;
    target.mStockUSHeadView = null;
    target.mStockPledgedView = null;
    target.dividerLine = null;
    target.mKLineLayout = null;
    target.llBtm = null;
    target.tvKlineDay = null;
    target.tvKlineWeek = null;
    target.tvKlineMonth = null;
    target.tvKlineMinute = null;
    target.tvUpIndicName = null;
    target.tvIndicName = null;
    target.llBtmPeroid = null;
    target.divider = null;

    // Removing the listeners drops the anonymous classes that reference target, so these views no
    // longer hold the fragment.
    view2131493636.setOnClickListener(null);
    view2131493636 = null;
    view2131493633.setOnClickListener(null);
    view2131493633 = null;
    view2131493631.setOnClickListener(null);
    view2131493631 = null;
    view2131493933.setOnClickListener(null);
    view2131493933 = null;
    view2131493642.setOnClickListener(null);
    view2131493642 = null;
    view2131493641.setOnClickListener(null);
    view2131493641 = null;

    this.target = null;
  }
}

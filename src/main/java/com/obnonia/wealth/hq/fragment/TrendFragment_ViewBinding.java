// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.StickyNavLayoutViewpager;
import com.obnonia.wealth.hq.widget.StockSubIndicator;
import com.obnonia.wealth.hq.widget.TrendLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TrendFragment_ViewBinding<T extends TrendFragment> implements Unbinder {
  protected T target;

  private View view2131297060;

  private View view2131297061;

  private View view2131297065;

  private View view2131297068;

  private View view2131297017;

  @UiThread
  public TrendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", StockSubIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.flGear = Utils.findRequiredViewAsType(source, R.id.fl_gear, "field 'flGear'", FrameLayout.class);
    target.mTvPopPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_price, "field 'mTvPopPrice'", TextView.class);
    target.mTvPopAvarage = Utils.findRequiredViewAsType(source, R.id.tv_pop_avarage, "field 'mTvPopAvarage'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.snLayout = Utils.findRequiredViewAsType(source, R.id.sn_layout, "field 'snLayout'", StickyNavLayoutViewpager.class);
    view = Utils.findRequiredView(source, R.id.tv_hk_delay, "field 'mTvHkDelay' and method 'showDelayDiglog'");
    target.mTvHkDelay = Utils.castView(view, R.id.tv_hk_delay, "field 'mTvHkDelay'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDelayDiglog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIndex, "field 'btnIndex' and method 'showIndexTrend'");
    target.btnIndex = Utils.castView(view, R.id.btnIndex, "field 'btnIndex'", LinearLayout.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIndexTrend();
      }
    });
    target.tvIndexName = Utils.findRequiredViewAsType(source, R.id.tv_index_name, "field 'tvIndexName'", TextView.class);
    target.tvIndexNow = Utils.findRequiredViewAsType(source, R.id.tv_index_now_price, "field 'tvIndexNow'", TextView.class);
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.trendlayout, "field 'mTrendLayout'", TrendLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_warning, "field 'btnWarning' and method 'StockWarning'");
    target.btnWarning = Utils.castView(view, R.id.btn_warning, "field 'btnWarning'", FrameLayout.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StockWarning();
      }
    });
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'Order'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", FrameLayout.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Order();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_self, "field 'mTvAddSelf' and method 'operSelfCode'");
    target.mTvAddSelf = Utils.castView(view, R.id.tv_add_self, "field 'mTvAddSelf'", TextView.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operSelfCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.viewPager = null;
    target.flGear = null;
    target.mTvPopPrice = null;
    target.mTvPopAvarage = null;
    target.llHeader = null;
    target.dividerLine = null;
    target.snLayout = null;
    target.mTvHkDelay = null;
    target.btnIndex = null;
    target.tvIndexName = null;
    target.tvIndexNow = null;
    target.mTrendLayout = null;
    target.btnWarning = null;
    target.tvWarning = null;
    target.tvOrder = null;
    target.btnOrder = null;
    target.mTvAddSelf = null;

    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;

    this.target = null;
  }
}

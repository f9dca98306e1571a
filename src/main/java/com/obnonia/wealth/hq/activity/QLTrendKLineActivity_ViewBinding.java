/*
 * Binds QLTrendKLineActivity's views by id and wires the back, left arrow, right arrow and search
 * clicks to the activity's handler methods through DebouncingOnClickListener. The constructor
 * fills the target's fields and keeps each clickable view in its own field so that unbind can
 * later detach its listener and clear every reference. unbind works once; a second call throws.
 */
package com.obnonia.wealth.hq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class QLTrendKLineActivity_ViewBinding<T extends QLTrendKLineActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * The four view fields hold, in order of assignment, the back, left arrow, right arrow and
   * search views, kept only so that unbind can remove their listeners.
   */
  private View view2131493202;

  private View view2131493198;

  private View view2131493199;

  private View view2131493262;

  @UiThread
  public QLTrendKLineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131493202 = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap calls clickBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'mIvArrowLeft' and method 'arrawLeft'");
    target.mIvArrowLeft = Utils.castView(view, R.id.iv_arrow_left, "field 'mIvArrowLeft'", ImageView.class);
    view2131493198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrawLeft();
      }
    });
    // The name and code labels and the pager have no click handler, so they are looked up and cast
    // in one step and not kept in a view field.
    target.mTvZqmc = Utils.findRequiredViewAsType(source, R.id.tv_zqmc, "field 'mTvZqmc'", TextView.class);
    target.mTvZqdm = Utils.findRequiredViewAsType(source, R.id.tv_zqdm, "field 'mTvZqdm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'mIvArrowRight' and method 'arrawRight'");
    target.mIvArrowRight = Utils.castView(view, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    view2131493199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrawRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'searchCode'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view2131493262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCode();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ivDotTrend = Utils.findRequiredViewAsType(source, R.id.iv_dot_trend, "field 'ivDotTrend'", ImageView.class);
    target.ivDotKLine = Utils.findRequiredViewAsType(source, R.id.iv_dot_kline, "field 'ivDotKLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mIvArrowLeft = null;
    target.mTvZqmc = null;
    target.mTvZqdm = null;
    target.mIvArrowRight = null;
    target.mIvSearch = null;
    target.mViewPager = null;
    target.ivDotTrend = null;
    target.ivDotKLine = null;

    // Listeners are removed before the fields are nulled because these fields are this class's
    // only handles to the clicked views.
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    view2131493198.setOnClickListener(null);
    view2131493198 = null;
    view2131493199.setOnClickListener(null);
    view2131493199 = null;
    view2131493262.setOnClickListener(null);
    view2131493262 = null;

    this.target = null;
  }
}

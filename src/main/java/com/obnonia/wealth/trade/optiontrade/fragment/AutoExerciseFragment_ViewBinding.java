/*
 * Wires an AutoExerciseFragment to its inflated layout. The constructor looks up nineteen views by
 * id under source and stores them in the fragment's fields. It also attaches debounced click
 * handlers to five views, and all five forward to target.onClick. Those five views are kept in
 * this object so that unbind can detach their listeners. unbind then clears every field and may
 * succeed only once per binding.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.StickyNavLayout;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.optiontrade.widget.CustomViewPager;

public class AutoExerciseFragment_ViewBinding<T extends AutoExerciseFragment> implements Unbinder {
  /**
   * Set from construction until unbind. A null value also marks the binding as already cleared.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the listener installed in the constructor. The other four
   * View fields below serve the same purpose for their own views.
   */
  private View ivBackView;

  private View btnSubmitView;

  private View llSettingWayView;

  private View llOperTypeView;

  private View llClTypeView;

  /**
   * Runs on the UI thread after source has been inflated. Each findRequired* call fails with its
   * description string if the id is missing or the view has the wrong type, so binding stops at
   * the first absent view.
   */
  @UiThread
  public AutoExerciseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each result is copied into its own field before the
    // variable is overwritten by the next lookup.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_back is both a field and a click target. It is fetched once as a plain View, then cast
    // for the field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick is reached. Every
    // handler passes the clicked view to the same target.onClick, which can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_hyName = Utils.findRequiredViewAsType(source, R.id.tv_hyName, "field 'tv_hyName'", TextView.class);
    target.tv_settingWay = Utils.findRequiredViewAsType(source, R.id.tv_settingWay, "field 'tv_settingWay'", TextView.class);
    target.tv_operType = Utils.findRequiredViewAsType(source, R.id.tv_operType, "field 'tv_operType'", TextView.class);
    target.tv_clType = Utils.findRequiredViewAsType(source, R.id.tv_clType, "field 'tv_clType'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_hydm = Utils.findRequiredViewAsType(source, R.id.tv_hydm, "field 'tv_hydm'", TextView.class);
    target.et_clValue = Utils.findRequiredViewAsType(source, R.id.et_clValue, "field 'et_clValue'", EditText.class);
    target.ll_parm = Utils.findRequiredViewAsType(source, R.id.ll_parm, "field 'll_parm'", LinearLayout.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.hti_filed, "field 'mIndicator'", HScrollTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", CustomViewPager.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_item4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tv_item4'", TextView.class);
    target.mStickyNavLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'mStickyNavLayout'", StickyNavLayout.class);
    // btn_submit and the three ll_ rows below are click targets only. The fragment gets no field
    // for them, so this binding holds the only reference needed to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settingWay, "method 'onClick'");
    llSettingWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operType, "method 'onClick'");
    llOperTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clType, "method 'onClick'");
    llClTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and checking it makes a second unbind fail with
    // IllegalStateException instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to the bound views, so they are no longer reachable through
    // the fragment once its view is gone.
    target.tv_title = null;
    target.iv_back = null;
    target.tv_hyName = null;
    target.tv_settingWay = null;
    target.tv_operType = null;
    target.tv_clType = null;
    target.tv_percent = null;
    target.tv_hydm = null;
    target.et_clValue = null;
    target.ll_parm = null;
    target.et_num = null;
    target.mIndicator = null;
    target.viewPager = null;
    target.ll_group = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_item4 = null;
    target.mStickyNavLayout = null;

    // Each anonymous listener captures target. Removing it before nulling the field stops the view
    // from keeping the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llSettingWayView.setOnClickListener(null);
    llSettingWayView = null;
    llOperTypeView.setOnClickListener(null);
    llOperTypeView = null;
    llClTypeView.setOnClickListener(null);
    llClTypeView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}

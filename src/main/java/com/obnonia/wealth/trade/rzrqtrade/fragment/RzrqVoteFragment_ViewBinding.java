// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.common.widget.segmented.SegmentedGroup;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RzrqVoteFragment_ViewBinding<T extends RzrqVoteFragment> implements Unbinder {
  protected T target;

  private View view2131494526;

  private View view2131494756;

  private View view2131494757;

  private View view2131494758;

  private View view2131494332;

  @UiThread
  public RzrqVoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.segmented_Group = Utils.findRequiredViewAsType(source, R.id.segmented_Group, "field 'segmented_Group'", SegmentedGroup.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
    target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", LinearLayout.class);
    view2131494526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.sf_hq, "field 'mStockFiveView'", StockFiveView.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_Type, "field 'mTvPlanType' and method 'onClick'");
    target.mTvPlanType = Utils.castView(view, R.id.tv_plan_Type, "field 'mTvPlanType'", TextView.class);
    view2131494756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion, "field 'mTvOpinion' and method 'onClick'");
    target.mTvOpinion = Utils.castView(view, R.id.tv_opinion, "field 'mTvOpinion'", TextView.class);
    view2131494757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation' and method 'onClick'");
    target.mTvRelation = Utils.castView(view, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    view2131494758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVoteMotion = Utils.findRequiredViewAsType(source, R.id.et_vote_motion, "field 'mEtVoteMotion'", EditText.class);
    target.mEtMettingCode = Utils.findRequiredViewAsType(source, R.id.et_mettingCode, "field 'mEtMettingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "method 'onClick'");
    view2131494332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.segmented_Group = null;
    target.mEtCode = null;
    target.mRlCode = null;
    target.mTvCodeName = null;
    target.mStockFiveView = null;
    target.mTvPlanType = null;
    target.mTvOpinion = null;
    target.mTvRelation = null;
    target.mEtVoteMotion = null;
    target.mEtMettingCode = null;

    view2131494526.setOnClickListener(null);
    view2131494526 = null;
    view2131494756.setOnClickListener(null);
    view2131494756 = null;
    view2131494757.setOnClickListener(null);
    view2131494757 = null;
    view2131494758.setOnClickListener(null);
    view2131494758 = null;
    view2131494332.setOnClickListener(null);
    view2131494332 = null;

    this.target = null;
  }
}

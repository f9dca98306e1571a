package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obnonia.wealth.common.widget.segmented.SegmentedGroup;
import com.obnonia.wealth.hq.widget.StockFiveView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class RzrqVoteFragment_ViewBinding<T extends RzrqVoteFragment> implements Unbinder {
  protected T target;

  private View view2131297009;
  private View view2131297010;
  private View view2131297011;
  private View view2131296763;
  private View view2131296764;

  @UiThread
  public RzrqVoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.segmented_Group = Utils.findRequiredViewAsType(source, R.id.segmented_Group, "field 'segmented_Group'", SegmentedGroup.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
    target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", LinearLayout.class);
    view2131296764 = view;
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
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion, "field 'mTvOpinion' and method 'onClick'");
    target.mTvOpinion = Utils.castView(view, R.id.tv_opinion, "field 'mTvOpinion'", TextView.class);
    view2131297010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation' and method 'onClick'");
    target.mTvRelation = Utils.castView(view, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    view2131297011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVoteMotion = Utils.findRequiredViewAsType(source, R.id.et_vote_motion, "field 'mEtVoteMotion'", EditText.class);
    target.mEtMettingCode = Utils.findRequiredViewAsType(source, R.id.et_mettingCode, "field 'mEtMettingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "method 'onClick'");
    view2131296763 = view;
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

    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131297011.setOnClickListener(null);
    view2131297011 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;

    this.target = null;
  }
}

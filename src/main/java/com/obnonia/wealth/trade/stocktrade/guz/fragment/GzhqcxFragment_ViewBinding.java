// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.guz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GzhqcxFragment_ViewBinding<T extends GzhqcxFragment> implements Unbinder {
  protected T target;

  private View view2131494526;

  private View view2131494561;

  private View view2131494332;

  @UiThread
  public GzhqcxFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.StickyHeadView, "field 'mStickyHeadView'", StickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.id_bottomview, "field 'mHVListView'", HVListView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mLSubCode' and method 'onClick'");
    target.mLSubCode = Utils.castView(view, R.id.rl_sub_code, "field 'mLSubCode'", RelativeLayout.class);
    view2131494526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mmfx, "field 'tvMmfx' and method 'onClick'");
    target.tvMmfx = Utils.castView(view, R.id.tv_mmfx, "field 'tvMmfx'", TextView.class);
    view2131494561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mLSubCode = null;
    target.tvMmfx = null;

    view2131494526.setOnClickListener(null);
    view2131494526 = null;
    view2131494561.setOnClickListener(null);
    view2131494561 = null;
    view2131494332.setOnClickListener(null);
    view2131494332 = null;

    this.target = null;
  }
}

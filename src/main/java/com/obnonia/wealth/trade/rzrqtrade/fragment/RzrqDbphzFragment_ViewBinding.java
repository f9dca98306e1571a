// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RzrqDbphzFragment_ViewBinding<T extends RzrqDbphzFragment> implements Unbinder {
  protected T target;

  private View view2131494332;

  private View view2131494526;

  private View view2131493580;

  @UiThread
  public RzrqDbphzFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlSjwtSelect = Utils.findRequiredViewAsType(source, R.id.rl_sjwt_select, "field 'rlSjwtSelect'", RelativeLayout.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockFiveView, "field 'mStockFiveView'", StockFiveView.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.tradePriceAmountView, "field 'mPriceAmountView'", TradePriceAmountView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
    view2131494332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "method 'onClick'");
    view2131494526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main, "method 'onClick'");
    view2131493580 = view;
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

    target.rlSjwtSelect = null;
    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mStockFiveView = null;
    target.mPriceAmountView = null;
    target.mBtnCommit = null;

    view2131494332.setOnClickListener(null);
    view2131494332 = null;
    view2131494526.setOnClickListener(null);
    view2131494526 = null;
    view2131493580.setOnClickListener(null);
    view2131493580 = null;

    this.target = null;
  }
}

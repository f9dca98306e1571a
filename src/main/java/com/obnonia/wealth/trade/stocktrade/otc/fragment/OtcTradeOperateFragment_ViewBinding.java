package com.obnonia.wealth.trade.stocktrade.otc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class OtcTradeOperateFragment_ViewBinding<T extends OtcTradeOperateFragment> implements Unbinder {
  protected T target;

  private View view2131296949;
  private View view2131296593;
  private View view2131296713;

  @UiThread
  public OtcTradeOperateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_code_name, "field 'mTvName'", TextView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tradeAmountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'tradeAmountView'", TradeAmountView.class);
    target.mLlPayFlag = Utils.findRequiredViewAsType(source, R.id.ll_pay_flag, "field 'mLlPayFlag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_flag, "field 'mTvPayFlag' and method 'onClick'");
    target.mTvPayFlag = Utils.castView(view, R.id.tv_pay_flag, "field 'mTvPayFlag'", TextView.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view2131296593 = view;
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

    target.mEtCode = null;
    target.mTvName = null;
    target.tradeAmountView = null;
    target.mLlPayFlag = null;
    target.mTvPayFlag = null;
    target.mBtnCommit = null;

    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FundConvertOperateFragment_ViewBinding<T extends FundConvertOperateFragment> implements Unbinder {
  protected T target;

  private View view2131494217;

  private View view2131494313;

  private View view2131494494;

  @UiThread
  public FundConvertOperateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'mTvPrePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_code_name, "field 'mTvName'", TextView.class);
    view2131494217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCodeConvert = Utils.findRequiredViewAsType(source, R.id.et_convert_code, "field 'mEtCodeConvert'", EditText.class);
    target.tradeAmountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'tradeAmountView'", TradeAmountView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131494313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_convert_code_name, "method 'onClick'");
    view2131494494 = view;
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
    target.mTvPrePrice = null;
    target.mTvName = null;
    target.mEtCodeConvert = null;
    target.tradeAmountView = null;

    view2131494217.setOnClickListener(null);
    view2131494217 = null;
    view2131494313.setOnClickListener(null);
    view2131494313 = null;
    view2131494494.setOnClickListener(null);
    view2131494494 = null;

    this.target = null;
  }
}

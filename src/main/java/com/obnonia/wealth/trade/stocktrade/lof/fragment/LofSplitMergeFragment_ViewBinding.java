// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.stocktrade.lof.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LofSplitMergeFragment_ViewBinding<T extends LofSplitMergeFragment> implements Unbinder {
  protected T target;

  private View view2131494217;

  private View view2131494313;

  private View view2131494651;

  @UiThread
  public LofSplitMergeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_code_name, "field 'mTvName'", TextView.class);
    view2131494217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCfhbType = Utils.findRequiredViewAsType(source, R.id.tv_cfhb_type, "field 'mTvCfhbType'", TextView.class);
    target.tradeAmountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'tradeAmountView'", TradeAmountView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view2131494313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade_cfhb, "method 'onClick'");
    view2131494651 = view;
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
    target.mTvCfhbType = null;
    target.tradeAmountView = null;
    target.mBtnCommit = null;

    view2131494217.setOnClickListener(null);
    view2131494217 = null;
    view2131494313.setOnClickListener(null);
    view2131494313 = null;
    view2131494651.setOnClickListener(null);
    view2131494651 = null;

    this.target = null;
  }
}

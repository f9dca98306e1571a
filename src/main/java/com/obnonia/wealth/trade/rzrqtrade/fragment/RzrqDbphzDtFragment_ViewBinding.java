// Generated code from Butter Knife. Do not modify!
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.selmenex.garvira.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RzrqDbphzDtFragment_ViewBinding<T extends RzrqDbphzDtFragment> implements Unbinder {
  protected T target;

  private View view2131494332;

  private View view2131494526;

  private View view2131494751;

  @UiThread
  public RzrqDbphzDtFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_sub_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_sub_code_name, "field 'mTvCodeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
    view2131494332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.fv_entrust, "field 'mStockFiveView'", StockFiveView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.price_amount_view, "field 'mPriceAmountView'", TradePriceAmountView.class);
    target.rlSjwtSelect = Utils.findRequiredViewAsType(source, R.id.rl_sjwt_select, "field 'rlSjwtSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "method 'onClick'");
    view2131494526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub_pwd, "method 'onClick'");
    view2131494751 = view;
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

    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mBtnCommit = null;
    target.mStockFiveView = null;
    target.mEtPwd = null;
    target.mPriceAmountView = null;
    target.rlSjwtSelect = null;

    view2131494332.setOnClickListener(null);
    view2131494332 = null;
    view2131494526.setOnClickListener(null);
    view2131494526 = null;
    view2131494751.setOnClickListener(null);
    view2131494751 = null;

    this.target = null;
  }
}

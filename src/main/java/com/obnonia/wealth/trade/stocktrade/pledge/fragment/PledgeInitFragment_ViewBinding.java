/*
 * Binds the pledge init fragment's views to its fields and wires its commit button, then undoes
 * this on unbind. The constructor looks up each view by id and stores it in the target's fields.
 * unbind clears those fields, detaches the button listener and drops the target, and can run only
 * once.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.common.widget.TradeOnlyAmountView;
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;

public class PledgeInitFragment_ViewBinding<T extends PledgeInitFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the commit button, since the target holds no
   * field for it.
   */
  private View btnCommitView;

  @UiThread
  public PledgeInitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.mTsvGdzh = Utils.findRequiredViewAsType(source, R.id.tsv_gdzh, "field 'mTsvGdzh'", TradeSpinnerView.class);
    target.mTsvDeadline = Utils.findRequiredViewAsType(source, R.id.tsv_deadline, "field 'mTsvDeadline'", TradeSpinnerView.class);
    target.mTavMoney = Utils.findRequiredViewAsType(source, R.id.tav_money, "field 'mTavMoney'", TradeAmountView.class);
    target.mTaoAmount = Utils.findRequiredViewAsType(source, R.id.tao_amount, "field 'mTaoAmount'", TradeOnlyAmountView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mTvAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'mTvAvailableAmount'", TextView.class);
    target.mTvRepurchaseRate = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_rate, "field 'mTvRepurchaseRate'", TextView.class);
    target.mTvConvertRate = Utils.findRequiredViewAsType(source, R.id.tv_convert_rate, "field 'mTvConvertRate'", TextView.class);
    target.mTvProtocolPrice = Utils.findRequiredViewAsType(source, R.id.tv_protocol_price, "field 'mTvProtocolPrice'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not reach
    // target.onClick twice.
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
    // A second unbind fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTsvGdzh = null;
    target.mTsvDeadline = null;
    target.mTavMoney = null;
    target.mTaoAmount = null;
    target.mEtCode = null;
    target.mTvCodeName = null;
    target.mTvAvailableAmount = null;
    target.mTvRepurchaseRate = null;
    target.mTvConvertRate = null;
    target.mTvProtocolPrice = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}

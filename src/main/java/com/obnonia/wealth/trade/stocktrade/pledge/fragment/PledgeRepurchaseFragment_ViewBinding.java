/*
 * Binds the repurchase fragment's twelve view fields to their ids in the inflated layout and
 * routes commit-button clicks to its onClick; unbind reverses this once. The field names here must
 * match the fragment's @BindView fields, which must stay non-private for these direct assignments
 * to compile.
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
import com.obnonia.wealth.trade.common.widget.TradeContentView;
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;

public class PledgeRepurchaseFragment_ViewBinding<T extends PledgeRepurchaseFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener, since the fragment has no field for the commit
   * button.
   */
  private View btnCommitView;

  @UiThread
  public PledgeRepurchaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, naming the quoted
    // field in the message. The view with id tv_guarante_ratio must be a TradeContentView even
    // though its id prefix differs from the other rows.
    target.mTsvSaccount = Utils.findRequiredViewAsType(source, R.id.tsv_gdzh, "field 'mTsvSaccount'", TradeSpinnerView.class);
    target.mTsvProtocal = Utils.findRequiredViewAsType(source, R.id.tsv_relate_protocal, "field 'mTsvProtocal'", TradeSpinnerView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mTcvRepurchaseDate = Utils.findRequiredViewAsType(source, R.id.tcv_repurchase_date, "field 'mTcvRepurchaseDate'", TradeContentView.class);
    target.mTcvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tcv_loan_money, "field 'mTcvLoanMoney'", TradeContentView.class);
    target.mTcvRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tcv_repayment_money, "field 'mTcvRepaymentMoney'", TradeContentView.class);
    target.mTcvLPRday = Utils.findRequiredViewAsType(source, R.id.tcv_LPR_day, "field 'mTcvLPRday'", TradeContentView.class);
    target.mTcvInterestRate = Utils.findRequiredViewAsType(source, R.id.tcv_interest_rate, "field 'mTcvInterestRate'", TradeContentView.class);
    target.mTcvDay = Utils.findRequiredViewAsType(source, R.id.tcv_day, "field 'mTcvDay'", TradeContentView.class);
    target.mTcvInterestMoney = Utils.findRequiredViewAsType(source, R.id.tcv_interest_money, "field 'mTcvInterestMoney'", TradeContentView.class);
    target.mTcvGuaranteRatio = Utils.findRequiredViewAsType(source, R.id.tv_guarante_ratio, "field 'mTcvGuaranteRatio'", TradeContentView.class);
    View view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    // Rapid repeat clicks are dropped before reaching target.onClick, which starts the commit
    // check.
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTsvSaccount = null;
    target.mTsvProtocal = null;
    target.mEtCode = null;
    target.mTvCodeName = null;
    target.mTcvRepurchaseDate = null;
    target.mTcvLoanMoney = null;
    target.mTcvRepaymentMoney = null;
    target.mTcvLPRday = null;
    target.mTcvInterestRate = null;
    target.mTcvDay = null;
    target.mTcvInterestMoney = null;
    target.mTcvGuaranteRatio = null;

    // Removing the listener releases the anonymous listener's reference to the target before the
    // view reference is dropped.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    // After this, any further call to unbind throws.
    this.target = null;
  }
}

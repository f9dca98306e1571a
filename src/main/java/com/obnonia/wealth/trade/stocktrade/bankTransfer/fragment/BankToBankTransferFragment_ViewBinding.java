/*
 * Connects BankToBankTransferFragment's annotated fields to the views in the source layout and
 * routes clicks on the transfer button to its onClick. unbind later clears those fields and
 * removes the listener.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;

public class BankToBankTransferFragment_ViewBinding<T extends BankToBankTransferFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so that unbind can remove its click listener.
   */
  private View view2131492944;

  @UiThread
  public BankToBankTransferFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so the
    // layout ids and field types must match.
    target.mTsvBankOut = Utils.findRequiredViewAsType(source, R.id.tsv_bank_account_out, "field 'mTsvBankOut'", TradeSpinnerView.class);
    target.mTsvBankIn = Utils.findRequiredViewAsType(source, R.id.tsv_bank_account_in, "field 'mTsvBankIn'", TradeSpinnerView.class);
    target.mTsvBankBz = Utils.findRequiredViewAsType(source, R.id.tsv_bank_bz, "field 'mTsvBankBz'", TradeSpinnerView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.tv_tansfer_money, "field 'mEtMoney'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.tv_bank_pwd, "field 'mEtPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bank_tans, "method 'onClick'");
    view2131492944 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts only one
    // doOrderCommitcheck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTsvBankOut = null;
    target.mTsvBankIn = null;
    target.mTsvBankBz = null;
    target.mEtMoney = null;
    target.mEtPwd = null;

    // Removing the listener drops the button's reference to the fragment through the anonymous
    // listener.
    view2131492944.setOnClickListener(null);
    view2131492944 = null;

    this.target = null;
  }
}

/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, stores it in the matching field, and gives each
 * of the three clickable views its own debouncing listener that forwards to target.onClick. unbind
 * reverses this by nulling the fields and listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class BanktoSecuritiesTransferFragment_ViewBinding<T extends BanktoSecuritiesTransferFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it for null to detect a repeat call.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btnBankMoneyQuery;

  private View btnBankTans;

  private View llBank;

  @UiThread
  public BanktoSecuritiesTransferFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvMoneyTypeName = Utils.findRequiredViewAsType(source, R.id.tv_bz_name, "field 'mTvMoneyTypeName'", TextView.class);
    target.mEtTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_tansfer_money, "field 'mEtTransferMoney'", EditText.class);
    target.mEtBankPwd = Utils.findRequiredViewAsType(source, R.id.tv_bank_pwd, "field 'mEtBankPwd'", EditText.class);
    target.mRlBankPwdQuery = Utils.findRequiredViewAsType(source, R.id.rl_bank_pwd_query, "field 'mRlBankPwdQuery'", RelativeLayout.class);
    target.mEtBankPwdQuery = Utils.findRequiredViewAsType(source, R.id.et_bank_pwd_query, "field 'mEtBankPwdQuery'", EditText.class);
    target.mTvBankMoney = Utils.findRequiredViewAsType(source, R.id.tv_bank_money, "field 'mTvBankMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bank_money_query, "method 'onClick'");
    btnBankMoneyQuery = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_tans, "method 'onClick'");
    btnBankTans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    llBank = view;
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
    // A local copy lets the fields be cleared before this.target itself is reset at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBankName = null;
    target.mTvMoneyTypeName = null;
    target.mEtTransferMoney = null;
    target.mEtBankPwd = null;
    target.mRlBankPwdQuery = null;
    target.mEtBankPwdQuery = null;
    target.mTvBankMoney = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    btnBankMoneyQuery.setOnClickListener(null);
    btnBankMoneyQuery = null;
    btnBankTans.setOnClickListener(null);
    btnBankTans = null;
    llBank.setOnClickListener(null);
    llBank = null;

    this.target = null;
  }
}

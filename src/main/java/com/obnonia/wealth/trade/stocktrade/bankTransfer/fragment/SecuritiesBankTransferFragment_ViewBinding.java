/*
 * Connects the fragment's five view fields and its two click targets to the inflated layout, and
 * undoes all of it in unbind. Both clickable views forward to the fragment's single onClick, which
 * dispatches by view id, and their debouncing listeners filter out rapid repeated taps.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class SecuritiesBankTransferFragment_ViewBinding<T extends SecuritiesBankTransferFragment> implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View btnBankTansView;

  private View llBankView;

  @UiThread
  public SecuritiesBankTransferFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so layout ids and field types must agree.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvMoneyTypeName = Utils.findRequiredViewAsType(source, R.id.tv_bz_name, "field 'mTvMoneyTypeName'", TextView.class);
    target.mEtTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_tansfer_money, "field 'mEtTransferMoney'", EditText.class);
    target.mEtBankPwd = Utils.findRequiredViewAsType(source, R.id.tv_bank_pwd, "field 'mEtBankPwd'", EditText.class);
    target.mTvMoneyAvailable = Utils.findRequiredViewAsType(source, R.id.tv_query_bank_money, "field 'mTvMoneyAvailable'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bank_tans, "method 'onClick'");
    btnBankTansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    llBankView = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBankName = null;
    target.mTvMoneyTypeName = null;
    target.mEtTransferMoney = null;
    target.mEtBankPwd = null;
    target.mTvMoneyAvailable = null;

    // Removing the listeners means the views no longer hold the fragment through them.
    btnBankTansView.setOnClickListener(null);
    btnBankTansView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;

    this.target = null;
  }
}

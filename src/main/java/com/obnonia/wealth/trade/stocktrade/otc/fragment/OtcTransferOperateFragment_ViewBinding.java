/*
 * Connects OtcTransferOperateFragment to its inflated layout. The constructor looks up eleven
 * required views by id and assigns them to the fragment's fields. It also attaches click listeners
 * to the commit button and the stock code text, both of which forward to the fragment's onClick.
 * The two clickable views are kept so unbind can detach their listeners before it clears every
 * field and the target.
 */
package com.obnonia.wealth.trade.stocktrade.otc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.common.widget.TradeOnlyPriceView;

public class OtcTransferOperateFragment_ViewBinding<T extends OtcTransferOperateFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the btn_commit view.
   */
  private View view2131492951;

  /**
   * Kept only so unbind can remove the listener from the tv_stock_code view.
   */
  private View view2131494090;

  @UiThread
  public OtcTransferOperateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlContactName = Utils.findRequiredViewAsType(source, R.id.ll_contact_name, "field 'mLlContactName'", LinearLayout.class);
    target.mLlContactPhone = Utils.findRequiredViewAsType(source, R.id.ll_contact_phone, "field 'mLlContactPhone'", LinearLayout.class);
    target.mLlContactCode = Utils.findRequiredViewAsType(source, R.id.ll_contact_code, "field 'mLlContactCode'", LinearLayout.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.trade_amount_view, "field 'mAmountView'", TradeAmountView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.trade_price_view, "field 'mPriceView'", TradeOnlyPriceView.class);
    // One lookup result serves both the field, through castView, and the listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view2131492951 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick, which
    // limits duplicate commit checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtContactCode = Utils.findRequiredViewAsType(source, R.id.et_contact_code, "field 'mEtContactCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_stock_code, "field 'mTvCode'", TextView.class);
    view2131494090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'mTvCodeName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlContactName = null;
    target.mLlContactPhone = null;
    target.mLlContactCode = null;
    target.mAmountView = null;
    target.mPriceView = null;
    target.mBtnCommit = null;
    target.mEtContactName = null;
    target.mEtContactPhone = null;
    target.mEtContactCode = null;
    target.mTvCode = null;
    target.mTvCodeName = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    view2131492951.setOnClickListener(null);
    view2131492951 = null;
    view2131494090.setOnClickListener(null);
    view2131494090 = null;

    this.target = null;
  }
}

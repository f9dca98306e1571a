/*
 * Binds the fragment's view fields to views found in a source layout, sends clicks on three of
 * those views to the fragment's onClick, and undoes all of this on unbind. The constructor looks
 * up each required view by id, casts it to the field's type and stores it on the target. For the
 * commit button, the repurchase-flag text and the code-name text, it also keeps the raw view so
 * that the listener can be removed later. unbind nulls the target's fields, detaches the three
 * listeners and clears target, so a second call throws.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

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

public class FundTradeOperateFragment_ViewBinding<T extends FundTradeOperateFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  private View btnCommitView;

  private View tvRepurchaseFlagView;

  private View tvCodeNameView;

  @UiThread
  public FundTradeOperateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLlRepurchaseFlag = Utils.findRequiredViewAsType(source, R.id.ll_repurchase_flag, "field 'mLlRepurchaseFlag'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Butter Knife's debouncing listener ignores a click that follows the previous one too
    // closely. All three clickable views forward to the same target.onClick, so the fragment must
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repurchase_flag, "field 'mTvRepurchaseFlag' and method 'onClick'");
    target.mTvRepurchaseFlag = Utils.castView(view, R.id.tv_repurchase_flag, "field 'mTvRepurchaseFlag'", TextView.class);
    tvRepurchaseFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_code_name, "field 'mTvName'", TextView.class);
    tvCodeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'mTvPrePrice'", TextView.class);
    target.tradeAmountView = Utils.findRequiredViewAsType(source, R.id.trade_amount_view, "field 'tradeAmountView'", TradeAmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlRepurchaseFlag = null;
    target.mBtnCommit = null;
    target.mTvRepurchaseFlag = null;
    target.mEtCode = null;
    target.mTvName = null;
    target.mTvPrePrice = null;
    target.tradeAmountView = null;

    // Listeners are removed through the saved view references because the target fields were
    // nulled just above. The saved references are dropped afterwards.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvRepurchaseFlagView.setOnClickListener(null);
    tvRepurchaseFlagView = null;
    tvCodeNameView.setOnClickListener(null);
    tvCodeNameView = null;

    this.target = null;
  }
}

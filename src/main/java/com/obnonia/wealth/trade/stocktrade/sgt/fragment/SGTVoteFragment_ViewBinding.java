/*
 * Binds the vote screen's layout views into the fragment's fields and routes clicks on four of
 * them to the fragment's single onClick method, then undoes both in unbind. The constructor looks
 * each view up in the source view by id and stores it on the target. The four clickable views are
 * also kept in this object's own fields so unbind can detach their listeners after the target's
 * fields are cleared. unbind may run once per binding, and a second call throws.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.widget.TradeOnlyAmountView;

public class SGTVoteFragment_ViewBinding<T extends SGTVoteFragment> implements Unbinder {
  protected T target;

  /**
   * Held here rather than read back from the target, because unbind nulls the target's fields
   * before detaching listeners.
   */
  private View mBtnCommitView;

  private View mTvNoticeCodeView;

  private View mTvAdviceCodeView;

  private View mRlSubCodeView;

  @UiThread
  public SGTVoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

	target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
	target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
	// One lookup serves both the field and the click handler, so the description names both for
	// the lookup's failure message.
	View view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
	target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
	mBtnCommitView = view;
	// A debouncing listener drops repeated clicks that arrive in quick succession, so a fast
	// double tap on commit reaches onClick once.
	view.setOnClickListener(
		new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
			target.onClick(v);
		  }
		});
	target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockfiveview, "field 'mStockFiveView'", StockFiveView.class);
	target.mTvIsinCode = Utils.findRequiredViewAsType(source, R.id.tv_isin_code, "field 'mTvIsinCode'", TextView.class);
	view = Utils.findRequiredView(source, R.id.tv_notice_code, "field 'mTvNoticeCode' and method 'onClick'");
	target.mTvNoticeCode = Utils.castView(view, R.id.tv_notice_code, "field 'mTvNoticeCode'", TextView.class);
	mTvNoticeCodeView = view;
	view.setOnClickListener(
		new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
			target.onClick(v);
		  }
		});
	view = Utils.findRequiredView(source, R.id.tv_advice_code, "field 'mTvAdviceCode' and method 'onClick'");
	target.mTvAdviceCode = Utils.castView(view, R.id.tv_advice_code, "field 'mTvAdviceCode'", TextView.class);
	mTvAdviceCodeView = view;
	view.setOnClickListener(
		new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
			target.onClick(v);
		  }
		});
	target.mAmountAgreeView = Utils.findRequiredViewAsType(source, R.id.amount_agree, "field 'mAmountAgreeView'", TradeOnlyAmountView.class);
	target.mAmountOppoView = Utils.findRequiredViewAsType(source, R.id.amount_oppo, "field 'mAmountOppoView'", TradeOnlyAmountView.class);
	target.mAmountAbondonView = Utils.findRequiredViewAsType(source, R.id.amount_abandon, "field 'mAmountAbondonView'", TradeOnlyAmountView.class);
	target.mTv_gzdh2 = Utils.findRequiredViewAsType(source, R.id.tv_gzdh2, "field 'mTv_gzdh2'", TextView.class);
	// This view gets no field on the target and is bound only for its click, so mRlSubCodeView is
	// its only reference here.
	view = Utils.findRequiredView(source, R.id.rl_sub_code, "method 'onClick'");
	mRlSubCodeView = view;
	view.setOnClickListener(
		new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
			target.onClick(v);
		  }
		});
  }

  /**
   * Nulling the target's fields lets the fragment drop its views, and removing the listeners stops
   * the views from holding the target through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

	target.mTvCode = null;
	target.mTvCodeName = null;
	target.mBtnCommit = null;
	target.mStockFiveView = null;
	target.mTvIsinCode = null;
	target.mTvNoticeCode = null;
	target.mTvAdviceCode = null;
	target.mAmountAgreeView = null;
	target.mAmountOppoView = null;
	target.mAmountAbondonView = null;
	target.mTv_gzdh2 = null;

    mBtnCommitView.setOnClickListener(null);
    mBtnCommitView = null;
    mTvNoticeCodeView.setOnClickListener(null);
    mTvNoticeCodeView = null;
    mTvAdviceCodeView.setOnClickListener(null);
    mTvAdviceCodeView = null;
    mRlSubCodeView.setOnClickListener(null);
    mRlSubCodeView = null;

    // Clearing target last marks the binding as spent, which is what the null check at the top
    // relies on to reject a second call.
    this.target = null;
  }
}

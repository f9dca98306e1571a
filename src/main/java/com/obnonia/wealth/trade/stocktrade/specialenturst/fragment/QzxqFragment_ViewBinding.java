/*
 * Looks up the views of a QzxqFragment's layout by resource id, stores thirteen of them in the
 * fragment's fields, and makes four of them forward clicks to the fragment's single onClick
 * method. The constructor does all the binding at once and needs the fragment's inflated root view
 * as source. unbind later undoes it by nulling the fields and detaching the listeners. The private
 * View fields exist only so unbind can reach the clicked views, two of which (btn_xq,
 * tv_money_all) have no field on the fragment.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;

public class QzxqFragment_ViewBinding<T extends QzxqFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that as its guard
   * against a second call.
   */
  protected T target;

  private View tvGzdhView;

  private View rlSubCodeView;

  private View btnXqView;

  private View tvMoneyAllView;

  /**
   * Must run on the UI thread. Each findRequired call throws IllegalStateException naming the
   * quoted field or method if the id is missing from source or the view has the wrong type, so a
   * layout change fails here rather than as a later NullPointerException.
   */
  @UiThread
  public QzxqFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the view is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
    target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
    tvGzdhView = view;
    // The debouncing listener drops rapid repeat clicks. The anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSubAmount = Utils.findRequiredViewAsType(source, R.id.et_sub_amount, "field 'mEtSubAmount'", EditText.class);
    target.mLlPosition = Utils.findRequiredViewAsType(source, R.id.ll_Position, "field 'mLlPosition'", LinearLayout.class);
    target.mRlDtZt = Utils.findRequiredViewAsType(source, R.id.rl_dt_zt, "field 'mRlDtZt'", RelativeLayout.class);
    target.mTvAvaiableAmount = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_amount, "field 'mTvAvaiableAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlSubCode' and method 'onClick'");
    target.mRlSubCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlSubCode'", RelativeLayout.class);
    rlSubCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.stick_head, "field 'mStickyHeadView'", StickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.hvlist, "field 'mHVListView'", HVListView.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.priceamountView, "field 'mPriceAmountView'", TradePriceAmountView.class);
    target.mEtSubPrice = Utils.findRequiredViewAsType(source, R.id.et_sub_price, "field 'mEtSubPrice'", EditText.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
    target.mTvAvaiableMoney = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_money, "field 'mTvAvaiableMoney'", TextView.class);
    // Bound for clicks only: the fragment has no field for this view, so the private field is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.btn_xq, "method 'onClick'");
    btnXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_all, "method 'onClick'");
    tvMoneyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be cleared before this.target is dropped at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGdzh = null;
    target.mEtSubAmount = null;
    target.mLlPosition = null;
    target.mRlDtZt = null;
    target.mTvAvaiableAmount = null;
    target.mRlSubCode = null;
    target.mTvCode = null;
    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.mPriceAmountView = null;
    target.mEtSubPrice = null;
    target.mTvCodeName = null;
    target.mTvAvaiableMoney = null;

    // Removing each listener releases the captured fragment from views that may outlive it.
    tvGzdhView.setOnClickListener(null);
    tvGzdhView = null;
    rlSubCodeView.setOnClickListener(null);
    rlSubCodeView = null;
    btnXqView.setOnClickListener(null);
    btnXqView = null;
    tvMoneyAllView.setOnClickListener(null);
    tvMoneyAllView = null;

    this.target = null;
  }
}

/*
 * Binds SpecialEntrustBuySellFragment to its inflated layout. The constructor finds each required
 * view by id, casts it and assigns it to one of twelve fragment fields, then attaches debounced
 * click listeners to four views that all call the fragment's onClick. unbind reverses this in one
 * pass: it nulls the fragment fields, clears the listeners and finally drops the fragment
 * reference. The only state is that reference plus four private View fields kept solely so unbind
 * can detach listeners.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;

public class SpecialEntrustBuySellFragment_ViewBinding<T extends SpecialEntrustBuySellFragment> implements Unbinder {
  protected T target;

  private View btnSubMrView;

  private View rlSubCodeView;

  private View tvGzdhView;

  private View idTopviewView;

  /**
   * If an id is missing or a view is of the wrong class, the matching Utils call throws
   * IllegalStateException with the quoted description, and the fields assigned before it stay set.
   */
  @UiThread
  public SpecialEntrustBuySellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_sub_code, "field 'mTvCode'", TextView.class);
    target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_sub_code_name, "field 'mTvCodeName'", TextView.class);
    // The same view becomes mBtnCommit and a click source; castView checks it is a Button before
    // assignment.
    view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
    btnSubMrView = view;
    // Every listener forwards to the same onClick, so the fragment must tell the button, the code
    // row, mTvGdzh and the top view apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stock_sale_five, "field 'mStockFiveView'", StockFiveView.class);
    target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.trade_price_amount_view, "field 'mPriceAmountView'", TradePriceAmountView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
    target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
    rlSubCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.ql_sticky_head_view, "field 'mStickyHeadView'", StickyHeadView.class);
    target.mHVListView = Utils.findRequiredViewAsType(source, R.id.hv_listview, "field 'mHVListView'", HVListView.class);
    target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.trade_trend_layout, "field 'mTrendLayout'", StockTrendLayout.class);
    target.mIvSwitchLand = Utils.findRequiredViewAsType(source, R.id.iv_switch_land, "field 'mIvSwitchLand'", ImageView.class);
    // Plain field binding: rlSjwtSelect gets no listener here, so unbind only nulls it.
    target.rlSjwtSelect = Utils.findRequiredViewAsType(source, R.id.rl_sjwt_select, "field 'rlSjwtSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
    target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
    tvGzdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding; idTopviewView is the single reference to this view held here.
    view = Utils.findRequiredView(source, R.id.id_topview, "method 'onClick'");
    idTopviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then.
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
    target.mPriceAmountView = null;
    target.mRlCode = null;
    target.mStickyHeadView = null;
    target.mHVListView = null;
    target.mTrendLayout = null;
    target.mIvSwitchLand = null;
    target.rlSjwtSelect = null;
    target.mTvGdzh = null;

    // Both halves are needed: the fields keep views reachable from the fragment, and the listeners
    // keep the fragment reachable from the views.
    btnSubMrView.setOnClickListener(null);
    btnSubMrView = null;
    rlSubCodeView.setOnClickListener(null);
    rlSubCodeView = null;
    tvGzdhView.setOnClickListener(null);
    tvGzdhView = null;
    idTopviewView.setOnClickListener(null);
    idTopviewView = null;

    // Cleared last so the null check above rejects any later call.
    this.target = null;
  }
}

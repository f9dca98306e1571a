/*
 * Butter Knife view binder for StockBuySellFragment. The constructor looks up each required view
 * by id in source, assigns it to the target's field, and routes clicks on four views to
 * target.onClick through DebouncingOnClickListener. unbind reverses this by nulling the fields,
 * detaching those listeners and dropping the target. A second call to unbind throws.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class StockBuySellFragment_ViewBinding<T extends StockBuySellFragment> implements Unbinder {
    protected T target;

    /**
     * Only the clickable views are kept here, so that unbind can remove their listeners.
     */
    private View btnCommitView;
    private View rlCodeView;
    private View tvGdzhView;
    private View topView;

    @UiThread
    public StockBuySellFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_sub_code, "field 'mTvCode'", TextView.class);
        target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_sub_code_name, "field 'mTvCodeName'", TextView.class);
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mBtnCommit' and method 'onClick'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_sub_mr, "field 'mBtnCommit'", Button.class);
        btnCommitView = view;
        // DebouncingOnClickListener drops clicks that come too quickly after one already being
        // handled, so target.onClick does not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stock_five_view, "field 'mStockFiveView'", StockFiveView.class);
        target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.stock_price_num_layout, "field 'mPriceAmountView'", TradePriceAmountView.class);
        view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
        target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
        rlCodeView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'mStickyHeadView'", StickyHeadView.class);
        target.mHVListView = Utils.findRequiredViewAsType(source, R.id.hv_list_view, "field 'mHVListView'", HVListView.class);
        target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.stock_trend_layout, "field 'mTrendLayout'", StockTrendLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
        target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
        tvGdzhView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view has a click handler but no field on the target, so it is only remembered here.
        view = Utils.findRequiredView(source, R.id.id_topview, "method 'onClick'");
        topView=view;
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
        // target is cleared at the end, so a second unbind fails here instead of touching released
        // views.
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
        target.mTvGdzh = null;

        // Listeners are removed so that the views no longer hold the anonymous listeners, which
        // reference the target.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        rlCodeView.setOnClickListener(null);
        rlCodeView = null;
        tvGdzhView.setOnClickListener(null);
        tvGdzhView = null;
        topView.setOnClickListener(null);
        topView = null;

        this.target = null;
    }
}

/*
 * Binds the views of one fragment layout into the fragment's fields and sends clicks from six of
 * them to the fragment's shared onClick method. Construction looks up each id under the source
 * view, casts the view and stores it, so it needs the inflated layout and must finish before the
 * fragment touches these fields. unbind reverses everything once: it nulls the fields, removes the
 * listeners it installed and drops the target, so a repeat call throws.
 */
package com.obnonia.wealth.trade.stocktrade.guz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;

/**
 * Generic over the fragment type so the generated assignments can reach its package-visible view
 * fields directly.
 */
public class GzxyhbFragment_ViewBinding<T extends GzxyhbFragment> implements Unbinder {
    /**
     * Cleared by unbind; null signals that the bindings are gone.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners after the fragment's matching fields
     * have been set to null.
     */
    private View btnSubMrView;
    private View tvMmfxView;
    private View tvGzdhView;
    private View rlSubCodeView;
    private View btnSubMr2View;
    private View tvMoneyAllView;

    /**
     * Must be called on the UI thread. The first id that is missing from source, or that maps to a
     * view of another class, throws an IllegalStateException naming the quoted field, and the
     * views after it are left unbound.
     */
    @UiThread
    public GzxyhbFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", LinearLayout.class);
        // Holds each clickable view between its lookup, its cast into the fragment field and its
        // storage for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mSubMr' and method 'onClick'");
        target.mSubMr = Utils.castView(view, R.id.btn_sub_mr, "field 'mSubMr'", Button.class);
        btnSubMrView = view;
        // A debouncing listener drops a click that comes before clicks are re-enabled on the main
        // thread after the last one. Because it captures target, the view keeps the fragment
        // reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six click sources call one method with the clicked view, so onClick must
                // branch on that view, for example on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mmfx, "field 'tvMmfx' and method 'onClick'");
        target.tvMmfx = Utils.castView(view, R.id.tv_mmfx, "field 'tvMmfx'", TextView.class);
        tvMmfxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAvaiableMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_money_text, "field 'tvAvaiableMoneyText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
        target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
        tvGzdhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three come from ids starting rl_, yet the casts require EditText, so the layout
        // has to provide editable fields under these ids.
        target.mYd = Utils.findRequiredViewAsType(source, R.id.rl_yd, "field 'mYd'", EditText.class);
        target.mDs = Utils.findRequiredViewAsType(source, R.id.rl_ds, "field 'mDs'", EditText.class);
        target.mGdh = Utils.findRequiredViewAsType(source, R.id.rl_gdh, "field 'mGdh'", EditText.class);
        target.mTvAvaiableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'mTvAvaiableAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
        target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
        rlSubCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sub_mr2, "field 'mSubMr2' and method 'onClick'");
        target.mSubMr2 = Utils.castView(view, R.id.btn_sub_mr2, "field 'mSubMr2'", Button.class);
        btnSubMr2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money_all, "field 'mTvMoneyAll' and method 'onClick'");
        target.mTvMoneyAll = Utils.castView(view, R.id.tv_money_all, "field 'mTvMoneyAll'", TextView.class);
        tvMoneyAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are bound without listeners. Ids such as hv_list_view, stockview and
        // price_amount_layout differ from the ids the sibling bindings use for the same field
        // names.
        target.etSubAmount = Utils.findRequiredViewAsType(source, R.id.et_sub_amount, "field 'etSubAmount'", EditText.class);
        target.mHVListView = Utils.findRequiredViewAsType(source, R.id.hv_list_view, "field 'mHVListView'", HVListView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvAvaiableMoney = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_money, "field 'mTvAvaiableMoney'", TextView.class);
        target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stockview, "field 'mStockFiveView'", StockFiveView.class);
        target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.stock_trend_layout, "field 'mTrendLayout'", StockTrendLayout.class);
        target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.price_amount_layout, "field 'mPriceAmountView'", TradePriceAmountView.class);
        target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.sticky_head_view, "field 'mStickyHeadView'", StickyHeadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails on a second call, since the first leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields stops the fragment from holding views that belong to a destroyed
        // layout; the fragment must null-check them if it reads them after this.
        target.mPosition = null;
        target.mSubMr = null;
        target.tvMmfx = null;
        target.tvAvaiableMoneyText = null;
        target.mTvGdzh = null;
        target.mYd = null;
        target.mDs = null;
        target.mGdh = null;
        target.mTvAvaiableAmount = null;
        target.mRlCode = null;
        target.mSubMr2 = null;
        target.mTvMoneyAll = null;
        target.etSubAmount = null;
        target.mHVListView = null;
        target.mTvPrice = null;
        target.mTvAvaiableMoney = null;
        target.mTvCodeName = null;
        target.mTvCode = null;
        target.mStockFiveView = null;
        target.mTrendLayout = null;
        target.mPriceAmountView = null;
        target.mStickyHeadView = null;

        // Removing each listener cuts the reference from the view back to the fragment through the
        // captured target.
        btnSubMrView.setOnClickListener(null);
        btnSubMrView = null;
        tvMmfxView.setOnClickListener(null);
        tvMmfxView = null;
        tvGzdhView.setOnClickListener(null);
        tvGzdhView = null;
        rlSubCodeView.setOnClickListener(null);
        rlSubCodeView = null;
        btnSubMr2View.setOnClickListener(null);
        btnSubMr2View = null;
        tvMoneyAllView.setOnClickListener(null);
        tvMoneyAllView = null;

        this.target = null;
    }
}

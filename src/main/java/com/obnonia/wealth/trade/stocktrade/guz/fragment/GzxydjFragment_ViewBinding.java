/*
 * Fills a fragment's view fields from its inflated layout and routes clicks on six of those views
 * to the fragment's onClick method. The constructor does all lookups up front, against the source
 * view it is given, and unbind reverses them when the views go away. The fragment field names
 * largely match the other bindings in this package, but many come from different ids, so this
 * class only works with the layout that declares these ids. unbind may run only once.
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
 * T stands for the concrete fragment; because the fields are assigned from here, they must be
 * visible within the package.
 */
public class GzxydjFragment_ViewBinding<T extends GzxydjFragment> implements Unbinder {
    /**
     * Stays non-null until unbind; its null state is what makes a repeat unbind throw.
     */
    protected T target;

    /**
     * These fields hold the clickable views so their listeners can be detached in unbind, after
     * the fragment's fields have already been nulled.
     */
    private View tvMmfxView;
    private View btnSubMrView;
    private View tvGzdhView;
    private View rlSubCodeView;
    private View btnSubMr2View;
    private View tvMoneyAllView;

    /**
     * Must be called on the UI thread with the fragment's root view. Each lookup throws an
     * IllegalStateException naming the quoted field if the id is absent or the view has another
     * type, and it stops binding at that point.
     */
    @UiThread
    public GzxydjFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.stock_five_view, "field 'mStockFiveView'", StockFiveView.class);
        target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
        target.etSubPrice = Utils.findRequiredViewAsType(source, R.id.et_sub_price, "field 'etSubPrice'", EditText.class);
        target.etSubAmount = Utils.findRequiredViewAsType(source, R.id.et_sub_amount, "field 'etSubAmount'", EditText.class);
        // Declared together with its first use; afterwards it is reassigned for each view that
        // needs both a field and a listener.
        View view = Utils.findRequiredView(source, R.id.tv_mmfx, "field 'tvMmfx' and method 'onClick'");
        target.tvMmfx = Utils.castView(view, R.id.tv_mmfx, "field 'tvMmfx'", TextView.class);
        tvMmfxView = view;
        // Clicks pass through a debouncing listener, so a click that follows another before clicks
        // are re-enabled on the main thread is dropped. The listener holds target, so the view
        // keeps the fragment reachable until unbind runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this single handler, which receives the clicked view
                // and must pick its action from it.
                target.onClick(p0);
            }
        });
        // The field name tvAvaiableMoneyText is reused, but here it is read from tv_canbuy_money;
        // the matching amount field further down comes from tv_canbuy_money_num.
        target.tvAvaiableMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_canbuy_money, "field 'tvAvaiableMoneyText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mSubMr' and method 'onClick'");
        target.mSubMr = Utils.castView(view, R.id.btn_sub_mr, "field 'mSubMr'", Button.class);
        btnSubMrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mYd, mDs and mGdh all come from et_sub_ ids and must be EditText views, otherwise
        // binding throws here.
        target.mYd = Utils.findRequiredViewAsType(source, R.id.et_sub_yd, "field 'mYd'", EditText.class);
        target.mDs = Utils.findRequiredViewAsType(source, R.id.et_sub_subscribe, "field 'mDs'", EditText.class);
        target.mGdh = Utils.findRequiredViewAsType(source, R.id.et_sub_gdh, "field 'mGdh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
        target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
        tvGzdhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
        target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
        rlSubCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sub_mr2, "field 'mSubMr2' and method 'onClick'");
        target.mSubMr2 = Utils.castView(view, R.id.btn_sub_mr2, "field 'mSubMr2'", Button.class);
        btnSubMr2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAvaiableAmount = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_amount, "field 'mTvAvaiableAmount'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // The trend layout, price-amount view, sticky head and list view are custom widgets; the
        // cast only succeeds if the layout inflates exactly these classes or subclasses of them.
        target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.stock_trend, "field 'mTrendLayout'", StockTrendLayout.class);
        target.mTvAvaiableMoney = Utils.findRequiredViewAsType(source, R.id.tv_canbuy_money_num, "field 'mTvAvaiableMoney'", TextView.class);
        target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.price_amount_view, "field 'mPriceAmountView'", TradePriceAmountView.class);
        target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.hv_sticky_head, "field 'mStickyHeadView'", StickyHeadView.class);
        view = Utils.findRequiredView(source, R.id.tv_money_all, "field 'mTvMoneyAll' and method 'onClick'");
        target.mTvMoneyAll = Utils.castView(view, R.id.tv_money_all, "field 'mTvMoneyAll'", TextView.class);
        tvMoneyAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHVListView = Utils.findRequiredViewAsType(source, R.id.slv, "field 'mHVListView'", HVListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against running unbind twice, since the previous call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing each field releases the fragment's hold on the views; fragment code that runs
        // after this must not read them without a null check.
        target.mStockFiveView = null;
        target.llPosition = null;
        target.etSubPrice = null;
        target.etSubAmount = null;
        target.tvMmfx = null;
        target.tvAvaiableMoneyText = null;
        target.mSubMr = null;
        target.mYd = null;
        target.mDs = null;
        target.mGdh = null;
        target.mTvGdzh = null;
        target.mRlCode = null;
        target.mTvCode = null;
        target.mTvCodeName = null;
        target.mSubMr2 = null;
        target.mTvAvaiableAmount = null;
        target.mTvPrice = null;
        target.mTrendLayout = null;
        target.mTvAvaiableMoney = null;
        target.mPriceAmountView = null;
        target.mStickyHeadView = null;
        target.mTvMoneyAll = null;
        target.mHVListView = null;

        // Detaching each listener removes the view's reference to the fragment through the
        // captured target, and nulling the private field releases the view from this binding.
        tvMmfxView.setOnClickListener(null);
        tvMmfxView = null;
        btnSubMrView.setOnClickListener(null);
        btnSubMrView = null;
        tvGzdhView.setOnClickListener(null);
        tvGzdhView = null;
        rlSubCodeView.setOnClickListener(null);
        rlSubCodeView = null;
        btnSubMr2View.setOnClickListener(null);
        btnSubMr2View = null;
        tvMoneyAllView.setOnClickListener(null);
        tvMoneyAllView = null;

        // Dropping the target last is what arms the guard at the top for any later call.
        this.target = null;
    }
}

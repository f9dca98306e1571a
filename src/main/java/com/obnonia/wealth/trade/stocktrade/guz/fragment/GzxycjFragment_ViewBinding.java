/*
 * Binds views from an inflated fragment layout into the fragment's fields and connects six of them
 * to the fragment's one onClick method. unbind later undoes both. The constructor looks up every
 * view by resource id under the given source view, so it must run after the layout exists and
 * before the fragment reads those fields. unbind must be called exactly once, when the views are
 * torn down: it nulls the fragment's fields, detaches the listeners and drops the target, and a
 * second call throws.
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
 * The assignments below write straight into T's view fields from this class, so those fields on
 * the fragment cannot be private.
 */
public class GzxycjFragment_ViewBinding<T extends GzxycjFragment> implements Unbinder {
    /**
     * Set for the life of the binding; null means unbind has already run, which the guard in
     * unbind relies on.
     */
    protected T target;

    /**
     * Each of these private fields keeps a view that got a click listener so unbind can remove
     * that listener later; the fragment's own fields cannot serve, because unbind nulls them
     * first.
     */
    private View btnSubMrView;
    private View tvMmfxView;
    private View rlSubCodeView;
    private View btnSubMr2View;
    private View tvMoneyAllView;
    private View tvGzdhView;

    /**
     * Must be called on the UI thread. Lookups happen in the order written, and the first id that
     * is missing from source, or whose view is not of the given class, throws an
     * IllegalStateException naming the quoted field; fields assigned before that point stay set.
     */
    @UiThread
    public GzxycjFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPrice = Utils.findRequiredViewAsType(source, R.id.et_sub_price, "field 'mPrice'", EditText.class);
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.mPosition, "field 'mPosition'", LinearLayout.class);
        // Reused for each clickable view: each is found as a plain View, cast for the fragment
        // field, and kept in its private field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_sub_mr, "field 'mSubMr' and method 'onClick'");
        target.mSubMr = Utils.castView(view, R.id.btn_sub_mr, "field 'mSubMr'", Button.class);
        btnSubMrView = view;
        // The debouncing listener drops a click that arrives before the main thread has re-enabled
        // clicks after an earlier one, so a fast double tap reaches onClick once. The anonymous
        // listener captures target, which keeps the fragment reachable from the view until unbind
        // clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call this same method with the clicked view, so onClick has to
                // tell the sources apart, for example by the view's id.
                target.onClick(p0);
            }
        });
        // The cast checks against EditText regardless of how the id is named, so the layout must
        // declare an EditText or a compatible subclass here.
        target.mRlSubGdh = Utils.findRequiredViewAsType(source, R.id.rl_sub_Gdh, "field 'mRlSubGdh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_mmfx, "field 'tvMmfx' and method 'onClick'");
        target.tvMmfx = Utils.castView(view, R.id.tv_mmfx, "field 'tvMmfx'", TextView.class);
        tvMmfxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAvaiableMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_avaiableMoney_text, "field 'tvAvaiableMoneyText'", TextView.class);
        target.mTvAvaiableAmount = Utils.findRequiredViewAsType(source, R.id.tv_avaiableAmount, "field 'mTvAvaiableAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sub_code, "field 'mRlCode' and method 'onClick'");
        target.mRlCode = Utils.castView(view, R.id.rl_sub_code, "field 'mRlCode'", RelativeLayout.class);
        rlSubCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAvaiableMoney = Utils.findRequiredViewAsType(source, R.id.tv_avaiableMoney, "field 'mTvAvaiableMoney'", TextView.class);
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
        // Custom widget classes are checked the same way; the view that the layout creates for
        // each id must be an instance of the class passed.
        target.mPriceAmountView = Utils.findRequiredViewAsType(source, R.id.priceAmountView, "field 'mPriceAmountView'", TradePriceAmountView.class);
        target.mStickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'mStickyHeadView'", StickyHeadView.class);
        target.mStockFiveView = Utils.findRequiredViewAsType(source, R.id.fiveView, "field 'mStockFiveView'", StockFiveView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // Here mYd and mDs come from the ids yd and ds; the sibling bindings fill the same fields
        // from other ids, so each fragment's layout decides which widgets these are.
        target.mYd = Utils.findRequiredViewAsType(source, R.id.yd, "field 'mYd'", EditText.class);
        target.mDs = Utils.findRequiredViewAsType(source, R.id.ds, "field 'mDs'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_gzdh, "field 'mTvGdzh' and method 'onClick'");
        target.mTvGdzh = Utils.castView(view, R.id.tv_gzdh, "field 'mTvGdzh'", TextView.class);
        tvGzdhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSubAmount = Utils.findRequiredViewAsType(source, R.id.et_sub_amount, "field 'etSubAmount'", EditText.class);
        target.mHVListView = Utils.findRequiredViewAsType(source, R.id.HVListView, "field 'mHVListView'", HVListView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mTvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'mTvCodeName'", TextView.class);
        target.mTrendLayout = Utils.findRequiredViewAsType(source, R.id.stock_trend_layout, "field 'mTrendLayout'", StockTrendLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling these fields stops the fragment from holding views it no longer shows; any later
        // fragment code that reads them without a null check will throw.
        target.mPrice = null;
        target.mPosition = null;
        target.mSubMr = null;
        target.mRlSubGdh = null;
        target.tvMmfx = null;
        target.tvAvaiableMoneyText = null;
        target.mTvAvaiableAmount = null;
        target.mRlCode = null;
        target.mTvAvaiableMoney = null;
        target.mSubMr2 = null;
        target.mTvMoneyAll = null;
        target.mPriceAmountView = null;
        target.mStickyHeadView = null;
        target.mStockFiveView = null;
        target.mTvPrice = null;
        target.mYd = null;
        target.mDs = null;
        target.mTvGdzh = null;
        target.etSubAmount = null;
        target.mHVListView = null;
        target.mTvCode = null;
        target.mTvCodeName = null;
        target.mTrendLayout = null;

        // Removing the listeners breaks the reference from each view to the fragment through the
        // captured target; the private fields are used here because the fragment fields were
        // already cleared above.
        btnSubMrView.setOnClickListener(null);
        btnSubMrView = null;
        tvMmfxView.setOnClickListener(null);
        tvMmfxView = null;
        rlSubCodeView.setOnClickListener(null);
        rlSubCodeView = null;
        btnSubMr2View.setOnClickListener(null);
        btnSubMr2View = null;
        tvMoneyAllView.setOnClickListener(null);
        tvMoneyAllView = null;
        tvGzdhView.setOnClickListener(null);
        tvGzdhView = null;

        this.target = null;
    }
}

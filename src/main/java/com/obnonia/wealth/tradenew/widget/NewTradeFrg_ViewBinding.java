/*
 * Binds NewTradeFrg's views and its settings click. The constructor looks up each view by id and
 * stores it in the fragment's fields; unbind clears them and removes the click listener.
 */
package com.obnonia.wealth.tradenew.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.StickyNavLayoutViewpager;

public class NewTradeFrg_ViewBinding<T extends NewTradeFrg> implements Unbinder {
    protected T target;

    private View settingView;

    @UiThread
    public NewTradeFrg_ViewBinding(final T target, View source) {
        this.target = target;

        target.accountDetailView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'accountDetailView'", AccountDetailView.class);
        target.mCurrencyAssetView = Utils.findRequiredViewAsType(source, R.id.currencyAssetView, "field 'mCurrencyAssetView'", CurrencyAssetView.class);
        target.snLayout = Utils.findRequiredViewAsType(source, R.id.snLayout, "field 'snLayout'", StickyNavLayoutViewpager.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'", MyViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", TradeSubIndicator.class);
        target.mTotalCountView = Utils.findRequiredViewAsType(source, R.id.totalcount_view, "field 'mTotalCountView'", TotalCountView.class);
        target.marketTagView = Utils.findRequiredViewAsType(source, R.id.market_view, "field 'marketTagView'", MarketTagView.class);
        target.secondaryEntryView = Utils.findRequiredViewAsType(source, R.id.secondary_entry, "field 'secondaryEntryView'", SecondaryTansactionView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        settingView = view;
        // DebouncingOnClickListener ignores clicks that come too close together, so rapid taps
        // cannot open the settings screen twice.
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
        // A second unbind call finds target null and throws, so each binding can be cleared only
        // once.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.accountDetailView = null;
        target.mCurrencyAssetView = null;
        target.snLayout = null;
        target.mViewPager = null;
        target.mIndicator = null;
        target.mTotalCountView = null;
        target.marketTagView = null;
        target.secondaryEntryView = null;
        target.tvTitle = null;

        // Removing the listener here drops the view's hold on the fragment through the anonymous
        // click class.
        settingView.setOnClickListener(null);
        settingView = null;

        this.target = null;
    }
}

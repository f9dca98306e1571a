/*
 * Connects the fragment's mTvBzText and mGridView fields to the tv_bz_text and gridView views of
 * the inflated layout, and sets both fields back to null in unbind.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.ExpandGridView;

public class StockPositionBzFragment_ViewBinding<T extends StockPositionBzFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StockPositionBzFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is absent or has a different type, so the
        // layout must contain both ids with these view types.
        target.mTvBzText = Utils.findRequiredViewAsType(source, R.id.tv_bz_text, "field 'mTvBzText'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", ExpandGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBzText = null;
        target.mGridView = null;

        this.target = null;
    }
}

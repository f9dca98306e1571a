/*
 * Connects the fragment's scrollView field to the scrollListView view of the inflated layout, and
 * releases the field again in unbind.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;

public class StockListBaseFragment_ViewBinding<T extends StockListBaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StockListBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollListView, "field 'scrollView'", SigleLineHVScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws here and leaves the
        // fragment untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;

        this.target = null;
    }
}

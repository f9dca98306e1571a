/*
 * Finds the three stock item views of the index banner by ID and assigns them to the target's
 * fields, throwing if any is missing or is not a StockItemView; unbind sets them back to null.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

public class IndexHeadView_ViewBinding<T extends IndexHeadView> implements Unbinder {
    protected T target;

    @UiThread
    public IndexHeadView_ViewBinding(T target, View source) {
        this.target = target;

        target.stockItemView = Utils.findRequiredViewAsType(source, R.id.stockItemView,
                "field 'stockItemView'", StockItemView.class);
        target.stockItemView2 = Utils.findRequiredViewAsType(source, R.id.stockItemView2, "field 'stockItemView2'",
                StockItemView.class);
        target.stockItemView3 = Utils.findRequiredViewAsType(source, R.id.stockItemView3, "field 'stockItemView3'",
                StockItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once, because it sets target to null at the end and a second call
        // always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stockItemView = null;
        target.stockItemView2 = null;
        target.stockItemView3 = null;

        // Dropping the target reference also keeps this binding from holding the view alive.
        this.target = null;
    }
}

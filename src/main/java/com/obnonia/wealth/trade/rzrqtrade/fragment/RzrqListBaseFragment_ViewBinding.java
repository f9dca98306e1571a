/*
 * Binds and clears the scrollView field of a RzrqListBaseFragment. The constructor finds
 * R.id.scrollListView in the given root view and stores it in the target. unbind sets that field
 * to null and drops the target.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;

public class RzrqListBaseFragment_ViewBinding<T extends RzrqListBaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RzrqListBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollListView, "field 'scrollView'", SigleLineHVScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;

        this.target = null;
    }
}

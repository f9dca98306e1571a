/*
 * Binds the fragment's scrollListView view into mScrollListView at construction and clears it on
 * unbind. unbind nulls target, so a second call throws IllegalStateException.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;

/**
 * 撤单
 */
public class OptionCancleFragment_ViewBinding<T extends OptionCancleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OptionCancleFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mScrollListView = Utils.findRequiredViewAsType(source, R.id.scrollListView, "field 'mScrollListView'", SigleLineHVScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScrollListView = null;

        this.target = null;
    }
}

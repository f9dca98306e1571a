/*
 * Assigns the five view fields of a MoneyFlowsView by looking up their ids under the source view.
 * Butter Knife's required lookup fails if an id is missing or has the wrong type. unbind clears
 * those fields and the target.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;

/**
 * @Description: Auto generator by Butterknife
 */
public class MoneyFlowsView_ViewBinding<T extends MoneyFlowsView> implements Unbinder {
    protected T target;

    @UiThread
    public MoneyFlowsView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvFlowLabel = Utils.findRequiredViewAsType(source, R.id.tv_flow_label, "field 'tvFlowLabel'", TextView.class);
        target.tvFlowIn = Utils.findRequiredViewAsType(source, R.id.tv_flow_in, "field 'tvFlowIn'", TextView.class);
        target.tvFlowOut = Utils.findRequiredViewAsType(source, R.id.tv_flow_out, "field 'tvFlowOut'", TextView.class);
        target.tvFlowDiff = Utils.findRequiredViewAsType(source, R.id.tv_flow_diff, "field 'tvFlowDiff'", TextView.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", MoneyFlowsChartsView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFlowLabel = null;
        target.tvFlowIn = null;
        target.tvFlowOut = null;
        target.tvFlowDiff = null;
        target.chartView = null;

        // Clearing target is what lets a repeated unbind be detected.
        this.target = null;
    }
}

/*
 * Finds four child views of the hot-plate widget by resource ID and stores them in the target's
 * fields, then clears those fields again on unbind. Each lookup throws if the view is missing or
 * has another type, so the layout must contain all four IDs.
 */
package com.obnonia.wealth.hq.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.ExpandGridView;

public class HotPlateView_ViewBinding<T extends HotPlateView> implements Unbinder {
    protected T target;

    @UiThread
    public HotPlateView_ViewBinding(T target, View source) {
        this.target = target;

        target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", ExpandGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call always throws here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlGroup = null;
        target.ivExpand = null;
        target.ivMore = null;
        target.gridView = null;

        this.target = null;
    }
}

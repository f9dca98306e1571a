/*
 * Binds USFragment's rank list by id when constructed and clears it in unbind. Because the target
 * reference is nulled at the end, a second unbind throws IllegalStateException.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.widget.RankExpangListView;

public class USFragment_ViewBinding<T extends USFragment> implements Unbinder {
    protected T target;

    @UiThread
    public USFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no rankExListView id, so the fragment's layout must include it.
        target.mRankExListView = Utils.findRequiredViewAsType(source, R.id.rankExListView, "field 'mRankExListView'", RankExpangListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRankExListView = null;

        this.target = null;
    }
}

/*
 * Global-layout listener that passes a RecyclerView's adapter to
 * SpecterViewTrackHelp.attachRecyclerAdapter on each layout until an adapter exists, then
 * unregisters itself.
 */
package com.eldenix.codeless.viewcrawler;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

final class RecyclerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecyclerView recyclerView;

    RecyclerLayoutListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        try {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            // A null adapter makes this call a no-op, and the check below then leaves the listener
            // in place for the next layout.
            SpecterViewTrackHelp.attachRecyclerAdapter(adapter, this.recyclerView);
            ViewTreeObserver treeObserver = this.recyclerView.getViewTreeObserver();
            if(treeObserver.isAlive() && adapter != null) {
                // removeGlobalOnLayoutListener is the pre-API-16 name of the same call.
                if(Build.VERSION.SDK_INT >= 16) {
                    treeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    treeObserver.removeGlobalOnLayoutListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

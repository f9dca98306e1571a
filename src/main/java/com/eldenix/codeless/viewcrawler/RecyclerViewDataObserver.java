/*
 * Observer that reruns SpecterViewTrackHelp.handleRecyclerView on its RecyclerView each time the
 * whole data set is reported as changed. The range callbacks (insert, remove, move, item change)
 * only call the superclass and trigger nothing.
 */
package com.eldenix.codeless.viewcrawler;

import android.support.v7.widget.RecyclerView;

final class RecyclerViewDataObserver extends RecyclerView.AdapterDataObserver {

    final RecyclerView recyclerView;

    RecyclerViewDataObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Exceptions from handleRecyclerView are printed and swallowed, so they do not reach the
        // adapter's notify call.
        try {
            SpecterViewTrackHelp.handleRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Partial updates arrive here instead of onChanged, so handleRecyclerView does not run for
     * them.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    }
}

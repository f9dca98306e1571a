/*
 * Passes each RecyclerView scroll-state change to the activity's adapter through setScrollState,
 * so the adapter sees idle, dragging and settling states as they happen.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 监听滑动状态
 */

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final SessionDetailsActivity activity;

    ScrollStateListener(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Scroll events can arrive before the adapter is set, so a null adapter is skipped instead
        // of throwing.
        if (activity.mAdapter != null) {
            activity.mAdapter.setScrollState(newState);
        }
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        // The first visible position is read only through a LinearLayoutManager. With any other
        // layout manager this step is skipped.
        if (mLayoutManager instanceof LinearLayoutManager) {
			int firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
			if (firstVisibleItemPosition > 0) {
			}
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}

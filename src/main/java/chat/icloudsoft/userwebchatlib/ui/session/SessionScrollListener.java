/*
 * Forwards each scroll state change of the session list to the activity's adapter, and reads the
 * first visible position when the list uses a LinearLayoutManager.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class SessionScrollListener extends RecyclerView.OnScrollListener {

    final SessionActivity activity;

    SessionScrollListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //判断适配器是否为空，然后将新的状态传递给适配器
        if (activity.mAdapter != null)
            activity.mAdapter.setScrollState(newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The instanceof check also accepts subclasses such as GridLayoutManager; any other layout
        // manager skips the position lookup.
        if (layoutManager instanceof LinearLayoutManager) {
            int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstItemPosition > 0) {
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}

/*
 * Reports an item's touch-state changes; idle, swipe and drag use the codes 0, 1 and 2, as in
 * ItemTouchHelper.
 */
package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemStateChangedListener {

    int ACTION_STATE_IDLE = 0;
    int ACTION_STATE_SWIPE = 1;
    int ACTION_STATE_DRAG = 2;

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}

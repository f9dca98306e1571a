/*
 * Supplies per-item drag and swipe direction flags; INVALID is ItemTouchHelper's idle value, zero.
 */
package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public interface OnItemMovementListener {

    int INVALID = ItemTouchHelper.ACTION_STATE_IDLE;
    /**
     * Each direction is one bit, so flags combine by OR: UP | DOWN is 0b0011, or 3.
     */
    int UP = 0b0001;
    int DOWN = 0b0010;
    int LEFT= 0b0100;
    int RIGHT = 0b1000;

    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}

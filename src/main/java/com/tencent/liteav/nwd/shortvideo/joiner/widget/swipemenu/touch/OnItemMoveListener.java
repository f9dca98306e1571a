/*
 * Reports an item moved between two positions, or dismissed at one.
 */
package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu.touch;

public interface OnItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

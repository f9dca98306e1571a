package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu;

/**
 * Both the left and right menus are passed for each position; either may be filled.
 */
public interface SwipeMenuCreator {

    /**
     * 当某位inflate完成后调用。
     *
     * @param leftMenu leftMenu.
     * @param rightMenu rightMenu.
     * @param position position of item.
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}

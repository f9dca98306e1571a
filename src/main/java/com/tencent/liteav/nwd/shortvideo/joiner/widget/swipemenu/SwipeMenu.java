package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu;

/**
 * The left or right menu of one list item, handed to SwipeMenuCreator.onCreateMenu to be filled.
 */
public class SwipeMenu {
}

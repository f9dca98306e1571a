/*
 * Declares calls that smoothly close swipe menus, by side or by position.
 */
package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu;

public interface Closeable {
    void smoothCloseMenu();

    void smoothCloseLeftMenu();

    void smoothCloseRightMenu();

    void smoothCloseMenu(int position);
}

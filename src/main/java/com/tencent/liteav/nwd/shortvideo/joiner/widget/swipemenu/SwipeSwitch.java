/*
 * Combines the opening and closing menu calls into one type, adding nothing itself.
 */
package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu;

public interface SwipeSwitch extends Openable, Closeable {
}

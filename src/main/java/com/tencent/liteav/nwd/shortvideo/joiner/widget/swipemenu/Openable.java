package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu;

/**
 * The opening counterpart of Closeable; SwipeSwitch joins the two.
 */
public interface Openable {
}

package com.eldenix.codeless.viewcrawler;

import android.view.MotionEvent;
import android.view.View;

/**
 * 登记在 TouchListenerRegistry.touchListeners 中、接收控件触摸事件的监听者。
 */
public interface ViewTouchListener {
    void onSlide(View view, MotionEvent event);
}

package com.eldenix.codeless.Screenshot;

import android.view.View;

/**
 * 在热力图线程上记录一次点击。
 */
class RecordTapTask implements Runnable {
    final HeatmapTracker tracker;
    final View rootView;
    final int downY;
    final int downX;
    final View scrollContainer;

    RecordTapTask(HeatmapTracker tracker, View rootView, int downY, int downX, View scrollContainer) {
        this.tracker = tracker;
        this.rootView = rootView;
        this.downY = downY;
        this.downX = downX;
        this.scrollContainer = scrollContainer;
    }

    @Override
    public void run() {
        tracker.recordTap(rootView, scrollContainer, downY, downX);
    }
}

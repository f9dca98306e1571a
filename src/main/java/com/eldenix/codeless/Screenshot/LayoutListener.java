package com.eldenix.codeless.Screenshot;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.List;

/**
 * 每次布局后重新收集根视图下的滚动容器，热力图只记录落在这些容器里的点击。
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HeatmapTracker tracker;
    final View rootView;

    LayoutListener(HeatmapTracker tracker, View rootView) {
        this.tracker = tracker;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        synchronized (tracker.scrollChildren) {
            List<View> list = tracker.scrollChildren.get(rootView);
            if (list != null) {
                list.clear();
                tracker.collectScrollContainers(list, (ViewGroup) rootView);
            }
        }
    }
}

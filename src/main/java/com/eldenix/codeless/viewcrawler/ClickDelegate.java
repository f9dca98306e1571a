package com.eldenix.codeless.viewcrawler;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.eldenix.codeless.R;

/**
 * 自动埋点的点击代理：控件点击（performClick 发出 TYPE_VIEW_CLICKED）时上报 $android_event_click，
 * 然后交给应用原有的 delegate（存在 R.id.specter_user_delegate 标签里）。
 */
public class ClickDelegate extends View.AccessibilityDelegate {
    private final EventTracker tracker;

    public ClickDelegate(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && tracker != null) {
            tracker.onViewEvent(host, "$android_event_click", false);
        }
        Object user = host.getTag(R.id.specter_user_delegate);
        if (user instanceof View.AccessibilityDelegate && user != this) {
            ((View.AccessibilityDelegate) user).sendAccessibilityEvent(host, eventType);
        } else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }
}

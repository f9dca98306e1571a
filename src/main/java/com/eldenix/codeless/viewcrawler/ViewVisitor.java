package com.eldenix.codeless.viewcrawler;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import org.json.JSONArray;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 挂到路径匹配的控件上的采集器。
 */
public abstract class ViewVisitor {

    protected final JSONArray path;
    protected final String eventName;
    protected final EventTracker tracker;

    ViewVisitor(JSONArray path, String eventName, EventTracker tracker) {
        this.path = path;
        this.eventName = eventName;
        this.tracker = tracker;
    }

    public JSONArray getPath() {
        return path;
    }

    public abstract void attach(View view);

    // 控件当前的 AccessibilityDelegate（API 29 起有公开方法，之前读字段）
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        try {
            Method getter = View.class.getMethod("getAccessibilityDelegate");
            return (View.AccessibilityDelegate) getter.invoke(view);
        } catch (Exception e) {
            try {
                Field field = View.class.getDeclaredField("mAccessibilityDelegate");
                field.setAccessible(true);
                return (View.AccessibilityDelegate) field.get(view);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    /**
     * 编辑器绑定的点击事件：控件被点击时以绑定的事件名上报，原有的 delegate 照常调用。
     */
    public static class AccessibilityVisitor extends ViewVisitor {

        public AccessibilityVisitor(JSONArray path, String eventName, EventTracker tracker) {
            super(path, eventName, tracker);
        }

        @Override
        public void attach(View view) {
            View.AccessibilityDelegate current = getAccessibilityDelegate(view);
            View.AccessibilityDelegate d = current;
            while (d instanceof TrackingAccessibilityDelegate) {
                if (eventName.equals(((TrackingAccessibilityDelegate) d).eventName)) {
                    return;
                }
                d = ((TrackingAccessibilityDelegate) d).original;
            }
            view.setAccessibilityDelegate(new TrackingAccessibilityDelegate(current, eventName, tracker));
        }

        public static class TrackingAccessibilityDelegate extends View.AccessibilityDelegate {
            final View.AccessibilityDelegate original;
            final String eventName;
            final EventTracker tracker;

            TrackingAccessibilityDelegate(View.AccessibilityDelegate original, String eventName, EventTracker tracker) {
                this.original = original;
                this.eventName = eventName;
                this.tracker = tracker;
            }

            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    tracker.onViewEvent(host, eventName, false);
                }
                if (original != null) {
                    original.sendAccessibilityEvent(host, eventType);
                } else {
                    super.sendAccessibilityEvent(host, eventType);
                }
            }
        }
    }

    /**
     * 输入框文本变化：每次 afterTextChanged 以 eventName 上报（不带输入的文字）。
     */
    public static class TextChangeVisitor extends ViewVisitor {

        private final Set<View> attached = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

        public TextChangeVisitor(List<ViewPath.ClickableView> path, String eventName, EventTracker tracker) {
            super(ViewPath.toJson(path), eventName, tracker);
        }

        @Override
        public void attach(View view) {
            if (view instanceof TextView && attached.add(view)) {
                ((TextView) view).addTextChangedListener(new TrackingTextWatcher(view));
            }
        }

        public class TrackingTextWatcher implements TextWatcher {
            final View view;

            TrackingTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tracker.onViewEvent(view, eventName, false);
            }
        }
    }
}

package com.eldenix.codeless.viewcrawler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.viewcrawler.ViewVisitor.AccessibilityVisitor.TrackingAccessibilityDelegate;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 当前显示的页面，以及要挂到它们控件上的采集器（编辑器下发的事件绑定）。
 * 采集器按页面类名登记，"*" 表示所有页面；页面或采集器变化时重新应用（主线程）。
 */
public class PathTarget {
    public static final String ANY_ACTIVITY = "*";

    protected final SpecterAPI api;
    private final Set<Activity> activities = Collections.synchronizedSet(new LinkedHashSet<Activity>());
    private volatile Map<String, List<ViewVisitor>> visitors = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AutoTrackImpl pathFinder;

    public PathTarget(SpecterAPI api) {
        this.api = api;
    }

    public Set<Activity> getActivities() {
        synchronized (activities) {
            return new LinkedHashSet<>(activities);
        }
    }

    public void add(Activity activity) {
        activities.add(activity);
        notifyLater();
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void setVisitors(Map<String, List<ViewVisitor>> byActivity) {
        visitors = byActivity;
        notifyLater();
    }

    void notifyLater() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyActivities();
            }
        });
    }

    protected void notifyActivities() {
        for (Activity activity : getActivities()) {
            applyToView(activity.getClass().getCanonicalName(), activity.getWindow().getDecorView());
        }
    }

    /**
     * 给 rootView 下路径与采集器相符的控件挂上采集器（没有采集器时只去掉旧的）。
     */
    public void applyToView(String activityName, View rootView) {
        List<ViewVisitor> list = new ArrayList<>();
        Map<String, List<ViewVisitor>> current = visitors;
        if (current.get(activityName) != null) {
            list.addAll(current.get(activityName));
        }
        if (current.get(ANY_ACTIVITY) != null) {
            list.addAll(current.get(ANY_ACTIVITY));
        }
        if (rootView == null) {
            return;
        }
        if (pathFinder == null && !list.isEmpty()) {
            pathFinder = new AutoTrackImpl(rootView.getContext().getApplicationContext());
        }
        visit(rootView, list);
    }

    private void visit(View view, List<ViewVisitor> list) {
        // 先去掉上次挂上的采集器，清除或替换了的绑定不再上报
        View.AccessibilityDelegate delegate = ViewVisitor.getAccessibilityDelegate(view);
        while (delegate instanceof TrackingAccessibilityDelegate) {
            delegate = ((TrackingAccessibilityDelegate) delegate).original;
            view.setAccessibilityDelegate(delegate);
        }
        if (!list.isEmpty() && pathFinder.isTrackable(view)) {
            JSONArray path = ViewPath.toJson(pathFinder.collectClickables(view));
            for (ViewVisitor visitor : list) {
                if (ViewPath.matches(visitor.getPath(), path)) {
                    visitor.attach(view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visit(group.getChildAt(i), list);
            }
        }
    }
}

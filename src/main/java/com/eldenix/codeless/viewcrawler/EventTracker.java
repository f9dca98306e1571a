/*
 * Builds one property object per view event and passes it to SpecterAPI.track, either directly or
 * through the handler. The view path comes from an AutoTrackImpl that is created on the first
 * event from the view's application context and reused afterwards. Subclasses add their own
 * properties through addEventProperties just before tracking.
 */
package com.eldenix.codeless.viewcrawler;

import android.os.Handler;
import android.view.View;

import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.util.PageHistoryRecord;
import com.eldenix.codeless.util.SPLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把控件事件（点击、文本变化等）连同页面与控件路径发给 SpecterAPI。
 * 事件在 handler 所在线程上报；子类可用 addEventProperties 追加属性。
 */
public abstract class EventTracker {
    private static final String TAG = "Specter.EventTracker";

    protected final SpecterAPI api;
    protected final Handler handler;
    private AutoTrackImpl pathFinder;

    public EventTracker(SpecterAPI api, Handler handler) {
        this.api = api;
        this.handler = handler;
    }

    /**
     * 属性：$event_type（事件名去掉 "$android_event_" 前缀）、$current_url（页面名）、$referrer（上一页面）、
     * $view_class、$view_path（控件路径，与快照中的 path 相同）。
     */
    public void onViewEvent(View view, String eventType, boolean isFarApp) {
        try {
            final JSONObject props = new JSONObject();
            // For example, "$android_event_click" is stored as "click"; names without the prefix
            // pass through unchanged.
            props.put("$event_type", eventType.startsWith("$android_event_")
                    ? eventType.substring("$android_event_".length()) : eventType);
            props.put("$view_class", view.getClass().getName());
            try {
                // If getPageTitle throws, the class name of the view's context is stored as the
                // page instead.
                props.put("$current_url", SpecterViewTrackHelp.getPageTitle(view));
            } catch (Exception e) {
                props.put("$current_url", view.getContext().getClass().getName());
            }
            String referrer = PageHistoryRecord.getInstance().getPreviousPageTitle(view.getContext());
            // $referrer is left out when there is no previous page or its title is empty.
            if (referrer != null && referrer.length() > 0) {
                props.put("$referrer", referrer);
            }
            if (pathFinder == null) {
                pathFinder = new AutoTrackImpl(view.getContext().getApplicationContext());
            }
            props.put("$view_path", ViewPath.toJson(pathFinder.collectClickables(view)));
            addEventProperties(view, props);
            final String event = eventType;
            // props is fully built before it is posted, and the tracked event name keeps its
            // prefix. With no handler, the event is tracked on the calling thread.
            if (handler == null) {
                api.track(event, props);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        api.track(event, props);
                    }
                });
            }
        } catch (JSONException e) {
            // Only JSON errors are caught; the event is then logged and not tracked.
            SPLog.e(TAG, "event " + eventType + ": " + e.getMessage());
        }
    }

    // 插件埋点入口（ViewClickTracker）使用，与 onViewEvent 相同
    public void trackEvent(View view, String eventType, boolean isFarApp) {
        onViewEvent(view, eventType, isFarApp);
    }

    /**
     * Empty hook; overrides may add or overwrite keys in object before it is sent.
     */
    public void addEventProperties(View view, JSONObject object) {
    }
}

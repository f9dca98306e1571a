package com.eldenix.codeless.mpmetrics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.eldenix.codeless.Screenshot.HeatmapTracker;
import com.eldenix.codeless.config.Constant;
import com.eldenix.codeless.device.DeviceInfoManager;
import com.eldenix.codeless.http.HttpUtils2;
import com.eldenix.codeless.util.CrawlerBridge;
import com.eldenix.codeless.util.FragmentTracker;
import com.eldenix.codeless.util.PageHistoryRecord;
import com.eldenix.codeless.util.SPLog;
import com.eldenix.codeless.util.SystemInfo;
import com.eldenix.codeless.viewcrawler.AutoTrackImpl;
import com.eldenix.codeless.viewcrawler.EventTracker;
import com.eldenix.codeless.viewcrawler.TouchListenerRegistry;
import com.eldenix.codeless.viewcrawler.ViewCrawler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报入口。track 把事件（事件名 + 属性）放入队列，后台线程每 FLUSH_INTERVAL 毫秒或攒够
 * FLUSH_SIZE 条时，以 POST {serverUrl}/track、参数 data=[事件 JSON 数组] 发出（请求体经
 * CryptoUtils.encrypt 加密，见 HttpUtils2）。发送失败的事件留在队列里下次再发。
 * 有 Application 时还启动自动埋点：页面记录、Fragment 生命周期、点击/文本/WebView 采集、热力图与可视化编辑器。
 */
public class SpecterAPI {

    private static final String TAG = "SpecterAPI.API";
    public static final int FLUSH_SIZE = 20;
    public static final long FLUSH_INTERVAL = 60 * 1000;
    private static final int MAX_QUEUE = 1000;

    private static final Map<String, SpecterAPI> instances = new HashMap<>();
    private static volatile boolean isPluginTrack;

    private final Context context;
    private final String appKey;
    private final String serverUrl;
    private final List<JSONObject> queue = new ArrayList<>();
    private final List<SuperPropertyModifier> modifiers = new CopyOnWriteArrayList<>();
    private final Handler worker;
    private String distinctId = "";

    /**
     * @param context     应用 Context，可为 null（此时只上报手动事件）
     * @param appKey      应用标识，作为事件的 token
     * @param serverUrl   上报地址，空时用资源 specter_server_url，再没有时用 Constant.getBaseUrl()
     * @param pluginTrack 点击等由编译插件埋入（ViewClickTracker 等），运行时不再挂点击代理
     * @param autoTrack   是否自动埋点
     */
    public static SpecterAPI getInstance(Context context, String appKey, String serverUrl,
                                         boolean pluginTrack, boolean autoTrack) {
        synchronized (instances) {
            SpecterAPI api = instances.get(appKey);
            if (api == null) {
                isPluginTrack = pluginTrack;
                MetricsHub.start(autoTrack);
                api = new SpecterAPI(context, appKey, serverUrl);
                instances.put(appKey, api);
                api.start(autoTrack);
            }
            return api;
        }
    }

    public static boolean isIsPluginTrack() {
        return isPluginTrack;
    }

    SpecterAPI(Context context, String appKey, String serverUrl) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
        this.serverUrl = TextUtils.isEmpty(serverUrl) ? Constant.getUrl(context, "specter_server_url", Constant.getBaseUrl()) : serverUrl;
        HandlerThread thread = new HandlerThread("SpecterAPI.Worker", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName) || !MetricsHub.isTrackingEnabled()) {
            return;
        }
        try {
            JSONObject props = new JSONObject();
            props.put("token", appKey);
            props.put("time", System.currentTimeMillis());
            props.put("distinct_id", distinctId);
            props.put("$os", "Android");
            props.put("$os_version", Build.VERSION.RELEASE);
            props.put("$model", Build.MODEL);
            if (properties != null) {
                JSONArray names = properties.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    String key = names.getString(i);
                    props.put(key, properties.opt(key));
                }
            }
            for (SuperPropertyModifier modifier : modifiers) {
                props = modifier.apply(props);
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", props);
            int size;
            synchronized (queue) {
                if (queue.size() >= MAX_QUEUE) {
                    queue.remove(0);
                }
                queue.add(event);
                size = queue.size();
            }
            if (size >= FLUSH_SIZE) {
                flush();
            }
        } catch (JSONException e) {
            SPLog.e(TAG, "track " + eventName + ": " + e.getMessage());
        }
    }

    // 立即在后台线程发送队列中的事件
    public void flush() {
        worker.post(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    public void addSuperPropertyModifier(SuperPropertyModifier modifier) {
        modifiers.add(modifier);
    }

    public void removeSuperPropertyModifier(SuperPropertyModifier modifier) {
        modifiers.remove(modifier);
    }

    public String getAppKey() {
        return appKey;
    }

    private void send() {
        List<JSONObject> batch;
        synchronized (queue) {
            batch = new ArrayList<>(queue);
        }
        if (batch.isEmpty()) {
            return;
        }
        JSONArray data = new JSONArray();
        for (JSONObject event : batch) {
            data.put(event);
        }
        Map<String, String> params = new HashMap<>();
        params.put("data", data.toString());
        try {
            String response = HttpUtils2.getString(serverUrl + "/track", params);
            SPLog.i(TAG, "sent " + batch.size() + " events: " + response);
            synchronized (queue) {
                queue.removeAll(batch);
            }
        } catch (Exception e) {
            SPLog.w(TAG, "send failed, " + batch.size() + " events kept: " + e);
        }
    }

    private void start(boolean autoTrack) {
        worker.postDelayed(new Runnable() {
            @Override
            public void run() {
                send();
                worker.postDelayed(this, FLUSH_INTERVAL);
            }
        }, FLUSH_INTERVAL);
        CrawlerBridge.api = this;
        Handler main = new Handler(Looper.getMainLooper());
        CrawlerBridge.listener = new EventTracker(this, main) {
        };
        if (context == null) {
            return;
        }
        DeviceInfoManager.getInstance().init(context);
        try {
            distinctId = SystemInfo.getDeviceUniqueId(context);
        } catch (Exception e) {
            SPLog.w(TAG, "no device id: " + e);
        }
        if (!(context instanceof Application)) {
            return;
        }
        Application app = (Application) context;
        app.registerActivityLifecycleCallbacks(PageHistoryRecord.getInstance());
        ViewCrawler crawler = new ViewCrawler(context, this);
        AutoTrackImpl autoTrackImpl = null;
        if (autoTrack) {
            autoTrackImpl = new AutoTrackImpl(this, main, crawler.getPathTarget());
            HeatmapTracker.getInstance(context, this, appKey);
            TouchListenerRegistry.getInstance().hookWindowManager(context);
        }
        app.registerActivityLifecycleCallbacks(new PageCallbacks(autoTrackImpl, crawler));
        crawler.start();
    }

    /**
     * 页面出现时交给自动埋点与编辑器；FragmentActivity 还登记 Fragment 生命周期回调（FragmentTracker）。
     */
    private static class PageCallbacks implements Application.ActivityLifecycleCallbacks {
        private final AutoTrackImpl autoTrack;
        private final ViewCrawler crawler;
        private final FragmentLifecycle fragmentLifecycle = new FragmentLifecycle();

        PageCallbacks(AutoTrackImpl autoTrack, ViewCrawler crawler) {
            this.autoTrack = autoTrack;
            this.crawler = crawler;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            crawler.getPathTarget().add(activity);
            if (autoTrack != null && MetricsHub.isAutoTrackEnabled()) {
                autoTrack.trackView(activity.getWindow().getDecorView());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            crawler.getPathTarget().remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (autoTrack != null) {
                autoTrack.onViewDisappear(activity.getWindow().getDecorView());
            }
        }
    }

    private static class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            FragmentTracker.onCreate(f, savedInstanceState);
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            FragmentTracker.onViewCreated(f, v, savedInstanceState);
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            FragmentTracker.onResume(f);
            FragmentTracker.resetPaused(f);
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            FragmentTracker.onPause(f);
            FragmentTracker.resetResumed(f);
        }

        @Override
        public void onFragmentStopped(FragmentManager fm, Fragment f) {
            FragmentTracker.onStop(f);
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            FragmentTracker.onDestroyView(f);
            FragmentTracker.resetViewCreated(f);
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            FragmentTracker.onDestroy(f);
        }

        @Override
        public void onFragmentDetached(FragmentManager fm, Fragment f) {
            FragmentTracker.detach(f);
        }
    }
}

package com.eldenix.codeless.viewcrawler;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.eldenix.codeless.config.Constant;
import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.mpmetrics.TrackingUpdate;
import com.eldenix.codeless.mpmetrics.UpdateDispatcher;
import com.eldenix.codeless.util.SPLog;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 可视化编辑器的连接与事件绑定。摇动手机（FlipGestureDetector）后连接编辑器的 websocket
 * （CrawlerConfig.editorUrl），应答其消息：
 * <pre>
 * {"type":"snapshot_request","payload":{"image_hash":"..","config":{..}}} → snapshot_response
 * {"type":"event_binding_request","payload":{"events":[{"event_name":"..","path":[..],"target_activity":".."}]}}
 * {"type":"clear_request","payload":{"actions":["event_name", ..]}}
 * {"type":"experiments","payload":{"experiments":{..}}} → 之后每个事件带 $experiments
 * </pre>
 * 事件绑定与 TrackingUpdate 里的绑定一起挂到当前页面路径相符的控件上，点击时以绑定的事件名上报。
 */
public class ViewCrawler implements CrawlerController {
    private static final String TAG = "SpecterAPI.ViewCrawler";
    static final int MSG_CONNECT = 1;
    static final int MSG_SNAPSHOT = 2;
    static final int MSG_MESSAGE = 3;
    static final int MSG_UPDATE = 4;

    public interface ViewCrawlerHost {
        PathTarget getPathTarget();
    }

    public static class CrawlerConfig {
        public final String editorUrl;
        private final boolean ignoreInvisibleViews;

        public CrawlerConfig(String editorUrl, boolean ignoreInvisibleViews) {
            this.editorUrl = editorUrl;
            this.ignoreInvisibleViews = ignoreInvisibleViews;
        }

        public boolean isIgnoreInvisibleViews() {
            return ignoreInvisibleViews;
        }
    }

    final Handler handler;
    private final Context context;
    private final SpecterAPI api;
    private final CrawlerConfig config;
    private final ViewCrawler2 snapshotCrawler;
    private final ViewSnapshotResponder responder;
    private final PathTarget pathTarget;
    private final UpdateDispatcher updater = new UpdateDispatcher();
    private final EventTracker bindingTracker;
    private final Map<String, JSONObject> edits = new LinkedHashMap<>();
    private final List<TrackingUpdate> updates = new ArrayList<>();
    private ExperimentsSuperProperty experiments;
    private WebSocketClient client;

    public ViewCrawler(Context context, SpecterAPI api) {
        this.context = context;
        this.api = api;
        this.config = new CrawlerConfig(Constant.getUrl(context, "specter_editor_url", Constant.getBaseUrl().replaceFirst("^http", "ws")) + "/editor/" + api.getAppKey(), true);
        this.snapshotCrawler = new ViewCrawler2(context, config);
        this.responder = new ViewSnapshotResponder(snapshotCrawler, context);
        this.pathTarget = new ListenerTracker(api, this);
        this.bindingTracker = new EventTracker(api, new Handler(Looper.getMainLooper())) {
        };
        HandlerThread thread = new HandlerThread(TAG, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ViewCrawler.this.handleMessage(msg);
            }
        };
        updater.addListener(new CrawlerUpdateListener(this));
    }

    public PathTarget getPathTarget() {
        return pathTarget;
    }

    @Override
    public void start() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensors.registerListener(new FlipGestureDetector(new GestureDetectorBase.Listener() {
                @Override
                public void onGesture() {
                    handler.sendEmptyMessage(MSG_CONNECT);
                }
            }), accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public synchronized void setEdits(JSONArray newEdits) {
        for (int i = 0; newEdits != null && i < newEdits.length(); i++) {
            JSONObject edit = newEdits.optJSONObject(i);
            if (edit != null && edit.optString("event_name").length() > 0) {
                edits.put(edit.optString("event_name"), edit);
            }
        }
        applyBindings();
    }

    // 去掉列出的事件绑定（事件名），并把其余绑定重新挂到当前页面
    @Override
    public synchronized void removeEdits(JSONArray names) {
        for (int i = 0; names != null && i < names.length(); i++) {
            edits.remove(names.optString(i));
        }
        applyBindings();
    }

    @Override
    public synchronized void setUpdate(TrackingUpdate trackingUpdate) {
        updates.add(trackingUpdate);
        updater.dispatch();
    }

    @Override
    public synchronized void removeUpdate(TrackingUpdate trackingUpdate) {
        updates.remove(trackingUpdate);
        updater.dispatch();
    }

    @Override
    public UpdateDispatcher getUpdater() {
        return updater;
    }

    private synchronized void applyBindings() {
        List<JSONObject> all = new ArrayList<>(edits.values());
        for (TrackingUpdate update : updates) {
            for (int i = 0; i < update.bindings.length(); i++) {
                JSONObject binding = update.bindings.optJSONObject(i);
                if (binding != null) {
                    all.add(binding);
                }
            }
        }
        Map<String, List<ViewVisitor>> byActivity = new HashMap<>();
        for (JSONObject binding : all) {
            String activity = binding.optString("target_activity", PathTarget.ANY_ACTIVITY);
            List<ViewVisitor> list = byActivity.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                byActivity.put(activity, list);
            }
            list.add(new ViewVisitor.AccessibilityVisitor(binding.optJSONArray("path"),
                    binding.optString("event_name"), bindingTracker));
        }
        pathTarget.setVisitors(byActivity);
    }

    void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONNECT:
                connectToEditor();
                break;
            case MSG_SNAPSHOT:
                if (client != null && client.isOpen()) {
                    responder.handleSnapshotRequest(pathTarget, (String) msg.obj, client);
                }
                break;
            case MSG_MESSAGE:
                onEditorMessage((String) msg.obj);
                break;
            case MSG_UPDATE:
                applyBindings();
                break;
            default:
                break;
        }
    }

    private void connectToEditor() {
        if (client != null && client.isOpen()) {
            return;
        }
        try {
            client = new WebSocketClient(new URI(config.editorUrl), new Draft_6455(), null, 10000) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    SPLog.i(TAG, "editor connected");
                }

                @Override
                public void onMessage(String text) {
                    handler.sendMessage(handler.obtainMessage(MSG_MESSAGE, text));
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    SPLog.i(TAG, "editor disconnected: " + reason);
                }

                @Override
                public void onError(Exception e) {
                    SPLog.w(TAG, "editor connection " + config.editorUrl + ": " + e);
                }
            };
            client.setDaemon(true);
            client.connectBlocking();
        } catch (Exception e) {
            SPLog.w(TAG, "cannot connect to editor " + config.editorUrl + ": " + e);
        }
    }

    private void onEditorMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String type = message.optString("type");
            JSONObject payload = message.optJSONObject("payload");
            if (payload == null) {
                payload = new JSONObject();
            }
            if ("snapshot_request".equals(type)) {
                snapshotCrawler.setRequestConfig(payload.optJSONObject("config"));
                handler.sendMessage(handler.obtainMessage(MSG_SNAPSHOT, payload.optString("image_hash", null)));
            } else if ("event_binding_request".equals(type)) {
                setEdits(payload.optJSONArray("events"));
            } else if ("clear_request".equals(type)) {
                removeEdits(payload.optJSONArray("actions"));
            } else if ("experiments".equals(type)) {
                if (experiments != null) {
                    api.removeSuperPropertyModifier(experiments);
                }
                experiments = new ExperimentsSuperProperty(config, payload.optJSONObject("experiments"));
                api.addSuperPropertyModifier(experiments);
            } else if ("disconnect".equals(type) && client != null) {
                client.close();
            }
        } catch (JSONException e) {
            SPLog.w(TAG, "bad editor message: " + e.getMessage());
        }
    }
}

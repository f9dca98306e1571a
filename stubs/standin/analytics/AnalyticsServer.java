package standin.analytics;

import com.eldenix.codeless.util.Base642;
import com.eldenix.codeless.util.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the servers of the codeless analytics library (com.eldenix.codeless), on the addresses of
 * res/values/libs_analytics.xml:
 * <ul>
 * <li>the event endpoint, POST /track (port 17710). The body is Base64(IV ‖ AES/CBC("data=" + URL-encoded JSON array
 * of events)) under CryptoUtils' key (SHA-256 of AppSecrets.APP_SECRET). Each event is kept (name, properties, time,
 * screen) and printed; 200 takes the batch off the client's queue. A body that does not decrypt gets 400, so the
 * client keeps the batch and sends it again.</li>
 * <li>the visual editor, a WebSocket at /editor/{appKey} (port 17711), which the device opens after a shake. On
 * connection the editor asks for a snapshot and keeps the snapshot_response (activity, view objects with their
 * paths, JPEG screenshot). It sends event bindings (event_binding_request, path taken from a view of the last
 * snapshot) and clears them (clear_request). The device sends no other message.</li>
 * </ul>
 * Driving the editor by hand, on the HTTP port: {@code /editor/snapshot}, {@code /editor/bind?event=NAME&view=ID}
 * (ID = the view's id name or hashCode in the last snapshot), {@code /editor/clear?event=NAME}; {@code /events}
 * lists the kept events.
 */
public class AnalyticsServer {

    public static final int PORT = 17710, EDITOR_PORT = 17711;

    /** One event as received. */
    public static class Event {
        public final String name, screen;
        public final JSONObject properties;
        public final long time;

        Event(JSONObject e) {
            name = e.optString("event");
            properties = e.optJSONObject("properties") == null ? new JSONObject() : e.optJSONObject("properties");
            time = properties.optLong("time");
            screen = properties.optString("$current_url", properties.optString("page"));
        }

        @Override
        public String toString() {
            return name + " @" + screen + " " + properties;
        }
    }

    /** The device's answer to a snapshot request, one activity. */
    public static class Snapshot {
        public final String activity;
        public final JSONArray objects;
        public final byte[] screenshot;

        Snapshot(JSONObject a) {
            activity = a.optString("activity");
            JSONObject tree = a.optJSONObject("serialized_objects");
            objects = tree == null ? new JSONArray() : tree.optJSONArray("objects");
            screenshot = Base642.decodeToBytes(a.optString("screenshot"));
        }

        /** The view with this id name or hashCode. */
        public JSONObject view(String id) {
            for (int i = 0; i < objects.length(); i++) {
                JSONObject v = objects.optJSONObject(i);
                if (id.equals(v.optString("sp_id_name")) || id.equals(v.optString("hashCode"))) return v;
            }
            return null;
        }
    }

    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final List<Snapshot> snapshots = new CopyOnWriteArrayList<>();
    /** Bindings sent to the devices, by event name. */
    public final Map<String, JSONObject> bindings = new ConcurrentHashMap<>();
    private final int port, editorPort;
    private HttpServer http;
    private Editor editor;

    public AnalyticsServer(int port, int editorPort) {
        this.port = port;
        this.editorPort = editorPort;
    }

    public AnalyticsServer start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        editor = new Editor(editorPort);
        editor.start();
        log("listening on 127.0.0.1:" + port + " (events), editor on 127.0.0.1:" + editorPort);
        return this;
    }

    public void stop() throws Exception {
        http.stop(0);
        editor.stop(1000);
    }

    /** Events received under this name. */
    public List<Event> events(String name) {
        List<Event> list = new CopyOnWriteArrayList<>();
        for (Event e : events) if (e.name.equals(name)) list.add(e);
        return list;
    }

    public Snapshot lastSnapshot() {
        return snapshots.isEmpty() ? null : snapshots.get(snapshots.size() - 1);
    }

    /** Asks every connected device for a snapshot of its screen with its view tree; returns how many were asked. */
    public int requestSnapshot() throws Exception {
        JSONObject texts = new JSONObject().put("name", "android.widget.TextView").put("properties", new JSONArray()
                .put(new JSONObject().put("name", "text").put("get", new JSONObject().put("selector", "getText"))));
        return send("snapshot_request", new JSONObject().put("config", new JSONObject()
                .put("screenshot_only", false).put("classes", new JSONArray().put(texts))));
    }

    /** Binds clicks on a view of the last snapshot (id name or hashCode) to an event; false if there is no such view. */
    public boolean bind(String event, String view) throws Exception {
        Snapshot s = lastSnapshot();
        JSONObject v = s == null ? null : s.view(view);
        if (v == null || v.optJSONArray("path") == null || v.optJSONArray("path").length() == 0) return false;
        bindings.put(event, new JSONObject().put("event_name", event).put("path", v.getJSONArray("path"))
                .put("target_activity", s.activity));
        send("event_binding_request", new JSONObject().put("events", new JSONArray(bindings.values())));
        return true;
    }

    public void clear(String event) throws Exception {
        bindings.remove(event);
        send("clear_request", new JSONObject().put("actions", new JSONArray().put(event)));
    }

    private int send(String type, JSONObject payload) throws Exception {
        String text = new JSONObject().put("type", type).put("payload", payload).toString();
        int n = 0;
        for (WebSocket ws : editor.getConnections()) {
            ws.send(text);
            n++;
        }
        log("editor -> " + n + " device(s): " + (text.length() > 200 ? text.substring(0, 200) + "…" : text));
        return n;
    }

    private void serve(HttpExchange ex) {
        String path = ex.getRequestURI().getPath(), answer;
        int status = 200;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/track")) {
                String batch;
                try {
                    batch = decrypt(new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1));
                } catch (Exception e) {
                    batch = null;
                }
                String data = batch == null ? null : query(batch).get("data");
                if (data == null) {
                    status = 400;
                    answer = "not a batch";
                } else {
                    JSONArray list = new JSONArray(data);
                    for (int i = 0; i < list.length(); i++) {
                        Event e = new Event(list.getJSONObject(i));
                        events.add(e);
                        log("event " + e);
                    }
                    answer = "ok";
                }
                log("POST /track -> " + status + " " + answer);
            } else if (path.equals("/editor/snapshot")) {
                answer = "asked " + requestSnapshot() + " device(s)";
            } else if (path.equals("/editor/bind")) {
                answer = bind(q.get("event"), q.get("view")) ? "bound" : "no such view in the last snapshot";
            } else if (path.equals("/editor/clear")) {
                clear(q.get("event"));
                answer = "cleared";
            } else if (path.equals("/events")) {
                StringBuilder sb = new StringBuilder();
                for (Event e : events) sb.append(e).append('\n');
                answer = sb.toString();
            } else {
                status = 404;
                answer = "";
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        if (!path.equals("/track")) log(path + " -> " + status + " " + answer.split("\n")[0]);
        try {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception ignored) {
        }
    }

    /** The library's own scheme (see CryptoUtils): IV first, then AES/CBC under CryptoUtils' key. */
    static String decrypt(String body) throws Exception {
        byte[] raw = Base642.decodeToBytes(body.trim());
        Method key = CryptoUtils.class.getDeclaredMethod("key");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((byte[]) key.invoke(null), "AES"), new IvParameterSpec(raw, 0, 16));
        return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String s) throws Exception {
        Map<String, String> m = new ConcurrentHashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void log(String line) {
        System.out.println("[analytics] " + line);
    }

    /** The editor's WebSocket end. */
    private class Editor extends WebSocketServer {
        Editor(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            log("editor: device connected to " + handshake.getResourceDescriptor());
            try {
                requestSnapshot();
            } catch (Exception e) {
                log("editor: " + e);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            try {
                JSONObject m = new JSONObject(text);
                JSONObject payload = m.optJSONObject("payload");
                if (!"snapshot_response".equals(m.optString("type")) || payload == null) {
                    log("editor: ignored " + m.optString("type"));
                    return;
                }
                JSONArray activities = payload.optJSONArray("activities");
                for (int i = 0; activities != null && i < activities.length(); i++) {
                    Snapshot s = new Snapshot(activities.getJSONObject(i));
                    snapshots.add(s);
                    log("editor: snapshot of " + s.activity + ", " + s.objects.length() + " views, screenshot "
                            + s.screenshot.length + " bytes");
                }
            } catch (Exception e) {
                log("editor: bad message " + e);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            log("editor: device left (" + code + ")");
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            log("editor: " + ex);
        }

        @Override
        public void onStart() {
        }
    }

    public static void main(String[] args) throws Exception {
        new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                args.length > 1 ? Integer.parseInt(args[1]) : EDITOR_PORT).start();
        Thread.currentThread().join();
    }
}

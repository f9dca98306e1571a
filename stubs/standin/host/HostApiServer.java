package standin.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host app's REST API (the `/scs-api/...` paths on FrameworkConfig's base address) and the
 * other HTTP the host opens. Requests come as a JSON object of strings (POST), multipart/form-data (uploads) or a
 * query string (GET); answers are the envelope {"code","message","result"} with HTTP 200. Each area of the API
 * registers its paths with {@link #route}; uploaded files are kept in memory and served back under /files/.
 */
public class HostApiServer {

    /** One request: its text parameters and uploaded files by part name. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /**
     * Answers a request with the whole JSON body (see {@link #ok}, {@link #error}), or a web page (a String
     * starting with "<"), or raw bytes. A path ending in "/" answers every path under it.
     */
    public interface Route {
        Object handle(Request r) throws Exception;
    }

    private final int port;
    private HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final AtomicInteger fileNo = new AtomicInteger();

    public HostApiServer(int port) {
        this.port = port;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public HostApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
        log("listening on 127.0.0.1:" + server.getAddress().getPort());
        return this;
    }

    public int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address that the app is pointed at. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public String store(String name, byte[] data) {
        String key = fileNo.incrementAndGet() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(key, data);
        return base() + "/files/" + key;
    }

    public static JSONObject ok(Object result) throws Exception {
        JSONObject o = new JSONObject().put("code", "200").put("message", "ok");
        if (result != null) o.put("result", result);
        return o;
    }

    public static JSONObject error(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }

    private void log(String line) {
        System.out.println("[host-api] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/files/") && stored.containsKey(path.substring(7))) {
                answer = stored.get(path.substring(7));
                type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
                log("GET " + path + " -> " + answer.length + " bytes");
            } else {
                Request r = parse(ex, path);
                Route route = routes.get(path);
                if (route == null && path.lastIndexOf('/') > 0) route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
                if (route == null) {
                    status = 404;
                    answer = new byte[0];
                    log(path + " " + r.params.keySet() + " -> 404");
                } else {
                    Object body = route.handle(r);
                    String text = body instanceof byte[] ? ((byte[]) body).length + " bytes" : String.valueOf(body);
                    answer = body instanceof byte[] ? (byte[]) body : text.getBytes(StandardCharsets.UTF_8);
                    if (body instanceof byte[]) type = path.endsWith(".mp4") ? "video/mp4" : "image/png";
                    else if (text.startsWith("<")) type = "text/html; charset=utf-8";
                    log(path + " " + r.params + (r.files.isEmpty() ? "" : " files " + r.files.keySet())
                            + " -> " + (text.length() > 300 ? text.substring(0, 300) + "…" : text));
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            log(path + " failed: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Request parse(HttpExchange ex, String path) throws Exception {
        Request r = new Request(path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.params.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return r;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/json")) {
            JSONObject o = new JSONObject(new String(body, StandardCharsets.UTF_8));
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                r.params.put(k, o.optString(k));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return r;
    }

    /** Parts with a filename go to files, the others to params; a name used twice keeps both (text and file). */
    private static void parseMultipart(byte[] body, String boundary, Request r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) r.files.put(name, data);
                else r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

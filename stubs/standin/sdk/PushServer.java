package standin.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.Users;

/**
 * Stand-in for the SDK's push-message service ({@code [push] url} of qlmobile_jiayin.cfg, port 17707;
 * WebDefine.URL_PUSHMSG). After the quote login, CertPresenter.sendWarning registers the device with
 * {@code GET {url}?t=0&u=<user id>&Id=<JPush regID>&J=<broker code>}; the stand-in keeps the registration with the user
 * (extra "jpushRegId", "broker") and answers {@code {"ResultCode":100|101,"ResultMsg":…}}, which the client only logs.
 */
public class PushServer {

    public static final int PORT = 17707;

    private final HttpServer server;

    public PushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(URI.create(CertServer.cfg().ReadString("push", "url", "/")).getPath(), this::serve);
    }

    public PushServer start() {
        server.start();
        System.out.println("[push] listening on 127.0.0.1:" + server.getAddress().getPort());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        Users.User u = Users.shared().bySdkUser(q.getOrDefault("u", ""));
        String msg;
        if (!"0".equals(q.get("t"))) msg = "不支持的请求 t=" + q.get("t");
        else if (u == null || q.getOrDefault("Id", "").isEmpty()) msg = "用户或设备号无效";
        else {
            u.extra.put("jpushRegId", q.get("Id"));
            u.extra.put("broker", q.getOrDefault("J", ""));
            msg = "";
        }
        byte[] body = ("{\"ResultCode\":" + (msg.isEmpty() ? 100 : 101) + ",\"ResultMsg\":"
                + JSONObject.quote(msg.isEmpty() ? "注册成功" : msg) + "}").getBytes(StandardCharsets.UTF_8);
        System.out.println("[push] " + ex.getRequestURI() + ": " + new String(body, StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
    }
}

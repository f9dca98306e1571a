package com.eldenix.codeless.mpmetrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eldenix.codeless.config.AppSecrets;
import com.eldenix.codeless.viewcrawler.AutoTrackImpl;
import com.eldenix.codeless.viewcrawler.ClickDelegate;
import com.eldenix.codeless.viewcrawler.ViewVisitor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SpecterAPITest {

    /** What a server of this project does with the body: Base64, then AES/CBC with IV in front. */
    private static String decrypt(String body) throws Exception {
        byte[] raw = Base64.getDecoder().decode(body);
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(AppSecrets.APP_SECRET.getBytes("UTF-8")), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(raw, 0, 16));
        return new String(cipher.doFinal(raw, 16, raw.length - 16), "UTF-8");
    }

    @Test
    public void trackedEventIsQueuedAndPostedEncryptedToTheServer() throws Exception {
        final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    InputStream in = exchange.getRequestBody();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    bodies.add(exchange.getRequestMethod() + " " + body.toString("UTF-8"));
                    exchange.sendResponseHeaders(200, 2);
                    OutputStream out = exchange.getResponseBody();
                    out.write("ok".getBytes());
                    out.close();
                } catch (Exception e) {
                    bodies.add("error " + e);
                }
            }
        });
        server.start();
        try {
            SpecterAPI api = SpecterAPI.getInstance(null, "key-send", "http://127.0.0.1:" + server.getAddress().getPort(), false, false);
            api.track("open_account_step", new JSONObject().put("step", 2));
            api.flush();

            String request = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertTrue(request, request.startsWith("POST "));
            String query = decrypt(request.substring(5));
            assertTrue(query, query.startsWith("data="));
            JSONArray events = new JSONArray(URLDecoder.decode(query.substring(5), "UTF-8"));
            assertEquals(1, events.length());
            JSONObject event = events.getJSONObject(0);
            assertEquals("open_account_step", event.getString("event"));
            JSONObject props = event.getJSONObject("properties");
            assertEquals(2, props.getInt("step"));
            assertEquals("key-send", props.getString("token"));
            assertTrue(props.getLong("time") > 0);

            // a delivered event leaves the queue
            api.flush();
            assertNull(bodies.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedBatchIsKeptAndSentWithTheNextFlush() throws Exception {
        final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    InputStream in = exchange.getRequestBody();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    // the first batch is refused with a server error
                    exchange.sendResponseHeaders(bodies.isEmpty() ? 500 : 200, -1);
                    exchange.close();
                    bodies.add(body.toString("UTF-8"));
                } catch (Exception e) {
                    bodies.add("error " + e);
                }
            }
        });
        server.start();
        try {
            SpecterAPI api = SpecterAPI.getInstance(null, "key-retry", "http://127.0.0.1:" + server.getAddress().getPort(), false, false);
            api.track("first");
            api.flush();
            assertNotNull(bodies.poll(10, TimeUnit.SECONDS));

            api.track("second");
            api.flush();
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            String query = decrypt(body);
            JSONArray events = new JSONArray(URLDecoder.decode(query.substring(5), "UTF-8"));
            assertEquals(2, events.length());
            assertEquals("first", events.getJSONObject(0).getString("event"));
            assertEquals("second", events.getJSONObject(1).getString("event"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void clickOnATrackedViewBecomesAnEventWithItsPath() throws Exception {
        final List<Object[]> tracked = new ArrayList<>();
        SpecterAPI api = new SpecterAPI(null, "key-click", "http://127.0.0.1:9") {
            @Override
            public void track(String eventName, JSONObject properties) {
                tracked.add(new Object[]{eventName, properties});
            }
        };
        MetricsHub.start(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Button button = new Button(activity);
        button.setId(android.R.id.button1);
        button.setText("OK");
        root.addView(button, new LinearLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        AutoTrackImpl autoTrack = new AutoTrackImpl(api, new Handler(Looper.getMainLooper()), null);
        View decor = activity.getWindow().getDecorView();
        autoTrack.trackView(decor);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        for (int i = 0; i < 100 && !(ViewVisitor.getAccessibilityDelegate(button) instanceof ClickDelegate); i++) {
            Thread.sleep(50);
        }
        assertTrue(ViewVisitor.getAccessibilityDelegate(button) instanceof ClickDelegate);

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, tracked.size());
        assertEquals("$android_event_click", tracked.get(0)[0]);
        JSONObject props = (JSONObject) tracked.get(0)[1];
        assertEquals("click", props.getString("$event_type"));
        JSONArray path = props.getJSONArray("$view_path");
        assertEquals("shortest", path.getJSONObject(0).getString("prefix"));
        assertEquals("android:button1", path.getJSONObject(path.length() - 1).getString("sp_id_name"));
    }
}

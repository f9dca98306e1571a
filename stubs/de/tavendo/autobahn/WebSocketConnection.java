package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the AutobahnAndroid WebSocket client (de.tavendo.autobahn), written from this app's
 * calls. The connection itself is OkHttp's WebSocket; its events are handed to the
 * WebSocketHandler on the main thread.
 */
public class WebSocketConnection {

    /** Close code for a connection that failed or was lost without a close frame. */
    static final int CLOSE_ABNORMAL = 1006;

    private static OkHttpClient sharedClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile WebSocket socket;
    private volatile boolean connected;

    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder()
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sharedClient;
    }

    /**
     * Starts connecting to wsUri (ws:// or wss://); handler.onOpen follows once connected.
     *
     * @throws WebSocketException when the address is no ws/wss URL or a connection is still open
     */
    public void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        if (socket != null) {
            throw new WebSocketException("already connected");
        }
        // OkHttp takes ws/wss addresses in their http/https form.
        HttpUrl url = null;
        if (wsUri != null && wsUri.regionMatches(true, 0, "ws:", 0, 3)) {
            url = HttpUrl.parse("http:" + wsUri.substring(3));
        } else if (wsUri != null && wsUri.regionMatches(true, 0, "wss:", 0, 4)) {
            url = HttpUrl.parse("https:" + wsUri.substring(4));
        }
        if (url == null) {
            throw new WebSocketException("invalid WebSocket URI: " + wsUri);
        }
        Request request = new Request.Builder().url(url).build();
        socket = client().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connected = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket, handler, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket, handler, CLOSE_ABNORMAL, String.valueOf(t.getMessage()));
            }
        });
    }

    private void closed(WebSocket webSocket, final WebSocketHandler handler, final int code, final String reason) {
        if (socket == webSocket) {
            socket = null;
            connected = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                handler.onClose(code, reason);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Closes the connection normally; handler.onClose follows. */
    public void disconnect() {
        WebSocket s = socket;
        if (s != null) {
            connected = false;
            if (!s.close(1000, null)) {
                s.cancel();
            }
        }
    }

    /** Sends text when connected; otherwise it is dropped. */
    public void sendTextMessage(String payload) {
        WebSocket s = socket;
        if (s != null && connected) {
            s.send(payload);
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}

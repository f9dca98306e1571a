/*
 * Singleton that opens a new WebSocket connection for each request and forwards its open or close
 * result to the RequestCallBack that was stored most recently. close disconnects the shared
 * connection and stops the heartbeat timer.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;

import com.google.gson.Gson;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

/**
 * 请求ws
 *
 */
public class RequestSocketManager {

    static String TAG = "Request";
    private static RequestSocketManager instance;
    private static WebSocketConnection connection;
    public static Gson gson = new Gson();
    /**
     * Replaced on every request, so only the latest caller is notified, and it is null after
     * clearCallBack.
     */
    RequestCallBack<String> callBack;

    private RequestSocketManager() {

    }

    public static RequestSocketManager getInstance() {
        if (instance == null) {
            synchronized (RequestSocketManager.class) {
                if (instance == null) {
                    instance = new RequestSocketManager();
                }
            }
        }
        return instance;
    }

    public void request(RequestCallBack<String> callBack) {
        this.callBack = callBack;
        // A connection that is still held would be returned by connect without the new listener,
        // so it is dropped first to force a fresh socket that reports to this request.
        WebSocketManager.clearConnection();
        try {
            connection = WebSocketManager.connect(new RequestSocketListener(this));
        } catch (WebSocketException e) {
            e.printStackTrace();
            // The parameter is used here, so a failure reaches the caller even after a
            // clearCallBack.
            callBack.onFailed(-1, e.getMessage());
        }

    }

    public void clearCallBack() {
        // The listener checks for null, so open and close events that arrive after this are
        // ignored.
        callBack = null;
    }

    public static void close() {
        // Disconnects only when the socket is connected; the heartbeat is stopped in either case.
        WebSocketManager.disconnect();
        LongConnectionManager.stopHeartbeat();
    }

}

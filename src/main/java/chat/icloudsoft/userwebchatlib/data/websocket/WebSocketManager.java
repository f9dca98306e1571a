/*
 * Holds the one process-wide WebSocketConnection and the listener interface that its events are
 * forwarded to. connect creates and starts the connection only when none is held. clearConnection
 * and disconnect drop it, so the next connect builds a new one. The other socket classes read its
 * state through isConnected and getConnection.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

/**
 * WebSocket 连接管理
 */
public class WebSocketManager {

    /**
     * Volatile so that the double-checked null test in connect sees a reference written by another
     * thread.
     */
    private static volatile WebSocketConnection connection;

    public static WebSocketConnection connect(WebSocketListener listener) throws WebSocketException {
        if (connection == null) {
            synchronized (WebSocketManager.class) {
                if (connection == null) {
                    connection = new WebSocketConnection();
                    //WebSocket地址
                    String url = SPUtil.getString(ContextHelper.getContext(), "webchat", "baseUrl",Constant.WebScoketUrl);
                    // The listener is wrapped only here, so a listener passed when a connection
                    // already exists is ignored.
                    connection.connect(url, new WebSocketEventHandler(listener));
                }
            }
        }
        return connection;
    }

    public static boolean isConnected(){
        // A missing connection counts as not connected.
        return  connection!=null?connection.isConnected():false;
    }

    /**
     * The reference is always dropped. The socket is disconnected first, whether or not it is
     * connected.
     */
    public static void clearConnection() {
        if (connection != null) {
            if (!connection.isConnected()){
                connection.disconnect();
                LogUtil.showLogI("WebSocketManager","清空ClearWebSocketConnect");
                connection =null;

            }else {
                connection.disconnect();
                LogUtil.showLogI("WebSocketManager","清空ClearWebSocketConnect");
                connection =null;
            }
        }
    }

    public static void disconnect() {
        // An unconnected reference is left in place, so a later connect returns it rather than
        // opening a new socket; clearConnection drops it in every case.
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
            connection = null;
        }
    }

    public static WebSocketConnection getConnection() {
        // Can be null before the first connect and after a clear or disconnect.
        return connection;
    }


    public interface WebSocketListener {
        void onOpen();

        void onClose(int code, String reason);

        void onMessage(String payload);
    }

}

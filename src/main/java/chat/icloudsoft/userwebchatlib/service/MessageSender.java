/*
 * Holds one lazily created sender that opens the WebSocket through WebSocketManager when first
 * built and writes XML text on it. A failed connect is printed, construction still finishes, and
 * getInstance still returns an instance. Each send looks up WebSocketManager's current connection
 * and drops the text when there is none or it is not connected.
 */
package chat.icloudsoft.userwebchatlib.service;

import chat.icloudsoft.userwebchatlib.data.websocket.WebSocketManager;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import com.google.gson.Gson;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

public class MessageSender {
    private static MessageSender instance;
    static WebSocketConnection connection;

    private MessageSender() {
        try {
            connection = WebSocketManager.connect(new SocketListenerAdapter(this));
        } catch (WebSocketException e) {
            e.printStackTrace();
        }
    }

    public static MessageSender getInstance() {
        if (instance == null) {
            synchronized (MessageSender.class) {
                if (instance == null) {
                    instance = new MessageSender();
                }
            }
        }
        return instance;
    }

    public void logResult(String result) {
        String jsonResult = XmlTool.xml2JSON(result);
        LogUtil.showLogI("SendMessageImpl", "jsonResult:" + jsonResult);
    }

    public static Gson gson = new Gson();

    public void sendMessage(String xmlString) {
        WebSocketConnection webSocketConnection = WebSocketManager.getConnection();
        boolean isConnecded = WebSocketManager.isConnected();
        // Both checks must pass, otherwise the text is discarded with no retry and no error.
        if (webSocketConnection != null && isConnecded) {
            webSocketConnection.sendTextMessage(xmlString);
        }
    }

}

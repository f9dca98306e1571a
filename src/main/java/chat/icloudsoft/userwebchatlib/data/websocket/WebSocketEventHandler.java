/*
 * Adapts autobahn's WebSocketHandler callbacks to the library's WebSocketListener. Each callback
 * runs the superclass handling first, then forwards the event to the listener if one was given.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import de.tavendo.autobahn.WebSocketHandler;

final class WebSocketEventHandler extends WebSocketHandler {
    /**
     * May be null, in which case events are only logged.
     */
    final WebSocketManager.WebSocketListener listener;
    WebSocketEventHandler(WebSocketManager.WebSocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOpen() {
        super.onOpen();


        LogUtil.showLogI("WebSocketManager","连接成功");
        if (listener != null) {
            listener.onOpen();
        }
    }

    @Override
    public void onTextMessage(String payload) {
        super.onTextMessage(payload);

        if (listener != null) {
            listener.onMessage(payload);
        }
    }



    @Override
    public void onClose(int code, String reason) {
        super.onClose(code, reason);
        LogUtil.showLogI("WebSocketManager","连接关闭");
        if (listener != null) {
            listener.onClose(code,reason);
        }
    }

}

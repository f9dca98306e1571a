/*
 * Callback for the reconnect request started by WebSocketDisconnectBroadCast; success and failure
 * are only logged under the receiver's tag.
 */
package chat.icloudsoft.userwebchatlib;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

class WebSocketDisconnectCallback implements RequestCallBack {
    final WebSocketDisconnectBroadCast broadcast;

    WebSocketDisconnectCallback(WebSocketDisconnectBroadCast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void onSuccess(Object data) {
        // The payload is cast to String; any other payload type throws ClassCastException here.
        onConnected((String) data);
    }


    public void onConnected(String data) {
        LogUtil.showLogI("WebSocketDisconnectBroadCast", "连接成功");
    }

    @Override
    public void onFailed(int errorNo, String strMsg) {
        LogUtil.showLogI("WebSocketDisconnectBroadCast", "连接失败");
    }

}

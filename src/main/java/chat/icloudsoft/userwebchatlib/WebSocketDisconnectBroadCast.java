/*
 * Broadcast receiver that, for any intent it receives, clears the current web socket connection
 * and requests a new one through RequestSocketManager. WebSocketDisconnectCallback reports the
 * outcome only to the log.
 */
package chat.icloudsoft.userwebchatlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import chat.icloudsoft.userwebchatlib.data.websocket.RequestSocketManager;
import chat.icloudsoft.userwebchatlib.data.websocket.WebSocketManager;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

public class WebSocketDisconnectBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.showLogI("WebSocketDisconnectBroadCast", "响应广播");
        try {
            // The old connection is cleared before the new request is made; exceptions from either
            // call are printed so onReceive still returns normally.
            WebSocketManager.clearConnection();
            RequestSocketManager.getInstance().request(new WebSocketDisconnectCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

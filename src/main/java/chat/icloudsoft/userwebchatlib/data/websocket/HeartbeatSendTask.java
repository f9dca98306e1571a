/*
 * Timer task that LongConnectionManager schedules as the heartbeat. On each run it checks the
 * shared WebSocket. When the socket is connected, it sends the cache-request XML as a text frame.
 * When it is not, it sends a local broadcast so that a receiver in the same app can react to the
 * lost connection.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

import android.content.Intent;

import chat.icloudsoft.userwebchatlib.utils.AppUtil;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.util.TimerTask;

class HeartbeatSendTask extends TimerTask {
    final LongConnectionManager owner;

    HeartbeatSendTask(LongConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.showLogI("LongConnectionImpl", "准备helloword,连接情况：" + WebSocketManager.isConnected());
        if (WebSocketManager.isConnected()) {
            try {
                // getConnection can return null if the connection is cleared between the
                // isConnected check and this line, so that NullPointerException is caught and
                // logged.
                WebSocketManager.getConnection().sendTextMessage(LongConnectionManager.buildHeartbeatMessage() + "");
            } catch (NullPointerException e) {
                LogUtil.showLogE("LongConnectionImpl", "Keep Connect Error!!! cause by " + e.getMessage());
            }

            // buildHeartbeatMessage generates a new UUID on every call, so the logged message
            // carries a different msgID from the one just sent.
            LogUtil.showLogI("LongConnectionImpl", "helloword发送到服务器中,·······加密json：" + LongConnectionManager.buildHeartbeatMessage());

        } else {
            // The intent is limited to this app's package and carries the WebSocket broadcast
            // action.
            Intent intent = new Intent();
            //设置该组件的包名
            intent.setPackage(AppUtil.getAppPageName(ContextHelper.getContext()));
            //设置Action
            intent.setAction(Constant.BROADCAST_RECEIVER_mWebSocketBroadcast_ACTION_KEY);

            // The broadcast is delivered synchronously, so receivers run on the timer thread
            // before this run returns.
            LongConnectionManager.sendBroadcast(intent);
        }
    }
}

/*
 * A timer task whose run only checks the connection state and takes no action.
 * LongConnectionManager holds one as its initial task and swaps it for HeartbeatSendTask before
 * anything is scheduled.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

import java.util.TimerTask;

/**
 * 心跳 管理
 *
 */
class HeartbeatTask extends TimerTask {
    final LongConnectionManager owner;

    HeartbeatTask(LongConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (WebSocketManager.isConnected()) {
        }
    }
}

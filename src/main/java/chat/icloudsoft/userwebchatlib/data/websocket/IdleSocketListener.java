/*
 * A WebSocket listener whose callbacks all do nothing. LongConnectionManager passes it to
 * WebSocketManager.connect, which uses a listener only when it creates a new connection, so events
 * on an existing connection never reach it.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

/**
 * 闲置底层
 *
 */
class IdleSocketListener implements WebSocketManager.WebSocketListener {
    final LongConnectionManager owner;

    IdleSocketListener(LongConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose(int code, String reason) {

    }

    @Override
    public void onMessage(String payload) {

    }
}

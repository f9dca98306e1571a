/*
 * Listener handed to WebSocketManager.connect by MessageSender's constructor; its open, message
 * and close callbacks have empty bodies, so those socket events trigger nothing here.
 */
package chat.icloudsoft.userwebchatlib.service;

import chat.icloudsoft.userwebchatlib.data.websocket.WebSocketManager.WebSocketListener;

class SocketListenerAdapter implements WebSocketListener {
    private final MessageSender owner;

    SocketListenerAdapter(MessageSender owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onMessage(String payload) {

    }

    @Override
    public void onClose(int reason, String description) {

    }

}

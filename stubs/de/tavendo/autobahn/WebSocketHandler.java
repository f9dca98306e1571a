package de.tavendo.autobahn;

/**
 * Part of a stand-in for the AutobahnAndroid WebSocket client (de.tavendo.autobahn), written from
 * this app's calls: the events of one connection, all delivered on the main thread. Subclasses
 * override what they need.
 */
public class WebSocketHandler {

    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    /**
     * @param code the close code the server sent, or 1006 when the connection failed or was lost
     */
    public void onClose(int code, String reason) {
    }
}

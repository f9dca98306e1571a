package de.tavendo.autobahn;

/**
 * Part of a stand-in for the AutobahnAndroid WebSocket client (de.tavendo.autobahn), written from
 * this app's calls: thrown by WebSocketConnection.connect for an address it cannot use.
 */
public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}

/*
 * Declares the operations of a WebSocket connection. These cover connecting and sending text,
 * bytes or ready-made frames. They also cover closing with a status code and optional message, and
 * querying ready state, addresses, security, buffered data, the Draft and the resource descriptor.
 */
package com.eldenix.codeless.java_websocket;

import org.java_websocket.drafts.Draft;
import org.java_websocket.enums.Opcode;
import org.java_websocket.framing.Framedata;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public interface WebSocket {
	public enum READYSTATE {
		NOT_YET_CONNECTED, CONNECTING, OPEN, CLOSING, CLOSED
	};
	public static final int DEFAULT_PORT = 80;
	public static final int DEFAULT_SECURE_PORT = 443;
	public void connect();
	public enum Role {
		CLIENT, SERVER
	}

	public void close(int code);

	public void close(int code, String message);

	public void sendFrame(final Opcode op, final ByteBuffer data, final boolean isFit);
	public void sendFrame(Framedata framedata);

	public void send(String text);

	public void send(ByteBuffer bytes);

	public void send(byte[] bytes);

	public void closeConnection(int code, String message);

	public boolean hasBufferedData();

	public InetSocketAddress getRemoteSocketAddress();

	public InetSocketAddress getLocalSocketAddress();

	public boolean isOpen();

	public boolean isClosing();

	public boolean isClosed();

	public boolean isFlushAndClose();

	public boolean isSecure();

	public Draft getDraft();

	public READYSTATE getReadyState();

	public String getResourceDescriptor();
}

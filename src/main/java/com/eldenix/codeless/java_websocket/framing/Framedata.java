package com.eldenix.codeless.java_websocket.framing;

import java.nio.ByteBuffer;

/**
 * 一个 websocket 帧。
 */
public interface Framedata {
    enum Opcode {
        CONTINUOUS, TEXT, BINARY, PING, PONG, CLOSING
    }

    boolean isFin();

    Opcode getOpcode();

    ByteBuffer getPayloadData();
}

package com.eldenix.codeless.java_websocket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

/**
 * 带缓冲的通道（如 TLS 包装）：可能有待写出或已读入未取走的数据。
 */
public interface WrappedByteChannel extends ByteChannel {
    boolean needsWrite();

    void writePending();

    boolean needsRead();

    int readPending(ByteBuffer dst) throws IOException;

    boolean isBlocking();
}

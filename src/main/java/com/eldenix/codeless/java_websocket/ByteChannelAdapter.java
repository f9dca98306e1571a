/*
 * Adapts a ByteChannel to java_websocket's WrappedByteChannel by passing reads, writes and close
 * straight through. The extra WrappedByteChannel queries forward only when the wrapped channel is
 * itself a WrappedByteChannel. For a plain channel they report no pending read or write, readMore
 * returns 0 and writeMore does nothing.
 */
package com.eldenix.codeless.java_websocket;

import org.java_websocket.WrappedByteChannel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;

public class ByteChannelAdapter implements WrappedByteChannel {

	private final ByteChannel channel;

	/**
	 * Both constructors store the argument unchanged; the type checks in the methods below decide
	 * which behaviour applies.
	 */
	public ByteChannelAdapter(WrappedByteChannel channel) {
		this.channel = channel;
	}

	public ByteChannelAdapter(ByteChannel channel) {
		this.channel = channel;
	}

	public int read(ByteBuffer dst) throws IOException {
		return channel.read(dst);
	}

	public boolean isOpen() {
		return channel.isOpen();
	}

	public void close() throws IOException {
		channel.close();
	}

	public int write(ByteBuffer src) throws IOException {
		return channel.write(src);
	}

	public boolean isNeedWrite() {
		if (channel instanceof WrappedByteChannel) {
			return ((WrappedByteChannel) channel).isNeedWrite();
		}
		return false;
	}

	public void writeMore() throws IOException {
		if (channel instanceof WrappedByteChannel) {
			((WrappedByteChannel) channel).writeMore();
		}
	}

	@Override
	public boolean isNeedRead() {
		if (channel instanceof WrappedByteChannel) {
			return ((WrappedByteChannel) channel).isNeedRead();
		}
		return false;
	}

	@Override
	public int readMore(ByteBuffer src) throws IOException {
		if (channel instanceof WrappedByteChannel) {
			return ((WrappedByteChannel) channel).readMore(src);
		}
		return 0;
	}

	@Override
	public boolean isBlocking() {
		// SocketChannel is checked first so that its real blocking mode is reported; any other
		// plain channel counts as non-blocking.
		if (channel instanceof SocketChannel) {
			return ((SocketChannel) channel).isBlocking();
		} else if (channel instanceof WrappedByteChannel) {
			return ((WrappedByteChannel) channel).isBlocking();
		}
		return false;
	}

}

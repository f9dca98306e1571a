package com.obnonia.net;

/**
 * 字节数组读写，小端字节序（低字节在前），与 MDBFNew 的包格式一致：
 * MakePackage 以 short 写入字段个数，SetPackage 以 byte 读回。
 */
public class MyByteBuffer {

    public static byte getByte(byte[] buf, int offset) {
        return buf[offset];
    }

    public static void putByte(byte[] buf, int offset, byte value) {
        buf[offset] = value;
    }

    public static short getShort(byte[] buf, int offset) {
        return (short) ((buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8));
    }

    public static void putShort(byte[] buf, int offset, short value) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >> 8);
    }

    public static char getChar(byte[] buf, int offset) {
        return (char) getShort(buf, offset);
    }

    public static void putChar(byte[] buf, int offset, char value) {
        putShort(buf, offset, (short) value);
    }

    public static int getInt(byte[] buf, int offset) {
        return (buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8)
                | ((buf[offset + 2] & 0xFF) << 16) | ((buf[offset + 3] & 0xFF) << 24);
    }

    public static void putInt(byte[] buf, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            buf[offset + i] = (byte) (value >> (8 * i));
        }
    }

    public static long getLong(byte[] buf, int offset) {
        return (getInt(buf, offset) & 0xFFFFFFFFL) | ((long) getInt(buf, offset + 4) << 32);
    }

    public static void putLong(byte[] buf, int offset, long value) {
        for (int i = 0; i < 8; i++) {
            buf[offset + i] = (byte) (value >> (8 * i));
        }
    }

    // 从 src 复制 len 字节到 dst[doffset]
    public static void putBytes(byte[] dst, int offset, byte[] src, int soffset, int len) {
        System.arraycopy(src, soffset, dst, offset, len);
    }

    // 从 src[offset] 取 len 字节到 dst[doffset]
    public static void getBytes(byte[] src, int offset, byte[] dst, int doffset, int len) {
        System.arraycopy(src, offset, dst, doffset, len);
    }
}

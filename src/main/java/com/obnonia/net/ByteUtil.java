package com.obnonia.net;

/**
 * 行情包（MakeHqPackage / UnPackHq）的定长字段读写，字节序与 MyByteBuffer 相同（小端）。
 */
public class ByteUtil {

    public static byte getByte(byte[] buf, int offset) {
        return buf[offset];
    }

    public static short getShort(byte[] buf, int offset) {
        return MyByteBuffer.getShort(buf, offset);
    }

    public static int getInt(byte[] buf, int offset) {
        return MyByteBuffer.getInt(buf, offset);
    }

    public static long getLong(byte[] buf, int offset) {
        return MyByteBuffer.getLong(buf, offset);
    }

    public static double getDouble(byte[] buf, int offset) {
        return Double.longBitsToDouble(MyByteBuffer.getLong(buf, offset));
    }

    public static void putByte(byte[] buf, int offset, int value) {
        buf[offset] = (byte) value;
    }

    public static void putShort(byte[] buf, int offset, int value) {
        MyByteBuffer.putShort(buf, offset, (short) value);
    }

    public static void putInt(byte[] buf, int offset, int value) {
        MyByteBuffer.putInt(buf, offset, value);
    }

    public static void putBytes(byte[] dst, int offset, byte[] src, int soffset, int len) {
        System.arraycopy(src, soffset, dst, offset, len);
    }

    public static void getBytes(byte[] src, int offset, byte[] dst, int doffset, int len) {
        System.arraycopy(src, offset, dst, doffset, len);
    }

    // 定长字符串字段中 '\0' 之前的长度，最多 maxlen
    public static int getByteStringLen(byte[] buf, int offset, int maxlen) {
        return STD.strlen(buf, offset, maxlen);
    }

    // 取 value 的第 bit 位（0 为最低位），返回 0 或 1
    public static byte getByteV(byte value, int bit) {
        return (byte) ((value >> bit) & 0x01);
    }
}

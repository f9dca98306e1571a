package com.obnonia.net;

import java.nio.charset.Charset;

/**
 * 按字段号存取的包体（自选股同步 145/53、145/153）。字段依次排列，每个字段为
 * 字段号 u16、类型 u8（1 整数、2 字符串、3 日期时间）、数据长度 int32、数据（小端）：
 * 整数 4 字节；字符串 UTF-8；日期时间为日期 int32 + 时间 int32。
 * 分包收到的数据用 AddData 依次接上，收齐后再按字段号读取。
 */
public class LineStep {

    public static final byte TYPE_INT = 1;
    public static final byte TYPE_STRING = 2;
    public static final byte TYPE_DATETIME = 3;
    private static final int FIELD_HEAD_LEN = 7;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private byte[] mData = new byte[256];
    private int mSize = 0;

    public void Init() {
        mSize = 0;
    }

    // 接上一段数据（分包的包体）
    public void AddData(byte[] data, int len) {
        ensure(len);
        System.arraycopy(data, 0, mData, mSize, len);
        mSize += len;
    }

    public void AddFieldInt(int no, int value) {
        byte[] v = new byte[4];
        MyByteBuffer.putInt(v, 0, value);
        addField(no, TYPE_INT, v);
    }

    public void AddFieldString(int no, String value) {
        addField(no, TYPE_STRING, value == null ? new byte[0] : value.getBytes(UTF8));
    }

    public void AddFieldDateTime(int no, int date, int time) {
        byte[] v = new byte[8];
        MyByteBuffer.putInt(v, 0, date);
        MyByteBuffer.putInt(v, 4, time);
        addField(no, TYPE_DATETIME, v);
    }

    public int GetDataSize() {
        return mSize;
    }

    // 复制全部数据到 buf[offset]，返回长度；放不下返回 -1
    public int GetData(byte[] buf, int offset, int max) {
        if (mSize > max || offset + mSize > buf.length) {
            return -1;
        }
        System.arraycopy(mData, 0, buf, offset, mSize);
        return mSize;
    }

    // 没有该字段或不是整数时返回 0
    public int GetFieldInt(int no) {
        int pos = find(no, TYPE_INT);
        return pos < 0 ? 0 : MyByteBuffer.getInt(mData, pos);
    }

    // 没有该字段时返回 ""
    public String GetFieldString(int no) {
        int pos = find(no, TYPE_STRING);
        return pos < 0 ? "" : new String(mData, pos, MyByteBuffer.getInt(mData, pos - 4), UTF8);
    }

    public int GetFieldDate(int no) {
        int pos = find(no, TYPE_DATETIME);
        return pos < 0 ? 0 : MyByteBuffer.getInt(mData, pos);
    }

    public int GetFieldTime(int no) {
        int pos = find(no, TYPE_DATETIME);
        return pos < 0 ? 0 : MyByteBuffer.getInt(mData, pos + 4);
    }

    private void addField(int no, byte type, byte[] value) {
        ensure(FIELD_HEAD_LEN + value.length);
        MyByteBuffer.putShort(mData, mSize, (short) no);
        mData[mSize + 2] = type;
        MyByteBuffer.putInt(mData, mSize + 3, value.length);
        System.arraycopy(value, 0, mData, mSize + FIELD_HEAD_LEN, value.length);
        mSize += FIELD_HEAD_LEN + value.length;
    }

    // 返回字段数据的起始位置，找不到返回 -1
    private int find(int no, byte type) {
        int pos = 0;
        while (pos + FIELD_HEAD_LEN <= mSize) {
            int fno = MyByteBuffer.getShort(mData, pos) & 0xFFFF;
            byte ftype = mData[pos + 2];
            int len = MyByteBuffer.getInt(mData, pos + 3);
            int start = pos + FIELD_HEAD_LEN;
            if (len < 0 || start + len > mSize) {
                return -1;
            }
            if (fno == no && ftype == type) {
                return start;
            }
            pos = start + len;
        }
        return -1;
    }

    private void ensure(int more) {
        if (mSize + more > mData.length) {
            byte[] p = new byte[Math.max(mData.length * 2, mSize + more)];
            System.arraycopy(mData, 0, p, 0, mSize);
            mData = p;
        }
    }
}

package com.obnonia.net;

/**
 * LZW 解压，字典 8192 项（码长 9 到 13 位）。
 * 码流按低位在前逐字节排列；0-255 为单字节，256 为清字典码，257 保留，新词条从 258 起。
 * 读每个码时码长取能表示"当前已有词条数"的位数（至少 9 位，至多 13 位）；压缩方在字典满 8192 项时
 * 发清字典码并从 9 位重新开始。剩余位数不足一个码时结束（末尾不足一字节的位补 0）。
 */
public class MLZW8192 {

    public static final int TABLE_SIZE = 8192;
    public static final int MIN_BITS = 9;
    public static final int MAX_BITS = 13;
    public static final int CLEAR_CODE = 256;
    public static final int FIRST_CODE = 258;

    private final int[] mPrefix = new int[TABLE_SIZE];
    private final byte[] mSuffix = new byte[TABLE_SIZE];
    private final byte[] mFirst = new byte[TABLE_SIZE];
    private final int[] mLength = new int[TABLE_SIZE];

    /**
     * 解压 src[0, srclen) 到 dst，最多写 maxlen 字节。
     * @return 解压后的长度；数据有误或超过 maxlen 时返回 -1
     */
    public synchronized int ExpandBuf(byte[] src, int srclen, byte[] dst, int maxlen) {
        for (int i = 0; i < 256; i++) {
            mSuffix[i] = (byte) i;
            mFirst[i] = (byte) i;
            mLength[i] = 1;
        }
        long totalBits = (long) srclen * 8;
        long bitPos = 0;
        int next = FIRST_CODE;
        int prev = -1;
        int out = 0;

        while (true) {
            int bits = Math.max(MIN_BITS, Math.min(MAX_BITS, 32 - Integer.numberOfLeadingZeros(next)));
            if (bitPos + bits > totalBits) {
                break;
            }
            int code = 0;
            for (int i = 0; i < bits; i++, bitPos++) {
                if ((src[(int) (bitPos >> 3)] & (1 << (bitPos & 7))) != 0) {
                    code |= 1 << i;
                }
            }
            if (code == CLEAR_CODE) {
                next = FIRST_CODE;
                prev = -1;
                continue;
            }
            int len;
            byte first;
            if (code < 256 || (code >= FIRST_CODE && code < next)) {
                len = mLength[code];
                first = mFirst[code];
            } else if (code == next && prev >= 0 && next < TABLE_SIZE) {
                // KwKwK：码是正要加入的词条 = 上一串 + 上一串首字节
                len = mLength[prev] + 1;
                first = mFirst[prev];
            } else {
                return -1;
            }
            if (out + len > maxlen) {
                return -1;
            }
            if (prev >= 0 && next < TABLE_SIZE) {
                mPrefix[next] = prev;
                mSuffix[next] = first;
                mFirst[next] = mFirst[prev];
                mLength[next] = mLength[prev] + 1;
                next++;
            }
            // 由后往前展开
            int c = code;
            for (int i = len - 1; i >= 0; i--) {
                dst[out + i] = mSuffix[c];
                c = mPrefix[c];
            }
            out += len;
            prev = code;
        }
        return out;
    }
}

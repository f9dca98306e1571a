package com.obnonia.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class MLZW8192Test {

    /** The peer's side of the format MLZW8192 documents: 9-13 bit codes, clear code when the table is full. */
    static byte[] compress(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long[] acc = new long[2]; // bit buffer, bit count
        Map<Long, Integer> dict = new HashMap<>();
        int next = MLZW8192.FIRST_CODE;
        int prefix = in[0] & 0xFF;
        for (int i = 1; i < in.length; i++) {
            int c = in[i] & 0xFF;
            Integer code = dict.get(((long) prefix << 8) | c);
            if (code != null) {
                prefix = code;
                continue;
            }
            put(out, acc, prefix, bits(next - 1));
            dict.put(((long) prefix << 8) | c, next++);
            if (next == MLZW8192.TABLE_SIZE) {
                put(out, acc, MLZW8192.CLEAR_CODE, bits(next - 1));
                dict.clear();
                next = MLZW8192.FIRST_CODE;
            }
            prefix = c;
        }
        put(out, acc, prefix, bits(next - 1));
        if (acc[1] > 0) {
            out.write((int) acc[0]);
        }
        return out.toByteArray();
    }

    private static int bits(int maxCode) {
        return Math.max(9, Math.min(13, 32 - Integer.numberOfLeadingZeros(maxCode)));
    }

    private static void put(ByteArrayOutputStream out, long[] acc, int code, int bits) {
        acc[0] |= (long) code << acc[1];
        acc[1] += bits;
        while (acc[1] >= 8) {
            out.write((int) (acc[0] & 0xFF));
            acc[0] >>>= 8;
            acc[1] -= 8;
        }
    }

    @Test
    public void expandsRepetitiveTextIncludingTheKwKwKCase() {
        byte[] data = ("aaaaaaaaaaaaaaaa" + "600000|浦发银行,600036|招商银行,600000|浦发银行;").getBytes();
        byte[] zip = compress(data);
        assertTrue(zip.length < data.length);
        byte[] out = new byte[9000];
        int n = new MLZW8192().ExpandBuf(zip, zip.length, out, 9000);
        assertArrayEquals(data, Arrays.copyOf(out, n));
    }

    @Test
    public void expandsPastAFullTableAndWidthChanges() {
        // random bytes fill the 8192-entry table within 9000 bytes, forcing a clear code
        byte[] data = new byte[9000];
        new Random(3).nextBytes(data);
        byte[] zip = compress(data);
        byte[] out = new byte[9000];
        MLZW8192 lzw = new MLZW8192();
        assertEquals(9000, lzw.ExpandBuf(zip, zip.length, out, 9000));
        assertArrayEquals(data, out);
        // the same decoder instance is reused by GlobalNet for every frame
        byte[] small = "reuse".getBytes();
        byte[] z2 = compress(small);
        assertEquals(small.length, lzw.ExpandBuf(z2, z2.length, out, 9000));
    }

    @Test
    public void outputLargerThanTheLimitOrAnUnknownCodeIsAnError() {
        byte[] data = new byte[500];
        Arrays.fill(data, (byte) 'x');
        byte[] zip = compress(data);
        assertEquals(-1, new MLZW8192().ExpandBuf(zip, zip.length, new byte[600], 499));
        byte[] bad = {(byte) 0xFF, (byte) 0xFF, 0x01}; // first code 511 is not in the table yet
        assertEquals(-1, new MLZW8192().ExpandBuf(bad, bad.length, new byte[600], 600));
    }
}

package com.obnonia.wealth.hq;

import static org.junit.Assert.assertEquals;

import com.obnonia.net.MyByteBuffer;
import com.obnonia.wealth.common.net.MakeHqPackage;
import com.obnonia.wealth.common.net.UnPackHq;
import com.obnonia.wealth.hq.bean.StockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * One stock's quote (145.10): the request names the field ids after the 16-byte head
 * (market, code[8], n, ids, n, push ids), and the reply is n, the same ids, then one record with
 * each field at its fixed width in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class Hq10RecordTest {

    @Test
    public void replyRecordIsReadInTheRequestedFieldOrder() {
        byte[] fix = {9, 10, 12, 1, 5, 6};
        byte[] push = {5};
        byte[] req = new byte[128];
        int len = MakeHqPackage.requestPackage_10(7, 1, 10, 1, "600000", fix.length, fix, push.length, push, req, 0);
        assertEquals(16 + 1 + 8 + 1 + fix.length + 1 + push.length, len);
        assertEquals(1, req[16]);
        assertEquals("600000", new String(req, 17, 6, StandardCharsets.US_ASCII));
        int n = req[25];
        assertEquals(fix.length, n);

        // A server answering with the requested ids: market 1, code 8, name 16, yesterday 4,
        // now 4, volume 8 bytes.
        byte[] reply = new byte[1 + n + 1 + 8 + 16 + 4 + 4 + 8];
        reply[0] = (byte) n;
        System.arraycopy(req, 26, reply, 1, n);
        int pos = 1 + n;
        reply[pos++] = 1;
        byte[] code = "600000".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(code, 0, reply, pos, code.length);
        pos += 8;
        byte[] name = "PFYH".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, reply, pos, name.length);
        pos += 16;
        MyByteBuffer.putInt(reply, pos, 1052);
        pos += 4;
        MyByteBuffer.putInt(reply, pos, 1063);
        pos += 4;
        MyByteBuffer.putLong(reply, pos, 123456789012L);

        StockInfo info = UnPackHq.response_hq_10(reply, reply.length);
        assertEquals(1, info.market);
        assertEquals("600000", info.zqdm);
        assertEquals("PFYH", info.zqmc);
        assertEquals(1052, info.yesterday);
        assertEquals(1063, info.now);
        assertEquals(123456789012L, info.volume);
    }

    /** A record cut short keeps the fields that fit and leaves the rest at their defaults. */
    @Test
    public void shortRecordStopsAtTheMissingField() {
        byte[] reply = {3, 9, 1, 5, 2, 0x1C, 0x04, 0, 0};
        StockInfo info = UnPackHq.response_hq_10(reply, reply.length - 3);
        assertEquals(2, info.market);
        assertEquals(0, info.yesterday);
        assertEquals(0, info.now);
    }
}

package com.obnonia.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LineStepTest {

    @Test
    public void fieldsSplitOverTwoPackagesAreReadOnceJoined() {
        LineStep req = new LineStep();
        req.AddFieldInt(1, 2);
        req.AddFieldDateTime(3, 20261214, 93000);
        req.AddFieldString(4, "1|600000,2|000001");
        req.AddFieldString(12, "自选");
        byte[] body = new byte[req.GetDataSize()];
        assertEquals(body.length, req.GetData(body, 0, body.length));
        assertEquals(-1, req.GetData(new byte[8], 0, 8));

        int half = body.length / 2;
        byte[] part2 = new byte[body.length - half];
        System.arraycopy(body, half, part2, 0, part2.length);
        LineStep resp = new LineStep();
        resp.Init();
        resp.AddData(body, half);
        resp.AddData(part2, part2.length);

        assertEquals(2, resp.GetFieldInt(1));
        assertEquals(20261214, resp.GetFieldDate(3));
        assertEquals(93000, resp.GetFieldTime(3));
        assertEquals("1|600000,2|000001", resp.GetFieldString(4));
        assertEquals("自选", resp.GetFieldString(12));
        assertEquals("", resp.GetFieldString(2));
        assertEquals(0, resp.GetFieldInt(5));
    }
}

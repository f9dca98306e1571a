package com.obnonia.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class STDTest {

    @Test
    public void certReplyAddressListIsSplitByTypeAndKey() {
        String list = "type=1,addr1=127.0.0.1:7001|hq1,addr2=127.0.0.1:7002|hq2;type=2,addr1=127.0.0.1:7100|gp";
        String first = STD.GetValue(list, 1, ';');
        assertEquals(1, STD.GetParaInt(first, "type", '=', ','));
        assertEquals("127.0.0.1:7002|hq2", STD.GetPara(first, "addr2", '=', ','));
        assertEquals("", STD.GetPara(first, "addr3", '=', ','));
        assertEquals(2, STD.GetParaInt(STD.GetValue(list, 2, ';'), "type", '=', ','));
        assertEquals("", STD.GetValue(list, 3, ';'));
        // "ip:port|name" as TradeNet and NetConnect split it
        String addr = STD.GetPara(first, "addr1", '=', ',');
        assertEquals("127.0.0.1", STD.GetValue(addr, 1, ':'));
        assertEquals(7001, STD.GetValueInt(STD.GetValue(addr, 2, ':'), 1, '|'));
        assertEquals(0, STD.GetValueInt("a,b", 2, ','));
    }

    @Test
    public void fixedWidthStringsStopAtTheFirstZero() {
        byte[] rec = {'6', '0', '0', '0', '0', '0', 0, 0, 'x'};
        assertEquals("600000", STD.strcpy(rec, 0, 8));
        assertEquals(6, STD.strlen(rec, 0, 8));
        assertEquals(3, STD.strlen(rec, 3, 8));
        assertEquals(4, STD.strlen(rec, 0, 4));
    }
}

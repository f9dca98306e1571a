package com.obnonia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MDBFTest {

    @Test
    public void fieldsWrittenIntoAPackageAreReadBackByNumber() {
        MDBF req = new MDBF();
        req.AddFieldINT(20, 1);
        req.AddFieldINT(24, (short) 5);
        req.AddFieldINT(7, (byte) 2);
        req.AddFieldINT(41, 1234567890123L);
        req.AddFieldString(22, "0012345678");
        req.AddFieldStringW(23, "张三");
        byte[] buf = new byte[1024];
        int size = req.MakePackage(buf, 16, buf.length - 16);

        MDBF resp = new MDBF();
        assertEquals(size, resp.SetPackage(buf, 16, size));
        assertEquals(1, resp.GetRecNum());
        assertEquals(6, resp.GetFieldNum());
        resp.GotoFirst();
        assertEquals(1, resp.GetFieldValueINT(20));
        assertEquals(5, resp.GetFieldValueINT(24));
        assertEquals(2, resp.GetFieldValueINT(7));
        assertEquals(1234567890123L, resp.GetFieldValueINT64(41));
        assertEquals("0012345678", resp.GetFieldValueString(22));
        assertEquals("张三", resp.GetFieldValueString(23));
        assertEquals("", resp.GetFieldValueString(99));
    }

    @Test
    public void recordsOfSeveralPackagesAreJoined() {
        MDBFNew table = new MDBFNew();
        table.AddFieldString(5, "A00000001");
        table.AddFieldString(7, "1");
        table.Append();
        table.SetFieldValueString2(5, "600000002");
        table.SetFieldValueString2(7, "2");
        table.Append();
        table.SetFieldValueString2(5, "600000003");
        assertEquals(3, table.GetRecNum());

        byte[] first = new byte[512];
        byte[] second = new byte[512];
        int n1 = table.MakePackage(0, 2, first, 0, first.length);
        int n2 = table.MakePackage(2, 1, second, 0, second.length);

        MDBFNew joined = new MDBFNew();
        joined.SetPackage(first, 0, n1);
        assertEquals(3, joined.GetTotalRecNumNew());
        assertEquals(2, joined.GetRecNum());
        joined.AddPackage(second, 0, n2);
        assertEquals(3, joined.GetRecNum());
        joined.Goto(1);
        assertEquals("600000002", joined.GetFieldValueString(5));
        assertEquals(2, joined.GetFieldValueINT(7));
        joined.Goto(0);
        assertEquals("A00000001", joined.GetFieldValueString(5));
        joined.Goto(2);
        assertEquals("600000003", joined.GetFieldValueString(5));

        // a package that carries a field the first one lacks adds that field and keeps the others
        MDBFNew more = new MDBFNew();
        more.AddFieldString(5, "600000004");
        more.AddFieldString(9, "XD");
        byte[] third = new byte[512];
        joined.AddPackage(third, 0, more.MakePackage(third, 0, third.length));
        assertEquals(4, joined.GetRecNum());
        joined.Goto(3);
        assertEquals("600000004", joined.GetFieldValueString(5));
        assertEquals("XD", joined.GetFieldValueString(9));
        joined.Goto(1);
        assertEquals("600000002", joined.GetFieldValueString(5));
        assertEquals("", joined.GetFieldValueString(9));
    }

    @Test
    public void shortOrBrokenPackageIsRefused() {
        MDBF req = new MDBF();
        req.AddFieldString(21, "random");
        byte[] buf = new byte[256];
        int size = req.MakePackage(buf, 0, buf.length);
        MDBF resp = new MDBF();
        assertTrue(resp.SetPackage(buf, 0, size - 1) < 0);
        assertTrue(resp.SetPackage(buf, 0, 7) < 0);
        assertEquals(0, resp.GetRecNum());
    }

    @Test
    public void aReplyWithFieldsButNoRecordsReadsAsEmpty() {
        MDBF table = new MDBF();
        table.AddFieldString(5, "600000");
        table.AddFieldINT(7, 12);
        byte[] buf = new byte[256];
        int size = table.MakePackage(buf, 0, buf.length);
        // the same header and field list, announcing no record
        MyByteBuffer.putShort(buf, 6, (short) 0);
        size -= 6 + 4;

        MDBF reply = new MDBF();
        assertEquals(size, reply.SetPackage(buf, 0, size));
        assertEquals(0, reply.GetRecNum());
        assertEquals(2, reply.GetFieldNum());
        reply.GotoFirst();
        assertEquals("", reply.GetFieldValueString(5));
        assertEquals(0, reply.GetFieldValueINT(7));
    }

    @Test
    public void aCharFieldBeyondIntRangeReadsAsLong() {
        MDBF req = new MDBF();
        req.AddFieldString(41, "3000000000");
        byte[] buf = new byte[256];
        int size = req.MakePackage(buf, 0, buf.length);
        MDBF resp = new MDBF();
        resp.SetPackage(buf, 0, size);
        resp.GotoFirst();
        assertEquals(3000000000L, resp.GetFieldValueINT64(41));
    }
}

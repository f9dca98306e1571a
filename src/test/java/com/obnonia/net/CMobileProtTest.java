package com.obnonia.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CMobileProtTest {

    private static final int HEAD = GlobalNet.MC_FrameHead_LEN;

    private static byte[] frameWithBody(byte[] body) {
        byte[] buf = new byte[HEAD + body.length];
        System.arraycopy(body, 0, buf, HEAD, body.length);
        return buf;
    }

    @Test
    public void plainFrameRoundTripsHeaderAndBody() {
        byte[] body = "145 quote request body".getBytes();
        byte[] buf = frameWithBody(body);
        int len = CMobileProt.MakePackageNew(0x92, 253, 300, 0x12345678, 999, buf, 0, buf.length, 0);
        assertEquals(buf.length, len);

        MC_FrameHead head = new MC_FrameHead();
        assertEquals(len, CMobileProt.CheckData(buf, len, head));
        assertEquals(0x92, head.MainType);
        assertEquals(253, head.ChildType);
        assertEquals((byte) 44, head.PageID); // only the low 8 bits of the page id travel
        assertEquals(0x12345678, head.SessionID);
        assertEquals(999, head.RequestCode);
        assertEquals(body.length, head.PackageSize);
        assertEquals(0, head.crypt);
        assertEquals(0, head.zip);
        assertEquals(1, head.Unused);
        assertEquals(1, head.PackageNum);
        assertEquals(0, head.PackageNo);
        assertArrayEquals(body, Arrays.copyOfRange(buf, HEAD, len));
    }

    @Test
    public void encryptedFrameCarriesCipherTextThatTheHqKeyOpens() {
        byte[] body = "cert request, an MDBF body".getBytes();
        byte[] buf = frameWithBody(body);
        int len = CMobileProt.MakeEncryptPackage(144, 5, 0, 0, 0, buf, 0, buf.length, 1);

        MC_FrameHead head = new MC_FrameHead();
        assertEquals(len, CMobileProt.CheckData(buf, len, head));
        assertEquals(1, head.crypt);
        assertEquals(0, head.Unused);
        assertTrue(!Arrays.equals(body, Arrays.copyOfRange(buf, HEAD, len)));
        int n = CDataEncrypt.Decrypt(buf, HEAD, head.PackageSize, buf, HEAD, head.PackageSize,
                CDataEncrypt.HQ_DEFAULT_KEY);
        assertEquals(body.length, n);
        assertArrayEquals(body, Arrays.copyOfRange(buf, HEAD, HEAD + n));
    }

    @Test
    public void serverHeadFlagsRoundTrip() {
        MC_FrameHead out = new MC_FrameHead();
        out.MainType = 145;
        out.ChildType = 17;
        out.PageID = 16;
        out.zip = 1;
        out.crypt = 1;
        out.DataFlag = 2;
        out.ErrorFlag = 1;
        out.SessionID = -7;
        out.PackageNum = 3;
        out.PackageNo = 2;
        byte[] buf = new byte[HEAD + 5];
        assertEquals(buf.length, CMobileProt.MakePackage(out, buf, 0, buf.length));

        MC_FrameHead in = new MC_FrameHead();
        assertEquals(buf.length, CMobileProt.CheckData(buf, buf.length, in));
        assertEquals(1, in.zip);
        assertEquals(1, in.crypt);
        assertEquals(2, in.DataFlag);
        assertEquals(1, in.ErrorFlag);
        assertEquals(-7, in.SessionID);
        assertEquals(3, in.PackageNum);
        assertEquals(2, in.PackageNo);
    }

    @Test
    public void truncatedAndCorruptFramesAreToldApartFromWholeOnes() {
        byte[] buf = new byte[64];
        byte[] body = "0123456789".getBytes();
        System.arraycopy(body, 0, buf, HEAD, body.length);
        int len = CMobileProt.MakePackage(0x92, 1, 0, 5, 1, buf, 0, HEAD + body.length, 1);

        MC_FrameHead head = new MC_FrameHead();
        assertEquals(0, CMobileProt.CheckData(buf, HEAD - 1, head));   // header not yet complete
        assertEquals(0, CMobileProt.CheckData(buf, len - 1, head));    // body not yet complete
        assertEquals(len, CMobileProt.CheckData(buf, len + 10, head)); // the next frame may follow

        buf[HEAD + 3] ^= 0x40;
        assertTrue(CMobileProt.CheckData(buf, len, head) < 0);
        buf[HEAD + 3] ^= 0x40;
        buf[4] ^= 0x01; // session id byte
        assertTrue(CMobileProt.CheckData(buf, len, head) < 0);
    }

    @Test
    public void bigBodyIsSplitIntoNumberedPackagesThatJoinBack() {
        final List<byte[]> sent = new ArrayList<>();
        GlobalNet net = new GlobalNet() {
            @Override
            public synchronized int addSendData(byte[] data, int off, int size) {
                sent.add(Arrays.copyOfRange(data, off, off + size));
                return size;
            }
            public void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) { }
            public void handleError(int msgId, int mainType, int childType, String errMsg) { }
            public void notifyUpdate(int msgId, int mainType, int childType) { }
        };
        byte[] body = new byte[CMobileProt.MULTI_BODY_LEN * 2 + 100];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        assertEquals(3, CMobileProt.makeEncryptMultiPackage(net, 145, 53, 0, 9, 4, body, 0));
        assertEquals(3, sent.size());

        byte[] joined = new byte[body.length];
        int pos = 0;
        for (int i = 0; i < sent.size(); i++) {
            byte[] f = sent.get(i);
            MC_FrameHead head = new MC_FrameHead();
            assertEquals(f.length, CMobileProt.CheckData(f, f.length, head));
            assertEquals(3, head.PackageNum);
            assertEquals(i, head.PackageNo);
            System.arraycopy(f, HEAD, joined, pos, head.PackageSize);
            pos += head.PackageSize;
        }
        assertEquals(body.length, pos);
        assertArrayEquals(body, joined);
    }
}

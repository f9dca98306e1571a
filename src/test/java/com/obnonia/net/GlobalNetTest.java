package com.obnonia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A cert-style request goes out over TCP and an encrypted, compressed MDBF reply comes back through decode. */
public class GlobalNetTest {

    private static final int HEAD = GlobalNet.MC_FrameHead_LEN;

    static class TestNet extends GlobalNet {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object reply;
        volatile int main, child, msgId;

        @Override
        public void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) {
            reponse_MDBF(expanddata, datasize, head);
        }

        @Override
        public void handleError(int msgId, int mainType, int childType, String errMsg) {
        }

        @Override
        public void notifyUpdate(int msgId, int mainType, int childType) {
            this.msgId = msgId;
            this.main = mainType;
            this.child = childType;
            reply = mMsgObject;
            done.countDown();
        }
    }

    @Test
    public void requestAndReplyTravelOverALocalServer() throws Exception {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final String[] gotUser = new String[1];
        Thread peer = new Thread() {
            public void run() {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    byte[] frame = new byte[2048];
                    new DataInputStream(in).readFully(frame, 0, HEAD);
                    MC_FrameHead head = new MC_FrameHead();
                    CMobileProt.CheckData(frame, HEAD, head);
                    new DataInputStream(in).readFully(frame, HEAD, head.PackageSize);
                    int len = HEAD + head.PackageSize;
                    if (CMobileProt.CheckData(frame, len, head) != len) {
                        return;
                    }
                    CDataEncrypt.Decrypt(frame, HEAD, head.PackageSize, frame, HEAD, head.PackageSize,
                            CDataEncrypt.HQ_DEFAULT_KEY);
                    MDBF req = new MDBF();
                    req.SetPackage(frame, HEAD, head.PackageSize);
                    req.GotoFirst();
                    gotUser[0] = req.GetFieldValueString(20);

                    MDBF resp = new MDBF();
                    resp.AddFieldString(74, "welcome " + gotUser[0]);
                    resp.AddFieldINT(28, 1);
                    byte[] body = new byte[1024];
                    int n = resp.MakePackage(body, 0, body.length);
                    byte[] raw = new byte[n];
                    System.arraycopy(body, 0, raw, 0, n);
                    byte[] zip = MLZW8192Test.compress(raw);
                    byte[] out = new byte[HEAD + zip.length];
                    System.arraycopy(zip, 0, out, HEAD, zip.length);
                    CDataEncrypt.Encrypt(out, HEAD, zip.length, out, HEAD, zip.length, CDataEncrypt.HQ_DEFAULT_KEY);
                    MC_FrameHead rh = new MC_FrameHead();
                    rh.MainType = 144;
                    rh.ChildType = 7;
                    rh.SessionID = 77;
                    rh.zip = 1;
                    rh.crypt = 1;
                    CMobileProt.MakePackage(rh, out, 0, out.length);
                    OutputStream os = s.getOutputStream();
                    os.write(out);
                    os.flush();
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
            }
        };
        peer.start();

        TestNet net = new TestNet();
        net.setAddr(new String[]{"127.0.0.1:" + server.getLocalPort() + "|test|0"}, 1);
        MDBF login = new MDBF();
        login.AddFieldString(20, "user01");
        byte[] senddata = new byte[1024];
        int res = login.MakePackage(senddata, HEAD, senddata.length - HEAD);
        res = CMobileProt.MakeEncryptPackage(144, 7, 0, 0, 0, senddata, 0, res + HEAD, 1);
        net.addSendData(senddata, 0, res);

        try {
            assertTrue(net.done.await(10, TimeUnit.SECONDS));
            assertEquals("user01", gotUser[0]);
            assertEquals(HandlerDefine.MSG_UPDATE_DATA, net.msgId);
            assertEquals(144, net.main);
            assertEquals(7, net.child);
            assertEquals(77, net.mSessionID);
            MDBF reply = (MDBF) net.reply;
            reply.GotoFirst();
            assertEquals("welcome user01", reply.GetFieldValueString(74));
            assertEquals(1, reply.GetFieldValueINT(28));
            assertTrue(net.successConnectAddress.startsWith("127.0.0.1:"));
        } finally {
            net.closeConnect();
            server.close();
            peer.join(2000);
        }
    }

    /** Reads one request frame and answers with a plain 144/7 MDBF reply. */
    private static void answer(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] frame = new byte[2048];
        in.readFully(frame, 0, HEAD);
        MC_FrameHead head = new MC_FrameHead();
        CMobileProt.CheckData(frame, HEAD, head);
        in.readFully(frame, HEAD, head.PackageSize);
        MDBF resp = new MDBF();
        resp.AddFieldINT(28, 1);
        byte[] out = new byte[1024];
        int n = resp.MakePackage(out, HEAD, out.length - HEAD);
        n = CMobileProt.MakeEncryptPackage(144, 7, 0, 77, 0, out, 0, HEAD + n, 0);
        s.getOutputStream().write(out, 0, n);
        s.getOutputStream().flush();
    }

    @Test
    public void aReplyThatFailsToDecodeReportsAnErrorAndTheNextRequestGoesOut() throws Exception {
        final ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
        Thread peer = new Thread() {
            public void run() {
                try (Socket first = server.accept()) {
                    answer(first);
                    try (Socket second = server.accept()) {
                        answer(second);
                        Thread.sleep(500);
                    }
                } catch (Exception ignored) {
                }
            }
        };
        peer.start();

        final CountDownLatch failed = new CountDownLatch(1);
        TestNet net = new TestNet() {
            int replies;

            @Override
            public void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) {
                if (replies++ == 0) {
                    throw new IllegalStateException("unreadable reply");
                }
                super.decodeData(head, expanddata, datasize);
            }

            @Override
            public void handleError(int msgId, int mainType, int childType, String errMsg) {
                this.msgId = msgId;
                failed.countDown();
            }
        };
        net.setAddr(new String[]{"127.0.0.1:" + server.getLocalPort() + "|test|0"}, 1);
        byte[] senddata = new byte[1024];
        MDBF login = new MDBF();
        login.AddFieldString(20, "user01");
        int res = login.MakePackage(senddata, HEAD, senddata.length - HEAD);
        res = CMobileProt.MakeEncryptPackage(144, 7, 0, 0, 0, senddata, 0, res + HEAD, 1);

        try {
            net.addSendData(senddata, 0, res);
            assertTrue(failed.await(10, TimeUnit.SECONDS));
            assertEquals(HandlerDefine.MSG_CONNECT_FAIL, net.msgId);

            net.addSendData(senddata, 0, res);
            assertTrue(net.done.await(10, TimeUnit.SECONDS));
            assertEquals(HandlerDefine.MSG_UPDATE_DATA, net.msgId);
            MDBF reply = (MDBF) net.reply;
            reply.GotoFirst();
            assertEquals(1, reply.GetFieldValueINT(28));
        } finally {
            net.closeConnect();
            server.close();
            peer.join(2000);
        }
    }
}

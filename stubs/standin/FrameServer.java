package standin;

import com.obnonia.net.CDataEncrypt;
import com.obnonia.net.CMobileProt;
import com.obnonia.net.MC_FrameHead;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in servers' base: a TCP server on 127.0.0.1 that speaks the SDK's binary frames
 * (com.obnonia.net.CMobileProt: 16-byte header, AES-CTR body). It reads each frame, decrypts a crypt=1 body
 * with {@link #key(Conn)}, joins multi-package requests, echoes the [0,0] heartbeat and hands every other
 * request to {@link #handle}. Each connection gets its own non-zero SessionID, written into every frame it is sent.
 */
public abstract class FrameServer {

    private static final AtomicInteger SESSIONS = new AtomicInteger(1000);

    protected final String name;
    private final int port;
    private ServerSocket server;
    protected final List<Conn> conns = new CopyOnWriteArrayList<>();

    protected FrameServer(String name, int port) {
        this.name = name;
        this.port = port;
    }

    /** Handles one request; body holds the decrypted (and joined) body. */
    protected abstract void handle(Conn c, MC_FrameHead head, byte[] body) throws Exception;

    /** Key of crypt=1 bodies on this connection, both ways. */
    protected byte[] key(Conn c) {
        return CDataEncrypt.HQ_DEFAULT_KEY;
    }

    public synchronized FrameServer start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread accept = new Thread(this::acceptLoop, name + "-accept");
        accept.setDaemon(true);
        accept.start();
        log("listening on 127.0.0.1:" + server.getLocalPort());
        return this;
    }

    public int port() {
        return server != null ? server.getLocalPort() : port;
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    protected void log(String line) {
        System.out.println("[" + name + "] " + line);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                final Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(() -> readLoop(c), name + "-conn-" + c.sessionId);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn c) {
        Map<Integer, byte[]> parts = new HashMap<>();
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            byte[] head16 = new byte[CMobileProt.HEAD_LEN];
            while (true) {
                in.readFully(head16);
                MC_FrameHead head = new MC_FrameHead();
                CMobileProt.CheckData(head16, head16.length, head);
                byte[] frame = new byte[CMobileProt.HEAD_LEN + head.PackageSize];
                System.arraycopy(head16, 0, frame, 0, head16.length);
                in.readFully(frame, CMobileProt.HEAD_LEN, head.PackageSize);
                if (CMobileProt.CheckData(frame, frame.length, head) != frame.length) {
                    log("bad frame " + head.MainType + "/" + head.ChildType + ", connection closed");
                    break;
                }
                byte[] body = new byte[head.PackageSize];
                System.arraycopy(frame, CMobileProt.HEAD_LEN, body, 0, body.length);
                if (head.crypt != 0 && body.length > 0) {
                    CDataEncrypt.Decrypt(body, 0, body.length, body, 0, body.length, key(c));
                }
                if (head.MainType == 0) {
                    c.send(head.MainType, head.ChildType, head.PageID, head.RequestCode, 0, new byte[0], false);
                    continue;
                }
                if (head.PackageNum > 1) {
                    int k = (head.MainType << 8) | head.ChildType;
                    byte[] sofar = parts.get(k);
                    body = sofar == null || head.PackageNo == 0 ? body : concat(sofar, body);
                    if (head.PackageNo < head.PackageNum - 1) {
                        parts.put(k, body);
                        continue;
                    }
                    parts.remove(k);
                }
                try {
                    handle(c, head, body);
                } catch (Exception e) {
                    log(head.MainType + "/" + head.ChildType + " failed: " + e);
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // the client closed the link
        } finally {
            c.close();
            conns.remove(c);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** One client connection. */
    public class Conn {
        public final Socket socket;
        public final int sessionId = SESSIONS.incrementAndGet();
        /** Per-connection state of the server (logged-in user, session key, subscriptions…). */
        public final Map<String, Object> attrs = new HashMap<>();

        Conn(Socket socket) {
            this.socket = socket;
        }

        /** Sends a reply (DataFlag 0) or push (2), split into packages of at most CMobileProt.MULTI_BODY_LEN bytes. */
        public void send(int main, int child, int pageId, int requestCode, int dataFlag, byte[] body, boolean encrypt) {
            send(main, child, pageId, requestCode, dataFlag, body, encrypt, false, false);
        }

        public synchronized void send(int main, int child, int pageId, int requestCode, int dataFlag, byte[] body,
                                      boolean encrypt, boolean error, boolean mdbfNew) {
            int num = Math.max(1, (body.length + CMobileProt.MULTI_BODY_LEN - 1) / CMobileProt.MULTI_BODY_LEN);
            try {
                OutputStream out = socket.getOutputStream();
                for (int no = 0; no < num; no++) {
                    int start = no * CMobileProt.MULTI_BODY_LEN;
                    int len = Math.min(CMobileProt.MULTI_BODY_LEN, body.length - start);
                    byte[] frame = new byte[CMobileProt.HEAD_LEN + len];
                    System.arraycopy(body, start, frame, CMobileProt.HEAD_LEN, len);
                    if (encrypt && len > 0) {
                        CDataEncrypt.Encrypt(frame, CMobileProt.HEAD_LEN, len, frame, CMobileProt.HEAD_LEN, len, key(this));
                    }
                    MC_FrameHead head = new MC_FrameHead();
                    head.MainType = (short) main;
                    head.ChildType = (short) child;
                    head.PageID = (byte) pageId;
                    head.RequestCode = (short) requestCode;
                    head.DataFlag = (byte) dataFlag;
                    head.crypt = (byte) (encrypt ? 1 : 0);
                    head.ErrorFlag = (byte) (error ? 1 : 0);
                    head.Unused = (byte) (mdbfNew ? 1 : 0);
                    head.SessionID = sessionId;
                    head.PackageNum = (short) num;
                    head.PackageNo = (short) no;
                    CMobileProt.MakePackage(head, frame, 0, frame.length);
                    out.write(frame);
                }
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}

package com.eldenix.codeless.java_websocket.a;

import com.eldenix.codeless.java_websocket.drafts.Draft;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 可视化编辑器用的 websocket 客户端（RFC 6455，只收发文本帧）。
 * connect() 握手后起一个读线程，收到的文本交给 Listener；a(String) 发送一条文本。
 */
public class b {

    public interface Listener {
        void onOpen();

        void onMessage(String text);

        void onClose(String reason);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final URI uri;
    private final Listener listener;
    private final int timeoutMs;
    private Socket socket;
    private OutputStream out;
    private volatile boolean open;

    public b(URI uri, Listener listener, int timeoutMs) {
        this.uri = uri;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    public Draft getDraft() {
        return Draft.RFC_6455;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * 建立连接并完成握手（阻塞），成功后在后台线程接收消息。
     */
    public void connect() throws IOException {
        boolean secure = "wss".equalsIgnoreCase(uri.getScheme());
        int port = uri.getPort() != -1 ? uri.getPort() : (secure ? 443 : 80);
        socket = secure ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        socket.connect(new java.net.InetSocketAddress(uri.getHost(), port), timeoutMs);
        if (secure) {
            SSLSession session = ((SSLSocket) socket).getSession();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(), session)) {
                socket.close();
                throw new IOException("websocket host not verified: " + uri.getHost());
            }
        }
        out = socket.getOutputStream();
        byte[] nonce = new byte[16];
        RANDOM.nextBytes(nonce);
        String key = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP);
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            path += "?" + uri.getRawQuery();
        }
        String request = "GET " + path + " HTTP/1.1\r\n"
                + "Host: " + uri.getHost() + ":" + port + "\r\n"
                + "Upgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Key: " + key + "\r\n"
                + "Sec-WebSocket-Version: " + getDraft().getVersion() + "\r\n\r\n";
        out.write(request.getBytes(UTF8));
        out.flush();

        final DataInputStream in = new DataInputStream(socket.getInputStream());
        String status = readLine(in);
        String accept = null;
        for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Accept")) {
                accept = line.substring(colon + 1).trim();
            }
        }
        if (!status.contains(" 101") || !expectedAccept(key).equals(accept)) {
            socket.close();
            throw new IOException("websocket handshake refused: " + status);
        }
        open = true;
        if (listener != null) {
            listener.onOpen();
        }
        Thread reader = new Thread("SpecterAPI.EditorConnection") {
            @Override
            public void run() {
                readLoop(in);
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    // 发送一条文本消息
    public void a(String text) {
        try {
            sendFrame(0x1, text.getBytes(UTF8));
        } catch (IOException e) {
            closeQuietly(e.toString());
        }
    }

    public void close() {
        if (open) {
            try {
                sendFrame(0x8, new byte[0]);
            } catch (IOException ignored) {
            }
        }
        closeQuietly("closed");
    }

    private synchronized void sendFrame(int opcode, byte[] payload) throws IOException {
        if (!open) {
            throw new IOException("not open");
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream(payload.length + 14);
        frame.write(0x80 | opcode);
        int len = payload.length;
        if (len < 126) {
            frame.write(0x80 | len);
        } else if (len < 65536) {
            frame.write(0x80 | 126);
            frame.write(len >> 8);
            frame.write(len);
        } else {
            frame.write(0x80 | 127);
            for (int i = 7; i >= 0; i--) {
                frame.write((int) ((long) len >> (8 * i)));
            }
        }
        byte[] mask = new byte[4];
        RANDOM.nextBytes(mask);
        frame.write(mask);
        for (int i = 0; i < len; i++) {
            frame.write(payload[i] ^ mask[i & 3]);
        }
        out.write(frame.toByteArray());
        out.flush();
    }

    private void readLoop(DataInputStream in) {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {
            while (open) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                int opcode = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = null;
                if ((b1 & 0x80) != 0) {
                    mask = new byte[4];
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                if (mask != null) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i & 3];
                    }
                }
                if (opcode == 0x8) {
                    break;
                } else if (opcode == 0x9) {
                    sendFrame(0xA, payload);
                } else if (opcode == 0x1 || opcode == 0x0) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        String text = new String(message.toByteArray(), UTF8);
                        message.reset();
                        if (listener != null) {
                            listener.onMessage(text);
                        }
                    }
                }
            }
            closeQuietly("closed by peer");
        } catch (IOException e) {
            closeQuietly(e.toString());
        }
    }

    private void closeQuietly(String reason) {
        boolean wasOpen = open;
        open = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        if (wasOpen && listener != null) {
            listener.onClose(reason);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        if (c == -1 && sb.length() == 0) {
            throw new IOException("connection closed during handshake");
        }
        return sb.toString();
    }

    private static String expectedAccept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(UTF8));
            return android.util.Base64.encodeToString(sha1, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

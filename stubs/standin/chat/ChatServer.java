package standin.chat;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the customer-service chat server (chat.icloudsoft.userwebchatlib, Constant: 127.0.0.1:8080 under
 * /imcc/). One port serves the WebSocket /imcc/websocket (the {@code <imcc>} XML frames), the uploads
 * POST /imcc/upload (answer {@code <result><url>upload/N.ext</url></result>}) and the downloads GET /imcc/upload/N.ext:
 * a thin front reads each request's head and relays WebSocket upgrades to a Java-WebSocket server on an inner port;
 * it answers plain HTTP itself.
 * <p>
 * Each customer (cust-im-number) has a history of numbered messages (cache-sequence). Every sendmessage2 of the
 * customer is kept and acked by its msgID; the welcome request (text "default:SigT=") is answered with the welcome of
 * data/chat.properties as an agent message; getcache2 cache-type 2 gets the agent messages after the asked sequence,
 * the heartbeat (cache-type 0) those not yet delivered to a live socket. The agent answers a customer with
 * {@code /imcc/agent?cust=ID&text=...} or {@code ?cust=ID&img|voice|file=NAME} with the file as the request body (no
 * text: the customer's history; no cust: the customers), or, when started by main, with a console line
 * {@code ID text} / {@code ID img|voice|file PATH}.
 */
public class ChatServer {

    /** One message of a customer's history; content holds the markup raw (e.g. <weixin><img>…). */
    static class Msg {
        final int seq;
        final String id;
        final long time;
        final boolean agent;
        final String content;

        Msg(int seq, String id, long time, boolean agent, String content) {
            this.seq = seq;
            this.id = id;
            this.time = time;
            this.agent = agent;
            this.content = content;
        }
    }

    static class Customer {
        final String id;
        String host = "", nick = "";
        int seq, delivered;
        final List<Msg> history = new ArrayList<>();
        WebSocket socket;

        Customer(String id) {
            this.id = id;
        }
    }

    private static final Pattern UPGRADE = Pattern.compile("(?im)^upgrade:\\s*websocket");

    private final int port;
    private final Properties texts = new Properties();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ServerSocket front;
    private Inner inner;

    public ChatServer(int port) throws IOException {
        this.port = port;
        texts.load(Files.newBufferedReader(Paths.get(System.getProperty("standin.data", "stubs/standin/data"),
                "chat.properties"), StandardCharsets.UTF_8));
    }

    /** The port of the chat's Constant.WebScoketUrl. */
    public static int configuredPort() {
        return URI.create(Constant.WebScoketUrl).getPort();
    }

    public ChatServer start() throws Exception {
        inner = new Inner();
        inner.start();
        if (!inner.started.await(5, TimeUnit.SECONDS)) throw new IOException("chat WebSocket server did not start");
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket s = front.accept();
                    open.add(s);
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
        log("listening on 127.0.0.1:" + front.getLocalPort() + " (/imcc/websocket, /imcc/upload, /imcc/agent)");
        return this;
    }

    public void stop() throws Exception {
        front.close();
        for (Socket s : open) close(s);
        inner.stop(1000);
    }

    /** An agent's message to the customer: kept in the history and pushed to the customer's live socket. */
    public synchronized Msg agentSays(String cust, String content) {
        Customer c = customer(cust);
        Msg m = new Msg(++c.seq, "srv-" + UUID.randomUUID(), System.currentTimeMillis(), true, content);
        c.history.add(m);
        if (c.socket != null && c.socket.isOpen()) {
            MessBean bean = new MessBean();
            MessBean.ImccBean imcc = new MessBean.ImccBean();
            MessBean.ImccBean.CommandBean command = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean request = new MessBean.ImccBean.RequestBean();
            MessBean.ImccBean.RequestBean.MessageBean message = new MessBean.ImccBean.RequestBean.MessageBean();
            command.setCode("sendmessage2");
            request.setSequence(String.valueOf(m.seq));
            request.setHostimnumber(c.host);
            request.setCustimnumber(c.id);
            request.setmsgID(m.id);
            message.setDatetime(String.valueOf(m.time));
            message.setContent(m.content);
            request.setMessage(message);
            imcc.setCommand(command);
            imcc.setRequest(request);
            bean.setImcc(imcc);
            c.socket.send(XmlTool.sendMessage2(bean));
            c.delivered = m.seq;
        }
        log("agent -> " + cust + " #" + m.seq + " " + m.content + (c.delivered == m.seq ? " (pushed)" : " (kept)"));
        return m;
    }

    /** Stores an attachment and returns the path relative to /imcc/ that it is served at. */
    synchronized String store(String name, byte[] data) {
        int dot = name.lastIndexOf('.');
        String key = "upload/" + (files.size() + 1) + (dot >= 0 ? name.substring(dot).toLowerCase() : "");
        files.put(key, data);
        return key;
    }

    private Customer customer(String id) {
        return customers.computeIfAbsent(id, Customer::new);
    }

    // ---- WebSocket frames ----

    private synchronized void frame(WebSocket ws, String text) throws Exception {
        Element imcc = DocumentHelper.parseText(text).getRootElement();
        String code = imcc.element("command").elementTextTrim("code");
        Element req = imcc.element("request");
        Customer c = customer(req.elementTextTrim("cust-im-number"));
        c.host = req.elementTextTrim("host-im-number");
        c.socket = ws;
        if ("getcache2".equals(code)) {
            boolean history = "2".equals(req.elementTextTrim("cache-type"));
            int from = history ? Integer.parseInt(req.elementTextTrim("cache-sequence")) : c.delivered;
            if (from > c.seq) from = 0; // the client's sequence is from an earlier run of this server
            List<Msg> list = new ArrayList<>();
            for (Msg m : c.history) if (m.agent && m.seq > from) list.add(m);
            Element root = DocumentHelper.createElement("imcc");
            root.addElement("command").addElement("code").setText("getcache2");
            Element r = root.addElement("request");
            r.addElement("cache-type").setText(history || !list.isEmpty() ? "2" : "0");
            r.addElement("host-im-number").setText(c.host);
            r.addElement("cust-im-number").setText(c.id);
            Element ms = r.addElement("messages");
            for (Msg m : list) {
                ms.addElement("message").addAttribute("msgID", m.id).addAttribute("cache-sequence", "" + m.seq)
                        .addAttribute("message-type", "0").addAttribute("date-time", "" + m.time).setText(m.content);
                c.delivered = Math.max(c.delivered, m.seq);
            }
            ws.send(root.asXML());
            log((history ? "history after #" + from : "heartbeat") + " of " + c.id + " -> " + list.size() + " messages");
        } else if ("sendmessage2".equals(code)) {
            Element message = req.element("message");
            String content = message.getText();
            if ("default:SigT=".equals(content)) {
                for (Object o : req.element("properties").elements()) {
                    Element p = (Element) o;
                    if ("imUserNick".equals(p.attributeValue("key"))) c.nick = p.attributeValue("value");
                }
                log("welcome request of " + c.id + " (" + c.nick + ")");
                agentSays(c.id, texts.getProperty("welcome").replace("{nick}", c.nick)
                        .replace("{agent}", texts.getProperty("agent")));
                return;
            }
            // pictures, voice and files come escaped twice: the parser undoes one level
            content = content.replace("&lt;", "<").replace("&gt;", ">");
            String id = req.elementTextTrim("msgID");
            c.history.add(new Msg(++c.seq, id, Long.parseLong(message.attributeValue("date-time")), false, content));
            Element root = DocumentHelper.createElement("imcc");
            root.addElement("command").addElement("code").setText("sendmessage2");
            Element r = root.addElement("request");
            r.addElement("msgID").setText(id);
            r.addElement("cust-im-number").setText(c.id);
            ws.send(root.asXML());
            log(c.id + " says #" + c.seq + " " + content + " -> ack " + id);
        } else {
            log(c.id + " sent " + code + " -> ignored");
        }
    }

    private class Inner extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Inner() throws IOException {
            super(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            setReuseAddr(true);
            setDaemon(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket ws, ClientHandshake handshake) {
            log("WebSocket " + handshake.getResourceDescriptor() + " open");
        }

        @Override
        public void onClose(WebSocket ws, int code, String reason, boolean remote) {
            synchronized (ChatServer.this) {
                for (Customer c : customers.values()) if (c.socket == ws) c.socket = null;
            }
            log("WebSocket closed " + code);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            try {
                frame(ws, text);
            } catch (Exception e) {
                log("bad frame " + text + ": " + e);
            }
        }

        @Override
        public void onError(WebSocket ws, Exception e) {
            log("WebSocket error " + e);
        }
    }

    // ---- the front: relay of WebSocket upgrades, plain HTTP answered here ----

    private void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (head.size() < 65536) {
                int b = in.read();
                if (b < 0) throw new IOException("closed");
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') break;
            }
            String text = head.toString("ISO-8859-1");
            if (UPGRADE.matcher(text).find()) {
                Socket b = new Socket(InetAddress.getByName("127.0.0.1"), inner.getPort());
                open.add(b);
                b.getOutputStream().write(head.toByteArray());
                daemon(() -> pipe(in, b, s));
                pipe(b.getInputStream(), s, b);
            } else {
                http(s, in, text);
            }
        } catch (Exception e) {
            close(s);
        }
    }

    private void pipe(InputStream in, Socket to, Socket from) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException ignored) {
        }
        close(to);
        close(from);
    }

    private void http(Socket s, InputStream in, String head) throws Exception {
        String[] line = head.substring(0, head.indexOf("\r\n")).split(" ");
        URI uri = URI.create(line[1]);
        String path = uri.getPath();
        Matcher len = Pattern.compile("(?im)^content-length:\\s*(\\d+)").matcher(head);
        byte[] body = new byte[len.find() ? Integer.parseInt(len.group(1)) : 0];
        for (int off = 0, n; off < body.length; off += n) {
            if ((n = in.read(body, off, body.length - off)) < 0) throw new IOException("short body");
        }
        Map<String, String> params = query(uri.getRawQuery());
        String status = "200 OK", type = "text/plain; charset=utf-8", answer;
        byte[] data = null;
        if (path.equals("/imcc/upload")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";\\r]+)").matcher(head);
            String all = new String(body, StandardCharsets.ISO_8859_1);
            int start = all.indexOf("\r\n\r\n");
            String part = all.substring(0, start);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            String field = name.find() ? name.group(1) : "file";
            String fileName = file.find() ? file.group(1) : field;
            int end = b.find() ? all.indexOf("\r\n--" + b.group(1), start + 4) : body.length;
            String key = store(fileName.contains(".") ? fileName : fileName + "." + field,
                    Arrays.copyOfRange(body, start + 4, end));
            type = "text/xml; charset=utf-8";
            answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><url>" + key + "</url></result>";
            log("upload " + field + " " + fileName + " (" + (end - start - 4) + " bytes) -> " + key);
        } else if (path.startsWith("/imcc/upload/") && files.containsKey(path.substring(6))) {
            data = files.get(path.substring(6));
            type = "application/octet-stream";
            answer = data.length + " bytes";
            log("GET " + path + " -> " + answer);
        } else if (path.equals("/imcc/agent")) {
            if (head.toLowerCase().contains("application/x-www-form-urlencoded") && !params.containsKey("img")
                    && !params.containsKey("voice") && !params.containsKey("file")) {
                params.putAll(query(new String(body, StandardCharsets.UTF_8)));
            }
            answer = agent(params, body);
            if (answer.startsWith("unknown")) status = "404 Not Found";
        } else {
            status = "404 Not Found";
            answer = "no such path";
            log(line[0] + " " + path + " -> 404");
        }
        if (data == null) data = answer.getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + data.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.flush();
        close(s);
    }

    /** The agent's side: text or an attachment to a customer; without either, the customer's history. */
    synchronized String agent(Map<String, String> p, byte[] body) {
        String cust = p.get("cust");
        if (cust == null) {
            StringBuilder sb = new StringBuilder();
            for (Customer c : customers.values()) {
                sb.append(c.id).append(' ').append(c.nick).append(c.socket != null ? " online\n" : " offline\n");
            }
            log("agent asks for the customers -> " + customers.size());
            return sb.toString();
        }
        if (!customers.containsKey(cust)) {
            log("agent -> " + cust + " -> unknown customer");
            return "unknown customer " + cust;
        }
        for (String kind : new String[]{"img", "voice", "file"}) {
            if (p.containsKey(kind)) {
                String key = store(p.get(kind), body);
                String name = kind.equals("file") ? "<name>" + p.get(kind) + "</name>" : "";
                return "#" + agentSays(cust, "<weixin><" + kind + ">" + key + "</" + kind + ">" + name + "</weixin>").seq;
            }
        }
        if (p.get("text") != null && !p.get("text").isEmpty()) return "#" + agentSays(cust, p.get("text")).seq;
        StringBuilder sb = new StringBuilder();
        for (Msg m : customers.get(cust).history) {
            sb.append('#').append(m.seq).append(m.agent ? " agent: " : " customer: ").append(m.content).append('\n');
        }
        log("agent asks for the history of " + cust + " -> " + customers.get(cust).history.size() + " messages");
        return sb.toString();
    }

    private static Map<String, String> query(String q) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    private void close(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "chat-standin");
        t.setDaemon(true);
        t.start();
    }

    private static void log(String line) {
        System.out.println("[chat] " + line);
    }

    /** Starts the chat stand-in alone (port as optional first argument); console lines are the agent's answers. */
    public static void main(String[] args) throws Exception {
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort()).start();
        System.out.println("agent: type 'CUST text' or 'CUST img|voice|file PATH'");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String l; (l = console.readLine()) != null; ) {
            String[] f = l.trim().split("\\s+", 3);
            Map<String, String> p = new LinkedHashMap<>();
            p.put("cust", f[0]);
            byte[] body = new byte[0];
            if (f.length == 3 && f[1].matches("img|voice|file")) {
                body = Files.readAllBytes(Paths.get(f[2]));
                p.put(f[1], Paths.get(f[2]).getFileName().toString());
            } else if (f.length > 1) {
                p.put("text", l.trim().substring(f[0].length()).trim());
            }
            System.out.println(server.agent(p, body));
        }
    }
}

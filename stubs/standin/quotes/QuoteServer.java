package standin.quotes;

import com.obnonia.net.LineStep;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBF;
import com.obnonia.net.MyByteBuffer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.FrameServer;
import standin.Market;
import standin.Market.Instrument;

/**
 * Stand-in for the SDK's quote server ({@code [HqIp]} 17702 for guests, {@code [HqIpUser]} 17703 for users in
 * qlmobile_jiayin.cfg; the client's HqNet). It answers the quote login 144/7 and the 145 requests of
 * MakeHqPackage/GlobalNetProcess in the layouts that UnPackHq/HqNet parse, every answer computed from
 * {@link Market#shared()}: snapshots, market lists and rankings (sorted on the asked column, paged), sector
 * boards (market 9, one per instrument sector), trend and ticks from today's minutes, K-lines per period, five
 * levels and HK broker queues derived from the last price, the stock dictionary, code and pinyin search, and the
 * exchange-traded options of {@link Options} (underlyings 145/26, T-quote board 145/27, filtered contracts 145/28). Watch
 * lists (145/153 and the old 145/53) are kept per user and shared by both ports; a change reaches the user's
 * other connections as 144/53, and a second login of the same user kicks the first one with 144/12. Requests
 * with push fields are remembered per connection and pushed again (DataFlag 2) by {@link #tick()}.
 */
public class QuoteServer extends FrameServer {

    /** State that the guest and the user port share. */
    public static class Shared {
        final List<QuoteServer> servers = new CopyOnWriteArrayList<>();
        /** user → {codeList, groups} */
        final Map<String, String[]> watch = new ConcurrentHashMap<>();
        final List<String[]> brokers = new ArrayList<>();

        public Shared() {
            try {
                for (String l : Files.readAllLines(Paths.get(System.getProperty("standin.data", "stubs/standin/data"),
                        "hk_brokers.csv"), StandardCharsets.UTF_8)) {
                    if (!l.isEmpty() && !l.startsWith("#")) brokers.add(l.split(","));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final int GUEST_PORT = 17702, USER_PORT = 17703;
    final Shared shared;

    public QuoteServer(String name, int port, Shared shared) {
        super(name, port);
        this.shared = shared;
        shared.servers.add(this);
    }

    /** Both ports on one shared state, plus the ticker when tick seconds > 0. */
    public static List<Object> startBoth(int guestPort, int userPort, int tickSeconds) throws Exception {
        Shared s = new Shared();
        List<Object> started = new ArrayList<>();
        started.add(new QuoteServer("quotes", guestPort, s).start());
        started.add(new QuoteServer("quotes-user", userPort, s).start());
        if (tickSeconds > 0) {
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(tickSeconds * 1000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    Market.shared().step();
                    for (QuoteServer q : s.servers) q.tick();
                }
            }, "quotes-ticker");
            t.setDaemon(true);
            t.start();
            started.add(t);
        }
        return started;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : GUEST_PORT;
        startBoth(port, port + 1, 3);
        Thread.currentThread().join();
    }

    /** Sends every remembered subscription again as a push. */
    @SuppressWarnings("unchecked")
    public void tick() {
        for (Conn c : conns) {
            Map<String, Runnable> subs = (Map<String, Runnable>) c.attrs.get("subs");
            if (subs != null) for (Runnable r : subs.values()) r.run();
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized void subscribe(Conn c, String key, Runnable push) {
        ((Map<String, Runnable>) c.attrs.computeIfAbsent("subs", k -> new ConcurrentHashMap<String, Runnable>())).put(key, push);
    }

    @Override
    protected void handle(Conn c, MC_FrameHead h, byte[] b) throws Exception {
        final int child = h.ChildType, page = h.PageID, rc = h.RequestCode;
        int replyPage = page;
        if (h.MainType == 144 && child == 7) {
            login(c, b);
            return;
        }
        if (h.MainType != 145) {
            log(h.MainType + "/" + child + " not served: empty answer");
            c.send(h.MainType, child, page, rc, 0, new byte[0], false);
            return;
        }
        Out o = new Out();
        String what;
        switch (child) {
            case 4: {
                int push = b[0], market = b[1];
                Runnable r = () -> c.send(145, 4, page, rc, 2, status(market), false);
                if (push != 0) subscribe(c, "4", r);
                what = "market " + market + " status";
                o.bytes(status(market));
                break;
            }
            case 5: what = dictionary(b, o); break;
            case 6: brokers(c, b, page, rc); return;
            case 10: {
                final int market = b[0];
                final String code = str(b, 1, 8);
                Instrument in = lookup(market, code);
                int n = b[9] & 0xFF;
                byte[] fix = ids(b, 10, n);
                byte[] push = ids(b, 11 + n, b.length > 10 + n ? b[10 + n] & 0xFF : 0);
                what = "snapshot " + b[0] + "/" + str(b, 1, 8) + (in == null ? " (unknown)" : "");
                snapshot(o, in, fix);
                if (in != null && push.length > 0) {
                    subscribe(c, "10:" + page, () -> { Out p = new Out(); snapshot(p, lookup(market, code), push); c.send(145, 10, page, rc, 2, p.array(), false); });
                }
                break;
            }
            case 11: {
                String key = str(b, 0, 8);
                List<Integer> markets = new ArrayList<>();
                for (int i = 0; i < (b[9] & 0xFF); i++) markets.add((int) b[10 + i]);
                List<Instrument> found = new ArrayList<>();
                for (Instrument in : Market.shared().search(key)) if (markets.contains(in.market) && found.size() < 50) found.add(in);
                int width = b[8] == 2 ? 40 : b[8] == 1 ? 32 : 16;
                o.u8(found.size()).u8(0);
                for (Instrument in : found) o.u8(in.market).str(in.code, 8).u8(in.type).str(in.name, width);
                what = "search '" + key + "' → " + found.size();
                break;
            }
            case 12: case 36: {
                int n = b[0] & 0xFF, p = 2;
                List<Instrument> list = new ArrayList<>();
                for (int i = 0; i < n; i++, p += 9) {
                    Instrument in = lookup(b[p], str(b, p + 1, 8));
                    if (in != null) list.add(in);
                }
                byte[] fix = ids(b, p + 1, b[p] & 0xFF);
                p += 1 + fix.length;
                byte[] push = child == 12 && p < b.length ? ids(b, p + 1, b[p] & 0xFF) : new byte[0];
                o.u16(list.size()).u8(fix.length).bytes(fix);
                for (Instrument in : list) record(o, in, fix);
                if (push.length > 0) subscribe(c, "12:" + page, () -> {
                    Out q = new Out().u16(list.size()).u8(push.length).bytes(push);
                    for (Instrument in : list) record(q, in, push);
                    c.send(145, 12, page, rc, 2, q.array(), false);
                });
                what = "quotes of " + list.size() + "/" + n + " codes";
                break;
            }
            case 14: what = ticks(b, o); break;
            case 16: {
                o.u8(b[0]).bytes(b, 1, 8).u16(0);
                what = "ex-rights of " + str(b, 1, 8) + ": none";
                replyPage = 16;
                break;
            }
            case 17: case 117: case 24: case 124: case 37: case 38:
                what = list(c, h, b, o);
                break;
            case 26: case 27: case 28: what = options(c, h, b, o); break;
            case 32: what = kline(b, o); break;
            case 33: what = trend(b, o); break;
            case 53: case 153: what = watch(c, child, b, o); break;
            default:
                what = "not served: empty answer";
        }
        sendParts(c, 145, child, replyPage, rc, 0, o);
        log("145/" + child + " page " + replyPage + ": " + what);
    }

    // ---- 144/7 login ------------------------------------------------------------------------------------------

    private void login(Conn c, byte[] b) {
        MDBF req = new MDBF();
        req.SetPackage(b, 0, b.length);
        String phone = req.GetFieldValueString(33).trim();
        c.attrs.put("user", phone);
        if (!phone.isEmpty()) {
            for (QuoteServer q : shared.servers) for (Conn d : q.conns) {
                if (d != c && phone.equals(d.attrs.get("user"))) {
                    d.send(144, 12, 0, 0, 2, new byte[0], false);
                    q.log("144/12 user " + phone + " logged in elsewhere: connection " + d.sessionId + " kicked");
                    d.attrs.remove("user");
                }
            }
        }
        MDBF r = new MDBF();
        r.AddFieldString(35, phone.isEmpty() ? "31,49" : "30,32,49,79");
        r.AddFieldString(38, "0");
        r.AddFieldString(74, "");
        r.AddFieldString(28, "");
        r.AddFieldString(46, "");
        byte[] buf = new byte[4096];
        int len = r.MakePackage(buf, 0, buf.length);
        c.send(144, 7, 0, 0, 0, java.util.Arrays.copyOf(buf, len), true);
        log("144/7 login " + (phone.isEmpty() ? "guest" : "user " + phone) + ": permissions " + r.GetFieldValueString(35));
    }

    // ---- answers -----------------------------------------------------------------------------------------------

    private static byte[] status(int market) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int[] session = Market.sessionMinutes(market == 0 ? 1 : market);
        boolean open = minute >= session[0] && minute <= session[session.length - 1];
        return new Out().u8(market).u8(0).i32(Market.shared().today).i32(minute / 60 * 10000 + minute % 60 * 100 + now.get(Calendar.SECOND))
                .i32(open ? 0x32 : 0x10).array();
    }

    private String dictionary(byte[] b, Out o) throws Exception {
        int market = b[1];
        byte[] fields = ids(b, 20, b[19] & 0xFF);
        List<Instrument> list = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        for (Instrument in : Market.shared().instruments) {
            if (in.market == market) { list.add(in); all.append(in.code).append(in.name).append(';'); }
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(all.toString().getBytes(StandardCharsets.UTF_8));
        boolean same = java.util.Arrays.equals(md5, java.util.Arrays.copyOfRange(b, 2, 18));
        if (same) list.clear();
        o.u8(b[0]).u8(market).bytes(md5).u8(b[18]).u16(list.size()).u16(list.size()).u8(fields.length).bytes(fields);
        for (Instrument in : list) {
            for (byte f : fields) {
                if (f == 3) o.str(in.code, 8);
                else if (f == 5) o.u8(in.type);
                else if (f == 6) o.str(in.name, 32);
                else if (f == 7) o.str(in.name, 40);
            }
        }
        return "dictionary of market " + market + (same ? ": unchanged" : ": " + list.size() + " codes");
    }

    private void brokers(Conn c, byte[] b, int page, int rc) {
        MDBF req = new MDBF();
        req.SetPackage(b, 0, b.length);
        String crc = Integer.toHexString(shared.brokers.size() * 31 + shared.brokers.get(0)[2].hashCode());
        boolean same = crc.equals(req.GetFieldValueString(20));
        MDBF r = new MDBF();
        r.AddFieldString(20, crc);
        r.AddFieldINT(21, same ? 0 : 1);
        c.send(145, 6, page, rc, 0, pack(r), true);
        MDBF names = new MDBF();
        for (int i = 0; i < shared.brokers.size(); i++) {
            String[] br = shared.brokers.get(i);
            if (i == 0) {
                names.AddFieldINT(22, Integer.parseInt(br[0]));
                names.AddFieldINT(23, Integer.parseInt(br[1]));
                names.AddFieldString(24, java.util.Arrays.copyOf(br[2].getBytes(StandardCharsets.UTF_8), 40));
                continue;
            }
            names.Append();
            byte[] v = new byte[4];
            MyByteBuffer.putInt(v, 0, Integer.parseInt(br[0]));
            names.SetFieldValueBuffer(22, v, 0, 4);
            MyByteBuffer.putInt(v, 0, Integer.parseInt(br[1]));
            names.SetFieldValueBuffer(23, v, 0, 4);
            names.SetFieldValueBuffer(24, java.util.Arrays.copyOf(br[2].getBytes(StandardCharsets.UTF_8), 40), 0, 40);
        }
        if (!same) c.send(145, 7, page, rc, 0, pack(names), true);
        log("145/6 broker table crc " + req.GetFieldValueString(20) + " → " + crc + (same ? " (unchanged)" : ", 145/7 with " + shared.brokers.size() + " brokers"));
    }

    private static byte[] pack(MDBF m) {
        byte[] buf = new byte[16384];
        return java.util.Arrays.copyOf(buf, m.MakePackage(buf, 0, buf.length));
    }

    private String ticks(byte[] b, Out o) {
        Instrument in = Market.shared().find(b[0], str(b, 1, 8));
        int want = MyByteBuffer.getShort(b, 9) & 0xFFFF;
        List<Market.Point> pts = new ArrayList<>();
        if (in != null) synchronized (Market.shared()) { pts.addAll(in.trend); }
        pts = pts.subList(Math.max(0, pts.size() - Math.min(want == 0 ? 50 : want, 300)), pts.size());
        o.u8(b[0]).bytes(b, 1, 8).u16(pts.size());
        int time = 0, price = 0;
        for (Market.Point p : pts) {
            int t = p.minute * 60, pr = scale(in, p.price);
            o.i32(t - time).i32(pr - price).u8(pr >= price ? 1 : 2).i64(p.volume).i32(0).u8(0).i32((int) p.volume);
            time = t;
            price = pr;
        }
        return "ticks of " + str(b, 1, 8) + ": " + pts.size();
    }

    private String trend(byte[] b, Out answer) {
        List<Out> parts = answer.parts = new ArrayList<>();
        Out o = null;
        Instrument in = Market.shared().find(b[0], str(b, 1, 8));
        byte[] fields = ids(b, 12, b[11] & 0xFF);
        List<Market.Point> pts = new ArrayList<>();
        if (in != null) synchronized (Market.shared()) { pts.addAll(in.trend); }
        int minute = 0;
        long vol = 0;
        double amount = 0;
        for (int i = 0; i < pts.size() || i == 0; i++) {
            if (i % 100 == 0) {
                o = new Out().u8(b[0]).bytes(b, 1, 8).u16(0).u16(Math.min(100, pts.size() - i)).u8(fields.length).bytes(fields);
                parts.add(o);
            }
            if (pts.isEmpty()) break;
            Market.Point p = pts.get(i);
            vol += p.volume;
            amount += p.amount;
            for (byte f : fields) {
                switch (f) {
                    case 1: o.i32(scale(in, p.price)); break;
                    case 2: o.i32((int) Math.round((vol == 0 ? p.price : amount / vol) * 10000)); break; // 4 decimals (TrendLayout, TrendUpView)
                    case 3: o.i64(p.volume); break;
                    case 4: o.i64((long) p.amount); break;
                    case 20: o.u16(p.minute - minute); break;
                    case 21: o.u16(0); break;
                    case 5: case 6: case 7: case 8: case 9: case 10: case 14: case 15: case 16: case 17: case 18: o.i32(0); break;
                    case 22: case 23: case 24: case 25: o.i64(0); break;
                    default:
                }
            }
            minute = p.minute;
        }
        return "trend of " + str(b, 1, 8) + ": " + pts.size() + " minutes";
    }

    private String kline(byte[] b, Out o) {
        Instrument in = Market.shared().find(b[0], str(b, 1, 8));
        int period = b[10], last = MyByteBuffer.getInt(b, 15), num = MyByteBuffer.getShort(b, 19) & 0xFFFF;
        byte[] fields = ids(b, 22, b[21] & 0xFF);
        List<Market.Bar> bars = in == null ? new ArrayList<>() : bars(in, period);
        List<Market.Bar> sel = new ArrayList<>();
        for (Market.Bar bar : bars) if (period >= 4 || last <= 0 || bar.date <= last) sel.add(bar);
        sel = sel.subList(Math.max(0, sel.size() - (num == 0 ? 200 : num)), sel.size());
        List<Out> parts = new ArrayList<>();
        for (int from = 0; from < Math.max(1, sel.size()); from += 120) {
            List<Market.Bar> chunk = sel.subList(Math.min(from, sel.size()), Math.min(from + 120, sel.size()));
            Out p = new Out().u8(b[0]).bytes(b, 1, 8).u8(period).u8(b[9]).u16(chunk.size()).i32(0)
                    .i32(chunk.isEmpty() ? 0 : chunk.get(0).date).u8(fields.length).bytes(fields);
            for (Market.Bar bar : chunk) {
                for (byte f : fields) {
                    switch (f) {
                        case 1: p.i32(bar.date); break;
                        case 2: p.i32(scale(in, bar.open)); break;
                        case 3: p.i32(scale(in, bar.high)); break;
                        case 4: p.i32(scale(in, bar.low)); break;
                        case 5: p.i32(scale(in, bar.close)); break;
                        case 6: p.i64(bar.volume); break;
                        case 7: p.i64((long) bar.amount); break;
                        case 16: case 17: p.i64(0); break;
                        case 24: p.u16(0); break;
                        case 29: p.i32(0); break;
                        default:
                    }
                }
            }
            parts.add(p);
        }
        o.parts = parts;
        return "K-line period " + period + " of " + str(b, 1, 8) + ": " + sel.size() + " bars";
    }

    /** Bars of a period: 1 day, 2 week, 3 month; minutes 4 (5), 6 (15), 7 (30), 5 (60), 8 (1) from today's trend. */
    static List<Market.Bar> bars(Instrument in, int period) {
        List<Market.Bar> out = new ArrayList<>();
        if (period >= 4) {
            int size = period == 4 ? 5 : period == 6 ? 15 : period == 7 ? 30 : period == 5 ? 60 : 1;
            List<Market.Point> pts;
            synchronized (Market.shared()) { pts = new ArrayList<>(in.trend); }
            int today = Market.shared().today, key = today / 10000 << 20 | today / 100 % 100 << 16 | today % 100 << 11;
            for (int i = 0; i < pts.size(); i += size) {
                List<Market.Point> g = pts.subList(i, Math.min(i + size, pts.size()));
                Market.Bar bar = new Market.Bar();
                Market.Point end = g.get(g.size() - 1);
                bar.date = key | (end.minute + 1) / 60 << 6 | (end.minute + 1) % 60;
                bar.open = g.get(0).price;
                bar.high = bar.low = bar.close = end.price;
                for (Market.Point p : g) {
                    bar.high = Math.max(bar.high, p.price);
                    bar.low = Math.min(bar.low, p.price);
                    bar.volume += p.volume;
                    bar.amount += p.amount;
                }
                out.add(bar);
            }
            return out;
        }
        for (Market.Bar d : Market.shared().dailyBars(in)) {
            int k = period == 2 ? weekKey(d.date) : period == 3 ? d.date / 100 : d.date;
            Market.Bar cur = out.isEmpty() ? null : out.get(out.size() - 1);
            if (cur == null || (period == 2 ? weekKey(cur.date) : period == 3 ? cur.date / 100 : cur.date) != k) {
                cur = new Market.Bar();
                cur.open = d.open;
                cur.high = d.high;
                cur.low = d.low;
                out.add(cur);
            }
            cur.date = d.date;
            cur.high = Math.max(cur.high, d.high);
            cur.low = Math.min(cur.low, d.low);
            cur.close = d.close;
            cur.volume += d.volume;
            cur.amount += d.amount;
        }
        return out;
    }

    private static int weekKey(int date) {
        Calendar c = Calendar.getInstance(Locale.US);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(date / 10000, date / 100 % 100 - 1, date % 100);
        return c.get(Calendar.YEAR) * 100 + c.get(Calendar.WEEK_OF_YEAR) + (c.get(Calendar.MONTH) == 11 && c.get(Calendar.WEEK_OF_YEAR) == 1 ? 100 : 0);
    }

    // ---- options (Options: data/options.csv) ---------------------------------------------------------------------

    /**
     * 26: the underlyings, one 13-byte record an expiry date; 27: the T-quote board of an underlying and expiry,
     * call and put of each strike; 28: the contracts of an underlying that pass the filter screen's choices
     * (direction, expiry, moneyness, activity; -1 = all), sorted and paged. 27 and 28 are pushed when asked.
     */
    private String options(Conn c, MC_FrameHead h, byte[] b, Out o) {
        int child = h.ChildType, page = h.PageID, rc = h.RequestCode;
        Options opt = Options.shared();
        if (child == 26) {
            Out rows = new Out();
            int n = 0;
            List<Instrument> unders = new ArrayList<>();
            for (Options.Contract k : opt.contracts) if (!unders.contains(k.under) && (b[0] == 0 || k.under.market == b[0])) unders.add(k.under);
            for (Instrument u : unders) for (int date : opt.expiries(u)) {
                rows.u8(u.market).bytes(java.util.Arrays.copyOf(u.code.getBytes(StandardCharsets.UTF_8), 8)).i32(date);
                n++;
            }
            o.u16(0).u16(n).u16(n).zero(10).bytes(rows.array());
            return "option underlyings: " + unders.size() + ", " + n + " expiries";
        }
        byte[] fields = b.length > 32 ? ids(b, 33, b[32] & 0xFF) : new byte[0];
        int at = 33 + fields.length;
        Out q = optionAnswer(child, b, fields);
        if (at < b.length && b[at] != 0) subscribe(c, child + ":" + page, () -> {
            Out p = new Out();
            p.parts = Collections.singletonList(optionAnswer(child, b, fields));
            sendParts(c, 145, child, page, rc, 2, p);
        });
        o.parts = Collections.singletonList(q);
        return (child == 27 ? "T-quote board of " : "option contracts of ") + str(b, 1, 8) + ": " + q.rows;
    }

    /** A 27 or 28 answer: the request's head echoed (but the date of 27: HqNet's cache key has 0), then the rows. */
    private static Out optionAnswer(int child, byte[] b, byte[] fields) {
        List<Options.Contract> rows = optionRows(child, b);
        int start = u16(b, child == 27 ? 14 : 15), num = (short) u16(b, child == 27 ? 16 : 17);
        List<Options.Contract> page = rows.subList(Math.min(start, rows.size()), num < 0 ? rows.size() : Math.min(start + num, rows.size()));
        Out q = new Out().u8(b[0]).bytes(b, 1, 8);
        if (child == 27) q.u8(b[9]).i32(0).u16(rows.size()).u16(start).u16(page.size()).zero(12);
        else q.bytes(b, 9, 6).u16(rows.size()).u16(start).u16(page.size()).zero(11);
        q.u8(fields.length).bytes(fields);
        for (Options.Contract k : page) record(q, k, fields);
        q.rows = page.size() + " of " + rows.size();
        return q;
    }

    /** The contracts an option request asks for, in its order. */
    private static List<Options.Contract> optionRows(int child, byte[] b) {
        List<Options.Contract> all = Options.shared().of(b[0], str(b, 1, 8));
        List<Options.Contract> rows = new ArrayList<>();
        if (all.isEmpty()) return rows;
        List<Integer> dates = Options.shared().expiries(all.get(0).under);
        if (child == 27) { // one expiry (the nearest when none is given), calls and puts strike by strike
            int date = MyByteBuffer.getInt(b, 10);
            for (Options.Contract k : all) if (k.expiry == (date == 0 ? dates.get(0) : date)) rows.add(k);
            rows.sort(Comparator.comparingDouble((Options.Contract k) -> k.strike).thenComparing(k -> k.put));
            return rows;
        }
        long most = 1;
        for (Options.Contract k : all) most = Math.max(most, k.volume);
        for (Options.Contract k : all) {
            int activity = k.volume * 2 >= most ? 0 : k.volume * 100 >= most * 15 ? 1 : 2;
            if ((b[9] < 0 || b[9] == (k.put ? 1 : 0)) && (b[10] < 0 || b[10] == dates.indexOf(k.expiry))
                    && (b[11] < 0 || b[11] == Options.moneynessClass(k)) && (b[12] < 0 || b[12] == activity)) rows.add(k);
        }
        int sort = b[14] & 0xFF;
        if ((sort & 0x7F) == 0x3B) { // the screen's default column, 188 (0xBC): the strike
            Comparator<Options.Contract> by = Comparator.comparingDouble(k -> k.strike);
            rows.sort((sort & 0x80) != 0 ? by : by.reversed());
        } else {
            List<Instrument> sorted = new ArrayList<>(rows);
            sortList(sorted, sort);
            rows.clear();
            for (Instrument in : sorted) rows.add((Options.Contract) in);
        }
        return rows;
    }

    /** Lists and rankings: 17, 117, 24, 124, 37 (sorted, paged, pushed when asked), 38 (A+H: none). */
    private String list(Conn c, MC_FrameHead h, byte[] b, Out o) {
        int child = h.ChildType, page = h.PageID, rc = h.RequestCode;
        int p;
        int market = 0, type = 0, sort, start, num, push;
        String board = null;
        byte[] fields;
        switch (child) {
            case 17:
                market = b[0]; type = b[1]; sort = b[2] & 0xFF; start = u16(b, 3); num = (short) u16(b, 5);
                fields = ids(b, 8, b[7] & 0xFF);
                push = 8 + fields.length < b.length ? b[8 + fields.length] : 0;
                break;
            case 117:
                market = b[2]; type = b[3]; sort = b[4] & 0xFF; start = u16(b, 5); num = (short) u16(b, 7); push = b[9];
                fields = ids(b, 33, b[32] & 0xFF);
                break;
            case 24:
                board = str(b, 0, 8); sort = b[8] & 0xFF; start = u16(b, 9); num = (short) u16(b, 11); push = b[13];
                fields = ids(b, 54, b[53] & 0xFF);
                break;
            case 124:
                board = str(b, 2, 8); sort = b[10] & 0xFF; start = u16(b, 11); num = (short) u16(b, 13); push = b[15];
                fields = ids(b, 33, b[32] & 0xFF);
                break;
            case 37:
                market = b[0]; board = str(b, 1, 8); sort = b[9] & 0xFF; start = u16(b, 10); num = (short) u16(b, 12); push = b[14];
                fields = ids(b, 33, b[32] & 0xFF);
                break;
            default: { // 38
                o.u8(0).u8(b[1]).u16(0).u16(0).u16(0).zero(24);
                int q = 32;
                for (int k = 0; k < 3; k++) { int n = b[q] & 0xFF; o.u8(n).bytes(b, q + 1, n); q += 1 + n; }
                return "A+H pairs: none";
            }
        }
        List<Instrument> all = members(c, child, market, type, board);
        sortList(all, sort);
        int total = all.size();
        if (num < 0 || num > 500) num = 500;
        List<Instrument> rows = new ArrayList<>(all.subList(Math.min(start, total), Math.min(start + num, total)));
        byte[] ids = fields;
        final int fm = market, ft = type, fs = start, ftotal = total;
        final String fb = board;
        Out head = listHead(child, b, fm, ft, ftotal, fs, rows.size(), ids);
        for (Instrument in : rows) record(head, in, ids);
        o.parts = Collections.singletonList(head);
        if (push != 0 && child != 37) {
            final int fsort = sort, fnum = num;
            subscribe(c, child + ":" + page + ":" + (child == 117 || child == 124 ? b[0] + "/" + b[1] : ""), () -> {
                List<Instrument> now = members(c, child, fm, ft, fb);
                sortList(now, fsort);
                List<Instrument> r = now.subList(Math.min(fs, now.size()), Math.min(fs + fnum, now.size()));
                Out q = listHead(child, b, fm, ft, now.size(), fs, r.size(), ids);
                for (Instrument in : r) record(q, in, ids);
                c.send(145, child, page, rc, 2, q.array(), false);
            });
        }
        return "list market " + market + " type " + type + (board != null ? " board " + board : "") + " sort 0x"
                + Integer.toHexString(sort) + " from " + start + ": " + rows.size() + " of " + total;
    }

    private static Out listHead(int child, byte[] b, int market, int type, int total, int start, int count, byte[] ids) {
        Out o = new Out();
        switch (child) {
            case 17: o.u8(market).u8(type).u8(0).u16(total).u16(start).u16(count); break;
            case 117: o.u8(b[0]).u8(b[1]).u8(market).u8(type).u8(0).u16(total).u16(start).u16(count).zero(21); break;
            case 24: o.bytes(b, 0, 8).u8(b[8]).u16(total).u16(start).u16(count).zero(40); break;
            case 124: o.u8(b[0]).u8(b[1]).bytes(b, 2, 8).u8(0).u16(total).u16(start).u16(count).zero(15); break;
            default: o.u8(market).bytes(b, 1, 8).u8(0).u16(count).u16(total).u16(start).zero(16); // 37
        }
        return o.u8(ids.length).bytes(ids);
    }

    /** What a list holds: 101 = the connection's watch list, 0 = Shanghai and Shenzhen, 100 = indices, type 10 = boards. */
    List<Instrument> members(Conn c, int child, int market, int type, String board) {
        List<Instrument> out = new ArrayList<>();
        Market m = Market.shared();
        if (board != null && child != 37) {
            Instrument bd = board(9, board);
            int hk = board.matches("\\d+") ? Integer.parseInt(board) : -1;
            for (Instrument in : m.instruments) {
                if (in.index) continue;
                if (bd != null ? bd.sector.equals(in.sector) && bd.currency.equals(in.currency)
                        : hk > 0 ? in.market == hk : board.startsWith("HK") ? in.market == 3 : board.equals("SHHK") ? in.market == 1 : board.equals("SZHK") && in.market == 2) out.add(in);
            }
            return out;
        }
        if (child == 37) {
            Instrument self = m.find(market, board);
            for (Instrument in : m.instruments) if (self != null && !in.index && in.sector.equals(self.sector) && in.market == self.market) out.add(in);
            return out;
        }
        if (market == 101) {
            for (String code : watchList(c).split(",")) {
                if (code.length() > 2) {
                    Instrument in = m.find(Integer.parseInt(code.substring(0, 2)), code.substring(2));
                    if (in != null && (type == 101 || type == 1 || (type == 102) == (in.market <= 2) && (type != 104 || in.market == 16) && (type != 103 || in.market == 3))) out.add(in);
                }
            }
            return out;
        }
        if (type == 10) return boards(market);
        for (Instrument in : m.instruments) {
            boolean mk = market == 0 ? in.market <= 2 : market == 100 ? (type == 2 ? in.market > 2 : in.market <= 2) : in.market == market;
            if (!mk) continue;
            if (market == 100) { if (in.index) out.add(in); continue; }
            if (in.index) continue;
            if (type == 3 && !(in.code.startsWith("300") || in.code.startsWith("08"))) continue;
            if (type == 4 && !in.code.startsWith("688")) continue;
            if (type == 2 || type == 5) continue;
            out.add(in);
        }
        return out;
    }

    /** One board a sector (market 9): its price is 1000 moved by the mean change of its members. */
    static List<Instrument> boards(int market) {
        Map<String, Instrument> boards = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Instrument in : Market.shared().instruments) {
            if (in.index || in.sector.isEmpty() || (market == 3) != (in.market == 3) || (market == 16) != (in.market == 16)) continue;
            String key = in.currency + in.sector;
            Instrument b = boards.get(key);
            if (b == null) {
                b = new Instrument();
                b.market = 9;
                b.code = "BK" + in.currency.charAt(0) + String.format(Locale.US, "%03d", Math.abs(in.sector.hashCode()) % 1000);
                b.name = in.sector;
                b.pinyin = "";
                b.sector = in.sector;
                b.currency = in.currency;
                b.decimals = 2;
                b.lot = 1;
                b.index = true;
                b.type = 1;
                b.prevClose = b.open = b.high = b.low = 1000;
                boards.put(key, b);
                counts.put(key, 0);
            }
            b.last += in.changePercent();
            b.volume += in.volume;
            b.amount += in.amount;
            counts.put(key, counts.get(key) + 1);
        }
        for (Map.Entry<String, Instrument> e : boards.entrySet()) {
            Instrument b = e.getValue();
            b.last = Math.round(1000 * (1 + b.last / counts.get(e.getKey()) / 100) * 100) / 100.0;
            b.high = Math.max(b.high, b.last);
            b.low = Math.min(b.low, b.last);
        }
        return new ArrayList<>(boards.values());
    }

    /** An instrument of the market file, or a sector board (market 9). */
    static Instrument lookup(int market, String code) {
        Instrument in = Market.shared().find(market, code);
        return in != null ? in : market == 18 ? Options.shared().find(market, code) : board(market, code);
    }

    static Instrument board(int market, String code) {
        if (market != 9 && market != 21) return null;
        for (int mk : new int[]{1, 3, 16}) for (Instrument b : boards(mk)) if (b.code.equals(code)) return b;
        return null;
    }

    /** Sort code → the column (quote field id) that the screens pass to HqSortUtils.byFiledIdGetSortType for it. */
    private static final int[][] SORT_FIELDS = {{0x0F, 1}, {0x18, 2}, {0x10, 3}, {0x11, 4}, {0x03, 5}, {0x06, 6}, {0x07, 7},
            {0x2D, 8}, {0x23, 10}, {0x13, 14}, {0x04, 15}, {0x05, 16}, {0x02, 17}, {0x1C, 18}, {0x01, 23}, {0x12, 24},
            {0x3C, 111}};

    /** Sorts on the asked column, ascending when bit 0x80 is set (HqSortUtils), else descending; 0 keeps the order. */
    static void sortList(List<Instrument> list, int sort) {
        int field = 23;
        for (int[] f : SORT_FIELDS) if (f[0] == (sort & 0x7F)) field = f[1];
        if ((sort & 0x7F) == 0) return;
        final int col = field;
        Comparator<Instrument> by = col == 10 ? Comparator.comparing(in -> in.code) : Comparator.comparingDouble(in -> value(in, col));
        list.sort((sort & 0x80) != 0 ? by : by.reversed());
    }

    static double value(Instrument in, int field) {
        switch (field) {
            case 1: return in.prevClose;
            case 2: return in.open;
            case 3: return in.high;
            case 4: return in.low;
            case 6: case 15: return in.volume;
            case 7: return in.amount;
            case 8: return in.trend.isEmpty() ? 0 : in.trend.get(in.trend.size() - 1).volume;
            case 17: return in.last - in.prevClose;
            case 18: return in.volume == 0 ? in.last : in.amount / in.volume;
            case 23: return in.changePercent();
            case 24: return (in.high - in.low) / in.prevClose;
            case 111: return (in.last - in.open) * in.volume;
            default: return in.last;
        }
    }

    // ---- watch lists ---------------------------------------------------------------------------------------------

    private String watchKey(Conn c, String user) {
        if (user != null && !user.isEmpty()) c.attrs.put("watchUser", user);
        Object u = c.attrs.get("watchUser");
        return u != null ? (String) u : "guest:" + c.sessionId;
    }

    String watchList(Conn c) {
        String[] w = shared.watch.get(watchKey(c, null));
        return w == null ? "" : w[0];
    }

    private String watch(Conn c, int child, byte[] b, Out o) {
        LineStep req = new LineStep();
        req.AddData(b, b.length);
        int action = req.GetFieldInt(1);
        String user = req.GetFieldString(2), key = watchKey(c, user);
        String[] w = shared.watch.get(key);
        String what;
        if (action == 2) {
            w = new String[]{req.GetFieldString(4), req.GetFieldString(12)};
            if (child == 53 && shared.watch.get(key) != null) w[1] = shared.watch.get(key)[1];
            shared.watch.put(key, w);
            what = "upload";
            for (QuoteServer q : shared.servers) for (Conn d : q.conns) {
                if (d != c && key.equals(d.attrs.get("watchUser")) && d.attrs.get("user") != null) {
                    d.send(144, 53, 0, 0, 2, new byte[0], false);
                    q.log("144/53 watch list of " + key + " changed: told connection " + d.sessionId);
                }
            }
        } else {
            what = "download";
        }
        if (w == null) w = new String[]{"", "1:0|2:0|3:0|4:0|5:0|6:0|7:0|8:0"}; // no list yet: eight empty groups
        Calendar now = Calendar.getInstance();
        LineStep r = new LineStep();
        r.AddFieldInt(1, action);
        r.AddFieldString(2, user);
        r.AddFieldDateTime(3, Market.shared().today, now.get(Calendar.HOUR_OF_DAY) * 10000 + now.get(Calendar.MINUTE) * 100 + now.get(Calendar.SECOND));
        r.AddFieldInt(5, 0);
        r.AddFieldString(4, w[0]);
        if (child == 153) r.AddFieldString(12, w[1]);
        byte[] out = new byte[r.GetDataSize()];
        r.GetData(out, 0, out.length);
        o.bytes(out);
        return "watch list " + what + " of " + key + ": " + w[0];
    }

    // ---- quote records -------------------------------------------------------------------------------------------

    static void snapshot(Out o, Instrument in, byte[] ids) {
        if (in == null) { o.u8(0); return; }
        o.u8(ids.length).bytes(ids);
        record(o, in, ids);
    }

    static int scale(Instrument in, double price) {
        return (int) Math.round(price * Math.pow(10, in == null ? 2 : in.decimals));
    }

    /** One record: each asked field at the width UnPackHq.analy_stock_field reads. */
    static void record(Out o, Instrument in, byte[] ids) {
        double tick = Math.pow(10, -in.decimals);
        long lastVol = in.trend.isEmpty() ? 0 : in.trend.get(in.trend.size() - 1).volume;
        long shares = 1_000_000_000L;
        for (byte id : ids) {
            if (in instanceof Options.Contract && Options.field(o, (Options.Contract) in, id & 0xFF)) continue;
            switch (id & 0xFF) {
                case 1: o.i32(scale(in, in.prevClose)); break;
                case 2: o.i32(scale(in, in.open)); break;
                case 3: o.i32(scale(in, in.high)); break;
                case 4: o.i32(scale(in, in.low)); break;
                case 5: o.i32(scale(in, in.last)); break;
                case 6: o.i64(in.volume); break;
                case 7: o.i64((long) in.amount); break;
                case 8: o.i64(lastVol); break;
                case 9: o.u8(in.market); break;
                case 10: o.bytes(java.util.Arrays.copyOf(in.code.getBytes(StandardCharsets.UTF_8), 8)); break; // 8-digit option codes fill it
                case 11: o.u8(in.type); break;
                case 12: o.str(in.name, 16); break;
                case 13: case 27: case 31: o.u8(0); break;
                case 14: o.i32(10000); break;
                case 15: o.i32((int) (in.volume * 10000 / shares)); break;
                case 17: o.i32(scale(in, in.last) - scale(in, in.prevClose)); break;
                case 18: o.i32((int) Math.round((in.volume == 0 ? in.last : in.amount / in.volume) * 10000)); break; // 4 decimals (HqDataUtils)
                case 19: o.u8(in.decimals).u16(in.lot); break;
                case 20: {
                    int[] s = Market.sessionMinutes(in.market);
                    List<int[]> spans = new ArrayList<>();
                    for (int i = 0; i < s.length; i++) {
                        if (i == 0 || s[i] != s[i - 1] + 1) spans.add(new int[]{s[i], s[i]});
                        spans.get(spans.size() - 1)[1] = s[i] + 1;
                    }
                    if (in.market == 16) { // US: pre-market, session, after hours; UnPackHq takes the second as the session
                        spans.add(0, new int[]{240, spans.get(0)[0]});
                        spans.add(new int[]{spans.get(spans.size() - 1)[1], 1200});
                    }
                    Out t = new Out().u8(spans.size());
                    for (int[] sp : spans) t.u16(sp[0]).u16(sp[1]);
                    o.bytes(java.util.Arrays.copyOf(t.array(), 13));
                    break;
                }
                case 22: o.u8(in.market == 16 ? 1 : 0).zero(7); break;
                case 23: o.i32((int) Math.round(in.changePercent() * 100)); break;
                case 24: o.i32(in.prevClose == 0 ? 0 : (int) Math.round((in.high - in.low) * 10000 / in.prevClose)); break;
                case 29: {
                    Calendar now = Calendar.getInstance();
                    int minute = in.trend.isEmpty() ? 0 : in.trend.get(in.trend.size() - 1).minute;
                    o.i32(Market.shared().today).i32(minute / 60 * 10000 + minute % 60 * 100 + now.get(Calendar.SECOND)); // HHmmss
                    break;
                }
                case 30: o.str(in.name, 32); break;
                case 32: o.str(in.name, 40); break;
                case 42: case 43: case 44: {
                    int n = 0;
                    for (Instrument s : Market.shared().instruments) {
                        if (s.index || (in.market <= 2 ? s.market > 2 : s.market != in.market)) continue;
                        double d = s.last - s.prevClose;
                        if ((id == 42 && d > 0) || (id == 43 && d == 0) || (id == 44 && d < 0)) n++;
                    }
                    o.u16(n);
                    break;
                }
                case 60: case 61: case 62: case 75: o.i64(in.volume / 2); break;
                case 63: o.zero(21); break;
                case 64: o.zero(22); break;
                case 65: o.zero(24); break;
                case 70: o.i32(scale(in, in.prevClose * 1.1)); break;
                case 71: o.i32(scale(in, in.prevClose * 0.9)); break;
                case 72: o.i32(scale(in, in.last - tick)); break;
                case 73: o.i32(scale(in, in.last + tick)); break;
                case 74: case 76: {
                    int levels = id == 74 ? 5 : 10;
                    for (int side = 0; side < 2; side++) {
                        for (int i = 1; i <= levels; i++) {
                            double price = in.last + (side == 0 ? -i : i) * tick;
                            o.i32(in.index ? 0 : scale(in, price)).i64(in.index ? 0 : (long) in.lot * (((in.code.hashCode() >>> 3) + i * 7 + side * 13 + in.trend.size()) % 50 + 1));
                        }
                    }
                    break;
                }
                case 78: o.zero(4).i32(0).i32(0).u16(0).zero(4).i32(0).i32(0).u16(0); break;
                case 79: { // two price levels a side, two brokers each; a negative number ends a level
                    List<Integer> nos = brokerNos(in);
                    o.u8(5).u16(nos.get(0)).u16(nos.get(1)).u16(-1).u16(nos.get(2)).u16(nos.get(3));
                    o.u8(5).u16(nos.get(4)).u16(nos.get(5)).u16(-1).u16(nos.get(6)).u16(nos.get(7));
                    break;
                }
                case 80: case 83: o.i64(in.index ? 0 : shares); break;
                case 84: case 85: o.i64(in.index ? 0 : (long) (shares * in.last)); break;
                case 97: o.zero(64); break;
                case 98: o.zero(32); break;
                case 111: o.i64((long) ((in.last - in.open) * in.volume)); break;
                case 0xA0: o.zero(21); break;
                case 0xA1: o.zero(16); break;
                case 0xAA: o.zero(12); break;
                case 0xBE: o.str(in.trend.size() < Market.sessionMinutes(in.market).length ? "交易中" : "已收盘", 16); break;
                case 16: case 25: case 26: case 40: case 46: case 87: case 0xA3: case 0xBC: case 0xBD:
                case 0xAB: case 0xAC: case 0xAD: case 0xAE: case 0xAF: case 0xB0: case 0xB1: case 0xB2: case 0xB3:
                case 0xB4: case 0xB5: case 0xB6: case 0xB7: o.i32(0); break;
                case 41: o.i64(0); break;
                default: // a field the client does not know has no width
            }
        }
    }

    /** Eight broker numbers of the HK broker table for the queue (four bid, four ask), picked by the last price. */
    private static List<Integer> brokerNos(Instrument in) {
        List<Integer> nos = new ArrayList<>();
        int seed = scale(in, in.last) + in.code.hashCode();
        for (int i = 0; i < 8; i++) nos.add(1000 + Math.floorMod(seed * 31 + i * 97, 8) * 100 + i);
        return nos;
    }

    // ---- bytes ---------------------------------------------------------------------------------------------------

    static String str(byte[] b, int off, int len) {
        int n = 0;
        while (n < len && off + n < b.length && b[off + n] != 0) n++;
        return new String(b, off, n, StandardCharsets.UTF_8).trim();
    }

    static byte[] ids(byte[] b, int off, int n) {
        return off + n <= b.length ? java.util.Arrays.copyOfRange(b, off, off + n) : new byte[0];
    }

    static int u16(byte[] b, int off) {
        return MyByteBuffer.getShort(b, off) & 0xFFFF;
    }

    /** Sends an answer; a list answer made of parts goes as one package a part (the client parses each alone). */
    private void sendParts(Conn c, int main, int child, int page, int rc, int flag, Out o) {
        if (o.parts == null) {
            c.send(main, child, page, rc, flag, o.array(), false);
            return;
        }
        List<Out> parts = o.parts;
        synchronized (c) {
            for (int i = 0; i < parts.size(); i++) {
                byte[] body = parts.get(i).array();
                byte[] frame = new byte[16 + body.length];
                System.arraycopy(body, 0, frame, 16, body.length);
                MC_FrameHead head = new MC_FrameHead();
                head.MainType = (short) main;
                head.ChildType = (short) child;
                head.PageID = (byte) page;
                head.RequestCode = (short) rc;
                head.DataFlag = (byte) flag;
                head.SessionID = c.sessionId;
                head.PackageNum = (short) parts.size();
                head.PackageNo = (short) i;
                com.obnonia.net.CMobileProt.MakePackage(head, frame, 0, frame.length);
                try {
                    c.socket.getOutputStream().write(frame);
                } catch (java.io.IOException e) {
                    c.close();
                    return;
                }
            }
        }
    }

    /** A growing little-endian byte buffer. */
    static class Out {
        private byte[] buf = new byte[256];
        private int size;
        List<Out> parts;
        String rows;

        Out bytes(byte[] b) { return bytes(b, 0, b.length); }
        Out bytes(byte[] b, int off, int len) { ensure(len); System.arraycopy(b, off, buf, size, len); size += len; return this; }
        Out u8(int v) { ensure(1); buf[size++] = (byte) v; return this; }
        Out u16(int v) { ensure(2); MyByteBuffer.putShort(buf, size, (short) v); size += 2; return this; }
        Out i32(int v) { ensure(4); MyByteBuffer.putInt(buf, size, v); size += 4; return this; }
        Out i64(long v) { ensure(8); MyByteBuffer.putLong(buf, size, v); size += 8; return this; }
        Out zero(int n) { ensure(n); size += n; return this; }
        Out str(String s, int width) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            ensure(width);
            System.arraycopy(b, 0, buf, size, Math.min(b.length, width - 1));
            size += width;
            return this;
        }
        byte[] array() { return java.util.Arrays.copyOf(buf, size); }
        private void ensure(int n) { if (size + n > buf.length) buf = java.util.Arrays.copyOf(buf, Math.max(buf.length * 2, size + n)); }
    }
}

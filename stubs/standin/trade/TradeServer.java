package standin.trade;

import com.obnonia.net.CDataEncrypt;
import com.obnonia.net.CMobileProt;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBFNew;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.FrameServer;
import standin.Market;

/**
 * Stand-in for the trade server of the new trading screens (tradenew; cfg [GpIp], 127.0.0.1:17705): the 146/0 key
 * exchange and 146/1 login (MDBF replies, header Unused 0), then the account's funds, holdings, security info, max
 * buy, fees, pre-check, HK / US / Shanghai / Shenzhen orders, change and cancel, today's and past orders, deals and
 * cash flow, IPOs, and the password change (MDBFNew replies, Unused 1, except 146/x). Accounts come from
 * data/trade_accounts.csv, IPOs from data/trade_ipos.csv; prices from {@link Market#shared()}. An order fills at the
 * market's last price when its limit meets it, else stays open and is tried again at every later request of the
 * account (the home screen polls every few seconds, so after each {@link Market#step()}). The 0/1 heartbeat is echoed
 * by {@link FrameServer}. Order and IPO records carry the status as a code (1921) and as a word (1924). Start alone:
 * {@code main [port]}.
 */
public class TradeServer extends FrameServer {

    public static final int PORT = 17705;
    /** HKD per unit of currency 1 CNY, 2 USD, 4 HKD (field 678). */
    static final double[] HKD_PER_UNIT = {0, 1.08, 7.8, 0, 1};

    static class Account {
        String id, loginPwd, tradePwd, name;
        int needTradePwd;
        final double[] cash = new double[5], frozen = new double[5];
        final Map<String, Holding> holdings = new LinkedHashMap<>();
        final Map<Integer, String> holders = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<Order> deals = new ArrayList<>();
        final List<String[]> flows = new ArrayList<>();
        final List<Order> ipoApps = new ArrayList<>();
    }

    static class Holding {
        int market;
        String code, name;
        long qty, frozen;
        double cost;
    }

    /** An order, an IPO application or a deal (a deal's qty is the filled quantity). */
    static class Order {
        int no, market, bs, type, date, ccy;
        String code, name, status = "2", time;
        long qty, filled;
        double price, dealPrice, reserved, fee;
    }

    static class Ipo {
        String code, name;
        int market, lot, deadline, listing, maxLots;
        double price, fee, finance;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Ipo> ipos = new LinkedHashMap<>();
    private int nextNo = 100001;

    public TradeServer(int port) throws IOException {
        super("trade", port);
        String dir = System.getProperty("standin.data", "stubs/standin/data");
        int today = today();
        for (String[] f : csv(dir + "/trade_accounts.csv")) {
            Account a = accounts.get(f[1]);
            switch (f[0]) {
                case "A":
                    a = new Account();
                    a.id = f[1];
                    a.loginPwd = f[2];
                    a.tradePwd = f[3];
                    a.name = f[4];
                    a.needTradePwd = Integer.parseInt(f[5]);
                    accounts.put(a.id, a);
                    break;
                case "C":
                    a.cash[Integer.parseInt(f[2])] = Double.parseDouble(f[3]);
                    break;
                case "H":
                    Holding h = holding(a, Integer.parseInt(f[2]), f[3]);
                    h.qty = Long.parseLong(f[4]);
                    h.cost = Double.parseDouble(f[5]);
                    break;
                case "S":
                    a.holders.put(Integer.parseInt(f[2]), f[3]);
                    break;
                case "O":
                    Order o = order(Integer.parseInt(f[3]), f[4], Integer.parseInt(f[5]), Long.parseLong(f[6]),
                            Double.parseDouble(f[7]), 1);
                    o.date = addDays(today, -Integer.parseInt(f[2]));
                    o.time = "100000";
                    o.filled = o.qty;
                    o.dealPrice = o.price;
                    o.status = "8";
                    a.orders.add(o);
                    a.deals.add(deal(o, o.qty, o.price));
                    a.flows.add(new String[]{"" + o.date, (o.bs == 1 ? "证券买入 " : "证券卖出 ") + o.name,
                            num((o.bs == 1 ? -1 : 1) * o.qty * o.price), num(a.cash[o.ccy]), "" + o.ccy});
                    break;
            }
        }
        for (String[] f : csv(dir + "/trade_ipos.csv")) {
            Ipo p = new Ipo();
            p.code = f[0];
            p.name = f[1];
            p.market = Integer.parseInt(f[2]);
            p.price = Double.parseDouble(f[3]);
            p.lot = Integer.parseInt(f[4]);
            p.deadline = addDays(today, Integer.parseInt(f[5]));
            p.listing = addDays(today, Integer.parseInt(f[6]));
            p.maxLots = Integer.parseInt(f[7]);
            p.fee = Double.parseDouble(f[8]);
            p.finance = Double.parseDouble(f[9]);
            ipos.put(p.code, p);
        }
    }

    private static List<String[]> csv(String path) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split(",", -1));
        }
        return rows;
    }

    static int addDays(int yyyymmdd, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
            return Integer.parseInt(f.format(new Date(f.parse("" + yyyymmdd).getTime() + days * 86400000L)));
        } catch (Exception e) {
            return yyyymmdd;
        }
    }

    /** Trade market (9 HK, 32 US, 12 Shanghai, 128 Shenzhen) → the quote market of {@link Market}. */
    static int quoteMarket(int tradeMarket) {
        return tradeMarket == 9 ? 3 : tradeMarket == 32 ? 16 : tradeMarket == 128 ? 2 : 1;
    }

    static int currency(int tradeMarket) {
        return tradeMarket == 9 ? 4 : tradeMarket == 32 ? 2 : 1;
    }

    static String currencyName(int ccy) {
        return ccy == 4 ? "港币" : ccy == 2 ? "美元" : "人民币";
    }

    static Market.Instrument instrument(int tradeMarket, String code) {
        return Market.shared().find(quoteMarket(tradeMarket), code);
    }

    Holding holding(Account a, int market, String code) {
        Holding h = a.holdings.get(market + ":" + code);
        if (h == null) {
            h = new Holding();
            h.market = market;
            h.code = code;
            Market.Instrument in = instrument(market, code);
            h.name = in != null ? in.name : code;
            a.holdings.put(market + ":" + code, h);
        }
        return h;
    }

    Order order(int market, String code, int bs, long qty, double price, int type) {
        Order o = new Order();
        o.no = nextNo++;
        o.market = market;
        o.code = code;
        Market.Instrument in = instrument(market, code);
        o.name = in != null ? in.name : ipos.containsKey(code) ? ipos.get(code).name : code;
        o.bs = bs;
        o.qty = qty;
        o.price = price;
        o.type = type;
        o.ccy = currency(market);
        o.date = today();
        o.time = now();
        return o;
    }

    static Order deal(Order o, long qty, double price) {
        Order d = new Order();
        d.no = o.no;
        d.market = o.market;
        d.code = o.code;
        d.name = o.name;
        d.bs = o.bs;
        d.type = o.type;
        d.ccy = o.ccy;
        d.date = o.date;
        d.time = o.time;
        d.qty = qty;
        d.price = price;
        return d;
    }

    static String now() {
        return new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
    }

    /**
     * Today by the clock (yyyyMMdd), which dates orders and deals as the app's queries do (they ask for the device's
     * date); the market's session keeps the day it began on, so a run past midnight would file them under yesterday.
     */
    static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    /** Stamp duty plus commission of a deal: {tax, fee}. */
    static double[] fees(int market, int bs, double amount) {
        double tax = market == 9 ? Math.ceil(amount * 0.0013) : market == 32 ? 0 : bs == 2 ? amount * 0.0005 : 0;
        double fee = Math.max(market == 32 ? 1 : 5, amount * 0.0003);
        return new double[]{round2(tax), round2(fee)};
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String num(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String price(double v) {
        return String.format(Locale.US, "%.3f", v);
    }

    // ---------------------------------------------------------------- the connection

    @Override
    protected byte[] key(Conn c) {
        byte[] k = (byte[]) c.attrs.get("key");
        return k != null ? k : CDataEncrypt.DEFAULT_KEY;
    }

    @Override
    protected synchronized void handle(Conn c, MC_FrameHead head, byte[] body) throws Exception {
        MDBFNew req = new MDBFNew();
        req.SetPackage(body, 0, body.length);
        req.GotoFirst();
        int main = head.MainType, child = head.ChildType;
        String id = main + "/" + child;
        if (main == 146 && child == 0) {
            byte[] rand = req.GetFieldValueString(21).getBytes();
            byte[] k1 = new byte[17], k2 = new byte[17], mine = new byte[64];
            CDataEncrypt.GetKeyFromRandData(rand, rand.length, k1, 16);
            CDataEncrypt.CreateRandData(mine, mine.length);
            CDataEncrypt.GetKeyFromRandData(mine, mine.length, k2, 16);
            c.attrs.put("key", k1);
            Map<Integer, String> r = row(21, new String(mine));
            reply(c, head, rows(r), false);
            c.attrs.put("key", k2);
            log(id + " key exchange (version " + req.GetFieldValueString(20) + "): session key set");
            return;
        }
        Account a = (Account) c.attrs.get("account");
        if (main == 146 && child == 1) {
            login(c, head, req);
            return;
        }
        if (a == null) {
            error(c, head, "请先登录");
            log(id + " before login: refused");
            return;
        }
        match(a);
        String answer = serve(c, head, req, a);
        log(id + " " + a.id + ": " + answer);
    }

    private void login(Conn c, MC_FrameHead head, MDBFNew req) {
        String acct = req.GetFieldValueString(22), pwd = req.GetFieldValueString(16);
        Account a = accounts.get(acct);
        if (a == null || !a.loginPwd.equals(pwd)) {
            error(c, head, "资金账号或密码错误");
            log("146/1 login " + acct + ": wrong account or password");
            return;
        }
        c.attrs.put("account", a);
        Map<Integer, String> r = row(1, a.id, 23, a.name, 4, "0001", 34, "" + a.needTradePwd, 35, "0",
                21, "" + today(), 86, "0", 89, "1");
        List<Map<Integer, String>> holders = new ArrayList<>();
        for (Map.Entry<Integer, String> e : a.holders.entrySet()) {
            Map<Integer, String> s = row(5, e.getValue(), 7, "" + e.getKey(), 6, "" + currency(e.getKey()));
            holders.add(s);
        }
        byte[] t1 = table(rows(r)), t2 = table(holders);
        byte[] body = Arrays.copyOf(t1, t1.length + t2.length);
        System.arraycopy(t2, 0, body, t1.length, t2.length);
        c.send(146, 1, 0, head.RequestCode, 0, body, true, false, false);
        log("146/1 login " + acct + ": ok, " + holders.size() + " shareholder accounts");
    }

    /** Answers one request of a logged-in account; returns what was answered, for the log. */
    private String serve(Conn c, MC_FrameHead head, MDBFNew q, Account a) {
        int main = head.MainType, child = head.ChildType;
        int today = today();
        switch (main * 1000 + child) {
            case 37002: { // funds, one record per currency
                int want = q.GetFieldValueINT(200);
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (int ccy : new int[]{4, 2, 1}) {
                    if (want == 0 || want == ccy) rows.add(funds(a, ccy));
                }
                reply(c, head, rows, true);
                return rows.size() + " currencies";
            }
            case 37001: { // holdings
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (Holding h : a.holdings.values()) if (h.qty > 0) rows.add(holdingRow(h));
                reply(c, head, rows, true);
                return rows.size() + " holdings";
            }
            case 6000: { // security info
                int market = q.GetFieldValueINT(22);
                Market.Instrument in = instrument(market, q.GetFieldValueString(183));
                List<Map<Integer, String>> rows = new ArrayList<>();
                if (in != null) rows.add(securityRow(market, in));
                reply(c, head, rows, true);
                return in == null ? "no such security" : in.name + " " + price(in.last);
            }
            case 35004: { // max buy
                int market = q.GetFieldValueINT(22);
                double p = parse(q.GetFieldValueString(185));
                int ccy = currency(market);
                Market.Instrument in = instrument(market, q.GetFieldValueString(183));
                int lot = in == null ? 1 : in.lot;
                double avail = available(a, ccy);
                long max = p <= 0 ? 0 : (long) (avail / (p * 1.0016) / lot) * lot;
                Map<Integer, String> r = row(212, num(avail), 391, num(avail), 187, "" + max);
                reply(c, head, rows(r), true);
                return "max " + max + " at " + p;
            }
            case 146036: { // fees: two records of field 26, tax then the order's money with its fees (the order page's 订单金额 …(含费用))
                int market = q.GetFieldValueINT(7), bs = q.GetFieldValueINT(20);
                double amount = parse(q.GetFieldValueString(21)) * parse(q.GetFieldValueString(22));
                double[] fee = fees(market, bs, amount);
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (double v : new double[] {fee[0], round2(amount + fee[0] + fee[1])}) {
                    Map<Integer, String> r = row(26, num(v));
                    rows.add(r);
                }
                reply(c, head, rows, false);
                return "tax " + num(fee[0]) + ", fee " + num(fee[1]) + ", total " + num(round2(amount + fee[0] + fee[1]));
            }
            case 35009: { // pre-check: 2 new order, 1 change, 0 cancel
                int type = q.GetFieldValueINT(722);
                String err;
                if (type == 2) {
                    err = check(a, q.GetFieldValueINT(22), q.GetFieldValueString(183), q.GetFieldValueINT(219),
                            (long) parse(q.GetFieldValueString(360)), parse(q.GetFieldValueString(185)), null);
                } else {
                    Order o = open(a, q.GetFieldValueString(193));
                    err = o == null ? "该委托不能撤改" : type == 1 ? check(a, o.market, o.code, o.bs,
                            (long) parse(q.GetFieldValueString(360)), parse(q.GetFieldValueString(185)), o) : null;
                }
                return answer(c, head, err, "check " + type + " passed");
            }
            case 35000:
            case 35007:
            case 41000: { // HK, US and Shanghai/Shenzhen orders
                String err = tradePassword(a, q);
                int market = q.GetFieldValueINT(22), bs = q.GetFieldValueINT(219);
                String code = q.GetFieldValueString(183);
                long qty = (long) parse(q.GetFieldValueString(360));
                double p = parse(q.GetFieldValueString(185));
                if (err == null) err = check(a, market, code, bs, qty, p, null);
                if (err != null) return answer(c, head, err, null);
                Order o = order(market, code, bs, qty, p, main == 35 && child == 0 ? q.GetFieldValueINT(574) : 1);
                reserve(a, o);
                a.orders.add(o);
                fill(a, o);
                Map<Integer, String> r = row(193, "" + o.no, 196, o.filled > 0 ? "委托已成交" : "委托已受理");
                reply(c, head, rows(r), true);
                return (bs == 1 ? "buy " : "sell ") + qty + " " + code + " at " + p + " → order " + o.no
                        + (o.filled > 0 ? " filled at " + price(o.dealPrice) : " open");
            }
            case 35002: { // change an open order
                String err = tradePassword(a, q);
                Order o = open(a, q.GetFieldValueString(193));
                if (err == null && o == null) err = "该委托不能改单";
                long qty = (long) parse(q.GetFieldValueString(360));
                double p = parse(q.GetFieldValueString(185));
                if (err == null) err = check(a, o.market, o.code, o.bs, qty, p, o);
                if (err != null) return answer(c, head, err, null);
                release(a, o);
                o.qty = qty;
                o.price = p;
                reserve(a, o);
                fill(a, o);
                Map<Integer, String> r = row(193, "" + o.no, 196, "改单成功");
                reply(c, head, rows(r), true);
                return "order " + o.no + " changed to " + qty + " at " + p;
            }
            case 35001: { // cancel
                String err = tradePassword(a, q);
                Order o = open(a, q.GetFieldValueString(193));
                if (err == null && o == null) err = "该委托不能撤单";
                if (err != null) return answer(c, head, err, null);
                release(a, o);
                o.status = "6";
                Map<Integer, String> r = row(193, "" + o.no, 196, "撤单成功");
                reply(c, head, rows(r), true);
                return "order " + o.no + " cancelled";
            }
            case 37016:
            case 37035: { // today's orders, the open ones
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (Order o : a.orders) {
                    if (o.date == today && (child == 16 || o.status.equals("2"))) rows.add(orderRow(o));
                }
                reply(c, head, rows, true);
                return rows.size() + " orders";
            }
            case 37017: { // today's deals
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (Order d : a.deals) if (d.date == today) rows.add(dealRow(d));
                reply(c, head, rows, true);
                return rows.size() + " deals";
            }
            case 37018:
            case 37019:
            case 37020: { // orders, deals and cash flow of a date range
                int from = q.GetFieldValueINT(229), to = q.GetFieldValueINT(230);
                List<Map<Integer, String>> rows = new ArrayList<>();
                if (child == 20) {
                    for (String[] f : a.flows) {
                        int d = Integer.parseInt(f[0]);
                        if (d < from || d > to) continue;
                        Map<Integer, String> r = row(1929, f[0], 1940, f[1], 1941, f[2], 210, f[3], 200, f[4]);
                        rows.add(r);
                    }
                } else {
                    for (Order o : child == 18 ? a.orders : a.deals) {
                        if (o.date >= from && o.date <= to) rows.add(child == 18 ? orderRow(o) : dealRow(o));
                    }
                }
                reply(c, head, rows, true);
                return rows.size() + " records " + from + "-" + to;
            }
            case 37033: { // IPO list: those still open
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (Ipo p : ipos.values()) if (p.deadline >= today) rows.add(ipoRow(p));
                reply(c, head, rows, true);
                return rows.size() + " IPOs";
            }
            case 37034: { // IPO detail
                Ipo p = ipos.get(q.GetFieldValueString(183));
                if (p == null) return answer(c, head, "无此新股", null);
                Map<Integer, String> r = ipoRow(p);
                r.put(2000, "" + p.listing);
                r.put(1945, "http://127.0.0.1/ipo/" + p.code);
                r.put(705, num(p.fee));
                r.put(706, num(p.fee));
                r.put(212, num(available(a, currency(p.market))));
                r.put(708, "" + p.lot);
                r.put(707, "" + (long) p.lot * p.maxLots);
                r.put(2017, "1");
                reply(c, head, rows(r), true);
                return p.name + " detail";
            }
            case 37040: { // IPO quantity plans
                Ipo p = ipos.get(q.GetFieldValueString(183));
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (int lots = 1; p != null && lots <= p.maxLots; lots = lots < 5 ? lots + 1 : lots * 2) {
                    Map<Integer, String> r = row(183, p.code, 360, "" + (long) lots * p.lot,
                            417, num(lots * p.lot * p.price * 1.010077));
                    rows.add(r);
                }
                reply(c, head, rows, true);
                return rows.size() + " plans";
            }
            case 37048: { // IPO financing rates
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (String[] f : new String[][]{{"100000", "3.50"}, {"1000000", "2.80"}}) {
                    Map<Integer, String> r = row(937, f[0], 938, f[1]);
                    rows.add(r);
                }
                reply(c, head, rows, true);
                return "2 rates";
            }
            case 35003: { // IPO apply: reserves amount and fee
                String err = tradePassword(a, q);
                Ipo p = ipos.get(q.GetFieldValueString(183));
                long qty = (long) parse(q.GetFieldValueString(360));
                double amount = parse(q.GetFieldValueString(417)), fee = parse(q.GetFieldValueString(638));
                if (err == null && (p == null || p.deadline < today)) err = "该新股不在认购期内";
                if (err == null && (qty <= 0 || qty % p.lot != 0 || qty > (long) p.lot * p.maxLots))
                    err = "申购数量须为" + p.lot + "的整数倍";
                if (err == null && amount + fee > available(a, currency(p.market))) err = "可用资金不足";
                if (err != null) return answer(c, head, err, null);
                Order o = order(p.market, p.code, 1, qty, p.price, q.GetFieldValueINT(642));
                o.reserved = amount + fee;
                o.fee = fee;
                o.dealPrice = amount;
                a.frozen[o.ccy] += o.reserved;
                a.ipoApps.add(o);
                Map<Integer, String> r = row(193, "" + o.no, 1961, "申购已提交，申购编号：" + o.no);
                reply(c, head, rows(r), true);
                return "IPO " + p.code + " applied for " + qty + ", " + num(o.reserved) + " reserved";
            }
            case 37039: { // IPO records
                List<Map<Integer, String>> rows = new ArrayList<>();
                for (Order o : a.ipoApps) {
                    Map<Integer, String> r = row(184, o.name, 183, o.code, 219, "1",
                            242, o.type == 2 ? "融资认购" : "现金认购", 360, "" + o.qty, 1921, o.status,
                            1924, o.status.equals("6") ? "已撤销" : "已申购", 22, "" + o.market,
                            642, "" + o.type, 638, num(o.fee), 193, "" + o.no, 417, num(o.dealPrice), 569, "0",
                            570, "0", 200, "" + o.ccy, 1254, o.status.equals("2") ? "1" : "0");
                    rows.add(r);
                }
                reply(c, head, rows, true);
                return rows.size() + " IPO records";
            }
            case 35006: { // IPO cancel
                String no = q.GetFieldValueString(193);
                for (Order o : a.ipoApps) {
                    if (("" + o.no).equals(no) && o.status.equals("2")) {
                        a.frozen[o.ccy] -= o.reserved;
                        o.status = "6";
                        Map<Integer, String> r = row(193, no, 1961, "撤销成功");
                        reply(c, head, rows(r), true);
                        return "IPO application " + no + " cancelled";
                    }
                }
                return answer(c, head, "该申购不能撤销", null);
            }
            case 146030: { // password change: 25 = "1" login (20 old, 21 new), "0" trade (22 old, 23 new)
                boolean login = "1".equals(q.GetFieldValueString(25));
                String old = q.GetFieldValueString(login ? 20 : 22), neu = q.GetFieldValueString(login ? 21 : 23);
                if (!old.equals(login ? a.loginPwd : a.tradePwd)) return answer(c, head, "原密码错误", null);
                if (neu.isEmpty()) return answer(c, head, "新密码不能为空", null);
                if (login) a.loginPwd = neu;
                else a.tradePwd = neu;
                Map<Integer, String> r = row(1, a.id);
                reply(c, head, rows(r), false);
                return (login ? "login" : "trade") + " password changed";
            }
            case 41018: { // second factor: not asked for (VerificationType 0), any code passes
                Map<Integer, String> r = row(1961, "验证成功");
                reply(c, head, rows(r), true);
                return "verified";
            }
            default:
                return answer(c, head, "暂不支持该功能", null);
        }
    }

    // ---------------------------------------------------------------- business rules

    private String tradePassword(Account a, MDBFNew q) {
        return a.needTradePwd == 1 && !a.tradePwd.equals(q.GetFieldValueString(2)) ? "交易密码错误" : null;
    }

    /** Lot, price, cash (buy) and sellable shares (sell) of a new or changed order; null when it may go. */
    private String check(Account a, int market, String code, int bs, long qty, double p, Order changed) {
        Market.Instrument in = instrument(market, code);
        if (in == null || in.index) return "证券代码不存在";
        if (qty <= 0 || qty % in.lot != 0) return "委托数量须为" + in.lot + "的整数倍";
        if (!(p > 0)) return "委托价格无效";
        if (bs == 1) {
            double need = qty * p, fee = fees(market, 1, need)[1];
            double free = available(a, currency(market)) + (changed != null ? changed.reserved : 0);
            if (need + fee > free) return "可用资金不足";
        } else {
            Holding h = a.holdings.get(market + ":" + code);
            long free = (h == null ? 0 : h.qty - h.frozen) + (changed != null ? changed.qty - changed.filled : 0);
            if (qty > free) return "可卖数量不足";
        }
        return null;
    }

    private void reserve(Account a, Order o) {
        if (o.bs == 1) {
            double amount = (o.qty - o.filled) * o.price;
            o.reserved = amount + fees(o.market, 1, amount)[1];
            a.frozen[o.ccy] += o.reserved;
        } else {
            holding(a, o.market, o.code).frozen += o.qty - o.filled;
        }
    }

    private void release(Account a, Order o) {
        if (o.bs == 1) {
            a.frozen[o.ccy] -= o.reserved;
            o.reserved = 0;
        } else {
            holding(a, o.market, o.code).frozen -= o.qty - o.filled;
        }
    }

    /** Fills an open order at the market's last price when its limit meets it. */
    private void fill(Account a, Order o) {
        Market.Instrument in = instrument(o.market, o.code);
        if (!o.status.equals("2") || in == null) return;
        double last = in.last;
        if (o.bs == 1 ? o.price < last : o.price > last) return;
        release(a, o);
        long qty = o.qty - o.filled;
        double amount = qty * last;
        double[] fee = fees(o.market, o.bs, amount);
        Holding h = holding(a, o.market, o.code);
        if (o.bs == 1) {
            a.cash[o.ccy] -= amount + fee[0] + fee[1];
            h.cost = (h.cost * h.qty + amount + fee[0] + fee[1]) / (h.qty + qty);
            h.qty += qty;
        } else {
            a.cash[o.ccy] += amount - fee[0] - fee[1];
            h.qty -= qty;
        }
        o.filled = o.qty;
        o.dealPrice = last;
        o.status = "8";
        Order d = deal(o, qty, last);
        d.time = now();
        a.deals.add(d);
        a.flows.add(new String[]{"" + o.date, (o.bs == 1 ? "证券买入 " : "证券卖出 ") + o.name,
                num(o.bs == 1 ? -(amount + fee[0] + fee[1]) : amount - fee[0] - fee[1]), num(a.cash[o.ccy]), "" + o.ccy});
        log("order " + o.no + " filled: " + qty + " " + o.code + " at " + price(last));
    }

    /** Tries every open order of the account against the market as it is now. */
    private void match(Account a) {
        for (Order o : a.orders) fill(a, o);
    }

    private Order open(Account a, String no) {
        for (Order o : a.orders) if (("" + o.no).equals(no) && o.status.equals("2")) return o;
        return null;
    }

    private double available(Account a, int ccy) {
        return a.cash[ccy] - a.frozen[ccy];
    }

    private double stockValue(Account a, int ccy) {
        double v = 0;
        for (Holding h : a.holdings.values()) {
            if (currency(h.market) == ccy) v += h.qty * last(h);
        }
        return v;
    }

    private static double last(Holding h) {
        Market.Instrument in = instrument(h.market, h.code);
        return in != null ? in.last : h.cost;
    }

    // ---------------------------------------------------------------- reply rows

    private Map<Integer, String> funds(Account a, int ccy) {
        double value = stockValue(a, ccy), avail = available(a, ccy);
        return row(200, "" + ccy, 201, currencyName(ccy), 1129, num(a.cash[ccy] + value),
                1130, num(value), 678, "" + HKD_PER_UNIT[ccy], 210, num(a.cash[ccy]), 212, num(avail),
                216, num(avail), 679, num(avail), 1931, num(avail), 1933, num(a.frozen[ccy]), 1935, "0.00",
                1920, "1", 1134, num(avail));
    }

    private Map<Integer, String> holdingRow(Holding h) {
        double last = last(h);
        return row(183, h.code, 184, h.name, 22, "" + h.market, 200, "" + currency(h.market),
                212, "" + (h.qty - h.frozen), 213, "" + h.qty, 264, num(h.qty * last), 1893, price(h.cost),
                192, price(last), 185, price(last), 210, num(h.qty * h.cost), 1898, "5");
    }

    private Map<Integer, String> securityRow(int market, Market.Instrument in) {
        double tick = Math.pow(10, -in.decimals) * (market == 9 ? 20 : 1);
        Map<Integer, String> r = row(183, in.code, 184, in.name, 22, "" + market, 299, "" + in.type, 300, "股票",
                200, "" + currency(market), 201, currencyName(currency(market)), 350, "" + in.lot, 318, price(tick),
                307, price(in.prevClose), 309, price(in.open), 310, price(in.high), 311, price(in.low),
                312, price(in.last), 313, price(in.volume == 0 ? in.last : in.amount / in.volume),
                314, "" + in.volume, 315, num(in.amount), 1898, "5");
        for (int i = 0; i < 5; i++) {
            r.put(323 + 2 * i, price(in.last - (i + 1) * tick));
            r.put(324 + 2 * i, "" + (long) in.lot * (10 + i));
            r.put(333 + 2 * i, price(in.last + (i + 1) * tick));
            r.put(334 + 2 * i, "" + (long) in.lot * (12 + i));
        }
        return r;
    }

    private static Map<Integer, String> orderRow(Order o) {
        return row(183, o.code, 184, o.name, 193, "" + o.no, 219, "" + o.bs, 242, typeName(o),
                185, price(o.price), 360, "" + o.qty, 221, "" + o.filled, 222, price(o.dealPrice),
                223, num(o.filled * o.dealPrice), 1921, o.status, 1924, statusName(o), 574, "" + o.type, 200, "" + o.ccy,
                22, "" + o.market, 1254, o.status.equals("2") ? "1" : "0", 1922, o.status.equals("2") ? "1" : "0",
                1929, "" + o.date, 1923, o.time);
    }

    /** The status's word (field 1924) beside its code 1921: 2 open, 8 filled, 6 cancelled. */
    static String statusName(Order o) {
        return o.status.equals("8") ? "已成交" : o.status.equals("6") ? "已撤单" : "待成交";
    }

    /** The order type's name (field 242), as the config's quotation types name them. */
    static String typeName(Order o) {
        if (o.market != 9) return "限价单";
        return o.type == 3 ? "增强限价盘" : o.type == 4 ? "特别限价盘" : "竞价限价盘";
    }

    private static Map<Integer, String> dealRow(Order d) {
        return row(242, typeName(d), 1921, "8", 183, d.code, 184, d.name, 193, "" + d.no,
                219, "" + d.bs, 221, "" + d.qty, 360, "" + d.qty, 222, price(d.price), 223, num(d.qty * d.price),
                22, "" + d.market, 200, "" + d.ccy, 1929, "" + d.date, 1923, d.time);
    }

    private static Map<Integer, String> ipoRow(Ipo p) {
        return row(183, p.code, 184, p.name, 22, "" + p.market, 24, "港股",
                200, "" + currency(p.market), 201, currencyName(currency(p.market)), 640, num(p.finance),
                1062, price(p.price), 1058, "" + p.lot, 1930, "" + p.deadline);
    }

    // ---------------------------------------------------------------- wire

    static double parse(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A record: field number, value, field number, value… */
    static Map<Integer, String> row(Object... kv) {
        Map<Integer, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((Integer) kv[i], (String) kv[i + 1]);
        return r;
    }

    private static List<Map<Integer, String>> rows(Map<Integer, String> r) {
        List<Map<Integer, String>> l = new ArrayList<>();
        l.add(r);
        return l;
    }

    /** An MDBF table of CHAR fields (the client reads integers from their text), each as wide as its longest value. */
    static MDBFNew build(List<Map<Integer, String>> rows) {
        MDBFNew t = new MDBFNew();
        if (rows.isEmpty()) return t;
        Map<Integer, Integer> widths = new LinkedHashMap<>();
        for (Map<Integer, String> r : rows) {
            for (Map.Entry<Integer, String> e : r.entrySet()) {
                widths.merge(e.getKey(), Math.max(1, e.getValue().getBytes().length), Math::max);
            }
        }
        for (Map.Entry<Integer, Integer> w : widths.entrySet()) t.AddField(w.getKey(), (byte) MDBFNew.FT_CHAR, w.getValue());
        for (int i = 1; i < rows.size(); i++) t.Append();
        for (int i = 0; i < rows.size(); i++) {
            t.Goto(i);
            for (Map.Entry<Integer, String> e : rows.get(i).entrySet()) {
                byte[] b = e.getValue().getBytes();
                t.SetFieldValueBuffer(e.getKey(), b, 0, b.length);
            }
        }
        return t;
    }

    static byte[] table(List<Map<Integer, String>> rows) {
        MDBFNew t = build(rows);
        byte[] buf = new byte[65535];
        return Arrays.copyOf(buf, t.MakePackage(buf, 0, buf.length));
    }

    /**
     * Sends a table: an MDBFNew reply (Unused 1) goes as frames that each hold whole records of one table (the client
     * adds them up to the total), an MDBF reply (146/x, Unused 0) as one body split into packages.
     */
    private void reply(Conn c, MC_FrameHead head, List<Map<Integer, String>> rows, boolean mdbfNew) {
        if (!mdbfNew) {
            c.send(head.MainType, head.ChildType, 0, head.RequestCode, 0, table(rows), true, false, false);
            return;
        }
        MDBFNew t = build(rows);
        int start = 0;
        do {
            byte[] buf = new byte[CMobileProt.MULTI_BODY_LEN];
            int len = t.MakePackage(start, rows.size() - start, buf, 0, buf.length);
            c.send(head.MainType, head.ChildType, 0, head.RequestCode, 0, Arrays.copyOf(buf, len), true, false, true);
            start += (buf[6] & 0xff) | (buf[7] & 0xff) << 8;
        } while (start < rows.size());
    }

    private void error(Conn c, MC_FrameHead head, String text) {
        c.send(head.MainType, head.ChildType, 0, head.RequestCode, 0, text.getBytes(), true, true,
                head.MainType != 146);
    }

    /** Error text, or an empty success table; returns the log text. */
    private String answer(Conn c, MC_FrameHead head, String err, String ok) {
        if (err != null) {
            error(c, head, err);
            return "refused: " + err;
        }
        Map<Integer, String> r = row(1961, "");
        reply(c, head, rows(r), head.MainType != 146);
        return ok;
    }

    public static void main(String[] args) throws Exception {
        new TradeServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
        Thread.currentThread().join();
    }
}

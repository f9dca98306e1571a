package standin.sdk;

import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBF;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import standin.FrameServer;
import standin.Market;
import standin.Users;

/**
 * Stand-in for the SDK's price-warning server ({@code [WarnIp]} of qlmobile_jiayin.cfg, port 17704), which the client
 * reaches through WarningNet: the H5 warning pages call MyPlugin → WarnDataManager → Warning02/04/20/21Presenter, and
 * CertPresenter registers the JPush device (150/11: field 29 the registration id, kept with the user as extra
 * "warningRegId", apart from the push server's record). Requests and replies are MDBFs (main type 150); field 1 is the
 * user id that certification handed out (field 85), so warnings are kept per user and stock, in memory.
 * <p>
 * The setting string (field 36 of 150/20) comes from the H5 pages, which are absent, so the stand-in reads it in the
 * key:value form that the client itself sends in 150/21: {@code MID:<market>,MTP:<zqlb>,CODE:<code>} followed by any
 * of {@code UP:<price>} (price at or above), {@code DOWN:<price>} (at or below), {@code ZF:<percent>} (day's rise at
 * or above), {@code DF:<percent>} (day's fall at or beyond). A setting replaces the stock's previous one; one with no
 * condition deletes it.
 * <p>
 * A condition is marked crossed once the price of {@link Market} meets it when the warnings are read, and stays so
 * until the stock's warning is set again. 150/2 answers one record per warning: 36 the setting, 37
 * {@code ,HIT:<crossed conditions joined by '/'>,NOW:<last price>|} (the client joins 36 and 37 of all records, so
 * entries end with '|'); 150/21 answers 36 with the one stock's entry (without '|'), empty when it has none. 150/20,
 * 150/4 and 150/11 answer 15, the text the page shows.
 */
public class WarningServer extends FrameServer {

    public static final int PORT = 17704;

    /** One stock's warning: its setting in order, and the conditions crossed since it was set. */
    static class Warning {
        final Map<String, String> setting = new LinkedHashMap<>();
        final TreeSet<String> hit = new TreeSet<>();
    }

    /** user id → "market:code" → warning. */
    private final Map<String, Map<String, Warning>> warnings = new HashMap<>();

    public WarningServer(int port) {
        super("warning", port);
    }

    @Override
    protected synchronized void handle(Conn c, MC_FrameHead head, byte[] body) {
        MDBF req = new MDBF();
        req.SetPackage(body, 0, body.length);
        req.GotoFirst();
        String user = req.GetFieldValueString(1).trim();
        Map<String, Warning> mine = warnings.computeIfAbsent(user, k -> new LinkedHashMap<>());
        MDBF ans = new MDBF();
        String said;
        switch (head.MainType == 150 ? head.ChildType : -1) {
            case 2: {
                List<String> entries = new ArrayList<>();
                for (Warning w : mine.values()) entries.add(entry(w));
                said = list(ans, entries);
                break;
            }
            case 21: {
                Map<String, String> q = parse(req.GetFieldValueString(36));
                Warning w = mine.get(q.get("MID") + ":" + q.get("CODE"));
                said = w == null ? "" : entry(w);
                ans.AddFieldString(36, said);
                break;
            }
            case 20:
                said = set(user, mine, req.GetFieldValueString(36));
                ans.AddFieldString(15, said);
                break;
            case 4: {
                String key = req.GetFieldValueINT(18) + ":" + req.GetFieldValueString(8);
                said = mine.remove(key) != null ? "删除成功" : "该股票没有预警";
                ans.AddFieldString(15, said);
                break;
            }
            case 11: {
                Users.User u = Users.shared().bySdkUser(user);
                if (u != null) u.extra.put("warningRegId", req.GetFieldValueString(29));
                said = u != null ? "注册成功" : "用户不存在";
                ans.AddFieldString(15, said);
                break;
            }
            default:
                said = "not served, empty answer";
        }
        log(head.MainType + "/" + head.ChildType + " user " + user + ": " + said);
        c.send(head.MainType, head.ChildType, head.PageID, head.RequestCode, 0, CertServer.pack(ans), true);
    }

    private String set(String user, Map<String, Warning> mine, String text) {
        if (user.isEmpty()) return "请先登录";
        Map<String, String> s = parse(text);
        Market.Instrument in;
        try {
            in = Market.shared().find(Integer.parseInt(s.getOrDefault("MID", "")), s.get("CODE"));
        } catch (NumberFormatException e) {
            in = null;
        }
        if (in == null) return "没有该股票";
        Warning w = new Warning();
        w.setting.put("MID", s.get("MID"));
        w.setting.put("MTP", String.valueOf(in.type));
        w.setting.put("CODE", in.code);
        for (String k : new String[]{"UP", "DOWN", "ZF", "DF"}) {
            String v = s.getOrDefault(k, "");
            try {
                if (!v.isEmpty() && Double.parseDouble(v) != 0) w.setting.put(k, v);
            } catch (NumberFormatException e) {
                return "预警条件不正确：" + k + ":" + v;
            }
        }
        String key = s.get("MID") + ":" + in.code;
        if (w.setting.size() == 3) {
            mine.remove(key);
            return "预警已取消";
        }
        mine.put(key, w);
        return "设置成功";
    }

    /** "K:V,K:V" → map. */
    private static Map<String, String> parse(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : text.split(",")) {
            int i = part.indexOf(':');
            if (i > 0) m.put(part.substring(0, i).trim().toUpperCase(), part.substring(i + 1).trim());
        }
        return m;
    }

    /** The warning's setting and state, its crossed conditions brought up to date from the market. */
    private static String entry(Warning w) {
        synchronized (Market.shared()) {
            return entryNow(w);
        }
    }

    private static String entryNow(Warning w) {
        Market.Instrument in = Market.shared().find(Integer.parseInt(w.setting.get("MID")), w.setting.get("CODE"));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : w.setting.entrySet()) {
            if (s.length() > 0) s.append(',');
            s.append(e.getKey()).append(':').append(e.getValue());
            if (crossed(e.getKey(), e.getValue(), in)) w.hit.add(e.getKey());
        }
        return s + ",HIT:" + String.join("/", w.hit) + ",NOW:" + String.format("%." + in.decimals + "f", in.last);
    }

    private static boolean crossed(String key, String value, Market.Instrument in) {
        switch (key) {
            case "UP": return in.last >= Double.parseDouble(value);
            case "DOWN": return in.last <= Double.parseDouble(value);
            case "ZF": return in.changePercent() >= Double.parseDouble(value);
            case "DF": return -in.changePercent() >= Double.parseDouble(value);
            default: return false;
        }
    }

    /** 150/2: one record per entry, 36 the setting part and 37 the state part ending with '|'. */
    private static String list(MDBF ans, List<String> entries) {
        int w36 = 1, w37 = 1;
        for (String e : entries) {
            int i = e.indexOf(",HIT:");
            w36 = Math.max(w36, e.substring(0, i).getBytes(StandardCharsets.UTF_8).length);
            w37 = Math.max(w37, e.substring(i).getBytes(StandardCharsets.UTF_8).length + 1);
        }
        if (entries.isEmpty()) return "no warnings";
        ans.AddFieldString(36, new byte[w36]);
        ans.AddFieldString(37, new byte[w37]);
        for (int r = 0; r < entries.size(); r++) {
            if (r > 0) ans.Append();
            String e = entries.get(r);
            int i = e.indexOf(",HIT:");
            byte[] a = e.substring(0, i).getBytes(StandardCharsets.UTF_8), b = (e.substring(i) + "|").getBytes(StandardCharsets.UTF_8);
            ans.SetFieldValueBuffer(36, a, 0, a.length);
            ans.SetFieldValueBuffer(37, b, 0, b.length);
        }
        return entries.size() + " warnings: " + String.join("|", entries);
    }

    public static void main(String[] args) throws Exception {
        new WarningServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
        Thread.currentThread().join();
    }
}

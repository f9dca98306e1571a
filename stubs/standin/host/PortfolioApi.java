package standin.host;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Market;
import standin.Market.Bar;
import standin.Market.Instrument;

import static standin.host.HostApiServer.error;
import static standin.host.HostApiServer.ok;

/**
 * Stand-in for the host's model portfolios (`/scs-api/groupStock/*`). Each portfolio of data/host_portfolios.json is
 * its list of re-allocations (date, stock, new weight); its value is replayed day by day over the daily bars of
 * {@link Market#shared()}: holdings, cost prices, return rates, volatility, drawdown and the earnings curve against
 * the Hang Seng index are all computed from those bars.
 */
public class PortfolioApi {

    /** One portfolio replayed: value per bar date, current weights and cost prices, executed trades. */
    static class Replay {
        JSONObject spec;
        final List<Integer> dates = new ArrayList<>();
        final List<Double> value = new ArrayList<>();
        final Map<Instrument, Double> weights = new LinkedHashMap<>(), cost = new LinkedHashMap<>();
        final List<JSONObject> trades = new ArrayList<>();
    }

    private static JSONArray specs;
    private static HostApiServer server;

    private static String base() {
        return server.base();
    }

    static void register(HostApiServer s) throws Exception {
        specs = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data",
                "stubs/standin/data"), "host_portfolios.json")), StandardCharsets.UTF_8));
        server = s;
        s.route("/scs-api/groupStock/groupStockInfo", r -> withReplay(r, p -> {
            int n = p.value.size();
            List<Double> daily = new ArrayList<>();
            double peak = 0, drawDown = 0, sum = 0, sq = 0;
            for (int i = 0; i < n; i++) {
                peak = Math.max(peak, p.value.get(i));
                drawDown = Math.max(drawDown, 1 - p.value.get(i) / peak);
                if (i > 0) daily.add(p.value.get(i) / p.value.get(i - 1) - 1);
            }
            for (double d : daily) { sum += d; sq += d * d; }
            double mean = sum / Math.max(1, daily.size());
            double vol = Math.sqrt(Math.max(0, sq / Math.max(1, daily.size()) - mean * mean) * 250);
            return ok(new JSONObject().put("cgiid", p.spec.getString("cgiid")).put("groupName", p.spec.getString("groupName"))
                    .put("createName", p.spec.getString("createName")).put("briefIntroduction", p.spec.getString("briefIntroduction"))
                    .put("createTime", date(p.dates.get(0))).put("homePic", base() + "/img/" + p.spec.getString("cgiid") + ".png")
                    .put("logoPic", base() + "/img/" + p.spec.getString("cgiid") + "-logo.png")
                    .put("shareUrl", base() + "/pages/portfolio/" + p.spec.getString("cgiid") + ".html")
                    .put("totalReturnRate", pct(p.value.get(n - 1) - 1)).put("dailyReturnRate", pct(daily.get(daily.size() - 1)))
                    .put("monthlyReturnRate", pct(p.value.get(n - 1) / p.value.get(Math.max(0, n - 22)) - 1))
                    .put("volatility", pct(vol)).put("maxDrawDown", pct(drawDown)));
        }));
        s.route("/scs-api/groupStock/groupStockPositionInfo", r -> withReplay(r, p -> {
            JSONArray list = new JSONArray();
            double total = 0;
            for (Map.Entry<Instrument, Double> w : p.weights.entrySet()) total += w.getValue() * w.getKey().last / p.cost.get(w.getKey());
            for (Map.Entry<Instrument, Double> w : p.weights.entrySet()) {
                Instrument in = w.getKey();
                double gain = in.last / p.cost.get(in) - 1;
                list.put(new JSONObject().put("stockName", in.name).put("stockCode", stockCode(in)).put("type", gain >= 0 ? "0" : "1")
                        .put("proportion", pct(w.getValue() * (1 + gain) / (total + 1 - sum(p.weights)))).put("profitAndLoss", pct(gain)));
            }
            return ok(list);
        }));
        s.route("/scs-api/groupStock/groupStockEarnInfo", r -> withReplay(r, p -> {
            int type = Integer.parseInt(r.get("type"));
            int n = p.value.size(), from = type == 3 ? 0 : Math.max(0, n - new int[]{63, 126, 250}[type]);
            Instrument hsi = Market.shared().find(3, "HSI");
            Map<Integer, Double> index = closes(hsi);
            JSONArray group = new JSONArray(), hengSen = new JSONArray();
            for (int i = from; i < n; i++) {
                String d = date(p.dates.get(i));
                group.put(new JSONObject().put("date", d).put("income", String.format("%.4f", p.value.get(i) / p.value.get(from) - 1)));
                hengSen.put(new JSONObject().put("date", d).put("income",
                        String.format("%.4f", index.get(p.dates.get(i)) / index.get(p.dates.get(from)) - 1)));
            }
            return ok(new JSONObject().put("type", type).put("cgiid", r.get("cgiid"))
                    .put("info", new JSONObject().put("group", group).put("hengSen", hengSen)));
        }));
        s.route("/scs-api/groupStock/groupStockView", r -> withReplay(r, p -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray views = p.spec.getJSONArray("views");
            for (int i = views.length() - 1; i >= 0; i--)
                rows.add(new JSONObject().put("groupName", p.spec.getString("groupName")).put("content", views.getJSONObject(i).getString("content"))
                        .put("date", date(views.getJSONObject(i).getInt("date"))).put("logoPic", base() + "/img/" + p.spec.getString("cgiid") + "-logo.png")
                        .put("url", base() + "/pages/portfolio/" + p.spec.getString("cgiid") + ".html"));
            return ok(ContentApi.slice(rows, r));
        }));
        s.route("/scs-api/groupStock/groupStockAllocationInfo", r -> withReplay(r, p -> {
            List<JSONObject> rows = new ArrayList<>(p.trades);
            java.util.Collections.reverse(rows);
            return ok(ContentApi.slice(rows, r));
        }));
        s.route("/pages/portfolio/", r -> "<html><body>" + r.path + "</body></html>");
    }

    /** The home tab's portfolio cards: type "0" when the total return is not negative, else "1". */
    static JSONObject cards() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < specs.length(); i++) {
            Replay p = replay(specs.getJSONObject(i));
            double total = p.value.get(p.value.size() - 1) - 1;
            list.put(new JSONObject().put("cgiid", p.spec.getString("cgiid")).put("groupName", p.spec.getString("groupName"))
                    .put("type", total >= 0 ? "0" : "1").put("totalReturnRate", pct(total))
                    .put("homePic", base() + "/img/" + p.spec.getString("cgiid") + ".png"));
        }
        return new JSONObject().put("hasNext", false).put("result", list);
    }

    interface ReplayRoute {
        Object handle(Replay p) throws Exception;
    }

    private static Object withReplay(HostApiServer.Request r, ReplayRoute route) throws Exception {
        for (int i = 0; i < specs.length(); i++)
            if (specs.getJSONObject(i).getString("cgiid").equals(r.get("cgiid"))) return route.handle(replay(specs.getJSONObject(i)));
        return error("500", "组合不存在");
    }

    /** Replays the re-allocations over the bars: a day's value moves by the weights held the day before. */
    static Replay replay(JSONObject spec) throws Exception {
        Replay p = new Replay();
        p.spec = spec;
        Market market = Market.shared();
        JSONArray allocations = spec.getJSONArray("allocations");
        Map<Instrument, Map<Integer, Double>> closes = new LinkedHashMap<>();
        int next = 0;
        double value = 1;
        for (Bar bar : market.dailyBars(market.find(3, "HSI"))) {
            if (bar.date < allocations.getJSONObject(0).getInt("date")) continue;
            if (!p.dates.isEmpty()) {
                int prev = p.dates.get(p.dates.size() - 1);
                double change = 0;
                for (Map.Entry<Instrument, Double> w : p.weights.entrySet())
                    change += w.getValue() * (closes.get(w.getKey()).get(bar.date) / closes.get(w.getKey()).get(prev) - 1);
                value *= 1 + change;
            }
            p.dates.add(bar.date);
            p.value.add(value);
            for (; next < allocations.length() && allocations.getJSONObject(next).getInt("date") <= bar.date; next++) {
                JSONArray detail = new JSONArray(), moves = allocations.getJSONObject(next).getJSONArray("detail");
                for (int j = 0; j < moves.length(); j++) {
                    JSONObject m = moves.getJSONObject(j);
                    String[] id = m.getString("stock").split(":");
                    Instrument in = market.find(Integer.parseInt(id[0]), id[1]);
                    double price = closes.computeIfAbsent(in, PortfolioApi::closes).get(bar.date);
                    double before = p.weights.getOrDefault(in, 0.0), after = m.getDouble("weight");
                    if (after > before) p.cost.put(in, (p.cost.getOrDefault(in, 0.0) * before + price * (after - before)) / after);
                    if (after == 0) p.weights.remove(in);
                    else p.weights.put(in, after);
                    detail.put(new JSONObject().put("stockName", in.name).put("stockCode", stockCode(in))
                            .put("tradeType", m.getString("tradeType")).put("execPrice", String.format("%.3f", price))
                            .put("change", pct(before) + "→" + pct(after)));
                }
                p.trades.add(new JSONObject().put("cgiid", spec.getString("cgiid")).put("gsahid", spec.getString("cgiid") + "-" + next)
                        .put("date", date(bar.date)).put("detail", detail));
            }
        }
        return p;
    }

    private static Map<Integer, Double> closes(Instrument in) {
        Map<Integer, Double> m = new LinkedHashMap<>();
        for (Bar b : Market.shared().dailyBars(in)) m.put(b.date, b.close);
        return m;
    }

    private static double sum(Map<Instrument, Double> weights) {
        double s = 0;
        for (double w : weights.values()) s += w;
        return s;
    }

    private static String stockCode(Instrument in) {
        return (in.market == 3 ? "HK " : "") + in.code;
    }

    private static String pct(double v) {
        return String.format("%.2f%%", v * 100);
    }

    private static String date(int yyyymmdd) {
        return String.format("%04d-%02d-%02d", yyyymmdd / 10000, yyyymmdd / 100 % 100, yyyymmdd % 100);
    }
}

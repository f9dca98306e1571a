package standin.host;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Market;
import standin.Users.User;

import static standin.host.HostApiServer.error;
import static standin.host.HostApiServer.ok;
import static standin.host.UserApi.withUser;

/**
 * Stand-in for the host's content API: articles (news over the instruments of {@link Market#shared()}, the
 * beginners' school, detail, search), banners per slot, each user's messages (seeded from data/host_messages.csv,
 * plus what the server tells the user) and article collections, the version check, videos and live rooms.
 * Article pages, pictures and files are served back by this server under /pages/, /img/ and /media/.
 */
public class ContentApi {

    static final String NEWS = "ec4810-8af0-b700-4beb-0814-a1bf-25db4f", NOVICE = "fad14a-5c00-cdb6-abb6-b197-8940-61467c";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    static final Map<String, String[]> articles = new LinkedHashMap<>();
    private static final List<String[]> banners = new ArrayList<>(), seedMessages = new ArrayList<>(),
            videos = new ArrayList<>(), versions = new ArrayList<>();
    /** Per user (mid): messages, newest first, and collected articles (aid → time). */
    private static final Map<String, List<JSONObject>> messages = new LinkedHashMap<>();
    private static final Map<String, Map<String, Long>> collected = new LinkedHashMap<>();
    private static final long started = System.currentTimeMillis();
    private static HostApiServer server;

    private static String base() {
        return server.base();
    }

    static void register(HostApiServer s) throws Exception {
        server = s;
        messages.clear();
        collected.clear();
        if (articles.isEmpty()) {
            for (String[] a : read("host_articles.csv")) articles.put(a[0], a);
            banners.addAll(read("host_banners.csv"));
            seedMessages.addAll(read("host_messages.csv"));
            videos.addAll(read("host_videos.csv"));
            versions.addAll(read("host_versions.csv"));
        }
        s.route("/img/", r -> PNG);
        s.route("/pages/article/", r -> {
            String[] a = articles.get(r.path.substring(r.path.lastIndexOf('/') + 1).replace(".html", ""));
            return a == null ? "<html><body>文章不存在</body></html>"
                    : "<html><head><title>" + a[4] + "</title></head><body><h3>" + a[4] + "</h3><p>" + a[5] + "</p></body></html>";
        });

        s.route("/scs-api/cms/banner", r -> {
            JSONArray list = new JSONArray();
            for (String[] b : banners) if (b[0].equals(r.get("hrlid"))) list.put(banner(b));
            return ok(list);
        });
        s.route("/scs-api/jys/searchStock", r -> {
            JSONArray ads = new JSONArray();
            for (String[] b : banners) if (b[0].equals(r.get("ccidList"))) ads.put(banner(b));
            return ok(new JSONObject().put("bannerObj", ads).put("stockObj", page(r, "news", r.get("ccidList").equals(NEWS))));
        });
        s.route("/scs-api/cmsArticle/searchArticle", r -> {
            JSONObject p = page(r, "novice", r.get("ccid").equals(NOVICE));
            return ok(p.put("pageNo", Integer.parseInt(r.get("pageNum"))).put("hasNext", p.getBoolean("hasNext")));
        });
        s.route("/scs-api/cmsArticle/detailArticle", r -> {
            String[] a = articles.get(r.get("aid"));
            return a == null ? error("500", "文章不存在") : ok(article(a).put("content", a[5]));
        });
        s.route("/scs-api/groupStock/appIndexInfo", r -> {
            JSONArray news = new JSONArray();
            for (String[] a : articles.values()) if (a[1].equals("news") && news.length() < 4) news.put(article(a));
            return ok(new JSONObject().put("article", news).put("stock", PortfolioApi.cards()));
        });
        s.route("/scs-api/jys/versionCheck", r -> {
            String[] latest = versions.get(versions.size() - 1);
            String type = "0";
            for (String[] v : versions)
                if (compare(v[0], r.get("newVersion")) > 0) type = v[1].equals("1") ? "2" : type.equals("2") ? "2" : "1";
            return ok(new JSONObject().put("newVersion", latest[0]).put("updateType", type).put("updateContent", latest[2])
                    .put("downloadUrl", base() + "/media/garvira-" + latest[0] + ".apk"));
        });

        s.route("/scs-api/memMessage/whetherMessage", r -> withUser(r, u -> {
            int unread = 0;
            for (JSONObject m : messages(u)) if (!m.optBoolean("read")) unread = 1;
            return ok(new JSONObject().put("orNotMsg", unread));
        }));
        s.route("/scs-api/memMessage/newMessage", r -> withUser(r, u -> {
            JSONArray list = new JSONArray();
            for (int type = 0; type < 4; type++) {
                JSONObject latest = null;
                int unread = 0;
                for (JSONObject m : messages(u)) {
                    if (m.getInt("msgType") != type) continue;
                    if (latest == null) latest = m;
                    if (!m.optBoolean("read")) unread = 1;
                }
                list.put(new JSONObject().put("msgType", type).put("orNotMsg", unread)
                        .put("createTime", latest == null ? 0 : latest.getLong("createTime"))
                        .put("recentlyMsg", latest == null ? "" : latest.getString("title")));
            }
            return ok(list);
        }));
        s.route("/scs-api/memMessage/readMessage", r -> withUser(r, u -> {
            JSONArray list = new JSONArray();
            long before = r.get("time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.get("time"));
            int size = r.get("pageSize").isEmpty() ? 20 : Integer.parseInt(r.get("pageSize"));
            for (JSONObject m : messages(u)) {
                if (m.getInt("msgType") != Integer.parseInt(r.get("msgType")) || m.getLong("createTime") >= before) continue;
                if (list.length() == size) break;
                m.put("read", true);
                JSONObject row = new JSONObject(m.toString());
                row.remove("read");
                list.put(row.put("createTime", String.valueOf(m.getLong("createTime"))));
            }
            return ok(list);
        }));
        s.route("/scs-api/memMessage/clearMessage", r -> withUser(r, u -> {
            messages(u).removeIf(m -> m.optInt("msgType") == Integer.parseInt(r.get("msgType")));
            return new JSONObject().put("code", "200").put("message", "已清空");
        }));

        s.route("/scs-api/articleCollection/isCollection", r -> withUser(r, u ->
                ok(new JSONObject().put("isCollection", collected(u).containsKey(r.get("aid")) ? "1" : "0"))));
        s.route("/scs-api/articleCollection/collection", r -> withUser(r, u -> {
            if (!articles.containsKey(r.get("aid"))) return error("500", "文章不存在");
            if (r.get("dataStatus").equals("1")) collected(u).remove(r.get("aid"));
            else collected(u).put(r.get("aid"), System.currentTimeMillis());
            return ok(new JSONObject().put("isCollection", collected(u).containsKey(r.get("aid")) ? "1" : "0"));
        }));
        s.route("/scs-api/articleCollection/collect", r -> withUser(r, u -> {
            List<Map.Entry<String, Long>> rows = new ArrayList<>(collected(u).entrySet());
            JSONArray list = new JSONArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JSONObject a = article(articles.get(rows.get(i).getKey()));
                list.put(a.put("logo", a.get("picLogo")).put("sourceArtileUrl", a.get("url")).put("createTime",
                        new java.text.SimpleDateFormat("yyyy-MM-dd").format(rows.get(i).getValue())));
            }
            return ok(list);
        }));

        s.route("/scs-api/video/videoList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (String[] v : videos)
                if (v[0].equals("video")) rows.add(new JSONObject().put("name", v[2]).put("brief", v[3]).put("videoName", v[2])
                        .put("videoInfo", v[3]).put("coverPic", base() + "/img/" + v[1] + ".png").put("videoImg", base() + "/img/" + v[1] + ".png")
                        .put("url", base() + "/media/" + v[1] + ".mp4"));
            JSONObject p = slice(rows, r);
            return ok(p.put("hasNext", String.valueOf(p.getBoolean("hasNext"))));
        });
        s.route("/scs-api/live/startLive", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (String[] v : videos)
                if (v[0].equals("live")) rows.add(new JSONObject().put("name", v[2]).put("groupId", v[1]).put("liveInfo", v[3])
                        .put("flvUrl", base() + "/media/" + v[1] + ".flv").put("liveImg", base() + "/img/" + v[1] + ".png")
                        .put("videoName", v[2]).put("videoInfo", v[3]).put("videoImg", base() + "/img/" + v[1] + ".png"));
            return ok(new JSONObject().put("live", slice(rows, r).getJSONArray("result")));
        });
    }

    /** Tells a user something: a new unread message of the type (0 system … 3 business). */
    public static synchronized void notify(User u, int type, String title, String text) throws Exception {
        messages(u).add(0, new JSONObject().put("msgType", type).put("aid", "N" + System.nanoTime()).put("title", title)
                .put("msg", text).put("createTime", System.currentTimeMillis()).put("isLate", "0"));
    }

    private static synchronized List<JSONObject> messages(User u) throws Exception {
        List<JSONObject> list = messages.get(u.mid);
        if (list == null) {
            messages.put(u.mid, list = new ArrayList<>());
            for (String[] m : seedMessages) {
                long time = started - Long.parseLong(m[1]) * HOUR;
                JSONObject o = new JSONObject().put("msgType", Integer.parseInt(m[0])).put("aid", m[3]).put("title", m[4])
                        .put("msg", m[5]).put("createTime", time).put("picLogo", base() + "/img/msg" + m[0] + ".png")
                        .put("eventUrl", m[3].isEmpty() ? "" : base() + "/pages/article/" + m[3] + ".html");
                if (!m[2].isEmpty()) {
                    long end = time + Long.parseLong(m[2]) * DAY;
                    o.put("startTime", String.valueOf(time)).put("endingTime", String.valueOf(end));
                    o.put("isLate", end > System.currentTimeMillis() ? "0" : "1");
                }
                list.add(o);
            }
            list.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
        }
        return list;
    }

    private static synchronized Map<String, Long> collected(User u) {
        return collected.computeIfAbsent(u.mid, k -> new LinkedHashMap<>());
    }

    private static JSONObject banner(String[] b) throws Exception {
        return new JSONObject().put("pic", base() + "/img/banner-" + b[1] + ".png").put("skipUrl", base() + "/pages/article/" + b[1] + ".html")
                .put("title", b[2]);
    }

    /** An article as the lists show it; a news article is tagged with its stock and today's move. */
    static JSONObject article(String[] a) throws Exception {
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(started - Long.parseLong(a[3]) * DAY);
        JSONObject o = new JSONObject().put("aid", a[0]).put("title", a[4]).put("url", base() + "/pages/article/" + a[0] + ".html")
                .put("picLogo", base() + "/img/" + a[0] + ".png").put("publishDate", date).put("createTime", date)
                .put("stockCode", "").put("tagName", "").put("tag", a[1].equals("novice") ? "新手学堂" : "");
        if (!a[2].isEmpty()) {
            Market.Instrument in = Market.shared().find(Integer.parseInt(a[2].split(":")[0]), a[2].split(":")[1]);
            o.put("stockCode", (in.market == 3 ? "HK " : "") + in.code).put("tagName", in.name)
                    .put("tag", String.format("%s %+.2f%%", in.name, in.changePercent()));
        }
        return o;
    }

    private static JSONObject page(HostApiServer.Request r, String channel, boolean known) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (String[] a : articles.values()) if (known && a[1].equals(channel)) rows.add(article(a));
        return slice(rows, r);
    }

    /** One page (pageNum from 1, absent = 1) of rows: {hasNext, result}. */
    static JSONObject slice(List<JSONObject> rows, HostApiServer.Request r) throws Exception {
        int num = r.get("pageNum").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("pageNum")));
        int size = r.get("pageSize").isEmpty() ? 10 : Integer.parseInt(r.get("pageSize"));
        int from = Math.min(rows.size(), (num - 1) * size), to = Math.min(rows.size(), from + size);
        return new JSONObject().put("hasNext", to < rows.size()).put("result", new JSONArray(rows.subList(from, to)));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i].replaceAll("\\D", "")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static List<String[]> read(String name) throws Exception {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.data", "stubs/standin/data"), name), StandardCharsets.UTF_8))
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split(",", -1));
        return rows;
    }
}

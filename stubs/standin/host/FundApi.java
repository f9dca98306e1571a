package standin.host;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.Users;

/**
 * Stand-in for the host's fund business (`/scs-api/mfs/...`): the deposit page and deposit slips, withdrawal bank
 * cards, withdrawals and their cancelling, and the deposit/withdrawal records. Fund accounts (cash balance, cards)
 * and the receiving account are seeded from data/funds.csv; the trade password is the member's in the user store
 * (standin.Users), which the trade-password reset changes. The trade password opens a fund session:
 * the withdrawal page (initPage) hands out an `indexMsg` that later calls may send instead of the password. A
 * withdrawal takes its amount off the available balance at once; cancelling it (only while pending) gives it back.
 */
public class FundApi {

    static class Card {
        String mobiid, bankName, bankCardNo, bankPayee, bankArea, createTime;
    }

    static class Record {
        String micid, mid, type, amount, currency, applyDate, slip;
        int status = 1;
    }

    static class Account {
        String mid;
        BigDecimal balance;
        String defaultCard;
        final List<Card> cards = new ArrayList<>();
        final List<String> sessions = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final String[] incash;
    private int next = 1;

    FundApi(String path) throws IOException {
        String[] in = null;
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            if (f[0].equals("incash")) in = f;
            if (f[0].equals("account")) {
                Account a = new Account();
                a.mid = f[1];
                a.balance = new BigDecimal(f[2]);
                accounts.put(a.mid, a);
                Users.User u = Users.shared().byMid(a.mid); // a member with a fund account has opened it
                if (u != null) {
                    u.extra.put("openAccountStatus", 1);
                    u.extra.put("inKing", 2);
                }
            }
            if (f[0].equals("card")) {
                addCard(accounts.get(f[1]), f[2], f[3], f[4], "1");
                Users.User u = Users.shared().byMid(f[1]);
                if (u != null) u.extra.putIfAbsent("realnamePinyin", f[4]);
            }
        }
        incash = in;
    }

    public static void register(HostApiServer s) throws IOException {
        FundApi f = new FundApi(System.getProperty("standin.data", "stubs/standin/data") + "/funds.csv");
        s.route("/scs-api/mfs/incash/initPage", r -> f.incashPage(r));
        s.route("/scs-api/mfs/incash/insert", r -> f.deposit(r, s));
        s.route("/scs-api/mfs/outcashbank/initPage", r -> f.withdrawPage(r));
        s.route("/scs-api/mfs/outcash/insert", r -> f.withdraw(r));
        s.route("/scs-api/mfs/outcashbank/queryList", r -> f.cards(r));
        s.route("/scs-api/mfs/outcashbank/insert", r -> f.addCard(r));
        s.route("/scs-api/mfs/outcash/changeDefault", r -> f.changeDefault(r));
        s.route("/scs-api/mfs/inoutcash/queryListPage", r -> f.recordPage(r));
        s.route("/scs-api/mfs/outcash/cancel", r -> f.cancel(r));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Card addCard(Account a, String bankName, String no, String payee, String area) {
        Card c = new Card();
        c.mobiid = "MB" + next++;
        c.bankName = bankName;
        c.bankCardNo = no;
        c.bankPayee = payee;
        c.bankArea = area;
        c.createTime = now();
        a.cards.add(c);
        if (a.defaultCard == null) a.defaultCard = c.mobiid;
        return c;
    }

    private Card card(Account a, String mobiid) {
        for (Card c : a.cards) if (c.mobiid.equals(mobiid)) return c;
        return null;
    }

    private static String tradePwd(Account a) {
        return Users.shared().byMid(a.mid).tradePassword;
    }

    /** Whether the request carries the account's trade password or one of its fund-session indexes. */
    private static boolean authorised(Account a, HostApiServer.Request r) {
        return !r.get("tradePwd").isEmpty() ? tradePwd(a).equals(r.get("tradePwd"))
                : a.sessions.contains(r.get("indexMsg"));
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static JSONObject noAccount() throws Exception {
        return HostApiServer.error("80802", "资金账户不存在，请先完成开户");
    }

    private static JSONObject wrongPassword() throws Exception {
        return HostApiServer.error("80805", "交易密码错误");
    }

    synchronized Object incashPage(HostApiServer.Request r) throws Exception {
        if (Users.shared().byMid(r.get("mid")) == null) return HostApiServer.error("80802", "账户不可用");
        return HostApiServer.ok(new JSONObject().put("accountId", incash[1]).put("payeeName", incash[2])
                .put("accountNo", incash[3]).put("payeeAddr", incash[4]).put("bankName", incash[5])
                .put("bankNameEn", incash[6]).put("bankAddr", incash[7]).put("bankSwift", incash[8]));
    }

    synchronized Object deposit(HostApiServer.Request r, HostApiServer s) throws Exception {
        Account a = accounts.get(r.get("mid"));
        if (a == null) return noAccount();
        if (!incash[1].equals(r.get("rbiid"))) return HostApiServer.error("500", "收款账户不存在");
        if (amount(r.get("amount")).signum() <= 0) return HostApiServer.error("500", "请输入存入金额");
        if (r.files.get("file") == null) return HostApiServer.error("500", "请上传转账凭证");
        Record d = record(a.mid, "1", r);
        d.slip = s.store(r.get("inCertImg").isEmpty() ? "slip.jpg" : r.get("inCertImg"), r.files.get("file"));
        return HostApiServer.ok(null);
    }

    private Record record(String mid, String type, HostApiServer.Request r) {
        Record d = new Record();
        d.micid = "MI" + next++;
        d.mid = mid;
        d.type = type;
        d.amount = amount(r.get("amount")).toPlainString();
        d.currency = r.get("currency").isEmpty() ? "1" : r.get("currency");
        d.applyDate = now();
        records.add(d);
        return d;
    }

    synchronized Object withdrawPage(HostApiServer.Request r) throws Exception {
        Account a = accounts.get(r.get("mid"));
        if (a == null) return noAccount();
        if (!authorised(a, r)) return wrongPassword();
        String index = r.get("indexMsg");
        if (!r.get("tradePwd").isEmpty()) a.sessions.add(index = UUID.randomUUID().toString().replace("-", ""));
        JSONObject o = new JSONObject().put("indexMsg", index).put("balanceAmount", a.balance.toPlainString());
        Card c = card(a, String.valueOf(a.defaultCard));
        o.put("mobiid", c == null ? "" : c.mobiid);
        if (c != null) {
            o.put("bankName", c.bankName).put("bankPayee", c.bankPayee).put("bankAreaStr", area(c.bankArea))
                    .put("bankCardNo", c.bankCardNo.substring(Math.max(0, c.bankCardNo.length() - 4)));
        }
        return HostApiServer.ok(o);
    }

    private static String area(String code) {
        return "1".equals(code) ? "香港" : "内地";
    }

    synchronized Object withdraw(HostApiServer.Request r) throws Exception {
        Account a = accounts.get(r.get("mid"));
        if (a == null) return noAccount();
        if (!authorised(a, r)) return wrongPassword();
        if (card(a, r.get("rbiid")) == null) return HostApiServer.error("500", "请先添加银行卡");
        BigDecimal amount = amount(r.get("amount"));
        if (amount.compareTo(BigDecimal.ONE) < 0) return HostApiServer.error("500", "提取金额不能小于1");
        if (amount.compareTo(a.balance) > 0) return HostApiServer.error("500", "可提金额不足");
        a.balance = a.balance.subtract(amount);
        record(a.mid, "2", r);
        return HostApiServer.ok(null);
    }

    synchronized Object cards(HostApiServer.Request r) throws Exception {
        Account a = accounts.get(r.get("mid"));
        if (a == null) return noAccount();
        JSONArray list = new JSONArray();
        for (Card c : a.cards) {
            list.put(new JSONObject().put("mobiid", c.mobiid).put("mid", a.mid).put("bankName", c.bankName)
                    .put("bankCardNo", c.bankCardNo.substring(Math.max(0, c.bankCardNo.length() - 4)))
                    .put("bankPayee", c.bankPayee).put("bankArea", c.bankArea)
                    .put("isDefault", c.mobiid.equals(a.defaultCard) ? "1" : "0")
                    .put("createTime", c.createTime).put("updateTime", c.createTime));
        }
        return HostApiServer.ok(list);
    }

    synchronized Object addCard(HostApiServer.Request r) throws Exception {
        Account a = accounts.get(r.get("mid"));
        if (a == null) return noAccount();
        if (!tradePwd(a).equals(r.get("tradePwd"))) return wrongPassword();
        String no = r.get("bankCardNo");
        if (no.length() < 8 || r.get("bankName").isEmpty()) return HostApiServer.error("500", "请填写完整的银行卡信息");
        for (Card c : a.cards) if (c.bankCardNo.equals(no)) return HostApiServer.error("500", "该银行卡已添加");
        addCard(a, r.get("bankName"), no, r.get("bankPayee"), r.get("bankArea"));
        return HostApiServer.ok(null);
    }

    synchronized Object changeDefault(HostApiServer.Request r) throws Exception {
        Account a = accounts.get(r.get("mid"));
        if (a == null) return noAccount();
        if (card(a, r.get("mobiid")) == null) return HostApiServer.error("500", "银行卡不存在");
        a.defaultCard = r.get("mobiid");
        return HostApiServer.ok(null);
    }

    synchronized Object recordPage(HostApiServer.Request r) throws Exception {
        if (Users.shared().byMid(r.get("mid")) == null) return HostApiServer.error("80802", "账户不可用");
        List<Record> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record d = records.get(i);
            if (d.mid.equals(r.get("mid")) && d.type.equals(r.get("type"))) mine.add(d);
        }
        int size = Math.max(1, (int) amount(r.get("pageSize")).longValue());
        int from = Math.max(0, (int) amount(r.get("pageNum")).longValue() - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            Record d = mine.get(i);
            page.put(new JSONObject().put("micid", d.micid).put("amount", d.amount).put("currency", d.currency)
                    .put("inRealAmount", d.status == 2 ? d.amount : "").put("status", String.valueOf(d.status))
                    .put("applyDate", d.applyDate));
        }
        return HostApiServer.ok(new JSONObject().put("hasNext", String.valueOf(from + size < mine.size()))
                .put("result", page));
    }

    synchronized Object cancel(HostApiServer.Request r) throws Exception {
        for (Record d : records) {
            if (!d.micid.equals(r.get("micid")) || !d.type.equals("2")) continue;
            if (d.status != 1) return HostApiServer.error("500", "只能撤销待审核的提现");
            d.status = 5;
            Account a = accounts.get(d.mid);
            a.balance = a.balance.add(new BigDecimal(d.amount));
            return HostApiServer.ok(null);
        }
        return HostApiServer.error("500", "提现记录不存在");
    }
}

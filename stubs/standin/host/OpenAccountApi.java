package standin.host;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import standin.Users;

/**
 * Stand-in for the host's account opening (`/scs-api/openaccount/...` and the liveness token
 * `/scs-api/ocr/getVerifyToken4RPBioOnlyNoPic.do`). Each `save*.do` step is kept per member (pictures through
 * {@link HostApiServer#store}); the schedule answers currentStep = last saved step + 1 with openAccountStatus 2 while
 * the form is being filled and 3 once it is signed (#58), and these values also sit in the member's
 * {@link Users.User#extra} ("openAccountStatus", "inKing") for the account record. The bank-card SMS code is printed
 * and checked; the identity step needs the liveness token issued for the same name and ID number. The documents
 * come from data/openaccount_docs.csv; the application form (o1) is written from the member's saved data. The ID-card
 * OCR that the app calls on its own host (`/rest/160601/ocr/ocr_idcard.json`, pointed here by the app's setting
 * [host] ocr of qlmobile_jiayin.cfg) is answered too, see {@link #ocr}.
 */
public class OpenAccountApi {

    /** The saving endpoints in wizard order: step n is saved by STEPS[n - 1]. */
    static final String[] STEPS = {"saveidentityinfo", "saveBankinfo", "savepersonaldata", "savefinancialinvestment",
            "savestatement", "saveaccounttypeinfo", "savevideorelatedinfo", "saveopenaccountconfirminfo"};
    static final String[] STEP_NAMES = {"身份证", "银行卡", "个人资料", "投资经验", "声明", "账户类型", "风险视频", "确认签名"};

    static class Form {
        int lastStep;
        final Map<String, String> data = new TreeMap<>();
        String smsPhone, smsCode, tokenFor, created;
    }

    private final Map<String, Form> forms = new HashMap<>();
    private final List<String[]> docs = new ArrayList<>();
    private final Random random = new Random();
    private final HostApiServer server;

    OpenAccountApi(HostApiServer server, String path) throws IOException {
        this.server = server;
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",", 3);
            docs.add(new String[]{f[0], f[1], server.store(f[1] + ".html", html(f[1], f[2]))});
        }
    }

    public static void register(HostApiServer s) throws IOException {
        OpenAccountApi o = new OpenAccountApi(s, System.getProperty("standin.data", "stubs/standin/data")
                + "/openaccount_docs.csv");
        String p = "/scs-api/openaccount/";
        s.route(p + "getopenaccountschedule.do", o::schedule);
        s.route(p + "emptyOpenAccountData.do", o::empty);
        s.route(p + "getOpenAccountFileList.do", o::files);
        s.route(p + "getmaininfo.do", o::mainInfo);
        s.route(p + "sendKHVBankCode.do", o::sendCode);
        s.route("/scs-api/ocr/getVerifyToken4RPBioOnlyNoPic.do", o::verifyToken);
        s.route("/rest/160601/ocr/ocr_idcard.json", o::ocr);
        for (int i = 0; i < STEPS.length; i++) {
            final int step = i + 1;
            s.route(p + STEPS[i] + ".do", r -> o.save(step, r));
        }
    }

    private static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static void set(Users.User u, int status) {
        u.extra.put("openAccountStatus", status);
        u.extra.put("inKing", 0);
    }

    private static int status(Users.User u) {
        Object s = u.extra.get("openAccountStatus");
        return s instanceof Integer ? (Integer) s : 0;
    }

    private Form form(Users.User u) {
        Form f = forms.get(u.mid);
        if (f == null) forms.put(u.mid, f = new Form());
        return f;
    }

    private static JSONObject unknown() throws Exception {
        return HostApiServer.error("80802", "账户不可用");
    }

    synchronized Object schedule(HostApiServer.Request r) throws Exception {
        Users.User u = Users.shared().byMid(r.get("mid"));
        if (u == null) return unknown();
        int last = form(u).lastStep;
        JSONArray steps = new JSONArray();
        for (int i = 0; i < STEPS.length; i++) {
            steps.put(new JSONObject().put("desc", STEP_NAMES[i]).put("value", i < last ? 1 : 0));
        }
        Object inKing = u.extra.get("inKing");
        return HostApiServer.ok(new JSONObject().put("openAccountStatus", status(u))
                .put("currentStep", Math.min(last + 1, STEPS.length)).put("inKing", inKing == null ? 0 : inKing)
                .put("stepInfo", steps));
    }

    synchronized Object empty(HostApiServer.Request r) throws Exception {
        Users.User u = Users.shared().byMid(r.get("mid"));
        if (u == null) return unknown();
        if (status(u) == 1 || status(u) == 3) return HostApiServer.error("500", "开户资料已提交，无法清空");
        forms.remove(u.mid);
        set(u, 0);
        return HostApiServer.ok(null);
    }

    synchronized Object files(HostApiServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] d : docs) list.put(new JSONObject().put("name", d[1]).put("url", d[2]));
        return HostApiServer.ok(new JSONObject().put("openAccountFileList", list));
    }

    synchronized Object mainInfo(HostApiServer.Request r) throws Exception {
        Users.User u = Users.shared().byMid(r.get("mid"));
        if (u == null) return unknown();
        Form f = form(u);
        JSONArray pdf = new JSONArray();
        for (String[] d : docs) {
            if (d[0].equals("-")) continue;
            String url = d[2];
            if (d[0].equals("o1")) {
                StringBuilder rows = new StringBuilder("<table>");
                for (Map.Entry<String, String> e : f.data.entrySet()) {
                    rows.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
                }
                url = server.store(d[1] + ".html", html(d[1], rows.append("</table>").toString()));
            }
            pdf.put(new JSONObject().put("order", d[0]).put("name", d[1]).put("date", today())
                    .put("realName", f.data.containsKey("realname") ? f.data.get("realname") : u.nickname).put("url", url));
        }
        JSONObject main = new JSONObject().put("miid", "MI" + u.mid).put("cid", u.clientId)
                .put("accountType", f.data.containsKey("accountType") ? f.data.get("accountType") : "")
                .put("createTime", f.created == null ? "" : f.created).put("updateTime", today())
                .put("isReadKhzl", f.data.containsKey("isReadKhzl") ? f.data.get("isReadKhzl") : "0")
                .put("autographPic", f.data.containsKey("autographPic") ? f.data.get("autographPic") : "");
        return HostApiServer.ok(new JSONObject().put("mainInfo", main).put("pdfDataArr", pdf));
    }

    synchronized Object sendCode(HostApiServer.Request r) throws Exception {
        Users.User u = Users.shared().byMid(r.get("mid"));
        if (u == null) return unknown();
        if (!r.get("phone").matches("\\d{8,11}")) return HostApiServer.error("500", "请输入正确的手机号码");
        Form f = form(u);
        f.smsPhone = r.get("phone");
        f.smsCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("[host-api] SMS to " + f.smsPhone + ": bank card verification code " + f.smsCode);
        return HostApiServer.ok(null);
    }

    synchronized Object verifyToken(HostApiServer.Request r) throws Exception {
        Users.User u = Users.shared().byMid(r.get("mid"));
        if (u == null) return unknown();
        if (r.get("name").isEmpty() || !r.get("identificationNumber").matches("\\d{17}[\\dXx]")) {
            return HostApiServer.error("500", "姓名或身份证号码有误");
        }
        form(u).tokenFor = r.get("name") + "/" + r.get("identificationNumber");
        String token = UUID.randomUUID().toString().replace("-", "");
        return HostApiServer.ok(new JSONObject().put("ocrObj", new JSONObject().put("data",
                new JSONObject().put("verifyToken", new JSONObject().put("token", token)))));
    }

    /**
     * The ID-card OCR service (its own host in the app, pointed here by the setting [host] ocr of qlmobile_jiayin.cfg). Reading text
     * off a picture is not rebuilt: a JPEG picture of either side is accepted with empty fields, which the member
     * then types on the ID-card page. No envelope: outputs[0].outputValue.dataValue is the result as JSON text.
     */
    Object ocr(HostApiServer.Request r) throws Exception {
        JSONObject in = new JSONArray(r.get("inputs")).getJSONObject(0);
        byte[] jpeg = Base64.getDecoder().decode(in.getJSONObject("image").getString("dataValue"));
        boolean face = new JSONObject(in.getJSONObject("configure").getString("dataValue")).optString("side").equals("face");
        JSONObject value = new JSONObject().put("success", jpeg.length > 2 && jpeg[0] == (byte) 0xff && jpeg[1] == (byte) 0xd8);
        if (face) value.put("name", "").put("num", "").put("address", "");
        else value.put("issue", "").put("end_date", "");
        return new JSONObject().put("outputs", new JSONArray().put(new JSONObject().put("outputLabel", "ocr_id")
                .put("outputValue", new JSONObject().put("dataType", 50).put("dataValue", value.toString()))));
    }

    synchronized Object save(int step, HostApiServer.Request r) throws Exception {
        Users.User u = Users.shared().byMid(r.get("mid"));
        if (u == null) return unknown();
        if (status(u) == 1 || status(u) == 3) return HostApiServer.error("500", "开户资料已提交");
        Form f = form(u);
        String missing = check(step, f, r);
        if (missing != null) return HostApiServer.error(missing.startsWith("验证码") ? "84001" : "500", missing);
        if (step > f.lastStep + 1) return HostApiServer.error("500", "请先完成前面的开户步骤");
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("mid") && !e.getKey().equals("sign") && !e.getKey().equals("file")) {
                f.data.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
            f.data.put(e.getKey().equals("file") ? "autographPic" : e.getKey(), server.store(e.getKey() + ".jpg", e.getValue()));
        }
        if (f.created == null) f.created = today();
        f.lastStep = step;
        if (step == 1) u.extra.put("realnamePinyin", f.data.get("realnamePinyin"));
        set(u, step == STEPS.length ? 3 : 2);
        return HostApiServer.ok(null);
    }

    /** What the step lacks, or null when it can be saved. */
    private static String check(int step, Form f, HostApiServer.Request r) {
        switch (step) {
            case 1:
                if (r.files.get("idCardFrontPic") == null || r.files.get("idCardBackPic") == null) return "请上传身份证照片";
                if (!(r.get("realname") + "/" + r.get("idCardNo")).equals(f.tokenFor)) return "身份认证未通过";
                return null;
            case 2:
                if (r.get("bankCardNo").length() < 8) return "请输入正确的银行卡号";
                if (f.smsCode == null || !r.get("phoneNo").equals(f.smsPhone) || !r.get("verificationCode").equals(f.smsCode)) {
                    return "验证码错误";
                }
                return null;
            case 3:
                return r.get("email").contains("@") ? null : "请输入正确的邮箱";
            case 6:
                return r.get("accountType").isEmpty() ? "请选择账户类型" : null;
            case 8:
                return r.files.get("file") == null ? "请签名" : null;
            default:
                return null;
        }
    }
}

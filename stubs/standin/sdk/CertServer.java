package standin.sdk;

import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.common.utils.MIniFile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;

import standin.FrameServer;
import standin.Users;

/**
 * Stand-in for the SDK's certification server ({@code [RzIp]} of qlmobile_jiayin.cfg, port 17701), which the client
 * reaches through CertNet (CertPresenter, QsCertPresenter, PhoneRegisterPresenter, GetPwdPresenter). Requests and
 * replies are single-record MDBFs (main type 144).
 * <ul>
 * <li>144/5 certify: field 33 names the user, 23 its password, checked against {@link Users}: the SDK user id and
 * password that the host's StockCorrelate.ashx hands out, or a phone and password (a phone registered by 144/1). An
 * empty field 33 is a guest. The answer holds 36 the address list, built from the cfg's server lists (type 1 quotes:
 * [HqIp] for a guest, [HqIpUser] for a user; 2 trade [GpIp]; 3 news [NewsIp]; 6 this server's port under the name of
 * [RzIp]; 7 warnings [WarnIp]; the file is src/main/assets/qlmobile_jiayin.cfg, or the property standin.cfg),
 * 71 passport (member id), 81 nickname, 82 avatar URL (the user's extra "avatar"), 85 user id (SDK user id).
 * A wrong password is answered with ErrorFlag=1, which the client reports as -101 (certFail).</li>
 * <li>144/1 register by SMS: field 33 the phone; a new user is made with a six-digit password, "sent" by SMS (printed
 * here). 144/2 forgot password: the user of that phone gets a new password the same way. Both answer 38, the tip the
 * client shows; a taken phone (144/1) or an unknown one (144/2) gets its own tip.</li>
 * </ul>
 */
public class CertServer extends FrameServer {

    public static final int PORT = 17701;

    private final MIniFile cfg = cfg();
    private final Users users = Users.shared();
    private final SecureRandom random = new SecureRandom();

    public CertServer(int port) {
        super("cert", port);
    }

    /** The app's own settings file (property standin.cfg), read with the app's own reader. */
    static MIniFile cfg() {
        MIniFile ini = new MIniFile();
        try {
            ini.setData(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.cfg",
                    "src/main/assets/qlmobile_jiayin.cfg"))), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("qlmobile_jiayin.cfg not found", e);
        }
        return ini;
    }

    /** The body of an MDBF answer. */
    static byte[] pack(MDBF m) {
        byte[] buf = new byte[16384];
        return Arrays.copyOf(buf, m.MakePackage(buf, 0, buf.length));
    }

    @Override
    protected void handle(Conn c, MC_FrameHead head, byte[] body) {
        MDBF req = new MDBF();
        req.SetPackage(body, 0, body.length);
        req.GotoFirst();
        String id = req.GetFieldValueString(33).trim();
        MDBF ans = new MDBF();
        String said;
        if (head.MainType == 144 && head.ChildType == 5) {
            Users.User u = id.isEmpty() ? null
                    : users.certify(id, req.GetFieldValueString(23)) ? users.bySdkUser(id)
                    : users.login(id, req.GetFieldValueString(23));
            if (!id.isEmpty() && u == null) {
                log("144/5 certify " + id + ": wrong user or password, answered ErrorFlag");
                c.send(144, 5, head.PageID, head.RequestCode, 0, new byte[0], false, true, false);
                return;
            }
            String addrs = addresses(u != null);
            ans.AddFieldString(36, addrs);
            ans.AddFieldString(71, u == null ? "" : u.mid);
            ans.AddFieldString(81, u == null ? "" : u.nickname);
            ans.AddFieldString(82, u == null ? "" : String.valueOf(u.extra.getOrDefault("avatar", "")));
            ans.AddFieldString(85, u == null ? "" : u.sdkUser);
            said = "certified " + (u == null ? "guest" : u.sdkUser + " (" + u.phone + ")") + ", addresses " + addrs;
        } else if (head.MainType == 144 && (head.ChildType == 1 || head.ChildType == 2)) {
            said = sms(head.ChildType == 1, id);
            ans.AddFieldString(38, said);
        } else {
            said = "not served, empty answer";
        }
        log(head.MainType + "/" + head.ChildType + " " + id + ": " + said);
        c.send(head.MainType, head.ChildType, head.PageID, head.RequestCode, 0, pack(ans), true);
    }

    /** Registers a phone (144/1) or gives its user a new password (144/2); returns the tip. */
    private String sms(boolean register, String phone) {
        if (!phone.matches("1\\d{10}")) return "请输入正确的手机号";
        String pwd = String.format("%06d", random.nextInt(1000000));
        Users.User u = users.byPhone(phone);
        if (register) {
            if (u != null) return "该手机号已注册，请直接登录";
            users.register(phone, pwd);
        } else {
            if (u == null) return "该手机号尚未注册";
            u.password = pwd;
        }
        log("SMS to " + phone + ": 您的登录密码为" + pwd);
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        return (register ? "注册成功，" : "密码已重置，") + "登录密码已通过短信发送至" + masked;
    }

    /** Field 36: "type=N,addr1=host:port|name,…" entries joined by ';'. */
    private String addresses(boolean user) {
        return entry(1, user ? "HqIpUser" : "HqIp") + entry(2, "GpIp") + entry(3, "NewsIp")
                + "type=6,addr1=127.0.0.1:" + port() + cfg.ReadString("RzIp", "ip1", "").replaceAll("^[^|]*", "") + ";"
                + entry(7, "WarnIp");
    }

    private String entry(int type, String section) {
        StringBuilder s = new StringBuilder("type=" + type);
        for (int i = 1; i <= cfg.ReadInt(section, "num", 0); i++) {
            s.append(",addr").append(i).append('=').append(cfg.ReadString(section, "ip" + i, ""));
        }
        return s.append(';').toString();
    }

    public static void main(String[] args) throws Exception {
        new CertServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
        Thread.currentThread().join();
    }
}

package standin.host;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import standin.Users;
import standin.Users.User;

import static standin.host.HostApiServer.error;
import static standin.host.HostApiServer.ok;

/**
 * Stand-in for the host's member API (`/scs-api/mem/*`, `/scs-api/memConfig/*`) and the SDK's account link
 * (`/SecurityInterface/StockCorrelate.ashx`), over the one user store {@link Users#shared()}. Codes sent "by SMS"
 * or "by e-mail" are printed and kept in {@link #sent} (key: phone + "/" + codeType, or the e-mail address).
 * A login from a device other than the bound one needs the SMS code of type 5; after it the old device's
 * `deviceCheck` fails, which kicks that device off.
 */
public class UserApi {

    /** The last code sent to each phone/codeType or e-mail address. */
    public static final Map<String, String> sent = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    static void register(HostApiServer s) {
        Users users = Users.shared();
        s.route("/scs-api/mem/verify", r -> users.byPhone(r.get("phone")) != null
                ? error("80803", "该手机号已注册") : send(r.get("phone") + "/" + r.get("codeType")));
        s.route("/scs-api/mem/forgetverify", r -> users.byPhone(r.get("phone")) == null
                ? error("80804", "该手机号未注册") : send(r.get("phone") + "/" + r.get("codeType")));
        s.route("/scs-api/mem/register", r -> {
            if (!codeOk(r.get("phone") + "/0", r.get("verifyCode"))) return error("84001", "验证码错误");
            User u = users.register(r.get("phone"), r.get("password"));
            if (u == null) return error("80803", "该手机号已注册");
            u.deviceId = newDevice();
            ContentApi.notify(u, 0, "欢迎注册", "欢迎您成为我们的用户，开户后即可交易港美股。");
            return ok(record(u).put("deviceId", u.deviceId));
        });
        s.route("/scs-api/mem/login", r -> {
            User u = users.byPhone(r.get("phone"));
            if (u == null) return error("80804", "该手机号未注册");
            if (!u.password.equals(r.get("password"))) return error("80805", "手机号或密码错误");
            String device = r.get("deviceId");
            if (!u.deviceId.isEmpty() && !u.deviceId.equals(device)) {
                if (r.get("deviceVerifyCode").isEmpty()) return error("80828", "您在新设备上登录，请输入短信验证码");
                if (!codeOk(u.phone + "/5", r.get("deviceVerifyCode"))) return error("84001", "验证码错误");
            }
            u.deviceId = device.isEmpty() ? newDevice() : device;
            return ok(record(u).put("deviceId", u.deviceId));
        });
        s.route("/scs-api/mem/forget", r -> {
            User u = users.byPhone(r.get("phone"));
            if (u == null) return error("80804", "该手机号未注册");
            if (!codeOk(u.phone + "/3", r.get("verifyCode"))) return error("84001", "验证码错误");
            u.password = r.get("password");
            return new JSONObject().put("code", "200").put("message", "密码已重置，请重新登录");
        });
        s.route("/scs-api/mem/deviceCheck", r -> {
            User u = users.byMid(r.get("mid"));
            return u != null && u.deviceId.equals(r.get("deviceId"))
                    ? ok(new JSONObject()) : error("80829", "您的账号已在其他设备登录，请重新登录");
        });
        s.route("/scs-api/memConfig/start", r -> withUser(r, u -> ok(record(u))));
        s.route("/scs-api/memConfig/exit", r -> ok(new JSONObject()));
        s.route("/scs-api/memConfig/changePortrait", r -> withUser(r, u -> {
            if (!r.files.containsKey("file")) return error("500", "请选择头像");
            u.headUrl = s.store(u.mid + ".jpg", r.files.get("file"));
            return ok(new JSONObject().put("headImg", u.headUrl));
        }));
        s.route("/scs-api/mem/amendName", r -> withUser(r, u -> {
            String name = r.get("nickname").trim();
            if (name.isEmpty()) return error("80821", "昵称不能为空");
            User other = users.byNickname(name);
            if (other != null && other != u) return error("80822", "该昵称已被使用");
            u.nickname = name;
            return ok(new JSONObject().put("nickname", name));
        }));
        s.route("/scs-api/mem/changePwd", r -> withUser(r, u -> {
            if (!u.password.equals(r.get("pwd"))) return error("80805", "原密码错误");
            u.password = r.get("newPwd");
            ContentApi.notify(u, 0, "密码修改", "您的登录密码已修改，如非本人操作请联系客服。");
            return ok(new JSONObject());
        }));
        s.route("/scs-api/mem/emailCode", r -> withUser(r, u -> r.get("newEmail").contains("@")
                ? send(r.get("newEmail")) : error("80830", "邮箱格式不正确")));
        s.route("/scs-api/mem/changeEmail", r -> withUser(r, u -> {
            if (!u.password.equals(r.get("pwd"))) return error("80805", "登录密码错误");
            if (!codeOk(r.get("newEmail"), r.get("emailCode"))) return error("84001", "验证码错误");
            u.email = r.get("newEmail");
            return ok(new JSONObject());
        }));
        s.route("/scs-api/mem/resetPwd", r -> withUser(r, u -> {
            if (!codeOk(u.phone + "/4", r.get("verifyCode"))) return error("84001", "验证码错误");
            if (!u.email.equalsIgnoreCase(r.get("email")) || !u.idNo.equalsIgnoreCase(r.get("idNo")))
                return error("80831", "邮箱或证件号码与开户资料不符");
            u.tradePassword = String.format("tp%06d", random.nextInt(1000000));
            System.out.println("[host-api] mail to " + u.email + ": new trade password " + u.tradePassword);
            return ok(new JSONObject());
        }));
        s.route("/scs-api/sig/getSig", r -> ok(new JSONObject().put("sign",
                Integer.toHexString((r.get("identifier") + "/live").hashCode()))));
        s.route("/SecurityInterface/StockCorrelate.ashx", r -> {
            User u = users.byClientId(r.get("StockId"));
            return u == null ? new JSONObject().put("resultCode", -1)
                    : new JSONObject().put("resultCode", 100).put("mainUserID", u.sdkUser).put("password", u.sdkPassword);
        });
    }

    interface UserRoute {
        Object handle(User u) throws Exception;
    }

    /** Runs the answer for the user of the request's mid, or answers 80802 when there is none. */
    static Object withUser(HostApiServer.Request r, UserRoute route) throws Exception {
        User u = Users.shared().byMid(r.get("mid"));
        return u == null ? error("80802", "账号不可用，请重新登录") : route.handle(u);
    }

    /** The account record the app stores (login, register, memConfig/start): phone masked for display, orPhone in full. */
    static JSONObject record(User u) throws Exception {
        String phone = u.phone.length() == 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
        return new JSONObject().put("mid", u.mid).put("name", u.nickname).put("phone", phone).put("orPhone", u.phone)
                .put("headUrl", u.headUrl).put("email", u.email).put("mark", "").put("invite", "")
                .put("realnamePinyin", String.valueOf(u.extra.getOrDefault("realnamePinyin", "")))
                .put("clientld", u.clientId).put("groups", 0)
                .put("openAccountStatus", Integer.parseInt(String.valueOf(u.extra.getOrDefault("openAccountStatus", 0))))
                .put("inKing", Integer.parseInt(String.valueOf(u.extra.getOrDefault("inKing", 0))));
    }

    private static JSONObject send(String to) throws Exception {
        String code = String.format("%06d", random.nextInt(1000000));
        sent.put(to, code);
        System.out.println("[host-api] code " + code + " sent to " + to);
        return new JSONObject().put("code", "200").put("message", "验证码已发送");
    }

    private static boolean codeOk(String to, String code) {
        return !code.isEmpty() && code.equals(sent.get(to));
    }

    private static String newDevice() {
        return "D" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }
}

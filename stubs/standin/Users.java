package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in user store, one for the host API and the SDK's certification stand-ins: each app user (phone and
 * password, member id `mid`) has the SDK user id and password that the host hands out (StockCorrelate.ashx)
 * and that certification checks. Seeded from data/users.csv; users registered during a run live in memory.
 */
public class Users {

    /** One user. Fields beyond the seed file's columns are kept by the servers that use them. */
    public static class User {
        public String phone, password, mid, nickname, email, sdkUser, sdkPassword, clientId;
        /** Identity-card number (checked when the trade password is reset) and the trade password. */
        public String idNo = "", tradePassword = "";
        /** Portrait address and the device of the latest login (a check from another device fails). */
        public String headUrl = "", deviceId = "";
        /** Anything else a server keeps for this user (device id, account-opening form, …). */
        public final Map<String, Object> extra = new HashMap<>();
    }

    private static Users shared;

    private final List<User> users = new ArrayList<>();
    private int next = 1;

    /** The one store of this JVM, seeded from the data folder (property standin.data, default stubs/standin/data). */
    public static synchronized Users shared() {
        if (shared == null) {
            try {
                shared = new Users(System.getProperty("standin.data", "stubs/standin/data") + "/users.csv");
            } catch (IOException e) {
                throw new IllegalStateException("stand-in user data not found", e);
            }
        }
        return shared;
    }

    public Users(String path) throws IOException {
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            User u = new User();
            u.phone = f[0];
            u.password = f[1];
            u.mid = f[2];
            u.nickname = f[3];
            u.email = f[4];
            u.sdkUser = f[5];
            u.sdkPassword = f[6];
            u.clientId = f[7];
            if (f.length > 9) {
                u.idNo = f[8];
                u.tradePassword = f[9];
            }
            users.add(u);
            next++;
        }
    }

    public synchronized User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized User byMid(String mid) {
        for (User u : users) if (u.mid.equals(mid)) return u;
        return null;
    }

    public synchronized User byNickname(String nickname) {
        for (User u : users) if (u.nickname.equals(nickname)) return u;
        return null;
    }

    public synchronized User bySdkUser(String sdkUser) {
        for (User u : users) if (u.sdkUser.equals(sdkUser)) return u;
        return null;
    }

    public synchronized User byClientId(String clientId) {
        for (User u : users) if (u.clientId.equals(clientId)) return u;
        return null;
    }

    /** The user of this phone and password, or null. */
    public synchronized User login(String phone, String password) {
        User u = byPhone(phone);
        return u != null && u.password.equals(password) ? u : null;
    }

    /** Whether the SDK user id and password match a user (certification). */
    public synchronized boolean certify(String sdkUser, String sdkPassword) {
        User u = bySdkUser(sdkUser);
        return u != null && u.sdkPassword.equals(sdkPassword);
    }

    /** A new user with fresh ids; null when the phone is taken. */
    public synchronized User register(String phone, String password) {
        if (byPhone(phone) != null) return null;
        int n = next++;
        User u = new User();
        u.phone = phone;
        u.password = password;
        u.mid = String.format("M%06d", n);
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.email = "";
        u.sdkUser = String.format("QL%06d", n);
        u.sdkPassword = Long.toHexString(Double.doubleToLongBits(Math.random())).substring(0, 8);
        u.clientId = String.format("C%06d", n);
        users.add(u);
        return u;
    }
}

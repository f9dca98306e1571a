package standin.host;

import static org.junit.Assert.assertTrue;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.selmenex.garvira.view.main.MainActivity;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import standin.Users;

/** Runs the host stand-in on the configured port for one test and waits for its answers on the main looper. */
public class HostApiRule extends ExternalResource {

    public HostApiServer server;

    @Override
    protected void before() throws Throwable {
        com.obnonia.wealth.hq.QuoteSession.wakeEventBus(); // a quote login after a member's login answers through it
        server = HostApi.create(HostApi.PORT).start();
    }

    @Override
    protected void after() {
        try {
            await(() -> !MainActivity.isObnoniaLogining); // a login's follow-up quote login (whose failure toasts) ends in its own test
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            server.stop();
        }
    }

    /** Idles the main looper until the condition holds (at most 5 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.call());
    }

    /** Waits for a toast with this text: a plain one, or the app's own (a toast view or ToastUtil's dialog). */
    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), text)
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** What another phone sends: a POST of these name/value pairs, answered with the envelope. */
    public JSONObject post(String path, String... pairs) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) body.put(pairs[i], pairs[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Stores the user's account record as the app does after a login; returns the user. */
    public static Users.User loginAs(String phone) throws Exception {
        Users.User u = Users.shared().byPhone(phone);
        u.deviceId = "D-" + phone;
        PassportManager.getInstance().saveAccountInfo(UserApi.record(u).toString());
        PassportManager.getInstance().saveDeviceId(u.deviceId);
        return u;
    }
}

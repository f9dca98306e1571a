package com.selmenex.garvira.view.transferin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.basic.framework.config.FrameworkConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import standin.Users;
import standin.host.HostApiServer;

/** Test support: the host API stand-in in the test's JVM, a logged-in member, and waiting for the screens' answers. */
public class HostAt {

    /** Starts the host API stand-in on a free port, with this answer to the device check, and points the app at it. */
    public static HostApiServer start(HostApiServer.Route deviceCheck) throws Exception {
        HostApiServer s = new HostApiServer(0).start();
        s.route("/scs-api/mem/deviceCheck", deviceCheck);
        FrameworkConfig.setUrlAddress(s.base());
        return s;
    }

    /** Saves the account record of this member as the login screen does. */
    public static void login(Users.User u) {
        PassportManager.getInstance().saveAccountInfo("{\"mid\":\"" + u.mid + "\",\"name\":\"" + u.nickname
                + "\",\"phone\":\"" + u.phone + "\",\"realnamePinyin\":\"ZHANG SAN\"}");
    }

    /** Runs the main looper until the condition holds (a few seconds at most). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer in time");
    }

    /** The next activity the screen started, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError(type.getSimpleName() + " not started");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest message shown: the app's own toast dialog (ToastUtil) or a system toast. */
    public static String message() {
        StringBuilder text = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) text.append(texts(d.getWindow().getDecorView()));
        String toast = ShadowToast.getTextOfLatestToast();
        return text + "|" + (toast == null ? "" : toast);
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}

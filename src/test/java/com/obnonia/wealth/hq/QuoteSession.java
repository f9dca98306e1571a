package com.obnonia.wealth.hq;

import com.obnonia.net.GlobalNet;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.login.CertPresenter;
import com.obnonia.wealth.hq.login.HqLoginResponse;
import com.obnonia.wealth.hq.login.ICertView;
import com.obnonia.wealth.manager.SecurePrefManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Users;
import standin.quotes.QuoteServer;
import standin.sdk.CertServer;

/**
 * Test support for the quote jobs: the certification stand-in (17701) and the quote stand-in on the configured ports
 * (17702 guests, 17703 users), and the app's own login through CertPresenter: 144/5 to the certification server,
 * whose address list leads CertPresenter to open both quote links and send 144/7.
 */
public class QuoteSession implements ICertView {

    private CertServer certServer;
    private List<Object> servers;
    public final UserInfo user = new UserInfo();
    public HqLoginResponse loggedIn;
    private String failed;
    public CertPresenter cert;

    public QuoteSession start() throws Exception {
        wakeEventBus();
        certServer = new CertServer(CertServer.PORT);
        certServer.start();
        servers = QuoteServer.startBoth(17702, 17703, 0);
        return this;
    }

    public void stop() {
        disconnect();
        for (Object s : servers) ((QuoteServer) s).stop();
        certServer.stop();
    }

    /**
     * Closes the app's certification and quote links, as leaving the app does, and lets the closed links' -101
     * events arrive now (with no presenter of this session listening) rather than in a later login or test.
     */
    public void disconnect() {
        if (cert != null) cert.unregister();
        cert = null;
        QlMobileApp app = QlMobileApp.getInstance();
        for (GlobalNet net : new GlobalNet[]{app.mCertNet, app.mHqNet, app.mHqNet1}) {
            if (net != null) net.closeConnect();
        }
        app.mHqNet = app.mHqNet1 = null;
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs in as the given phone (empty: guest; otherwise a user of the stand-ins' store, with its password) as the
     * login screen does: CertPresenter.CertifyLogin sends 144/5 with the user's phone and password, and the answer
     * leads on to the quote login 144/7. Which quote list is used follows the saved user name, so it is set as the
     * app keeps it after a login or a logout.
     */
    public QuoteSession login(String phone) {
        SecurePrefManager.getInstance().putString("username", phone);
        user.phone = phone;
        user.password = phone.isEmpty() ? "" : Users.shared().byPhone(phone).password;
        loggedIn = null;
        failed = null;
        cert = new CertPresenter(this);
        cert.register();
        cert.CertifyLogin();
        await(() -> loggedIn != null || failed != null);
        if (failed != null) throw new AssertionError(failed);
        return this;
    }

    /**
     * Delivers what network threads handed the event bus for the main thread. Robolectric empties the main looper after
     * each test: when that took the message of the bus's main-thread poster (a reply or a closed link's -101 that came
     * late), the poster went on waiting for it, and every later event of a network thread queued behind it for good.
     */
    public static void wakeEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field poster = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        android.os.Handler handler = (android.os.Handler) poster.get(org.greenrobot.eventbus.EventBus.getDefault());
        handler.sendMessage(handler.obtainMessage());
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (its clock 50 ms a round) until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // screens load their settings after a delay
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the quote stand-in");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every TextView's text under root, for failure messages. */
    public static String texts(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView && v.isShown()) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The first shown TextView under root whose text contains text, or null. */
    public static android.widget.TextView find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && ((android.widget.TextView) root).getText().toString().contains(text)) return (android.widget.TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Override
    public UserInfo getUserInfo() {
        return user;
    }

    @Override
    public void LoginSuccess(HqLoginResponse response) {
        loggedIn = response;
    }

    @Override
    public void certFail() {
        failed = "certification refused";
    }

    @Override
    public void HqLoginFail(String error) {
        failed = "quote login failed: " + error;
    }
}

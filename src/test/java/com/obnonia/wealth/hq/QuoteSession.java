package com.obnonia.wealth.hq;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.login.CertPresenter;
import com.obnonia.wealth.hq.login.HqLoginResponse;
import com.obnonia.wealth.hq.login.ICertView;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.quotes.QuoteServer;

/**
 * Test support for the quote jobs: the quote stand-in on the configured ports (17702 guests, 17703 users), and
 * the app's own login chain of CertPresenter from the certification answer on (the certification server is
 * another stand-in): its address list leads CertPresenter to open both quote links and send 144/7.
 */
public class QuoteSession implements ICertView {

    private List<Object> servers;
    public final UserInfo user = new UserInfo();
    public HqLoginResponse loggedIn;
    public CertPresenter cert;

    public QuoteSession start() throws Exception {
        servers = QuoteServer.startBoth(17702, 17703, 0);
        return this;
    }

    public void stop() {
        disconnect();
        for (Object s : servers) ((QuoteServer) s).stop();
    }

    /** Closes the app's quote links, as leaving the app does. */
    public void disconnect() {
        QlMobileApp app = QlMobileApp.getInstance();
        if (app.mHqNet != null) app.mHqNet.closeConnect();
        if (app.mHqNet1 != null) app.mHqNet1.closeConnect();
        app.mHqNet = app.mHqNet1 = null;
        if (cert != null) cert.unregister();
    }

    /** Logs in as the given phone (empty: guest) through CertPresenter, as after a successful 144/5. */
    public QuoteSession login(String phone) {
        com.obnonia.wealth.manager.SecurePrefManager.getInstance().putString("username", phone);
        user.phone = phone;
        user.password = phone.isEmpty() ? "" : "abc12345";
        loggedIn = null;
        cert = new CertPresenter(this);
        cert.register();
        try { // what CertifyLogin keeps before it sends 144/5
            java.lang.reflect.Field f = CertPresenter.class.getDeclaredField("mUser");
            f.setAccessible(true);
            f.set(cert, user);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MDBF answer = new MDBF();
        answer.AddFieldString(36, "type=1,addr1=127.0.0.1:" + (phone.isEmpty() ? 17702 : 17703) + "|行情主站1");
        answer.AddFieldString(71, "passport");
        answer.AddFieldString(85, phone);
        cert.ResponseListener(0, 100, 144, 5, answer);
        await(() -> loggedIn != null);
        return this;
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
    }

    @Override
    public void HqLoginFail(String error) {
        throw new AssertionError(error);
    }
}

package com.obnonia.wealth.hq.login;

import static org.junit.Assert.assertEquals;

import com.obnonia.net.GlobalNet;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.QuoteSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import garvira.selmenex.com.businessbase.push.JGPushManager;
import standin.Users;
import standin.sdk.PushServer;
import standin.sdk.WarningServer;

/** What the login does after the quote login, against the certification, quote, warning and push stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CertPresenterTest {

    private final QuoteSession session = new QuoteSession();
    private WarningServer warning;
    private PushServer push;

    @Before
    public void setUp() throws Exception {
        session.start();
        warning = new WarningServer(WarningServer.PORT);
        warning.start();
        push = new PushServer(PushServer.PORT).start();
    }

    @After
    public void tearDown() {
        GlobalNet warningNet = QlMobileApp.getInstance().mWarningNet;
        if (warningNet != null) warningNet.closeConnect();
        session.stop();
        warning.stop();
        push.stop();
    }

    /** This install's push id, kept as the main screen keeps it at its start; a member's login registers it with the warning and push servers. */
    @Test
    public void loginRegistersThisInstallsPushIdWithTheWarningAndPushServers() {
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        JGPushManager.getInstance().saveJGPushRegID(id);
        Users.User u = Users.shared().byPhone("13800000001");
        u.extra.remove("warningRegId");
        u.extra.remove("jpushRegId");

        session.login("13800000001");
        QuoteSession.await(() -> u.extra.containsKey("warningRegId") && u.extra.containsKey("jpushRegId"));
        assertEquals(id, u.extra.get("warningRegId"));
        assertEquals(id, u.extra.get("jpushRegId"));
    }
}

package org.apache.cordova.myplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnonia.net.GlobalNet;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.QuoteSession;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.login.LoginManager;
import com.obnonia.wealth.hq.login.UserInfoUtils;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Market;
import standin.sdk.CertServer;
import standin.sdk.WarningServer;

/** The signed-in user and the price warnings as the H5 pages ask for them through the plugin, against the cert and warning stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MyPluginTest {

    private CertServer cert;
    private WarningServer warning;
    private QlMobileApp app;
    private final MyPlugin plugin = new MyPlugin();

    @Before
    public void start() throws Exception {
        QuoteSession.wakeEventBus();
        app = QlMobileApp.getInstance();
        app.mQl18User = null;
        cert = new CertServer(CertServer.PORT);
        cert.start();
        warning = new WarningServer(WarningServer.PORT);
        warning.start();
    }

    @After
    public void stop() {
        LoginManager.getInstance().unregister();
        for (GlobalNet net : new GlobalNet[]{app.mCertNet, app.mHqNet, app.mHqNet1, app.mWarningNet}) {
            if (net != null) net.closeConnect();
        }
        cert.stop();
        warning.stop();
        // the closed links report it on the event bus; let that arrive within this test
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(400);
        } catch (InterruptedException ignored) {
        }
        ShadowLooper.idleMainLooper();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What the page gets back from one plugin call. */
    private JSONObject call(String action, Object... args) throws Exception {
        final JSONObject[] got = new JSONObject[1];
        plugin.execute(action, new JSONArray(args), new CallbackContext("page", null) {
            @Override
            public void success(JSONObject message) {
                got[0] = message;
            }
        });
        await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void thePageLearnsWhoIsSignedInButNotThePassword() throws Exception {
        UserInfo saved = new UserInfo();
        saved.phone = "QL000001";
        saved.password = "ql000001pw";
        UserInfoUtils.saveUserInfo(saved);
        boolean wasLoggedIn = app.isHqUserLogin;
        app.isHqUserLogin = true;
        try {
            JSONObject user = call("getUserInfo");
            assertEquals("QL000001", user.getString("u"));
            assertEquals("", user.getString("p"));
        } finally {
            app.isHqUserLogin = wasLoggedIn;
        }
    }

    @Test
    public void warningsAreSetListedChangedAndDeleted() throws Exception {
        // the page re-certifies the saved user (reRzLogin), which opens the warning link from the address list; a
        // reconnect that an earlier test's screens began (a quote request with no link) would still hold it back
        LoginManager.getInstance().unregister();
        LoginManager.getInstance().register();
        UserInfo saved = new UserInfo();
        saved.phone = "QL000001";
        saved.password = "ql000001pw";
        UserInfoUtils.saveUserInfo(saved);
        plugin.execute("reRzLogin", new JSONArray(), new CallbackContext("page", null));
        await(() -> "QL000001".equals(app.mQl18User) && app.mWarningNet != null);

        double last = Market.shared().find(1, "600000").last;
        String up = String.format("%.2f", last - 0.01);
        assertEquals("设置成功", call("setStockEWInfo", "MID:1,MTP:0,CODE:600000,UP:" + up + ",DOWN:1").getString("errorMsg"));
        String now = String.format("NOW:%.2f", last);
        // the price is already above the UP line, so that condition reads as crossed
        assertEquals("MID:1,MTP:0,CODE:600000,UP:" + up + ",DOWN:1,HIT:UP," + now,
                call("getStockEWInfo", 1, 0, "600000").getString("back"));

        assertEquals("设置成功", call("setStockEWInfo", "MID:1,MTP:0,CODE:600000,UP:9999").getString("errorMsg"));
        assertEquals("设置成功", call("setStockEWInfo", "MID:2,MTP:0,CODE:000001,DF:5").getString("errorMsg"));
        String list = call("getAllStockEWInfo").getString("back");
        assertTrue(list, list.startsWith("MID:1,MTP:0,CODE:600000,UP:9999,HIT:," + now + "|MID:2,MTP:0,CODE:000001,DF:5,HIT:"));

        assertEquals("删除成功", call("deleteStockEWInfo", 1, 0, "600000").getString("errorMsg"));
        assertEquals("该股票没有预警", call("deleteStockEWInfo", 1, 0, "600000").getString("errorMsg"));
        assertTrue(call("getAllStockEWInfo").getString("back").startsWith("MID:2,MTP:0,CODE:000001,DF:5,"));
    }
}

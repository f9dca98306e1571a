package com.obnonia.wealth.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.net.HqNet;
import com.obnonia.wealth.hq.QuoteSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.feng.skin.manager.loader.SkinManager;

/**
 * [31] Settings: the black and white skins, the quote server chosen by hand from the configured list (the app
 * reconnects and logs in there), and the version screen with its diagnostics (the permissions of the quote login).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final QuoteSession session = new QuoteSession();
    private ActivityController<QLMainStationActivity> stationScreen;

    @Before
    public void setUp() throws Exception {
        session.start().login("13800000001");
    }

    @After
    public void tearDown() {
        // left here too when the test stops early: its presenter would go on reconnecting on every link's -101 in the
        // next tests
        if (stationScreen != null) stationScreen.pause().stop();
        session.stop();
    }

    @Test
    public void skinServerChoiceAndVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        View skins = Robolectric.buildActivity(QLChangeSkinActivity.class).setup().get().getWindow().getDecorView();
        ((View) QuoteSession.find(skins, "黑色").getParent()).performClick();
        QuoteSession.await(() -> !SkinManager.getInstance().isDefaultSkin());
        ((View) QuoteSession.find(skins, "白色").getParent()).performClick();
        QuoteSession.await(() -> SkinManager.getInstance().isDefaultSkin());

        // The login's quote links close before the server screen listens: its presenter answers any link's -101 (which
        // a close can raise) by reconnecting, and a reconnect's closed links raise it again.
        QlMobileApp app = QlMobileApp.getInstance();
        HqNet hq = app.mHqNet, hq1 = app.mHqNet1;
        session.disconnect();
        app.mHqNet = hq;
        app.mHqNet1 = hq1;
        stationScreen = Robolectric.buildActivity(QLMainStationActivity.class).setup();
        QLMainStationActivity station = stationScreen.get();
        station.findViewById(R.id.iv_switch).performClick();
        QuoteSession.await(() -> station.findViewById(R.id.rl_hq).isEnabled()); // ButterKnife lets the next click through
        station.findViewById(R.id.rl_hq).performClick();
        Dialog servers = ShadowDialog.getLatestDialog();
        View dialog = servers.getWindow().getDecorView();
        QuoteSession.await(() -> QuoteSession.find(dialog, "行情主站1(127.0.0.1:17702)") != null);
        View guestServer = QuoteSession.find(dialog, "行情主站1(127.0.0.1:17702)");
        while (!(guestServer.getParent() instanceof ListView)) guestServer = (View) guestServer.getParent();
        ListView list = (ListView) guestServer.getParent();
        list.performItemClick(guestServer, list.getPositionForView(guestServer), 0);
        QuoteSession.await(() -> "127.0.0.1:17702|行情主站1".equals(app.mHqNet.successConnectAddress));
        stationScreen.pause().stop(); // its presenter stops listening before the session closes the links
        stationScreen = null;

        QLVersionInfoActivity version = Robolectric.buildActivity(QLVersionInfoActivity.class).setup().get();
        View info = version.findViewById(R.id.tv_info);
        for (int i = 0; i < 7; i++) {
            info.performClick();
            QuoteSession.await(() -> true);
        }
        assertTrue(QuoteSession.find(info, version.getString(R.string.ql_version)) != null);
        assertTrue(QuoteSession.find(info, "权限:30,32,49,79") != null);
    }
}

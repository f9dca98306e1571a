package com.obnonia.wealth.hq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.obnonia.net.CMobileProt;
import com.obnonia.net.LineStep;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.hq.activity.QLStockDetailActivity;
import com.obnonia.wealth.hq.bean.Hq153Response;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.login.LoginManager;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.SelfCodeDataManager;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;

/**
 * [22] The watch list: stocks added from the detail page's add button, then moved to the top and deleted as the
 * edit screen does through SelfCodeManager2; each change is uploaded (145/153), and after a new login on a fresh
 * connection the download gives the same list back.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListTest {

    private final QuoteSession session = new QuoteSession();
    private final SelfCodeManager2 self = SelfCodeManager2.getInstance();

    @Before
    public void setUp() throws Exception {
        self.initSelf("01600036", "1:1|2:0|3:0|4:0|5:0|6:0|7:0|8:0"); // until the login's download (the new server has no list) replaces it
        session.start().login("13800000001");
        QuoteSession.await(() -> self.getSelfList().isEmpty()); // a later download would undo the test's changes
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private void addFromDetail(String name, String code, int market) {
        PageSwitchUtils.jumpToStockDetail(RuntimeEnvironment.getApplication(), name, code, market, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(QLStockDetailActivity.class, intent).setup().get();
        QuoteSession.await(() -> QuoteSession.find(detail.getWindow().getDecorView(), "加自选") != null);
        detail.findViewById(R.id.tv_add_self).performClick();
        PopupWindow groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        groups.getContentView().findViewById(R.id.btn_ok).performClick();
        QuoteSession.await(() -> self.isExistInGroups(market, code));
    }

    private static SelfStockInfo stock(int market, String code) {
        SelfStockInfo s = new SelfStockInfo();
        s.market = (byte) market;
        s.zqdm = code;
        return s;
    }

    @Test
    public void addEditAndSyncAfterNewLogin() {
        addFromDetail("贵州茅台", "600519", 1);
        addFromDetail("腾讯控股", "00700", 3);
        addFromDetail("苹果", "AAPL", 16);
        self.moveSelfToFirst(stock(1, "600519"), 1);
        self.delSelfInAllGroups(3, "00700");
        assertEquals("01600519,16AAPL", SelfCodeDataManager.getInstance().remakeCodeList());

        QuoteSession.await(() -> "01600519,16AAPL".equals(QlMobileApp.getInstance().spUtils.getString("self_list")));
        session.disconnect();
        self.clearSelf();
        session.login("13800000001");
        QuoteSession.await(() -> "01600519,16AAPL".equals(self.getSelfList()));
    }

    /** Another device of the same user changes the list (the app gets 144/53 and downloads it), then logs in (144/12 logs the app out). */
    @Test
    public void anotherDeviceChangesTheListThenTakesTheLogin() throws Exception {
        LoginManager.getInstance().register(); // as BaseActivity does
        try (Socket other = new Socket("127.0.0.1", 17703)) {
            LineStep upload = new LineStep();
            upload.AddFieldInt(1, 2);
            upload.AddFieldString(2, "QL000001"); // the user's id, as the certification gave it to the app
            upload.AddFieldString(4, "01600036");
            upload.AddFieldString(12, "1:1|2:0|3:0|4:0|5:0|6:0|7:0|8:0");
            byte[] body = new byte[upload.GetDataSize()];
            upload.GetData(body, 0, body.length);
            send(other, 145, 153, body);
            QuoteSession.await(() -> "01600036".equals(self.getSelfList()));

            MDBF login = new MDBF();
            login.AddFieldString(33, "13800000001");
            byte[] buf = new byte[512];
            send(other, 144, 7, java.util.Arrays.copyOf(buf, login.MakePackage(buf, 0, buf.length)));
            QuoteSession.await(() -> !QlMobileApp.getInstance().isHqUserLogin);
        } finally {
            LoginManager.getInstance().unregister();
        }
    }

    /** The server refuses every download and upload (a negative result): each is sent again once, not without end. */
    @Test
    public void refusedDownloadAndUploadAreSentAgainOnce() {
        Refusing refusing = new Refusing();
        EventBus.getDefault().register(refusing);
        try {
            self.downloadSelfCode();
            long end = System.currentTimeMillis() + 1500;
            QuoteSession.await(() -> refusing.replies[1] > 2 || System.currentTimeMillis() > end);
            self.uploadSelfCode();
            long end2 = System.currentTimeMillis() + 1500;
            QuoteSession.await(() -> refusing.replies[2] > 2 || System.currentTimeMillis() > end2);
            assertEquals(2, refusing.replies[1]);
            assertEquals(2, refusing.replies[2]);
        } finally {
            EventBus.getDefault().unregister(refusing);
        }
    }

    /** Turns each 145/153 reply into a refusal before the app reads it, and counts them by operation (1 download, 2 upload). */
    public static class Refusing {
        final int[] replies = new int[3];

        @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
        public void onEvent(ResponseEvent event) {
            if (event.getObject() instanceof Hq153Response) {
                Hq153Response response = (Hq153Response) event.getObject();
                response.operResult = -1;
                replies[response.operType]++;
            }
        }
    }

    private static void send(Socket s, int main, int child, byte[] body) throws Exception {
        byte[] frame = new byte[16 + body.length];
        System.arraycopy(body, 0, frame, 16, body.length);
        CMobileProt.MakePackage(main, child, 0, 0, 0, frame, 0, frame.length, 0);
        s.getOutputStream().write(frame);
    }
}

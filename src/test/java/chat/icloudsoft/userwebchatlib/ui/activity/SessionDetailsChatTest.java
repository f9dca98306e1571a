package chat.icloudsoft.userwebchatlib.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.ui.base.BaseActivity;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.chat.ChatServer;

/**
 * The chat screen as the mine tab opens it, against the chat stand-in: the welcome, sending every kind of message
 * (each acked; a blank one is not sent), the agent's text and picture, and the history after leaving and reopening.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailsChatTest {

    private static final String WELCOME = "您好Tom，客服小王为您服务，请问有什么可以帮您？";

    private ChatServer server;
    private ActivityController<SessionDetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new ChatServer(ChatServer.configuredPort()).start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        ContextHelper.context = null;
    }

    @Test
    public void sendsTextEmojiPictureVoiceAndFileEachAcked() throws Exception {
        SessionDetailsActivity a = open();
        await(() -> a.mList.size() == 1);
        assertEquals(WELCOME, content(a.mList.get(0)));
        assertNull(a.mList.get(0).getImcc().getRequest().getpositionFlag());

        assertEquals(View.GONE, a.mBtnSend.getVisibility());
        a.mEtInput.setText("   ");
        a.mBtnSend.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.mList.size());

        a.mEtInput.setText("hello");
        a.mBtnSend.performClick();
        awaitSent(a, 2);
        assertEquals("hello", content(a.mList.get(1)));

        a.findViewById(R.id.session_details_face_iv).performClick();
        ViewPager pager = a.findViewById(R.id.session_details_emoji_pager);
        GridView emojis = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        emojis.performItemClick(null, 0, 0);
        a.mBtnSend.performClick();
        awaitSent(a, 3);
        assertTrue(content(a.mList.get(2)).matches("\\[.+]"));

        a.mIvAttachment.performClick();
        a.findViewById(R.id.fragment_attachment_picture).performClick();
        ShadowActivity shadow = shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(write("pic.png", png()))));
        awaitSent(a, 4);
        assertEquals("&lt;weixin&gt;&lt;img&gt;upload/1.jpg&lt;/img&gt;&lt;/weixin&gt;", content(a.mList.get(3)));

        new RecordFinishListener(a).onRecordFinish(2f, write("v.amr", "#!AMR\n".getBytes()).getPath());
        awaitSent(a, 5);
        assertTrue(content(a.mList.get(4)).contains("&lt;voice&gt;upload/2.amr&lt;"));

        BaseActivity.sendLocalBroadcast(new Intent(FileSelectedReceiver.ACTION)
                .putExtra(Constant.BROADCAST_RECEIVER_File_Path, write("report.pdf", "%PDF-1.4".getBytes()).getPath()));
        awaitSent(a, 6);
        assertTrue(content(a.mList.get(5)).contains("http://127.0.0.1:8080/imcc/upload/3.pdf&lt; /file&gt;&lt;name&gt;report.pdf"));
    }

    @Test
    public void receivesAgentTextAndPictureAndSeesHistoryAfterReopening() throws Exception {
        SessionDetailsActivity a = open();
        await(() -> a.mList.size() == 1);
        agent("cust=m100&text=" + URLEncoder.encode("您的申请已受理", "UTF-8"), null);
        agent("cust=m100&img=chart.png", png());
        await(() -> a.mList.size() == 3 && a.mList.get(2).getImcc().getRequest().getimgPath() != null);
        assertEquals("您的申请已受理", content(a.mList.get(1)));
        assertEquals("<weixin><img>upload/1.png</img></weixin>", content(a.mList.get(2)));
        assertNull(a.mList.get(2).getImcc().getRequest().getpositionFlag());
        assertTrue(new File(a.mList.get(2).getImcc().getRequest().getimgPath()).length() > 0);

        controller.pause().stop().destroy();
        controller = null;
        await(() -> agent("", null).contains("m100 Tom offline"));
        agent("cust=m100&text=" + URLEncoder.encode("还在吗？", "UTF-8"), null);

        SessionDetailsActivity b = open();
        assertEquals("您的申请已受理", content(b.mList.get(1)));
        await(() -> b.mList.size() == 5);
        assertEquals("还在吗？", content(b.mList.get(3)));
        assertEquals(WELCOME, content(b.mList.get(4)));
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsStillSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SessionDetailsActivity a = open();
        await(() -> a.mList.size() == 1);
        a.mIvAttachment.performClick();
        a.findViewById(R.id.fragment_attachment_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "imcc_picture");
        Files.write(new File(dir, output.getLastPathSegment()).toPath(), png());

        SessionDetailsActivity b = controller.recreate().get();
        shadowOf(b).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
        await(() -> b.mList.stream().anyMatch(m -> content(m).contains("&lt;img&gt;upload/")
                && "1".equals(m.getImcc().getRequest().getsendStatus())));
    }

    private SessionDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailsActivity.class)
                .putExtra("hostNum", "YOUR_HOST_NUM")
                .putExtra("custId", "m100")
                .putExtra("imUserNick", "Tom");
        controller = Robolectric.buildActivity(SessionDetailsActivity.class, intent).setup();
        return controller.get();
    }

    private static String content(MessBean m) {
        return m.getImcc().getRequest().getMessage().getContent();
    }

    /** The list holds size messages and the last, the customer's own, is shown as sent. */
    private static void awaitSent(SessionDetailsActivity a, int size) {
        await(() -> a.mList.size() == size && "1".equals(a.mList.get(size - 1).getImcc().getRequest().getsendStatus()));
        assertEquals("1", a.mList.get(size - 1).getImcc().getRequest().getpositionFlag());
    }

    private static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) fail("no answer from the chat stand-in");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The agent's side of the stand-in: /imcc/agent with the query and, for an attachment, its bytes. */
    private static String agent(String query, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/imcc/agent?" + query).openConnection();
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body);
            }
            return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static File write(String name, byte[] data) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }
}

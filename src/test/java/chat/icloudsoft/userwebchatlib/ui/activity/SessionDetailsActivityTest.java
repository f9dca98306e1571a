package chat.icloudsoft.userwebchatlib.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.InitEmojiUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen as the host opens it: history of this customer, sending a text, deleting the
 * history.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailsActivityTest {

    private ActivityController<SessionDetailsActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ContextHelper.context = null;
    }

    @Test
    public void showsHistorySendsTextAndDeletesHistory() {
        ContextHelper.context = RuntimeEnvironment.getApplication();
        MessBean earlier = new MessBean();
        MessBean.ImccBean imcc = new MessBean.ImccBean();
        MessBean.ImccBean.RequestBean request = new MessBean.ImccBean.RequestBean();
        MessBean.ImccBean.RequestBean.MessageBean message = new MessBean.ImccBean.RequestBean.MessageBean();
        imcc.setCommand(new MessBean.ImccBean.CommandBean());
        request.setmsgID("old-1");
        request.setCustimnumber("cust1");
        request.setsendStatus("1");
        message.setContent("welcome [微笑]");
        message.setDatetime("1700000000000");
        request.setMessage(message);
        imcc.setRequest(request);
        earlier.setImcc(imcc);
        MessageDao.insertMessage(earlier);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailsActivity.class)
                .putExtra("hostNum", "host1")
                .putExtra("custId", "cust1")
                .putExtra("imUserNick", "Tom");
        controller = Robolectric.buildActivity(SessionDetailsActivity.class, intent).setup();
        SessionDetailsActivity activity = controller.get();

        assertEquals(1, activity.mList.size());
        assertEquals(1, activity.mAdapter.getItemCount());

        activity.mEtInput.setText("hello");
        assertEquals(View.VISIBLE, activity.mBtnSend.getVisibility());
        activity.mBtnSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", activity.mEtInput.getText().toString());
        assertEquals(2, activity.mList.size());
        MessBean sent = MessageDao.queryMessagesByCustimnumber("cust1").get(1);
        assertEquals("hello", sent.getImcc().getRequest().getMessage().getContent());
        assertEquals("1", sent.getImcc().getRequest().getpositionFlag());
        assertEquals("host1", sent.getImcc().getRequest().getHostimnumber());

        activity.findViewById(chat.icloudsoft.userwebchatlib.R.id.session_details_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MessageDao.queryMessagesByCustimnumber("cust1").isEmpty());
        assertTrue(activity.mList.isEmpty());
    }

    @Test
    public void emojiDeleteKeyRemovesABracketWithoutOpeningOne() {
        ContextHelper.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailsActivity.class)
                .putExtra("hostNum", "host1")
                .putExtra("custId", "cust2");
        controller = Robolectric.buildActivity(SessionDetailsActivity.class, intent).setup();
        SessionDetailsActivity activity = controller.get();
        activity.mEtInput.setText("ok]");
        activity.mEtInput.setSelection(3);

        activity.findViewById(chat.icloudsoft.userwebchatlib.R.id.session_details_face_iv).performClick();
        ViewPager pager = activity.findViewById(chat.icloudsoft.userwebchatlib.R.id.session_details_emoji_pager);
        GridView emojis = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        emojis.performItemClick(null, InitEmojiUtils.NUM, InitEmojiUtils.NUM);

        assertEquals("ok", activity.mEtInput.getText().toString());
    }
}

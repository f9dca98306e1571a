package com.selmenex.garvira.view.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.HostApiRule.await;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.garvira.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostApiRule;

/** The message center: each type's latest message and unread dot; a message is read, then its type cleared. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Rule
    public HostApiRule host = new HostApiRule();

    @Test
    public void readOneThenClearAll() throws Exception {
        HostApiRule.loginAs("13800000002");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> "港股休市安排".equals(((TextView) center.findViewById(R.id.message_center_info_hint)).getText().toString()));
        assertEquals(View.VISIBLE, center.findViewById(R.id.message_center_info_reddot).getVisibility());

        center.findViewById(R.id.layout_message_center_info).performClick();
        await(() -> center.findViewById(R.id.fg_message_list_view) != null
                && ((ListView) center.findViewById(R.id.fg_message_list_view)).getAdapter().getCount() == 2);
        ListView list = center.findViewById(R.id.fg_message_list_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(host.server.base() + "/pages/article/A1006.html",
                shadowOf(center).getNextStartedActivity().getStringExtra("key_web_url"));

        center.findViewById(R.id.titlebar_right_text).performClick();
        await(() -> list.getAdapter().getCount() == 0);
        center.getSupportFragmentManager().popBackStack();
        await(() -> center.findViewById(R.id.message_center_info_hint) != null
                && "".equals(((TextView) center.findViewById(R.id.message_center_info_hint)).getText().toString())
                && center.findViewById(R.id.message_center_info_reddot).getVisibility() != View.VISIBLE);
        assertEquals("系统升级通知", ((TextView) center.findViewById(R.id.message_center_system_hint)).getText().toString());
    }
}

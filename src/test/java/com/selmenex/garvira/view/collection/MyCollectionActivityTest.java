package com.selmenex.garvira.view.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.HostApiRule.await;
import static standin.host.HostApiRule.awaitToast;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import capture.niwodai.com.umengsharelibrary.share.ShareDialog;

import com.selmenex.garvira.R;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.HostApiRule;

/** An article page is collected, shared, listed in My collections, and un-collected from there. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Rule
    public HostApiRule host = new HostApiRule();

    @Test
    public void collectShareListAndUncollect() throws Exception {
        HostApiRule.loginAs("13800000001");
        String page = host.server.base() + "/pages/article/A1001.html";
        Intent news = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("key_web_url", page).putExtra("key_article_aid", "A1001")
                .putExtra("key_web_share_title", "腾讯").putExtra("key_web_share_imge", host.server.base() + "/img/A1001.png");
        CommonWebViewActivity article = Robolectric.buildActivity(CommonWebViewActivity.class, news).setup().get();
        article.findViewById(R.id.titlebar_collect).performClick();
        awaitToast(article.getString(R.string.article_has_collected_success));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        article.findViewById(R.id.titlebar_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());

        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.my_collection_list_view);
        await(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("腾讯控股发布季度业绩：游戏与广告收入双增长", ((TextView) row.findViewById(R.id.my_collection_title)).getText().toString());
        assertEquals("腾讯控股", ((TextView) row.findViewById(R.id.my_collection_code)).getText().toString());
        String date = ((TextView) row.findViewById(R.id.my_collection_date)).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}")); // the day it was collected, as the other article dates

        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(page, opened.getStringExtra("key_web_url"));
        CommonWebViewActivity again = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup().get();
        await(() -> shadowOf(((android.widget.ImageView) again.findViewById(R.id.titlebar_collect)).getDrawable()).getCreatedFromResId()
                == R.drawable.title_bar_has_collect);
        again.findViewById(R.id.titlebar_collect).performClick();
        awaitToast(again.getString(R.string.article_has_not_collected_success));
        shadowOf(mine).receiveResult(opened, 22, null);
        await(() -> list.getAdapter().getCount() == 0);
    }
}

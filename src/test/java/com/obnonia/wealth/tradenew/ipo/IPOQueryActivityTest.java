package com.obnonia.wealth.tradenew.ipo;

import static com.obnonia.wealth.tradenew.TradeStandInRule.await;
import static com.obnonia.wealth.tradenew.TradeStandInRule.dialogText;
import static com.obnonia.wealth.tradenew.TradeStandInRule.first;
import static com.obnonia.wealth.tradenew.TradeStandInRule.rows;
import static com.obnonia.wealth.tradenew.TradeStandInRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.TradeStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** [28] New shares (新股申购, nt009): the list, an application, its record and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class IPOQueryActivityTest {

    @Rule
    public TradeStandInRule trade = new TradeStandInRule();

    @Test
    public void listApplyRecordAndCancel() {
        trade.loginHome();
        ActivityController<IPOQueryActivity> screen = Robolectric.buildActivity(IPOQueryActivity.class).setup();
        IPOQueryActivity query = screen.get();
        RecyclerView list = first(query.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(texts(list).contains("星河科技\n02888\n港股 HKD\n招股价\n12.5\n每手股数\n200"));
        list.getChildAt(0).findViewById(R.id.btn_subscribe).performClick();
        IPOTradeActivity apply = TradeStandInRule.next(query, IPOTradeActivity.class);
        // One lot (the first of the server's plans) at the offer price plus the 1% levies.
        assertTrue(await(() -> texts(apply.getWindow().getDecorView()).contains("申购总额\n2,525.19")));
        apply.findViewById(R.id.btn_ipo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_toast_ok).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd)).setText("222222");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear).performClick();
        assertTrue(await(() -> dialogText().contains("申购已提交，申购编号：")));
        apply.finish();
        screen.pause().resume(); // back from the application screen

        ((ViewPager) query.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView records = null;
        for (android.support.v4.app.Fragment f : query.getSupportFragmentManager().getFragments()) {
            if (f instanceof IPOReCordFragment) records = first(f.getView(), ListView.class);
        }
        ListView r = records;
        assertTrue(await(() -> rows(r).contains("星河科技\n02888\n买入\n现金认购\n200\n已申购")));
        r.performItemClick(null, 0, 0);
        TradeStandInRule.tap(r.getAdapter().getView(0, null, r), "撤单");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> rows(r).contains("星河科技\n02888\n买入\n现金认购\n200\n已撤销")));
    }

    /** A prospectus that fails to download takes its progress bar away and says so. */
    @Test
    public void failedPdfDownloadIsShown() {
        IPOWebActivity page = Robolectric.buildActivity(IPOWebActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:17799/ipo/none.pdf")).setup().get();
        assertTrue(await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.view.View.GONE, page.findViewById(R.id.progressbar).getVisibility());
    }

    /** The IPO page keeps its "android" bridge on its own host; a link the user follows to another site loads without it. */
    @Test
    public void webPageBridgeStaysOnItsOwnHost() {
        IPOWebActivity page = Robolectric.buildActivity(IPOWebActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:17705/ipo/02888.html")).setup().get();
        WebView web = page.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:17705/ipo/rules.html");
        assertNotNull(shadow.getJavascriptInterface("android"));
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/news.html");
        assertEquals("http://www.example.com/news.html", shadow.getLastLoadedUrl());
        assertNull(shadow.getJavascriptInterface("android"));
    }
}

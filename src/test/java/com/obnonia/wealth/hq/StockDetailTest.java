package com.obnonia.wealth.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.hq.activity.QLLandScapeActivity;
import com.obnonia.wealth.hq.activity.QLStockDetailActivity;
import com.obnonia.wealth.hq.bean.QQDetailResponse;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.bean.jsonbean.ManageBean;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.fragment.BuySellQueueFragment;
import com.obnonia.wealth.hq.utils.DetailPushUtils;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.widget.StockUSHeadView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Market;

/**
 * [21] Stock detail: header and ten levels from the last price, the intraday chart, HK brokers named on the
 * broker queue page from the broker table (145/6, 145/7), day and month K-lines, the landscape chart; a Shanghai stock's tick list;
 * a US stock's header price in its session.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {

    private final QuoteSession session = new QuoteSession();

    @Before
    public void setUp() throws Exception {
        session.start().login("13800000001");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static Activity open(String name, String code, int market) {
        PageSwitchUtils.jumpToStockDetail(RuntimeEnvironment.getApplication(), name, code, market, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(QLStockDetailActivity.class, intent).setup().get();
    }

    private static void shows(View root, String text) {
        try {
            QuoteSession.await(() -> QuoteSession.find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + QuoteSession.texts(root));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the start command's phone screen and graphics, which the detail page's blocks share
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailChartsLevelsBrokersAndKLines() {
        Market.Instrument tx = Market.shared().find(3, "00700");
        Activity detail = open("腾讯控股", "00700", 3);
        View root = detail.getWindow().getDecorView();
        shows(root, String.format("%.3f", tx.last));
        shows(root, String.format("%.3f", tx.last + 0.006)); // sixth ask level
        shows(root, "16:00"); // the intraday chart's session end
        shows(root, "量:");

        QuoteSession.find(root, "经纪商").performClick();
        QuoteSession.await(() -> !QlMobileApp.getInstance().spUtils.getDataList("hk_mamage_name", ManageBean.class).isEmpty());
        List<Short> level = EventBus.getDefault().getStickyEvent(Hq10Event.class).stock.buyManages.get(0);
        String name = "";
        for (ManageBean b : QlMobileApp.getInstance().spUtils.getDataList("hk_mamage_name", ManageBean.class)) {
            if (b.startNum <= level.get(0) && level.get(0) <= b.endNum) name = b.manageName;
        }
        assertTrue(!name.isEmpty());
        String broker = name; // the broker queue page shows the first buy level's first broker by name, on screen
        QuoteSession.await(() -> onScreen(root, broker));

        ViewPager pages = find(root, ViewPager.class);
        pages.setCurrentItem(1, false);
        shows(root, String.valueOf(Market.shared().today));
        detail.findViewById(R.id.tv_kline_month).performClick();
        List<Market.Bar> days = Market.shared().dailyBars(tx);
        int firstMonthEnd = days.get(0).date;
        for (Market.Bar d : days) if (d.date / 100 == days.get(0).date / 100) firstMonthEnd = d.date;
        shows(root, String.valueOf(firstMonthEnd));

        pages.setCurrentItem(0, false);
        detail.findViewById(R.id.iv_switch_land).performClick();
        Activity land = Robolectric.buildActivity(QLLandScapeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shows(land.getWindow().getDecorView(), String.format("%.3f", tx.last));

        Market.Instrument mt = Market.shared().find(1, "600519");
        Activity shDetail = open("贵州茅台", "600519", 1);
        View sh = shDetail.getWindow().getDecorView();
        shows(sh, "卖六");
        shDetail.findViewById(R.id.ll_detail).performClick(); // the tick list
        int n = mt.trend.size();
        String first = DateUtils.secToTime(mt.trend.get(Math.max(0, n - 50)).minute * 60);
        String last = DateUtils.secToTime(mt.trend.get(n - 1).minute * 60);
        QuoteSession.await(() -> QuoteSession.find(sh, first) != null || QuoteSession.find(sh, last) != null);

        // a US stock in its session: the stand-in times its quote by the session's last minute (09:30-16:00), not the clock
        Market.Instrument aapl = Market.shared().find(16, "AAPL");
        View us = open("苹果", "AAPL", 16).getWindow().getDecorView();
        shows(us, "交易中");
        TextView now = find(us, StockUSHeadView.class).findViewById(R.id.tv_now);
        QuoteSession.await(() -> now.getText().toString().matches("[0-9.]+") && Math.abs(Double.parseDouble(now.getText().toString()) - aapl.last) < 0.01);
    }

    /** The tick row that the first push adds, with no earlier push to compare, shows no open-interest change. */
    @Test
    public void firstPushedTickShowsNoOpenInterestChange() {
        DetailPushUtils push = new DetailPushUtils();
        push.setQqDetails(new ArrayList<>(Arrays.asList(new QQDetailResponse())));
        StockInfo now = new StockInfo();
        now.volume = 1000;
        now.cc = 52000;
        List<QQDetailResponse> rows = push.loadDetailData(now);
        assertEquals(0, rows.get(rows.size() - 1).cangcha);
    }

    /**
     * A US session given in Beijing time crosses midnight, e.g. 21:30 to 04:00: the intraday chart keeps the
     * session's own minutes and drops the pre-market and after-hours ones.
     */
    @Test
    public void usSessionAcrossMidnightKeepsItsOwnMinutes() {
        StockInfo us = new StockInfo();
        us.startTimeInt = 21 * 60 + 30;
        us.endTimeInt = 4 * 60;
        TrendData data = new TrendData();
        for (int minute : new int[]{20 * 60, 21 * 60 + 31, 23 * 60, 0, 4 * 60, 5 * 60}) {
            TrendInfo t = new TrendInfo();
            t.hqTimeInt = minute;
            data.mTrendInfos.add(t);
        }
        List<Integer> kept = new ArrayList<>();
        for (TrendInfo t : HqDataUtils.filterUsTradendData(data, us)) kept.add(t.hqTimeInt);
        assertEquals(Arrays.asList(21 * 60 + 31, 23 * 60, 0, 4 * 60), kept);
    }

    /** The buy and sell queue page, first shown after the stock's quote came, shows that quote's queues at once. */
    @Test
    public void queuePageShowsTheLastQuoteAtOnce() {
        StockInfo stock = new StockInfo();
        stock.mSellQueue.add(new StockItemData("300", 0));
        stock.mBuyQueue.add(new StockItemData("500", 0));
        EventBus.getDefault().postSticky(new Hq10Event(stock));
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BuySellQueueFragment queue = new BuySellQueueFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, queue).commitNow();
            queue.setUserVisibleHint(true);
            assertEquals(1, ((GridView) queue.getView().findViewById(R.id.gvSell)).getAdapter().getCount());
            assertEquals(1, ((GridView) queue.getView().findViewById(R.id.gvBuy)).getAdapter().getCount());
        } finally {
            EventBus.getDefault().removeStickyEvent(Hq10Event.class);
        }
    }

    /** Draws the screen (which moves a page that the tabs scroll to) and tells whether text shows in it. */
    private static boolean onScreen(View root, String text) {
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        TextView shown = QuoteSession.find(root, text);
        return shown != null && shown.getGlobalVisibleRect(new Rect());
    }

    private static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }
}

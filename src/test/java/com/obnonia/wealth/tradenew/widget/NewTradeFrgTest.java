package com.obnonia.wealth.tradenew.widget;

import static com.obnonia.wealth.tradenew.TradeStandInRule.await;
import static com.obnonia.wealth.tradenew.TradeStandInRule.first;
import static com.obnonia.wealth.tradenew.TradeStandInRule.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.TradeStandInRule;
import com.obnonia.wealth.tradenew.common.activity.NewTradeQueryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import standin.Market;

/** [27] Holdings and funds on the trade home, today's and past orders, deals and cash flow in the query lists. */
@RunWith(RobolectricTestRunner.class)
public class NewTradeFrgTest {

    @Rule
    public TradeStandInRule trade = new TradeStandInRule();

    /** The rows of a query list as the home's entry (queryid, listname) opens it. */
    private String query(String id, String name, String expected) {
        NewTradeQueryActivity page = Robolectric.buildActivity(NewTradeQueryActivity.class,
                new Intent().putExtra("queryid", id).putExtra("listname", name)).setup().get();
        ListView list = first(page.getWindow().getDecorView(), ListView.class);
        await(() -> list.getAdapter() != null && rows(list).contains(expected));
        return rows(list);
    }

    @Test
    public void holdingsFundsOrdersAndDeals() {
        trade.loginHome();
        ListView holdings = first(trade.shown().getView(), ListView.class);
        assertTrue(await(() -> holdings.getAdapter().getCount() == 4));
        assertTrue(rows(holdings).contains("腾讯控股\n00700"));
        // HKD assets: the cash plus 1000 shares at the market's current price.
        String hkd = String.format(Locale.US, "%,.2f", 500000 + 1000 * Market.shared().find(3, "00700").last);
        assertTrue(await(() -> TradeStandInRule.texts(trade.shown().getView()).contains("港币资产\nHKD\n总资产\n" + hkd + "\n可用金额\n500,000.00")));

        assertTrue(query("nt003", "今日委托", "五粮液").contains("买入\n限价单\n140\n300\n全部成交    \n已成交"));
        assertTrue(query("nt006", "今日成交", "五粮液").contains("42000.00"));
        String history = query("nt008", "历史委托", "招商银行");
        assertTrue(history.contains("腾讯控股") && history.contains("苹果") && history.contains("五粮液"));
        assertTrue(query("nt004", "资金流水", "招商银行").contains("证券买入 招商银行"));
    }

    /** The border the cell of the market tab showing name has (its resource). */
    private int border(String name) {
        View cell = (View) TradeStandInRule.find(trade.shown().getView(), name).getParent().getParent();
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /**
     * A market tab shows that market's holdings; today's orders and their status filter switch with them. The chosen
     * tab has the selected border, the others the plain one.
     */
    @Test
    public void marketTabsFilterTheLists() {
        trade.loginHome();
        ListView holdings = first(trade.shown().getView(), ListView.class);
        assertTrue(await(() -> holdings.getAdapter().getCount() == 4));
        TradeStandInRule.tap(trade.shown().getView(), "美股");
        assertTrue(await(() -> holdings.getAdapter().getCount() == 1 && rows(holdings).contains("苹果")));
        assertEquals(R.drawable.market_tag_selected_border, border("美股"));
        assertEquals(R.drawable.market_tag_border, border("港股"));
        TradeStandInRule.tap(trade.shown().getView(), "港股");
        assertTrue(await(() -> holdings.getAdapter().getCount() == 1 && rows(holdings).contains("腾讯控股")));
    }

    /** Where the device writes decimals with a comma, the home still shows the funds. */
    @Test
    @Config(qualifiers = "de")
    public void fundsShowUnderACommaLocale() {
        trade.loginHome();
        assertTrue(await(() -> TradeStandInRule.texts(trade.shown().getView()).contains("港币资产\nHKD\n总资产\n")));
    }
}

package com.selmenex.garvira.view.stockgroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.HostApiRule.await;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selmenex.garvira.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.HostApiRule;

/** A portfolio's detail (rates, holdings, latest re-allocation, views) and its re-allocation history. */
@RunWith(RobolectricTestRunner.class)
public class StockGroupDetailActivityTest {

    @Rule
    public HostApiRule host = new HostApiRule();

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheReplayedPortfolioAndItsHistory() throws Exception {
        JSONObject info = host.post("/scs-api/groupStock/groupStockInfo", "cgiid", "G01").getJSONObject("result");
        JSONArray held = host.post("/scs-api/groupStock/groupStockPositionInfo", "cgiid", "G01").getJSONArray("result");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockGroupDetailActivity.class)
                .putExtra(StockGroupDetailActivity.KEY_STOCK_GROUP_ID, "G01").putExtra(StockGroupDetailActivity.KEY_PAGE_TITLE, "港股科技龙头");
        StockGroupDetailActivity detail = Robolectric.buildActivity(StockGroupDetailActivity.class, intent).setup().get();
        ViewGroup holdings = detail.findViewById(R.id.layout_stock_group_sub_chicang);
        await(() -> holdings.getChildCount() == held.length() && text(detail, R.id.tv_totalReturnRate).length() > 0
                && ((ViewGroup) detail.findViewById(R.id.layout_historical_transfer_tiaocang)).getChildCount() == 2
                && ((ViewGroup) detail.findViewById(R.id.layout_stock_group_sub_guandian)).getChildCount() == 2);
        assertEquals(info.getString("totalReturnRate"), text(detail, R.id.tv_totalReturnRate));
        assertEquals(info.getString("maxDrawDown"), text(detail, R.id.tv_maxDrawDown));
        assertEquals(held.getJSONObject(0).getString("proportion"),
                ((TextView) holdings.getChildAt(0).findViewById(R.id.tv_proportion)).getText().toString());
        assertEquals("（" + "2026-10-20" + "）", text(detail, R.id.tv_tiaocang_date));

        detail.findViewById(R.id.stock_historical_transfer_layout).performClick();
        StockHistoricalTransferActivity history = Robolectric.buildActivity(StockHistoricalTransferActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ExpandableListView list = history.findViewById(R.id.stock_historical_transfer_list_view);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(2));
    }
}

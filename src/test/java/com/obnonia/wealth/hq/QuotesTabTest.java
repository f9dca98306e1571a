package com.obnonia.wealth.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.obnonia.wealth.hq.activity.QLStockListActivity;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.fragment.HqFragment;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.widget.RankExpangListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.Market;

/**
 * [19] The quotes tab: Shanghai and Shenzhen lists, the index header, Hong Kong's rankings (gainers and losers,
 * the same column sorted both ways) and leading sectors, the US tab and the other markets.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesTabTest {

    private final QuoteSession session = new QuoteSession();
    private View root;

    @Before
    public void setUp() throws Exception {
        session.start().login("");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private void shows(String text) {
        QuoteSession.await(() -> QuoteSession.find(root, text) != null);
    }

    private void tap(String text) {
        shows(text);
        QuoteSession.find(root, text).performClick();
    }

    @Test
    public void marketsRankingsAndSectors() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HqFragment()).commitNow();
        root = activity.getWindow().getDecorView();

        shows("浦发银行");
        tap("深A");
        shows("平安银行");

        tap("港股");
        List<Market.Instrument> hk = new ArrayList<>();
        for (Market.Instrument in : Market.shared().instruments) if (in.market == 3 && !in.index) hk.add(in);
        hk.sort(Comparator.comparingDouble(Market.Instrument::changePercent));
        QuoteSession.await(() -> ranking() != null && ((StockInfo) ranking().getChild(0, 0)).zqdm != null);
        assertEquals(hk.get(hk.size() - 1).code, ((StockInfo) ranking().getChild(0, 0)).zqdm);
        RankExpangListView rank = findRank(root);
        rank.performItemClick(null, rank.getFlatListPosition(RankExpangListView.getPackedPositionForGroup(1)), 0);
        QuoteSession.await(() -> ((StockInfo) ranking().getChild(1, 0)).zqdm != null);
        assertEquals(hk.get(0).code, ((StockInfo) ranking().getChild(1, 0)).zqdm);
        shows("互联网");

        tap("美股");
        shows(String.format("%.2f", Market.shared().find(16, "DJI").last));
        List<Market.Instrument> us = new ArrayList<>();
        for (Market.Instrument in : Market.shared().instruments) if (in.market == 16 && !in.index) us.add(in);
        us.sort(Comparator.comparingDouble(Market.Instrument::changePercent));
        QuoteSession.await(() -> topOfRankings().contains(us.get(us.size() - 1).code));

        tap("其他");
        QuoteSession.await(() -> gridCell(root, "港股主板") != null);
        View cell = gridCell(root, "港股主板");
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        android.content.Intent list = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        root = Robolectric.buildActivity(QLStockListActivity.class, list).setup().get().getWindow().getDecorView();
        shows("腾讯控股");
    }

    /** Loading more of the Shanghai A list from row 150 (as the list asks once scrolled there) places that page at row 150. */
    @Test
    public void loadMorePlacesThePageAtItsRow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HqFragment()).commitNow();
        root = activity.getWindow().getDecorView();
        shows("浦发银行");
        HVScrollView list = first(root, HVScrollView.class);
        java.lang.reflect.Field listener = HVScrollView.class.getDeclaredField("mOnRefreshListener");
        java.lang.reflect.Field start = HVScrollView.class.getDeclaredField("mLoadStartPos");
        listener.setAccessible(true);
        start.setAccessible(true);
        ((HVScrollView.OnRefreshListener) listener.get(list)).onLoadMore(150, 30, 0, 0);
        QuoteSession.await(() -> {
            try {
                return start.getInt(list) != 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(150, start.getInt(list));
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T r = first(((android.view.ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The cell of a grid (OtherFragment's market grids) that shows text. */
    private static View gridCell(View v, String text) {
        if (v instanceof android.widget.GridView) {
            android.widget.GridView g = (android.widget.GridView) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView t = QuoteSession.find(g.getChildAt(i), text);
                if (t != null && t.getText().toString().equals(text)) return g.getChildAt(i);
            }
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View c = gridCell(((android.view.ViewGroup) v).getChildAt(i), text);
                if (c != null) return c;
            }
        }
        return null;
    }

    private List<String> topOfRankings() {
        List<String> top = new ArrayList<>();
        collect(root, top);
        return top;
    }

    private static void collect(View v, List<String> top) {
        if (v instanceof RankExpangListView) {
            ExpandableListAdapter a = ((RankExpangListView) v).getExpandableListAdapter();
            if (a != null && a.getGroupCount() > 0 && a.getChildrenCount(0) > 0) top.add(((StockInfo) a.getChild(0, 0)).zqdm);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), top);
        }
    }

    private ExpandableListAdapter ranking() {
        RankExpangListView v = findRank(root);
        return v == null ? null : v.getExpandableListAdapter();
    }

    private static RankExpangListView findRank(View v) {
        if (v instanceof RankExpangListView && v.isShown()) return (RankExpangListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RankExpangListView r = findRank(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}

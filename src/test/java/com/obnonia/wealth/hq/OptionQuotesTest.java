package com.obnonia.wealth.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.widget.wheel.views.WheelView;
import com.obnonia.wealth.hq.activity.QLHybjActivity;
import com.obnonia.wealth.hq.activity.QLHybjFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.quotes.Options;

/**
 * [19] The other tab's "合约报价" (QLHybjActivity, opened without extras): the contracts of the first option
 * underlying priced from the ETF's price, then the filter screen with the underlyings listed, where the
 * other ETF and "认沽" are chosen and the list turns to that ETF's puts, strike ascending.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionQuotesTest {

    private final QuoteSession session = new QuoteSession();

    @Before
    public void setUp() throws Exception {
        session.start().login("");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static void shows(View root, Options.Contract k) {
        String price = String.format(Locale.US, "%.4f", k.last);
        QuoteSession.await(() -> QuoteSession.find(root, k.name) != null && QuoteSession.texts(root).contains(price));
    }

    @Test
    public void contractListAndFilter() {
        QLHybjActivity list = Robolectric.buildActivity(QLHybjActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QLHybjActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        shows(root, Options.shared().of(1, "510050").get(0));

        root.findViewById(R.id.iv_hysx).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        QLHybjFilterActivity filter = Robolectric.buildActivity(QLHybjFilterActivity.class, opened.intent).setup().get();
        filter.findViewById(R.id.tv_stock).performClick();
        WheelView wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wheel);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            names.add(((android.widget.TextView) wheel.getViewAdapter().getItem(i, null, null).findViewById(R.id.tv_label)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("上证50ETF", "沪深300ETF"), names);
        wheel.setCurrentItem(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select).performClick();
        filter.findViewById(R.id.type_3).performClick();
        filter.findViewById(R.id.btn_ok).performClick();

        shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        List<Options.Contract> puts = new ArrayList<>();
        for (Options.Contract k : Options.shared().of(1, "510300")) if (k.put) puts.add(k);
        puts.sort(java.util.Comparator.comparingDouble(k -> k.strike));
        shows(root, puts.get(0));
        assertNull(QuoteSession.find(root, "购"));
    }

    /** Paused and resumed before the underlyings' menu arrives, the screen still loads its contracts. */
    @Test
    public void contractListLoadsAfterAPauseBeforeTheMenu() {
        // setup() without its last step, which runs the main looper and so would deliver the menu first
        ActivityController<QLHybjActivity> controller = Robolectric.buildActivity(QLHybjActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QLHybjActivity.class)).create().start().postCreate(null).resume();
        controller.pause().resume().visible();
        shows(controller.get().getWindow().getDecorView(), Options.shared().of(1, "510050").get(0));
    }

    /** "Save" switched on but no choice stored: both screens open with the first underlying. */
    @Test
    public void saveSwitchedOnWithoutAStoredChoice() {
        QlMobileApp.getInstance().spUtils.putBoolean("hybj_is_save", true);
        QLHybjActivity list = Robolectric.buildActivity(QLHybjActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QLHybjActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        shows(root, Options.shared().of(1, "510050").get(0));

        root.findViewById(R.id.iv_hysx).performClick();
        QLHybjFilterActivity filter = Robolectric.buildActivity(QLHybjFilterActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("上证50ETF", ((TextView) filter.findViewById(R.id.tv_stock)).getText().toString());
    }
}

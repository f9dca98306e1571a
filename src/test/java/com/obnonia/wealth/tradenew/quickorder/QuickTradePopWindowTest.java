package com.obnonia.wealth.tradenew.quickorder;

import static com.obnonia.wealth.tradenew.TradeStandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.activity.QLStockDetailActivity;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.trade.quickorder.QuickTradePriceAmountView;
import com.obnonia.wealth.tradenew.TradeStandInRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.host.HostApiRule;

/** Quick order from the stock detail screen: its trade button, the quick buy window, an order sent from it. */
@RunWith(RobolectricTestRunner.class)
public class QuickTradePopWindowTest {

    @Rule
    public TradeStandInRule trade = new TradeStandInRule();

    @Rule
    public HostApiRule host = new HostApiRule();

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void quickBuyFromTheDetailScreensTradeButton() throws Exception {
        HostApiRule.loginAs("13800000001"); // a member whose account is open: the button leads to trading
        trade.loginHome();
        PageSwitchUtils.jumpToStockDetail(RuntimeEnvironment.getApplication(), "腾讯控股", "00700", 3, 0);
        ActivityController<QLStockDetailActivity> controller = Robolectric.buildActivity(QLStockDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity detail = controller.get();
        View button = detail.findViewById(R.id.btn_order);
        // The button shows at once; the window takes its stock from the screen's quote, so the quote comes first.
        assertTrue(await(() -> button.getVisibility() == View.VISIBLE && EventBus.getDefault().getStickyEvent(Hq10Event.class) != null));
        button.performClick();
        popup().getContentView().findViewById(R.id.iv_quick_buy).performClick();
        View form = popup().getContentView();
        assertTrue(await(() -> ((EditText) form.findViewById(R.id.et_price)).length() > 0));
        TradeStandInRule.settle();
        assertTrue(TradeStandInRule.submit(form, R.id.btn_commit, null, 100, "222222").contains("委托成功,合约编号："));
        controller.pause().stop().destroy(); // its quote presenters leave the quote links and the event bus
    }

    @Test
    public void aWindowWithoutAStockTakesPriceAndAmountAndLeavesTheBusWhenClosed() {
        trade.loginHome();
        QuickTradeBuySellPopWindow buy = new QuickTradeBuySellPopWindow(trade.activity, "nt001"); // the stock's quote not yet in
        ((EditText) buy.getContentView().findViewById(R.id.et_price)).setText("10");
        ((EditText) buy.getContentView().findViewById(R.id.et_amount)).setText("100");
        buy.dismiss(); // as the back key or a touch outside closes it
        assertFalse(EventBus.getDefault().isRegistered(buy));
    }

    /** Once the older quick form is reset for the next stock, its blank limit labels fill in no price of the last one. */
    @Test
    public void olderQuickFormForgetsTheLastStocksLimitPricesOnReset() {
        QuickTradePriceAmountView form = new QuickTradePriceAmountView(trade.activity);
        form.setPriceDT(950, trade.activity);
        form.resetData();
        form.findViewById(R.id.tv_sub_dt).performClick();
        assertEquals(0, form.getTradePrice(), 0);
    }

    /** Two thirds of 160 available on the older quick form is one lot of 100, not 200. */
    @Test
    public void olderQuickFormsTwoThirdsStaysWithinTheAvailableAmount() {
        QuickTradePriceAmountView form = new QuickTradePriceAmountView(trade.activity);
        form.setTradeMaxAmount("160");
        form.findViewById(R.id.tv_acmount_two_third).performClick();
        assertEquals(100, form.getTradeAmount(), 0);
    }

    /** The older quick form shows a new price small, large 300 ms later and small again, leaving the UI thread free. */
    @Test
    public void olderQuickFormAnimatesANewPriceStepByStep() {
        QuickTradePriceAmountView form = new QuickTradePriceAmountView(trade.activity);
        trade.activity.addContentView(form, new ViewGroup.LayoutParams(-1, -2));
        EditText price = form.findViewById(R.id.et_sub_price);
        form.setTradePrice("10.00");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(trade.activity.getResources().getDimension(R.dimen.L_Font), price.getTextSize(), 0.01f);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(trade.activity.getResources().getDimension(R.dimen.S_Font), price.getTextSize(), 0.01f);
    }
}

package com.obnonia.wealth.tradenew.common.activity;

import static com.obnonia.wealth.tradenew.TradeStandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.trade.optiontrade.fragment.OptionCancleFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.ProtocalOpenCloseFragment;
import com.obnonia.wealth.trade.TestBuySellFragment;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.widget.BuyOperView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.tradenew.TradeStandInRule;
import com.obnonia.wealth.tradenew.common.bean.TradeSearchBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Locale;

import standin.Market;

/** [26] Buy and sell from the trade home's 买入/卖出 entries: fills, open orders, refusals, cancel. */
@RunWith(RobolectricTestRunner.class)
public class TradeBuySellActivityTest {

    @Rule
    public TradeStandInRule trade = new TradeStandInRule();

    /** Picks a code as the search screen returns it, types price and amount, submits and confirms; the result text. */
    static String order(TradeBuySellActivity page, String side, int hqMarket, int tradeMarket, String code, Double price, long qty) {
        return order(page, side, hqMarket, tradeMarket, code, price, qty, "222222");
    }

    /** A null price keeps the one the page quotes. */
    static String order(TradeBuySellActivity page, String side, int hqMarket, int tradeMarket, String code, Double price, long qty,
                        String tradePassword) {
        page.findViewById(R.id.ll_code).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        Intent picked = new Intent().putExtra("tradeType", side)
                .putExtra("searchBean", new TradeSearchBean(Market.shared().find(hqMarket, code).name, code, (byte) hqMarket, tradeMarket, (short) 0));
        shadowOf(page).receiveResult(search, 200, picked);
        EditText priceField = page.findViewById(R.id.et_price);
        await(() -> priceField.getText().length() > 0);
        TradeStandInRule.settle();
        return TradeStandInRule.submit(page, price == null ? null : String.format(Locale.US, "%.2f", price), qty, tradePassword);
    }

    /** US and A-share (Shanghai and Shenzhen) orders are limit orders: the page quotes a price in an open price box, and an order at it goes. */
    @Test
    public void usAndAShareBuysAtTheQuotedLimitPrice() {
        trade.loginHome();
        await(() -> "买入".equals(((android.widget.TextView) trade.shown().getView().findViewById(R.id.tv_one)).getText().toString()));
        trade.shown().getView().findViewById(R.id.ll_one).performClick();
        TradeBuySellActivity buy = TradeStandInRule.next(trade.activity, TradeBuySellActivity.class);
        assertTrue(order(buy, "nt001", 16, 32, "MSFT", null, 10).contains("委托成功,合约编号："));
        assertTrue(order(buy, "nt001", 1, 12, "601318", null, 100).contains("委托成功,合约编号："));
        assertTrue(order(buy, "nt001", 2, 128, "000858", null, 100).contains("委托成功,合约编号："));
    }

    @Test
    public void ordersInEachMarketFillOrStayOpenAndOneIsCancelled() {
        trade.loginHome();
        await(() -> "买入".equals(((android.widget.TextView) trade.shown().getView().findViewById(R.id.tv_one)).getText().toString()));
        trade.shown().getView().findViewById(R.id.ll_one).performClick();
        TradeBuySellActivity buy = TradeStandInRule.next(trade.activity, TradeBuySellActivity.class);
        double hk = Market.shared().find(3, "00700").last, us = Market.shared().find(16, "AAPL").last;
        double sh = Market.shared().find(1, "600519").last, sz = Market.shared().find(2, "000858").last;
        // A limit at or above the price fills at once; one below it stays open.
        assertTrue(order(buy, "nt001", 3, 9, "00700", hk + 5, 100).contains("委托成功,合约编号："));
        assertTrue(order(buy, "nt001", 3, 9, "00700", hk - 20, 200).contains("委托成功,合约编号："));
        assertTrue(order(buy, "nt001", 16, 32, "AAPL", us + 1, 10).contains("委托成功,合约编号："));
        assertTrue(order(buy, "nt001", 1, 12, "600519", sh * 0.9, 100).contains("委托成功,合约编号："));
        // More than the cash, or a wrong trade password: the server's refusal is what the page shows.
        assertTrue(order(buy, "nt001", 1, 12, "600519", sh, 100000).contains("可用资金不足"));
        assertTrue(order(buy, "nt001", 1, 12, "600519", sh, 100, "000000").contains("交易密码错误"));
        buy.finish();
        // Selling: more than held is refused, within the holding it fills.
        trade.shown().getView().findViewById(R.id.ll_two).performClick();
        TradeBuySellActivity sell = TradeStandInRule.next(trade.activity, TradeBuySellActivity.class);
        assertTrue(order(sell, "nt002", 2, 128, "000858", sz - 1, 400).contains("可卖数量不足"));
        assertTrue(order(sell, "nt002", 2, 128, "000858", sz - 1, 300).contains("委托成功,合约编号："));
        assertTrue(order(sell, "nt002", 16, 32, "AAPL", us + 50, 5).contains("委托成功,合约编号："));
        sell.finish();

        // 撤单/改单 lists the three open orders; 撤单 on one (the change menu is hidden for this broker)
        // leaves two.
        trade.shown().getView().findViewById(R.id.ll_three).performClick();
        NewTradeQueryActivity open = TradeStandInRule.next(trade.activity, NewTradeQueryActivity.class);
        ListView rows = TradeStandInRule.first(open.getWindow().getDecorView(), ListView.class);
        assertTrue(await(() -> rows.getAdapter().getCount() == 3));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        TradeStandInRule.tap(rows.getAdapter().getView(0, null, rows), "撤单");
        long loopers = loopingThreads();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> rows.getAdapter().getCount() == 2));
        // The toast that says so leaves no thread looping behind it.
        assertTrue(await(() -> "撤单请求已提交".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(loopers, loopingThreads());
    }

    /** Threads other than the main one that wait in a Looper. */
    private static long loopingThreads() {
        return Thread.getAllStackTraces().entrySet().stream().filter(t -> t.getKey() != Looper.getMainLooper().getThread()
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals(Looper.class.getName()) && f.getMethodName().equals("loop"))).count();
    }

    /** An older trade query list (the 撤单 list, fun_103: 5/1) still fills from its replies once its screen is left and come back to. */
    @Test
    public void olderQueryListStillFillsAfterItsScreenComesBack() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StockListFragment.newInstance(103, 103)).commitNow();
        screen.pause().resume();
        MDBFNew open = new MDBFNew();
        open.AddFieldString(193, "100077");
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_TRADE, HandlerDefine.MSG_UPDATE_DATA, 5, 1, open));
        assertTrue(await(() -> TradeStandInRule.texts(screen.get().getWindow().getDecorView()).contains("100077")));
        screen.pause().stop().destroy();
    }

    /** Older option cancel page: a query reply that comes after the page is closed reaches no part of it. */
    @Test
    public void closedOptionCancelPageTakesNoLateReply() {
        Failures failed = new Failures();
        EventBus.getDefault().register(failed);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OptionCancleFragment()).commitNow();
        screen.pause().stop().destroy();
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_OPTION_TRADE, HandlerDefine.MSG_UPDATE_DATA, 16, 11, new MDBFNew()));
        assertEquals(new ArrayList<Throwable>(), failed.seen);
    }

    /** Older risk protocol page, hidden behind another tab while its screen was left, then shown: it still takes its accounts (0143). */
    @Test
    public void protocolPageShownAgainStillTakesItsAccounts() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ProtocalOpenCloseFragment page = ProtocalOpenCloseFragment.newInstance(167);
        Fragment other = new Fragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        screen.get().getSupportFragmentManager().beginTransaction().hide(page).add(android.R.id.content, other).commitNow();
        screen.pause().resume();
        screen.get().getSupportFragmentManager().beginTransaction().hide(other).show(page).commitNow();
        MDBFNew accounts = new MDBFNew();
        accounts.AddFieldString(190, "A123456789");
        accounts.AddFieldString(24, "上海A股");
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_TRADE, HandlerDefine.MSG_UPDATE_DATA, 1, 67, accounts));
        page.getView().findViewById(R.id.tv_gddm).performClick();
        assertTrue(await(() -> TradeStandInRule.dialogText().contains("上海A股:A123456789")));
        screen.pause().stop().destroy();
    }

    /** What the bus's subscribers threw. */
    public static class Failures {
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            seen.add(e.throwable);
        }
    }

    /** Half of an odd lot of 50 on the older order form is no more than the 50 held. */
    @Test
    public void olderOrderFormsHalfOfAnOddLotStaysWithinIt() {
        TradePriceAmountView form = new TradePriceAmountView(trade.activity);
        form.setTradeMaxAmount("50", 302);
        form.findViewById(R.id.tv_acmount_half).performClick();
        assertEquals(0, form.getTradeAmount(), 0);
    }

    /** The older sell form shows the picked holding's available amount, also once the stock's 0600 reply is in. */
    @Test
    public void olderSellFormShowsThePickedHoldingsAvailableAmount() {
        BuyOperView form = new BuyOperView(trade.activity);
        form.setTradeType(302);
        TradeStockInfo holding = new TradeStockInfo();
        holding.stockCode = "000858";
        holding.availableAmount = "300";
        form.setTradeInfo(holding);
        TradeStockInfo security = new TradeStockInfo(); // the 0600 reply: the same code, no amount
        security.stockCode = "000858";
        form.setTradeInfo(security);
        MDBFNew max = new MDBFNew();
        max.AddFieldString(187, "0");
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_TRADE, HandlerDefine.MSG_UPDATE_DATA, 5, 0, max));
        assertEquals("可卖300股", ((TextView) form.findViewById(R.id.tv_avaiable_amount)).getText().toString());
    }

    /** A closed older buy screen's order form takes no more order replies. */
    @Test
    public void closedOlderBuyScreenTakesNoMoreOrderReplies() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestBuySellFragment()).commitNow();
        screen.pause().stop().destroy();
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_TRADE, HandlerDefine.MSG_RET_ERROR, 3, 0, "可用资金不足"));
        assertNotEquals("可用资金不足", ShadowToast.getTextOfLatestToast());
    }
}

package com.obnonia.wealth.tradenew.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.tradenew.common.bean.HoldStockInfo;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.TradeStockBean;
import com.obnonia.wealth.tradenew.common.jsonbean.BuySellRelateDataBean;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Order entry on the buy/sell page: the price steps by the market's tick, the amount by the
 * market's lot.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAmountViewTest {

    private PriceAmountView view;
    private EditText price;
    private EditText amount;

    @Before
    public void setUp() {
        // As after a trade login: the SDK started (skin colours included) and the broker's config chosen.
        QlMobileApp app = QlMobileApp.getInstance();
        app.init(RuntimeEnvironment.getApplication());
        app.qsdm = 10024;
        app.qsTradeFile = "trade_server10024.json";
        view = new PriceAmountView(RuntimeEnvironment.getApplication(), null);
        price = view.findViewById(R.id.et_price);
        amount = view.findViewById(R.id.et_amount);
    }

    private static TradeStockBean quote(String now, String step) {
        TradeStockBean bean = new TradeStockBean();
        bean.stockcode = "00700";
        bean.now = now;
        bean.close = now;
        bean.stepprice = step;
        return bean;
    }

    private void market(int marketId, int stepSource, String unit, int lot) {
        MarketTagBean.MinStepBean step = new MarketTagBean.MinStepBean();
        step.firstSource = stepSource;
        step.unit = unit;
        MarketTagBean.MinTradeBean trade = new MarketTagBean.MinTradeBean();
        trade.firstSource = 1;
        trade.cfgvalue = lot;
        view.setQuickTradeType("nt001");
        view.setMinStep(step, trade, marketId);
    }

    /** Hong Kong prices move by the exchange's tick table: 0.01 around 1.00, 0.10 from 100. */
    @Test
    public void hongKongPriceStepsFollowTheTickTable() {
        market(9, 2, "", 100);
        view.setStockInfo(quote("1.00", "0.001"), "nt001");

        view.findViewById(R.id.iv_price_add).performClick();
        assertEquals("1.010", price.getText().toString());
        view.findViewById(R.id.iv_price_reduce).performClick();
        view.findViewById(R.id.iv_price_reduce).performClick();
        assertEquals("0.990", price.getText().toString());

        // 10.00 is the top of the 0.01 band, so one tick down is 9.99.
        view.setTradePrice("10.00");
        view.findViewById(R.id.iv_price_reduce).performClick();
        assertEquals("9.990", price.getText().toString());

        view.setTradePrice("100.00");
        view.findViewById(R.id.iv_price_add).performClick();
        assertEquals("100.100", price.getText().toString());
    }

    /** With a fixed tick from the config the price moves by exactly that amount. */
    @Test
    public void fixedTickStepsThePrice() {
        market(3, 1, "0.01", 100);
        view.setStockInfo(quote("9.99", "0.01"), "nt001");

        view.findViewById(R.id.iv_price_add).performClick();
        assertEquals(10.00f, view.getTradePrice(), 0.0001f);
    }

    /** Buying steps the amount by whole lots and never below one lot. */
    @Test
    public void buyAmountStepsByLotAndStaysAtLeastOneLot() {
        market(9, 2, "", 100);
        view.setStockInfo(quote("1.00", "0.001"), "nt001");
        assertEquals(100, view.getTradeAmountUnit());

        view.findViewById(R.id.iv_amount_add).performClick();
        assertEquals(100, view.getTradeAmount());
        view.findViewById(R.id.iv_amount_add).performClick();
        assertEquals(200, view.getTradeAmount());
        view.findViewById(R.id.iv_amount_reduce).performClick();
        view.findViewById(R.id.iv_amount_reduce).performClick();
        assertEquals(100, view.getTradeAmount());
    }

    /** Selling is limited by the holding: "all" is the holding floored to whole lots, and stepping up stops there. */
    @Test
    public void sellAmountIsCappedByTheHolding() {
        market(9, 2, "", 100);
        view.setQuickTradeType("nt002");
        view.setBuySellRelateDatas(new Gson().fromJson(
                "{\"sell_left_columns\":[{\"no\":\"A\",\"name\":\"可卖数量\"}],\"sell_right_columns\":[]}",
                BuySellRelateDataBean.class), "nt002");
        HoldStockInfo holding = new HoldStockInfo();
        holding.stockCode = "00700";
        holding.holdCount = "1250";
        view.setSellTradeInfos(Collections.singletonList(holding));
        view.setStockInfo(quote("1.00", "0.001"), "nt002");

        view.doClickAmount("all");
        assertEquals(1200, view.getTradeAmount());
        view.findViewById(R.id.iv_amount_add).performClick();
        assertEquals(1200, view.getTradeAmount());
        view.findViewById(R.id.iv_amount_reduce).performClick();
        assertEquals(1100, view.getTradeAmount());
    }
}

package com.obnonia.wealth.trade.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.net.TradeOptionNet;
import com.obnonia.wealth.common.net.TradeStockNet;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1003Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The order (3/0), cancel (3/1) and holdings (5/1) records, packed as the client sends them and
 * read back field by field as the trade server reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeMdbfPackageTest {

    private static AccountInfo account() {
        AccountInfo info = new AccountInfo();
        info.mBasicInfo.ZJZH = "880012345";
        info.mBasicInfo.PassWord = "135790";
        return info;
    }

    private static TradeStockInfo order(String bsType) {
        TradeStockInfo bean = new TradeStockInfo();
        bean.stockCode = "600000";
        bean.stockName = "PFYH";
        bean.entrustPrice = "10.52";
        bean.entrustAmount = "300";
        bean.SAccount = "A123456789";
        bean.bsType = bsType;
        bean.exchangeNum = 1;
        bean.stockType = 0;
        return bean;
    }

    /** What the server sees: the packet body parsed into a fresh record set. */
    private static MDBFNew onTheWire(MDBFNew req) {
        byte[] buf = new byte[4096];
        int size = req.MakePackage(buf, 0, buf.length);
        assertTrue(size > 0);
        MDBFNew resp = new MDBFNew();
        assertEquals(size, resp.SetPackage(buf, 0, size));
        assertEquals(1, resp.GetRecNum());
        resp.GotoFirst();
        return resp;
    }

    @Test
    public void buyOrderCarriesAccountStockPriceAmountAndDirection() {
        MDBFNew rec = onTheWire(MakeMdbfPackage.prepareTrade0300MDBF(account(), order("1")));
        assertEquals("880012345", rec.GetFieldValueString(148));
        assertEquals("135790", rec.GetFieldValueString(2));
        assertEquals("600000", rec.GetFieldValueString(183));
        assertEquals("PFYH", rec.GetFieldValueString(184));
        assertEquals("10.52", rec.GetFieldValueString(185));
        assertEquals("300", rec.GetFieldValueString(360));
        assertEquals("A123456789", rec.GetFieldValueString(190));
        assertEquals("1", rec.GetFieldValueString(219));
        assertEquals("1", rec.GetFieldValueString(22));
        assertEquals("0", rec.GetFieldValueString(299));
        // no market-price order type unless one is chosen
        assertEquals(10, rec.GetFieldNum());
    }

    @Test
    public void sellOrderAtMarketPriceAddsTheOrderType() {
        TradeStockInfo bean = order("2");
        bean.sjwtType = "a";
        MDBFNew rec = onTheWire(MakeMdbfPackage.prepareTrade0300MDBF(account(), bean));
        assertEquals("2", rec.GetFieldValueString(219));
        assertEquals("a", rec.GetFieldValueString(358));
        assertEquals(11, rec.GetFieldNum());
    }

    @Test
    public void cancelSendsTheChosenOrderRowUnderTheConfiguredFields() {
        List<StockItemData> row = new ArrayList<>();
        for (String v : new String[]{"20261214-00077", "1", "A123456789"}) {
            StockItemData d = new StockItemData();
            d.stockItem = v;
            row.add(d);
        }
        MDBFNew rec = onTheWire(MakeMdbfPackage.prepareTrade0301MDBF(account(), row, Arrays.asList(193, 22, 190)));
        assertEquals("880012345", rec.GetFieldValueString(148));
        assertEquals("135790", rec.GetFieldValueString(2));
        assertEquals("20261214-00077", rec.GetFieldValueString(193));
        assertEquals("1", rec.GetFieldValueString(22));
        assertEquals("A123456789", rec.GetFieldValueString(190));
        assertEquals(5, rec.GetFieldNum());
    }

    @Test
    public void stockPageHoldingsQueryGoesOutWithTheStockAccount() {
        QlMobileApp app = QlMobileApp.getInstance();
        AccountInfo stock = app.stockAccountInfo, credit = app.rzrqAccountInfo;
        TradeStockNet link = app.mTradeStockNet;
        final MDBFNew[] sent = new MDBFNew[1];
        app.stockAccountInfo = account();
        app.rzrqAccountInfo = new AccountInfo();
        app.rzrqAccountInfo.mBasicInfo.ZJZH = "990054321";
        app.rzrqAccountInfo.mBasicInfo.PassWord = "246810";
        app.mTradeStockNet = new TradeStockNet(app) {
            @Override
            protected int AddRequestNew(int mainType, int subType, MDBFNew dbf) {
                sent[0] = dbf;
                return 0;
            }
        };
        try {
            // a stock sell page (302) asking for its sellable amounts
            new Trade0501Presenter(list -> { }).request_0501(302);
            MDBFNew rec = onTheWire(sent[0]);
            assertEquals("880012345", rec.GetFieldValueString(148));
            assertEquals("135790", rec.GetFieldValueString(2));
        } finally {
            app.stockAccountInfo = stock;
            app.rzrqAccountInfo = credit;
            app.mTradeStockNet = link;
        }
    }

    /**
     * An option order split in batches (auto split on, 25 lots in tens) goes out as 10, 10 and 5; sent again, as the
     * order page resends a reverse position's order to open the other side, it goes out whole again.
     */
    @Test
    public void splitOptionOrderSentAgainGoesOutWhole() {
        QlMobileApp app = QlMobileApp.getInstance();
        TradeOptionNet link = app.mTradeOptionNet;
        final List<Integer> lots = new ArrayList<>();
        app.mTradeOptionNet = new TradeOptionNet(app) {
            @Override
            protected int AddRequestNew(int mainType, int subType, MDBFNew dbf) {
                lots.add(onTheWire(dbf).GetFieldValueINT(360));
                return 0;
            }
        };
        app.spUtils.putBoolean("is_wtcd", true);
        try {
            Option1003Presenter presenter = new Option1003Presenter((msg, reply) -> { });
            OrderBean order = new OrderBean();
            order.hydm = "10001001";
            order.wtPrice = "0.1";
            order.wtNum = 25;
            presenter.request_1003(order);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            presenter.request_1003(order);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(Arrays.asList(10, 10, 5, 10, 10, 5), lots);
        } finally {
            app.mTradeOptionNet = link;
            app.spUtils.putBoolean("is_wtcd", false);
        }
    }
}

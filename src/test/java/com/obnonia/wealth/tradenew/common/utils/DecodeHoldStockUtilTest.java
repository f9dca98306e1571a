package com.obnonia.wealth.tradenew.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeStatusBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.widget.TradeListNewItemSecondLineView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The holdings and orders lists are records from the trade server turned into rows by the
 * table_protocol config of trade_server&lt;qsdm&gt;.json.
 */
@RunWith(RobolectricTestRunner.class)
public class DecodeHoldStockUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static TableProtocolConfigBean table(String columns) {
        return new Gson().fromJson("{\"base_config\":{\"frozen_count\":1},\"column_config\":[" + columns + "]}",
                TableProtocolConfigBean.class);
    }

    private static String column(String align, int... fields) {
        StringBuilder sb = new StringBuilder("{\"name\":\"c\",\"align\":\"" + align + "\",\"showrows\":[");
        for (int i = 0; i < fields.length; i++) {
            sb.append(i > 0 ? "," : "").append("{\"file_no\":").append(fields[i]).append('}');
        }
        return sb.append("]}").toString();
    }

    /** Two holdings: a gain and a loss, each with code, name, quantity, cost and market value. */
    private static MDBFNew holdings() {
        MDBFNew m = new MDBFNew();
        m.AddFieldString(183, "00700");
        m.AddFieldString(184, "TENCENT");
        m.AddFieldString(213, "1500");
        m.AddFieldString(1893, "300.0");
        m.AddFieldString(264, "480000");
        m.AddFieldString(1921, "8");
        m.Append();
        m.SetFieldValueString2(183, "00005");
        m.SetFieldValueString2(184, "HSBC");
        m.SetFieldValueString2(213, "400");
        m.SetFieldValueString2(1893, "60.5");
        m.SetFieldValueString2(264, "20000");
        m.SetFieldValueString2(1921, "2");
        return m;
    }

    @Test
    public void holdingsRecordsBecomeRowsOfTheConfiguredColumns() {
        TableProtocolConfigBean config = table(column("left", 184, 183) + "," + column("right", 213)
                + "," + column("right", 9999, 9998));

        List<TradeListContentModel> rows = DecodeHoldStockUtil.decodeData(holdings(), config, context);

        assertEquals(2, rows.size());
        TradeListContentModel gain = rows.get(0);
        assertEquals(3, gain.getAllContent().size());
        assertEquals(1, gain.getFrozenCount());
        assertEquals(Arrays.asList("TENCENT", "00700"), gain.getAllContent().get(0).stockItems);
        assertEquals(Arrays.asList(184, 183), gain.getAllContent().get(0).fieldnumbers);
        assertEquals("left", gain.getAllContent().get(0).align);
        // Quantities get thousands separators; the floating profit is market value less
        // quantity × cost, signed, with its ratio to the cost.
        assertEquals(Arrays.asList("1,500"), gain.getAllContent().get(1).stockItems);
        assertEquals(Arrays.asList("+30,000", "+6.67%"), gain.getAllContent().get(2).stockItems);
        // Every field of the record is kept for the row's buy/sell actions.
        assertEquals("00700", gain.getFieldAllDataMap().get(183));
        assertEquals("480000", gain.getFieldAllDataMap().get(264));

        TradeListContentModel loss = rows.get(1);
        assertEquals(Arrays.asList("HSBC", "00005"), loss.getAllContent().get(0).stockItems);
        assertEquals(Arrays.asList("-4,200", "-17.36%"), loss.getAllContent().get(2).stockItems);
    }

    @Test
    public void missingReplyOrConfigGivesNoRows() {
        TableProtocolConfigBean config = table(column("left", 184));
        assertTrue(DecodeHoldStockUtil.decodeData(null, config, context).isEmpty());
        assertTrue(DecodeHoldStockUtil.decodeTodayOrderList(holdings(), null, context).isEmpty());
    }

    @Test
    public void todaysOrdersAreCountedByStatusForThePicker() {
        TableProtocolConfigBean config = table(column("left", 184, 183) + "," + column("right", 1921));
        MDBFNew orders = holdings();
        orders.Append();
        orders.SetFieldValueString2(183, "09988");
        orders.SetFieldValueString2(184, "BABA");
        orders.SetFieldValueString2(1921, "6");

        List<TradeListContentModel> rows = DecodeHoldStockUtil.decodeTodayOrderList(orders, config, context);
        assertEquals(3, rows.size());

        List<TradeStatusBean> counts = FieldTransformUtil.getEntrustStateCount(rows);
        assertEquals("全部(3)", counts.get(0).getShowName());
        assertEquals("已成交(1)", counts.get(1).getShowName());
        assertEquals("待成交(1)", counts.get(2).getShowName());
        assertEquals("已撤单(1)", counts.get(3).getShowName());
        assertEquals(new HashSet<>(Arrays.asList("5", "6", "G")), FieldTransformUtil.getEntrustStateSet("已撤单"));
    }

    @Test
    public void dealsUnderAnOrderAreTimeRatioPriceAndCount() {
        TableProtocolConfigBean config = table(column("left", 1923) + "," + column("left", 562)
                + "," + column("left", 222) + "," + column("left", 221));
        MDBFNew deals = new MDBFNew();
        deals.AddFieldString(1923, "093015");
        deals.AddFieldString(562, "50");
        deals.AddFieldString(222, "1.23456");
        deals.AddFieldString(221, "200");
        deals.AddFieldString(193, "A001");

        List<TradeListNewItemSecondLineView.TodayBarBean> bars = DecodeHoldStockUtil.decodeNextData(deals, config);

        assertEquals(1, bars.size());
        assertEquals("093015", bars.get(0).getBartime());
        // The deal price is cut, not rounded, to three decimals.
        assertEquals("成交价：1.234", bars.get(0).getBarPrice());
        assertEquals("量：200", bars.get(0).getBarCount());
        assertEquals("A001", bars.get(0).entrustNo);
    }
}

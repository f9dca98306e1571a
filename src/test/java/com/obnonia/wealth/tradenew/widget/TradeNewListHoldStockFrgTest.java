package com.obnonia.wealth.tradenew.widget;

import static com.obnonia.wealth.tradenew.TradeStandInRule.await;
import static com.obnonia.wealth.tradenew.TradeStandInRule.first;
import static com.obnonia.wealth.tradenew.TradeStandInRule.rows;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.TradeStandInRule;
import com.obnonia.wealth.tradenew.common.activity.TradeBuySellActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** [29] Quick order from a holding: the row's 卖出 menu opens the order page on that code, priced by the trade server. */
@RunWith(RobolectricTestRunner.class)
public class TradeNewListHoldStockFrgTest {

    @Rule
    public TradeStandInRule trade = new TradeStandInRule();

    @Test
    public void sellFromAHoldingRow() {
        trade.loginHome();
        ListView holdings = first(trade.shown().getView(), ListView.class);
        assertTrue(await(() -> rows(holdings).contains("1,000\n")));
        int row = 0;
        while (!TradeStandInRule.texts(holdings.getAdapter().getView(row, null, holdings)).contains("腾讯控股")) row++;
        holdings.performItemClick(null, row, 0);
        TradeStandInRule.tap(holdings.getAdapter().getView(row, null, holdings), "卖出");
        TradeBuySellActivity sell = TradeStandInRule.next(trade.activity, TradeBuySellActivity.class);
        EditText price = sell.findViewById(R.id.et_price);
        assertTrue(await(() -> price.getText().length() > 0));
        TradeStandInRule.settle();
        assertTrue(TradeStandInRule.texts(sell.getWindow().getDecorView()).contains("港股卖出"));
        // At the quoted price the sale fills; the holding row then shows the 600 shares left.
        assertTrue(TradeStandInRule.submit(sell, null, 400).contains("委托成功,合约编号："));
        assertTrue(await(() -> rows(holdings).contains("腾讯控股") && rows(holdings).contains("\n600\n")));
    }
}

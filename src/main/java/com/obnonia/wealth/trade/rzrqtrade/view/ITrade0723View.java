/*
 * Callback for a view that receives the TradeStockInfo list of the 0723 result, or an error text.
 */
package com.obnonia.wealth.trade.rzrqtrade.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

import java.util.List;

public interface ITrade0723View {
    void showTrade0723Info(List<TradeStockInfo> lists);

    void showError(String error);
}

/*
 * Callbacks that deliver one stock info object from a 0601 reply, or an error text.
 */
package com.obnonia.wealth.trade.stocktrade.guz.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

public interface ITrade0601View {
    void showTrade0601Info(TradeStockInfo stockInfo);
    void show0601Error(String msg);
}

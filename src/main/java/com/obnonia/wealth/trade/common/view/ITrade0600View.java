/*
 * View contract for the 0600 request: a TradeStockInfo result or an error message string.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

public interface ITrade0600View {

    public void show0600Data(TradeStockInfo tradeStockInfo);

    public void show0600Error(String  msg);
}

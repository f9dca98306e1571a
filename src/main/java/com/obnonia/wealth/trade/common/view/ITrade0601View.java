/*
 * View contract for the 0601 request: a TradeStockWarnInfo result or, on the error path, a message
 * string.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.wealth.trade.common.bean.TradeStockWarnInfo;

public interface ITrade0601View {

    public void show0601Data(TradeStockWarnInfo tradeStockWarnInfo);

    public void show0601Error(String msg);
}

/*
 * View contract for the 0501 step, receiving a list of TradeStockInfo records.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

import java.util.List;

public interface ITrade0501View {

    public void showTrade0501Info(List<TradeStockInfo> tradeStockInfoList);
}

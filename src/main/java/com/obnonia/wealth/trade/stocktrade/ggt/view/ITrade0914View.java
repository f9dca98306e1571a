/*
 * A callback that gives a view the list of stock info entries for the buyable side.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

import java.util.List;

public interface ITrade0914View {

    /**
     * 可买
     * @param stockInfoList
     */
    void showTrade0914Info(List<TradeStockInfo> stockInfoList);
}

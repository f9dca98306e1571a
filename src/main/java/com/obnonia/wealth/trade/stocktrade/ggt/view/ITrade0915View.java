/*
 * A callback that gives a view the sellable stock info list, together with a list of string keys.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

import java.util.List;

public interface ITrade0915View {

    /**
     * 可卖
     * @param keyList
     * @param stockInfoList
     */
    void showTrade0915Info(List<String> keyList, List<TradeStockInfo> stockInfoList);
}

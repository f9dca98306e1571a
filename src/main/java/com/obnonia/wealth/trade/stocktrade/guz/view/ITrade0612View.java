/*
 * Callbacks that deliver a list of stock info objects from a 0612 reply, or an error text; because
 * the error method names differ, one class can implement this and the 0601 view without a clash.
 */
package com.obnonia.wealth.trade.stocktrade.guz.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

import java.util.List;

public interface ITrade0612View {
    void showTrade0612Info(List<TradeStockInfo> infoList);
    void show0612Error(String msg);
}

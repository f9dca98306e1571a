/*
 * A single callback that hands a view the confirmation message text to show before the trade step
 * goes ahead.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.view;

public interface ITrade0905View {

    /**
     * 显示查询交易前制需要确认的信息
     * @param msg
     */
    void showTrade0905Info(String msg);
}

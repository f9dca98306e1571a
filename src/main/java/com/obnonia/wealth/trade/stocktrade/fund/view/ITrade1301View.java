/*
 * View callbacks for a fund order cancellation: a success notice with no data, or an error
 * message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

public interface ITrade1301View {
    /**
     * 基金撤单结果返回
     */
    void showTrade1301Info();

    void showError(String msg);
}

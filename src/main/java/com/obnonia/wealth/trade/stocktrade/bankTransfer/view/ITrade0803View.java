/*
 * Callback for a 0803 request, giving a result message or an error.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.view;

public interface ITrade0803View {

    void showTrade0803Info(String msg);

    void showError(String msg);
}

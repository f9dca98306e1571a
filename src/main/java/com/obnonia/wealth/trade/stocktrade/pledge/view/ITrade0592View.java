/*
 * Callbacks for the 0592 trade: an error message, or a single title string.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.view;

public interface ITrade0592View {
    void showError(String msg);

    void showTrade0592Info(String title);
}

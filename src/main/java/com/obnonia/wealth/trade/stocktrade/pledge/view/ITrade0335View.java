/*
 * Callbacks for the 0335 trade: a result notice with no data, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.view;

public interface ITrade0335View {
    void showTrade0335Info();
    void showError(String msg);
}

/*
 * Callbacks for a 0321 reply that carries no data, or for an error message.
 */
package com.obnonia.wealth.trade.stocktrade.guz.view;

public interface ITrade0321View {
    void showTrade0321Info();
    void showError(String msg);
}

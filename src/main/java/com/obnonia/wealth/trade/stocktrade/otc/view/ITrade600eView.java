/*
 * Receives 600e data as a plain string, or an error message, for display.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

public interface ITrade600eView {
    void show600eData(String data);

    void showError(String errorInfo);
}

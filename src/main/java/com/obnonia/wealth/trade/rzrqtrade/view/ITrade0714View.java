/*
 * Callback for a view that receives the fCreditNo string of the 0714 result, or an error text.
 */
package com.obnonia.wealth.trade.rzrqtrade.view;

public interface ITrade0714View {
    void showTrade0714Info(String fCreditNo);

    void showError(String error);
}

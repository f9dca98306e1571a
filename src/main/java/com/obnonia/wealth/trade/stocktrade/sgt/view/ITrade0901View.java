/*
 * Callbacks through which the 0901 presenter reports a reply or an error.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.view;

public interface ITrade0901View {
    void showError(String errStr);
    void showTrade0901Info();
}

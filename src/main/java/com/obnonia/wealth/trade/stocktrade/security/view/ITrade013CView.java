/*
 * Callbacks for a 013C result without payload, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.security.view;

public interface ITrade013CView {
    void showTrade013CInfo();

    void showError(String msg);
}

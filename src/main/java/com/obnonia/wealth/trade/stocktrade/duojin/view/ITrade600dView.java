/*
 * Callback contract that signals success without any data, or reports an error message.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

public interface ITrade600dView {

    void showTrade600dInfo();

    void showError(String msg);
}

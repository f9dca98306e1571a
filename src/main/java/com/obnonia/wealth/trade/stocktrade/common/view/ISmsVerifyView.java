/*
 * Callbacks for an SMS verification view: socket ready, the check result, and an error message.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

public interface ISmsVerifyView {
    void initSocketFinished();
    void showCheckResult(boolean isOk);
    void showError(String msg);
}

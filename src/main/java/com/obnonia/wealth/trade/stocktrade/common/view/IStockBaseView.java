/*
 * Single callback telling a stock view that the login state has changed.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

public interface IStockBaseView {
    void loginStateChanged();
}

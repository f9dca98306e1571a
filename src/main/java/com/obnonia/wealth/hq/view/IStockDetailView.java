/*
 * Shows the stock at a given position and can hide the stock switching control.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.StockInfo;

public interface IStockDetailView {

    void showCurrentStock(int positon, StockInfo info);

    void switchStockInVisible();
}

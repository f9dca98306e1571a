/*
 * Groups three StockInfo objects, A, H and X, each created empty together with the holder.
 */
package com.obnonia.wealth.hq.bean;

public class StockInfoAH {
    public StockInfo mStockInfoA = new StockInfo();
    public StockInfo mStockInfoH = new StockInfo();
    public StockInfo mStockInfoX = new StockInfo();
}

/*
 * Empty marker interface for stock buy/sell views; it declares no methods.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

public interface IStockBuySellView {
}

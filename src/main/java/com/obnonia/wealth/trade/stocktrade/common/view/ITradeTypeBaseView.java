/*
 * Empty marker interface for trade type views; it declares no methods.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

public interface ITradeTypeBaseView {

}

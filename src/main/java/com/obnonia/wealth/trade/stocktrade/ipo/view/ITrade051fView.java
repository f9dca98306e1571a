/*
 * Receives the two per-exchange totals from Trade051fPresenter, already turned into decimal
 * strings.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.view;

public interface ITrade051fView {
	void showTrade051fInfo(String shTragetMount,String szTragetMount);
}

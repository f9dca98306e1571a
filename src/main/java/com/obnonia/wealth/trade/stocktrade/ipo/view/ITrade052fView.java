/*
 * Receives the decoded IPOItemBean list that Trade052fPresenter reuses across responses.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.view;

import com.obnonia.wealth.trade.stocktrade.ipo.bean.IPOItemBean;

import java.util.List;

public interface ITrade052fView {
	void showTrade052fInfo(List<IPOItemBean> ipoInfoList);
}

/*
 * Callbacks Trade035bPresenter uses to show its decoded answer or an error string.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade035bView {
	void showTrade035bInfo(OrderAnserBean anserBean);

	void showError(String message);
}

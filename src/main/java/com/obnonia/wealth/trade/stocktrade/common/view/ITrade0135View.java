/*
 * Callbacks for the 0135 request: show the returned order answer bean or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

/**
 * ITrade0135View
 */

public interface ITrade0135View {
    void showTrade0135Info(OrderAnserBean trade0135Bean);
    void showError(String msg);
}

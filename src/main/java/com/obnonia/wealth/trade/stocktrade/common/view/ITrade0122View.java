/*
 * Callbacks for the 0122 request: show the returned order answer bean or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

/**
 * Trade0122
 */

public interface ITrade0122View {
    void showTrade0122Info(OrderAnserBean trade0122Bean);
    void showError(String msg);
}

/*
 * Callbacks for the 0128 request: an error message, or the order answer bean passed through
 * showTrade0134Info.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

/**
 * Trade0128
 */

public interface ITrade0128View {
    void showError(String msg);
    void showTrade0134Info(OrderAnserBean trade0128Bean);
}

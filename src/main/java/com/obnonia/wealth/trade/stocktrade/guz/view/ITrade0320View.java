/*
 * Callbacks through which a 0320 reply bean or an error message reaches its view.
 */
package com.obnonia.wealth.trade.stocktrade.guz.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0320View {
    void showTrade0320Info(OrderAnserBean anserBean);
    void showError(String msg);
}

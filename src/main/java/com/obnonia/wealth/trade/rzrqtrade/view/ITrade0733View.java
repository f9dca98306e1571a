/*
 * Callback for a view that receives a 0733 OrderAnserBean answer, or an error text to show.
 */
package com.obnonia.wealth.trade.rzrqtrade.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0733View {
    void showTrade0733Info(OrderAnserBean answerBean);

    void showError(String error);
}

/*
 * Callback for a view that receives a 0715 OrderAnserBean answer, or an error text to show.
 */
package com.obnonia.wealth.trade.rzrqtrade.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0715View {
    void showTrade0715Info(OrderAnserBean answerBean);

    void showError(String error);
}

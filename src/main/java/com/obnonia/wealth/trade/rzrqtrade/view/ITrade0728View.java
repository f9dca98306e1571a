/*
 * Callback for a view that receives a 0728 OrderAnserBean answer, or an error text to show.
 */
package com.obnonia.wealth.trade.rzrqtrade.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0728View {
    void showTrade0728Info(OrderAnserBean answerBean);

    void showError(String error);
}

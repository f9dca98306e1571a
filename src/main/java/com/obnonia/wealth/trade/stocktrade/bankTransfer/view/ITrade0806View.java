/*
 * Callback for a 0806 request, giving the order answer or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0806View {

    void showTrade0806Info(OrderAnserBean orderAnswer);

    void showError(String msg);
}

/*
 * Callback for a 0801 bank-securities transfer, giving either the order answer or an error
 * message.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0801View {//银证转账

    void showTrade0801Info(OrderAnserBean orderInfo);

    void showError(String msg);
}

/*
 * Receives 6007 data as an OrderAnserBean, or an error message, for display.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade6007View {
    void show6007Data(OrderAnserBean data);

    void showError(String errorInfo);
}

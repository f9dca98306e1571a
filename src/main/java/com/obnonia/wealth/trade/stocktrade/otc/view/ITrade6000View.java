/*
 * Receives 6000 data as an OrderAnserBean, or an error message, for display.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade6000View {
    void show6000Data(OrderAnserBean data);

    void showError(String errorInfo);
}

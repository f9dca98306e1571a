/*
 * Callbacks for cancelling an order: either the answer bean, or a message string for an error.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0911View {

    /**
     * 取消委托
     * @param orderBean
     */
    void showTrade0911Info(OrderAnserBean orderBean);

    void showError(String msg);
}

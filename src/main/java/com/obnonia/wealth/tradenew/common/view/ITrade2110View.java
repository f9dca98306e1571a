/*
 * Callback pair that delivers either an order answer as OrderAnserBean or an error message string.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade2110View {

    /**
     * 显示委托下单信息
     */
    void showTrade2110Info(OrderAnserBean orderAnserBean);

    void showError(String msg);
}

/*
 * View callbacks for a fund subscription: the order answer on success, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade1303View {
    /**
     * 基金认购结果
     * @param bean
     */
    void showTrade1303Info(OrderAnserBean bean);

    void showError(String msg);
}

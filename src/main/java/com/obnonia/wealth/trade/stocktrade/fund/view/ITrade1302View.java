/*
 * View callbacks for a fund redemption: the order answer on success, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade1302View {
    /**
     * 基金赎回结果
     * @param bean
     */
    void showTrade1302Info(OrderAnserBean bean);

    void showError(String msg);
}

/*
 * View callbacks for a fund purchase: the order answer on success, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade1300View {
    /**
     * 购买基金结果返回
     * @param bean
     */
    void showTrade1300Info(OrderAnserBean bean);

    void showError(String msg);
}

/*
 * View callbacks for a fund custody transfer: the order answer on success, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade1307View {
    /**
     * 基金转托管结果
     * @param bean
     */
    void showTrade1307Info(OrderAnserBean bean);

    void showError(String msg);

}

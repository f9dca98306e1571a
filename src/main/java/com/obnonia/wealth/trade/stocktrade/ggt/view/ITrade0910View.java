/*
 * Callbacks for the cancel-order response: either the answer bean, or a message string for an
 * error.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0910View {

    /**
     * 取消委托 返回数据
     * @param bean
     */
    void showTrade0910Info(OrderAnserBean bean);

    void showError(String msg);
}

/*
 * Callbacks a view implements to receive the answer bean from a quotation trade submission, or an
 * error message instead.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0900View {

    /**
     * 显示沪港通报价成交提交返回的信息
     * @param bean
     */
    void showTrade0900Info(OrderAnserBean bean);

    /**
     * 显示沪港通报价成交提交返回的错误信息
     * @param msg
     */
    void showError(String msg);
}

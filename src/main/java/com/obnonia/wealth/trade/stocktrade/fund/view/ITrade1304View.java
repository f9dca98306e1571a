/*
 * View callbacks for query 1304: a single FundBean on success, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;

public interface ITrade1304View {
    /**
     * 基金账号返回接口
     * @param bean
     */
    void show1304Data(FundBean bean);

    void showError(String msg);

}

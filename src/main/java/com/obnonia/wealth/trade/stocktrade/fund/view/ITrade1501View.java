/*
 * View callbacks for the fund holdings query: a list of FundBean rows, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;

import java.util.List;

public interface ITrade1501View {
    /**
     * 查询基金持仓返回数据
     * @param list
     */
    void showTrade1501Info(List<FundBean> list);

    void showError(String msg);
}

/*
 * View callbacks for the fund company query: a FundCompanyBean list from Trade1521Presenter, or an
 * error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.stocktrade.fund.bean.FundCompanyBean;

import java.util.List;

public interface ITrade1521View {
    /**
     * 查询基金公司返回数据
     * @param list
     */
    void show1521Data(List<FundCompanyBean> list);

    void showError(String msg);

}

/*
 * View callbacks for the query of fund accounts linked to an account: a FundAccount list, or an
 * error message.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.stocktrade.fund.bean.FundAccount;

import java.util.List;

public interface ITrade1520View {
    /**
     * 查询帐户关联的基金帐户返回数据
     * @param list
     */
    void show1520Data(List<FundAccount> list);

    void showError(String msg);

}

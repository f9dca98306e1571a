/*
 * Callbacks for the 035C trade: a query result carrying a PledgedBean, an order reply bean, or an
 * error message.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;

public interface ITrade035cView {
    void showTrade035CQueryInfo(PledgedBean pledgedBean);

    void showTrade035CEntrustInfo(OrderAnserBean orderAnserBean);

    void showError(String msg);
}

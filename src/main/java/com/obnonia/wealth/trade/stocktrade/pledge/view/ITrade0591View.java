/*
 * Callbacks for the 0591 trade: an error message, or a list of AssureMoneyBean results.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.view;

import com.obnonia.wealth.trade.stocktrade.pledge.bean.AssureMoneyBean;

import java.util.List;

public interface ITrade0591View {
    void showError(String msg);
    void showTrade0591Info(List<AssureMoneyBean> assureMoneyBeans);
}

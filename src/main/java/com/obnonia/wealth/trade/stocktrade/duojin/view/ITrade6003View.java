/*
 * Callback contract through which a presenter delivers an OrderAnserBean result or an error
 * message.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade6003View {

    void showTrade6003Info(OrderAnserBean bean);

    void showError(String msg);
}

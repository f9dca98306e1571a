/*
 * Callback contract for handing the screen an OrderAnserBean result, or an error text instead.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade6005View {

    void show6005Data(OrderAnserBean bean);

    void showError(String msg);
}

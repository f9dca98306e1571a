/*
 * Callback contract through which an OrderAnserBean result or an error message reaches the screen.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade6009View {

    void show6009Data(OrderAnserBean bean);

    void showError(String msg);
}

/*
 * Callback contract for handing the screen an OrderAnserBean result, or an error message instead.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade6004View {

    void show6004Data(OrderAnserBean bean);

    void showError(String msg);
}

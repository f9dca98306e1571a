/*
 * View contract for the 0300 step: an OrderAnserBean result or an error message string.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0300View {

    public void showTrade0300Info(OrderAnserBean orderAnserBean);

    public void showError(String msg);
}

/*
 * Receives Trade0314Presenter's decoded 0314 reply or its error message.
 */
package com.obnonia.wealth.trade.stocktrade.lof.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade0314View {
    void show0314Data(OrderAnserBean bean);

    void showError(String errorMsg);
}

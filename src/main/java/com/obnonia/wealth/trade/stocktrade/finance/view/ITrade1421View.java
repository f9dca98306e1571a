/*
 * View callbacks for a 1421 request: the order answer, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.finance.view;

import com.obnonia.wealth.trade.common.bean.OrderAnserBean;

public interface ITrade1421View {
    void show1421Data(OrderAnserBean anserBean);

    void showError(String msg);
}

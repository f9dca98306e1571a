/*
 * View callbacks for a 1425 request: a list of confirm-content beans, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.finance.view;

import com.obnonia.wealth.trade.stocktrade.finance.bean.ConfirmContentBean;

import java.util.List;

public interface ITrade1425View {
    void show1425Data(List<ConfirmContentBean> contentBeanList);

    void showError(String msg);
}

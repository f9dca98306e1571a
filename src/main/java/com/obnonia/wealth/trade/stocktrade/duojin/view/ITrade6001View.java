/*
 * Callback contract through which a presenter delivers a ProductRiskBean result or an error
 * message.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;

public interface ITrade6001View {

    void show6001Data(ProductRiskBean bean);

    void showError(String msg);
}

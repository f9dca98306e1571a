/*
 * Callback contract through which a presenter delivers a single ProductBean result or an error
 * message.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;

public interface ITrade602fView {

    void show602fData(ProductBean bean);

    void showError(String msg);
}

/*
 * Callbacks for the 0123 request: show the returned product risk bean or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;

/**
 * Trade0123
 */

public interface ITrade0123View {
    void showTrade0123Info(ProductRiskBean trade0123Bean);
    void showError(String msg);
}

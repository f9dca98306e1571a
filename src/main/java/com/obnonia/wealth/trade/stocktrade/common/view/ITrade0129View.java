/*
 * Callbacks for the 0129 request: show the returned product risk bean or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;

/**
 * Trade0129
 */

public interface ITrade0129View {
    void showTrade0129Info(ProductRiskBean trade0129Bean);
    void showError(String msg);
}

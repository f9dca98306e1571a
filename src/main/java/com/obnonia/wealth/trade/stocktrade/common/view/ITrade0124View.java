/*
 * Callbacks for the 0124 request: show the FxcpBean result or an error, and show or hide a loading
 * indicator.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;

/**
 * Trade0124
 */

public interface ITrade0124View {
    void showTrade0124Info(FxcpBean trade0124Bean);

    void showError(String msg);

    void showLoading();

    void hideLoading();
}

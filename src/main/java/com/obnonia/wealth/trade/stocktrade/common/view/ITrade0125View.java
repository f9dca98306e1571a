/*
 * Callbacks for the 0125 request: show an FxcpBean result and show or hide a loading indicator,
 * with no error hook.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;

/**
 * Trade0125
 */

public interface ITrade0125View {
    void showTrade0125Info(FxcpBean trade0124Bean);

    void showLoading();

    void hideLoading();
}

/*
 * Single callback showing the FxcpBean returned for the 0127 request.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;

/**
 * Trade0127
 */

public interface ITrade0127View {
    void showTrade0127Info(FxcpBean trade0127Bean);
}

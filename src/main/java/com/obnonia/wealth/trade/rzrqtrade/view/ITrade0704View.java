/*
 * Callback for a view that receives the RzrqMoneyInfo of the 0704 result.
 */
package com.obnonia.wealth.trade.rzrqtrade.view;

import com.obnonia.wealth.trade.rzrqtrade.bean.RzrqMoneyInfo;

public interface ITrade0704View {
    void showTrade0704Info(RzrqMoneyInfo info);
}

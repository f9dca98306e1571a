/*
 * Callback for a view that receives 0713 RzrqMoneyInfo or an error text.
 */
package com.obnonia.wealth.trade.rzrqtrade.view;

import com.obnonia.wealth.trade.rzrqtrade.bean.RzrqMoneyInfo;

public interface ITrade0713View {
    void showTrade0713Info(RzrqMoneyInfo info);

    void showError(String error);
}

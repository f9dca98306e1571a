/*
 * Callbacks for the 0595 trade: an error message, or a list of PledgedProtocalBean results.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.view;

import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedProtocalBean;

import java.util.List;

public interface ITrade0595View {
    void showError(String msg);

    void showTrade0595Info(List<PledgedProtocalBean> pprotocalList);
}

/*
 * Callbacks for the 0590 trade: deliver a list of DeadlineBean results, or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.view;

import com.obnonia.wealth.trade.stocktrade.pledge.bean.DeadlineBean;

import java.util.List;

public interface ITrade0590View {
    void showTrade0590Info(List<DeadlineBean> deadlineBeanList);
    void showError(String msg);
}

/*
 * Callback delivering a loaded list of trade list beans together with a title string.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.common.bean.TradeListBean;

import java.util.List;

public interface IStockKeyValueView {
    void initConfigFinished(List<TradeListBean> tradeListBeans, String title);
}

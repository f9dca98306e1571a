/*
 * Callback passing the view the trade query configuration once it has been initialised.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.common.bean.TradeListBean;

import java.util.List;

public interface IStockQueryView {
    void initConfigFinished(List<TradeListBean> tradeQueryConfig);
}

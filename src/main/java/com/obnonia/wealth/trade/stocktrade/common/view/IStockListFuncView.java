/*
 * Callback handing the view the trade list beans produced by decoding a configuration.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.common.bean.TradeListBean;

import java.util.List;

public interface IStockListFuncView {
    void decodeConfigFinished(List<TradeListBean> listBeanList);
}

/*
 * Contract for a trade query screen. It covers loading indicator control, error display, delivery
 * of query results as rows of StockItemData lists, and notice once the query config bean is ready.
 * Through getRequestBean the implementer also supplies the request description.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;

import java.util.List;

public interface ITradeQueryView {
    void showLoading();
    void hideLoading();
    void showError(String errorData);
    void decodeQueryDataFinished(List<List<StockItemData>> queryDataList);
    void initConfigFinished(TradeQueryConfigBean queryConfigBean);
    TradeQueryRequestBean getRequestBean();
}

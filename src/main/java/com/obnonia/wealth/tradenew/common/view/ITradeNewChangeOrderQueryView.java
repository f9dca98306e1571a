/*
 * Callback set for an order-change query screen: the view receives list rows, a notice with no
 * arguments that a cancellation completed, or an error message.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;

import java.util.List;

public interface ITradeNewChangeOrderQueryView {

    /**
     * 展示改单查询列表
     */
    void showChangeOrderQueryInfo(List<TradeListContentModel> result);

    /**
     * 展示撤单结果
     */
    void showDisentrustOrderResultInfo();

    void showError(String errorMsg);
}

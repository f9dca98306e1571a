/*
 * Callback contract for a query screen: it receives parsed current or history list rows, an error
 * message, or further TodayBarBean entries.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.widget.TradeListNewItemSecondLineView;

import java.util.ArrayList;
import java.util.List;

public interface HJITradeNewQueryView {

    /**
     * 展示当前查询列表
     */
    void decodeQueryDataFinished(List<TradeListContentModel> result);


    /**
     * 展示历史查询记录
     */
    void decodeHistoryQueryDataFinished(List<TradeListContentModel> result);

    void showError(String errorMsg);
    /**
     * This method takes the nested TodayBarBean type of TradeListNewItemSecondLineView rather than
     * list rows.
     */
    void showTradeNewListContentNextData(ArrayList<TradeListNewItemSecondLineView.TodayBarBean> result);
}

/*
 * A callback that hands a view the list of today's order beans for display.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.view;

import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;

import java.util.List;

public interface ITrade0907View {

    /**
     * 返回今日委托订单列表
     * @param oderList
     */
    void showTrade0907Info(List<GGTOderBean> oderList);
}

/*
 * Screen that supplies an HKRankBean for a request and then displays the StockListData result.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.HKRankBean;
import com.obnonia.wealth.hq.bean.StockListData;

public interface IHq24View {

    void showHq24Info(StockListData data);

    HKRankBean getHKRankBean();
}

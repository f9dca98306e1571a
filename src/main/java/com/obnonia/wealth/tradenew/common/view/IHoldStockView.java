/*
 * Callback through which a view receives a list of HoldStockInfo holdings to display.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.HoldStockInfo;

import java.util.List;

public interface IHoldStockView {

    /**
     * 展示持仓数据
     */
    void showHoldStockList(List<HoldStockInfo> holdStockInfoList);

}

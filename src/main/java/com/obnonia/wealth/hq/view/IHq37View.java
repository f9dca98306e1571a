/*
 * Callback through which a list of StockInfo items is delivered for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.List;

public interface IHq37View {

    void showHq37Info(List<StockInfo> data);
}

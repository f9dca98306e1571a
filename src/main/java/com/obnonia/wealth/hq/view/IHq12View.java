/*
 * Callback through which a StockListData result is delivered for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.StockListData;

public interface IHq12View {

    void showHq12Info(StockListData data);
}

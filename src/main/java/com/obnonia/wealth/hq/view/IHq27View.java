/*
 * Delivers StockListData for display, flagged as index data or not.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.StockListData;

public interface IHq27View {

    void showHq27Info(boolean isIndex, StockListData data);
}

/*
 * Delivers one StockInfo for display, flagged as an index or not.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.StockInfo;

public interface IHq10View {

    void showHq10Info(boolean isIndex, StockInfo data);
}

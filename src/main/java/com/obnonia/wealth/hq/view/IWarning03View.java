/*
 * Callback through which one WarningStockItem is delivered for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.WarningStockItem;

public interface IWarning03View {

    void showStockWarning(WarningStockItem data);
}

/*
 * Callback through which TrendData is delivered to a screen for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.TrendData;

public interface IHq33View {

    void showHq33Info(TrendData data);
}

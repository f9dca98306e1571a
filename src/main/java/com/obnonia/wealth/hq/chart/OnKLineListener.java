/*
 * A callback for showing or hiding K-line details and for picking an indicator by index.
 */
package com.obnonia.wealth.hq.chart;

import com.obnonia.wealth.hq.bean.StockInfo;

public interface OnKLineListener {
    public void onShowKLineInfo(boolean isShow, StockInfo entity);
    public void onSelectedIndic(int index);
}

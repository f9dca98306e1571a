/*
 * Carries a refreshed StockListData for a group; isPCUpdate stays false unless the sender marks a
 * PC-side update.
 */
package com.obnonia.wealth.hq.event;

import com.obnonia.wealth.hq.bean.StockListData;

//组合指标实时刷新
public class Notify117DataEvent {
    public int group;
    public boolean isPCUpdate = false;
    public StockListData result = null;

    public Notify117DataEvent(StockListData result) {
        this.result = result;
    }
}

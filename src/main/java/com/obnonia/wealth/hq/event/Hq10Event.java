/*
 * Wraps one StockInfo snapshot; BuySellQueueFragment receives it as a sticky event and never reads
 * isPush.
 */
package com.obnonia.wealth.hq.event;

import com.obnonia.wealth.hq.bean.StockInfo;

/**
 * 当前个股的行情数据 buysellqueue  hq10  isPush用来控制盘口是否刷新
 */
public class Hq10Event {
    public boolean isPush;
    public StockInfo stock = null;

    public Hq10Event(StockInfo stock) {
        this.stock = stock;
    }
}

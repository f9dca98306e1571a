/*
 * Event that pairs a StockInfo with one of the four quick-action codes defined below. The
 * constructor takes the stock first and then the code, and stores any int it is given unchanged.
 */
package com.obnonia.wealth.trade.common.event;

import com.obnonia.wealth.hq.bean.StockInfo;

public class QuickOrderEvent {
    //快速买入
    public static final int QUICK_ORDER_BUY = 1;
    //快速卖出
    public static final int QUICK_ORDER_SELL = 2;
    //快速撤单
    public static final int QUICK_ORDER_CANCLE = 3;
    //快速转账
    public static final int QUICK_TURN_TRADE = 4;

    /**
     * Compared against the QUICK_ORDER_* and QUICK_TURN_TRADE constants.
     */
    private int quickType;
    private StockInfo stockInfo;

    public QuickOrderEvent(StockInfo stockInfo, int quickType) {
        this.stockInfo = stockInfo;
        this.quickType = quickType;
    }

    public StockInfo getStockInfo() {
        return stockInfo;
    }

    public int getQuickType() {
        return quickType;
    }
}

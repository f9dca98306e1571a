/*
 * Carries one int trade type, set at construction. STOCK_TYPE and RZRQ_TYPE are the codes defined
 * beside it, but the constructor accepts any int.
 */
package com.obnonia.wealth.trade.common.event;

/**
 * Des:刷新资金
 */

public class RefreshMoneyEvent {
    public static final int STOCK_TYPE = 1;
    public static final int RZRQ_TYPE = 2;
    private int mTradeType;

    public RefreshMoneyEvent(int tradeType) {
        mTradeType = tradeType;
    }

    public int getTradeType() {
        return mTradeType;
    }
}

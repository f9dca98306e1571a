/*
 * Event that carries only one int trade type, set at construction.
 */
package com.obnonia.wealth.trade.common.event;

public class RefreshListEvent {
    private int mTradeType;

    public RefreshListEvent(int tradeType) {
        this.mTradeType = tradeType;
    }

    public int getTradeType() {
        return mTradeType;
    }
}

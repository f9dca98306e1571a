/*
 * Event that carries a way code and, optionally, a TradeTypeUIListBean. Both constructors
 * overwrite the default way of 0.
 */
package com.obnonia.wealth.trade.common.event;

import com.obnonia.wealth.trade.common.bean.TradeTypeBean;

public class TradeTypeEvent {
    private int tradeTypeWay = 0;
    private TradeTypeBean.TradeTypeUIListBean mBean;

    public TradeTypeEvent(int way) {
        tradeTypeWay = way;
    }

    public TradeTypeEvent(int way, TradeTypeBean.TradeTypeUIListBean bean) {
        tradeTypeWay = way;
        this.mBean = bean;
    }

    public int getTradeTypeWay() {
        return tradeTypeWay;
    }

    /**
     * Returns null when the one-argument constructor was used.
     */
    public TradeTypeBean.TradeTypeUIListBean getRzrqListBean() {
        return mBean;
    }
}

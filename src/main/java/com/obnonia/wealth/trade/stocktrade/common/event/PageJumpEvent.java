/*
 * Page-jump event that pairs a trade type with an untyped payload; only the constructor sets them,
 * and the getters read them back.
 */
package com.obnonia.wealth.trade.stocktrade.common.event;

/**
 * 页面跳转事件
 */
public class PageJumpEvent {
    private Object mObject;
    private int type;

    public PageJumpEvent(int tradeType, Object object) {
        this.type = tradeType;
        this.mObject = object;
    }

    public int getTradeType() {
        return type;
    }

    public Object getObject() {
        return mObject;
    }
}

/*
 * Event that carries the bean of a clicked list item together with the trade type it belongs to,
 * both fixed once at construction.
 */
package com.obnonia.wealth.trade.common.event;

public class ListItemClickItem {
    private Object mBean;
    private int mTradeType;

    public ListItemClickItem(Object bean, int tradeType) {
        this.mBean = bean;
        this.mTradeType = tradeType;
    }

    public Object getClickItemBean() {
        return mBean;
    }

    public int getTradeType() {
        return mTradeType;
    }
}

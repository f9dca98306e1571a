/*
 * Event signalling that a webview page has finished. It carries the trade type and, through the
 * second constructor only, an untyped data bean; after the first constructor, getDataBean returns
 * null.
 */
package com.obnonia.wealth.trade.stocktrade.common.event;

/**
 * webview结束事件
 */
public class WebviewFinshedEvent {
    private int mTradeType;
    private Object mBean;
    private boolean isAgree;
    public WebviewFinshedEvent(int tradeType) {
        this.mTradeType = tradeType;
    }

    public WebviewFinshedEvent(Object bean, int tradeType) {
        this.mBean = bean;
        this.mTradeType = tradeType;

    }


    public Object getDataBean() {
        return mBean;
    }

    public int getTradeType() {
        return mTradeType;
    }

    public boolean getAgreement() {
        return isAgree;
    }
}

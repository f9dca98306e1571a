/*
 * Carries a message over EventBus between a fund trade entry page and its message page. It has no
 * setters: object is the payload, visibleType is the trade type it targets, and direction is one
 * of the three constants.
 */
package com.obnonia.wealth.trade.stocktrade.fund.event;

public class PagerChangeInfoEvent {

    /* 基金交易界面设定与信息界面之间的传递*/
    /**
     * 交易界面设定 传递给 信息确认界面
     **/
    public static final int OPERA_TO_MESSAGE = 1;

    /**
     * 信息确认界面传递消息 给 交易界面设定
     */
    public static final int MESSAGE_TO_OPERA = 2;

    /**
     * 重置当前消息界面数据
     */
    public static final int RESET_MESSAGE_DATA = 3;

    private Object object;

    /**
     * FundBonusOperateFragment ignores any event whose visibleType differs from its own tradeType.
     */
    private int visibleType;

    private int direction;


    public PagerChangeInfoEvent(Object object, int visibleType, int direction) {
        this.object = object;
        this.visibleType = visibleType;
        this.direction = direction;
    }

    public Object getObject() {
        return object;
    }

    public int getVisibleType() {
        return visibleType;
    }

    public int getDirection() {
        return direction;
    }
}

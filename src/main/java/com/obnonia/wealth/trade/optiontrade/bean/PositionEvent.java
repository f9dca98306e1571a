/*
 * Carries a PositionInfo together with a string naming the screen it came from.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

public class PositionEvent {
    /**
     * 来自那个界面的，sell，exercise
     */
    public String from;

    public PositionEvent(String from, PositionInfo info) {
        this.from = from;
        this.info = info;
    }

    public PositionInfo info;
}

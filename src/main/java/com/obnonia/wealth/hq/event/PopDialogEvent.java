/*
 * Asks for a popup built from a stock type, a tip, or both; a one-argument constructor leaves the
 * other field at 0 or null.
 */
package com.obnonia.wealth.hq.event;

public class PopDialogEvent {
    //股票的type
    public int type ;
    public String tip;

    //指定股票类型时候的弹框接收
    public PopDialogEvent(int type) {
        this.type = type;
    }

    //提示时候的弹框接收
    public PopDialogEvent(String  tip) {
        this.tip = tip;
    }

    public PopDialogEvent(int type, String tip) {
        this.type = type;
        this.tip = tip;
    }
}

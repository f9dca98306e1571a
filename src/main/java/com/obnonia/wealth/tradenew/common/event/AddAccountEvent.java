/*
 * Event object carrying a needSend flag, set once through its constructor.
 */
package com.obnonia.wealth.tradenew.common.event;

/**
 * 添加资金账号Event
 */
public class AddAccountEvent {
    public int needSend = 0;

    public AddAccountEvent(int needSend) {
        this.needSend = needSend;
    }
}

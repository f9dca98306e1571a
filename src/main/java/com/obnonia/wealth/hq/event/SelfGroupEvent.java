/*
 * Carries a stock type for a watchlist change; group stays 0 unless it is set afterwards.
 */
package com.obnonia.wealth.hq.event;

public class SelfGroupEvent {

    //股票的类型
    public byte stockType;
    public int group; //自选分组


    public SelfGroupEvent(byte stockType) {
        this.stockType = stockType;
    }
}

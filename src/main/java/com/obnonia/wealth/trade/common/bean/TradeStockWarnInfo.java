/*
 * Holds one stock code's risk-check result: a usable flag and the returned message.
 */
package com.obnonia.wealth.trade.common.bean;

public class TradeStockWarnInfo {
    public String stockCode;        //证券代码
    public int enableFlag;         //风险控制是否可用标记 0-可用，-1，不可用，有风险
    public String retInfo;         //风险控制的返回消息
}

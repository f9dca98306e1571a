/*
 * Plain holder for one term's name, interest rate, product code and reason.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.bean;

/**
 * 股票质押资金计算信息
 */

public class DeadlineBean {
    public String name;//年期
    public String interestRate;//利率
    public String productCode;
    public String reason;
}

/*
 * Holds a fund company's code and name as public string fields.
 */
package com.obnonia.wealth.trade.stocktrade.fund.bean;

public class FundCompanyBean {
    public String code;
    public String name;
}

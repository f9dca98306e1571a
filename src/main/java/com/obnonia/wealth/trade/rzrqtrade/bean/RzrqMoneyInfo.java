/*
 * Plain holder of four money amounts, each kept as an unparsed String.
 */
package com.obnonia.wealth.trade.rzrqtrade.bean;

public class RzrqMoneyInfo {
    public String moneyAvailable;
    public String rzDebtMoney;
    public String retMoney;
    public String totalDebtMoney;
}

/*
 * String holder for buy-side account figures, including money, buyable and available amounts, the
 * IPO amount, the stock amount, money type, two company values and the account type.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class TradeBuyInfoBean {
    public String money;
    public String buyablemoney;
    public String avaiable;
    public String ipoAviable;
    public String StockAmount;
    public String moneyType;
    public String ComCashAvailable;
    public String ComMarginableValue;
    public String AccountType;
}

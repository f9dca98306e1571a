/*
 * Serializable order record: account, stock name and code, order and money type, entrust number,
 * price and amount, the available amount, a till-date, and several type and flag fields.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.io.Serializable;

public class TradeOrderBean implements Serializable {
    public String zjzh;
    public String stockName;
    public String stockCode;
    public String orderType;
    public String moneyType;
    public String entrustNo;
    public String entrustPrice;
    public String entrustAmount;
    public String available;
    public String orderTillDate;
    public int stockType;
    public String sPOrderFlag;
    public int bsType;
    public String powerFlag;
    public String unit;
    public String newPrice;
    public int exchangeNum;
}

/*
 * One subscription-plan row: stock code, share count and money.
 */
package com.obnonia.wealth.tradenew.ipo.bean;

public class IPOBuyPlanData {
    public String stockCode;
    /**
     * 委托股数
     */
    public String entrustAmount;
    /**
     * 委托资金
     */
    public String entrustMoney;


}

/*
 * One financing amount and its rate, both kept as server strings.
 */
package com.obnonia.wealth.tradenew.ipo.bean;

public class FinancRateBean {
    //融资额度
    public String finacAmount;
    //融资利率
    public String finacRate;

}

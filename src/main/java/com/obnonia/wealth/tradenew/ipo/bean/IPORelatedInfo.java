/*
 * Subscription details for one stock, filled by IPO2522Presenter from one response record. Fields
 * that its broker branch skips stay null, and only isFinance is numeric.
 */
package com.obnonia.wealth.tradenew.ipo.bean;

public class IPORelatedInfo {
    //资金类型
    public String moneyType;
    public String moneyName;
    /**
     * 申购费用
     */
    public String applyFee;
    /**
     * 冻结资金
     */
    public String cashFee;
    /**
     * 可认购(组)申购或批量申购金额
     */
    public String ipoAvailable;
    //最低认购额
    public String lotSize;
    //可购最大数量(手)
    public String maxQtyPerEIPO;

    //是否可融资
    public int isFinance;

    //融资比例
    public String finanPercent;


}

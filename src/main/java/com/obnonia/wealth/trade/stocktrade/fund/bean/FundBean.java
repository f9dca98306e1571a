package com.obnonia.wealth.trade.stocktrade.fund.bean;

/**
 * Flat holder filled from query answers; no field is validated. bonusType holds the listFunc of
 * the chosen config entry, or "0" when no entry fits.
 */
public class FundBean {
    public int fundRiskLevel; //基金风险等级
    public String fundRiskLevelName; //基金等级名称
    public String code; //基金代码
    public String name; //基金名称
    public String prePrice; //最新净值
    public String zjzh; //资金账号
    public String oFAccount; //基金账号
    public String minRGSG; //最小余额
    public String minSH; //最小余额
    public String mark; //申购费率
    public String totalCount; //总份额
    public String available; //可用份额
    public String enableFlag; //可用份额标志
    public String BSName;//买入/卖出等操作
    public String bsType; //委托类别
    public String entrustNo;//委托编号
    public String transCode;
    public String entrustStateName;//委托状态
    public String wtAmount;//委托数量

    public String TACode;//TA账号
    public String TAName;//TA名称
    public String oFStateName;//基金账户状态

    public int exchangeNum;
    public String bonusType;//分红方式

}

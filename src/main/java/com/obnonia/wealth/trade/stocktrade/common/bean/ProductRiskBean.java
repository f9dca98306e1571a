/*
 * Holds one product risk-check result; StockFuncBaseActivity reads enableFlag, proIndexFlag and
 * riskID to decide which tab to open.
 */
package com.obnonia.wealth.trade.stocktrade.common.bean;

public class ProductRiskBean {

    public int enableFlag;
    public String riskLevel; //风险等级
    public String riskLevelName; //风险等级名称
    public String riskID; //风险等级ID
    public String warnInfo; //警告信息
    public String expireDate;
    public String suverySN;
    public String institutionCode;
    public String proIndexFlag;
}

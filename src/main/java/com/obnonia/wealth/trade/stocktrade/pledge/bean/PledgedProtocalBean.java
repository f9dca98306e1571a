/*
 * Holds one pledge protocol row; the add screen lists protocalNo in its dialog and copies reason
 * into its order state.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.bean;

/**
 * 股票质押协议相关信息
 */

public class PledgedProtocalBean {
    public String no;
    public String stockCode;//股票代码
    public String stockName;//股票名称
    public int market;
    public String entrustMoney;//已质押数量
    public String saccount;//股东代码
    public String reason;
    public String productCode;
    public String expectedDate;// 预约回购日
    public String protocalNo;
    public String buyBackMoney;//调用保证金金额
    public String buyBackAutualMoney;//实际可调用保证金金额
    public String autualDate;//实际购回日
}

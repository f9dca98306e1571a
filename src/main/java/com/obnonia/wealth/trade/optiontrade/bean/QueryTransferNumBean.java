/*
 * Adds holder account, security code, market, side and quantity to TradeBaseBean's request fields.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

/**
 * 功能：期权-可转换数量
 */
public class QueryTransferNumBean extends TradeBaseBean {
    public String gdzh ="";
    public String zqdm ="";
    public int market;
    public int mmlb;
    public String wtsl;
}

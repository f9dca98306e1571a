/*
 * One entry in a stock dictionary reply: market, security code, name and category.
 */
package com.obnonia.wealth.hq.dict;

public class StockDictItem {
    public int market;            //市场
    public String zqdm;            //证券代码
    public String zqmc;             //证券名称
    public int zqlb;            //证券类别
}

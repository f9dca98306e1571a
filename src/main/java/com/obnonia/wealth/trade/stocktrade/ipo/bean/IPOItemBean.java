/*
 * Mutable row model for one new-share subscription. Quantities are kept as strings, exchangeNum
 * selects the quota that caps maxEntrustAmount, and isCheck marks the row as selected.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.bean;

public class IPOItemBean {
    public String stockName;//证券名称
    public String stockCode;//证券代码
    public String ipoPrice;//申购价格
    public String maxEntrustAmount;
    public String unit;
    public int exchangeNum;
    public int stockType;
    public String tragetAmount;
    public String avilableAmount;
    public String usedAmount;
    public String amount;
    public boolean isCheck;
}

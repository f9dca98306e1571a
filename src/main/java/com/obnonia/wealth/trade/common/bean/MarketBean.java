/*
 * Pairs a match string with a trade market code and a quote market code.
 */
package com.obnonia.wealth.trade.common.bean;

public class MarketBean {
    public String matchStr;
    public int tradeMarket;
    public int hqMarket;
}

/*
 * Quote snapshot for one stock: prices kept as strings, volume as a long, plus ten-level buy and
 * sell price and volume arrays.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class TradeStockBean {
    public String stockname;
    public String stockcode;
    public byte market;
    public String now;
    public String open;
    public String high;
    public String low;
    public String close;
    public long volume;
    public String amount;

    /**
     * The four ten-level arrays are allocated at a fixed length of 10; price slots start null and
     * volume slots start 0 until they are filled.
     */
    public String[] tenBuyprice = new String[10];
    public long[] tenBuyvolume = new long[10];
    public String[] tenSellprice = new String[10];
    public long[] tenSellvolume = new long[10];

    public int stocktype;
    public String stocktypename;
    public int exchangeNum;
    public String stepprice;
    public String hqdate;
    public int moneytype;
    public String moneyname;
    public int unit;
    public String average;
    public int timeLiness;

}

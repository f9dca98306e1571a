/*
 * Holds one saved price-warning entry: the security's market, code and name, a flag, four price
 * thresholds as strings, a type and a value, and three UI flags that start false.
 */
package com.obnonia.wealth.hq.bean;

public class MineWarningItem {
    public int market;
    public String zqdm;
    public String zqmc;
    public int flag;
    public String priceUp;
    public String priceDown;
    public String priceZf;
    public String priceDf;
    public int type;
    public String value;
    public boolean isVisible = false;
    public boolean isDel = false;
    public boolean isVisibleEdit = false;
}

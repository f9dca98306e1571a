/*
 * Plain holder of a held stock's code, count and money type, all kept as strings.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class HoldStockInfo {
    public String stockCode;
    public String holdCount;
    public String moneyType;
}

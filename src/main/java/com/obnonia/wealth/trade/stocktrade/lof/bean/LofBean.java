/*
 * Holds a single public stock code string and has no behavior of its own.
 */
package com.obnonia.wealth.trade.stocktrade.lof.bean;

public class LofBean {
    public String stockCode;//股票代码

}

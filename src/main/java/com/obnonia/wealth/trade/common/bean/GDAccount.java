/*
 * Holds one shareholder account with its exchange number and name, which
 * AccountInfo.SetStockHolderInfoNew copies.
 */
package com.obnonia.wealth.trade.common.bean;

public class GDAccount {
    public String SAccount;
    public int exchangeNum;
    public String exchangeName;
}

/*
 * Holds just the name of one share, as listed inside Account.
 */
package com.obnonia.wealth.trade.common.bean;

public class Shares {
    public String shaName;
}

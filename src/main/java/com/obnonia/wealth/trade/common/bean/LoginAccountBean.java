/*
 * Plain holder for a login account's name plus its type and market codes.
 */
package com.obnonia.wealth.trade.common.bean;

public class LoginAccountBean {

    public String accountName;
    public int accountType;
    public int accountMarket;
}

/*
 * Plain holder for one bank-account row: bank and fund accounts, currency, balance and bank id,
 * all kept as text.
 */
package com.obnonia.wealth.trade.common.bean;

public class BankAccountInfo {
    public String bAccount;
    public String moneyName;
    public String bankName;
    public String fAccount;
    public String accountTypeN;
    public String moneyType;
    public String deposite;
    public String bankId;
    public String buyAble;
}

/*
 * Plain holder of a bank account number and its available balance, both kept as strings.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.bean;

/**
 * 银行账户bean
 */

public class BankTransferBean {
    public String fundBal;//账号可用金额
    public String fundBankNo;//账号
}

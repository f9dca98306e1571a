package com.obnonia.wealth.trade.common.bean;

/**
 * Transfer data. Amounts and flags are strings, with multiBankFlag "1" meaning several banks.
 */
public class BankBean {

    public String baccount;//银行账号
    public String faccount;//资金账号
    public String moneyType;//币种
    public String moneyMode;//钞汇标志
    public String method;// 出入金方式
    public String bankId;//银行代码
    public String bankInAccount;//转入方银行账号
    public String bankInName;//转入方银行名称
    public String bankOutAccount;//转出方银行账号
    public String bankOutName;//转出方银行名称
    public String money;//转账金额
    public String bankPwd;//银行密码
    public String fundPwd;//资金密码
    public String multiBankFlag;//一指通多银行标识（1 是多银行）
    public String bankBzName;//币种中文名称
}

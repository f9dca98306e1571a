package com.selmenex.garvira.view.bankcard;

/**
 * One saved card from the list query. Every field, including isDefault, is held as a string.
 */
public class MineBankCarBean {

    public String bankArea;//银行地区

    public String bankCardNo;//银行卡号

    public String bankName;//银行名字

    public String bankPayee;//银行账户名

    public String createTime;

    public String isDefault;//是否是默认  1 是

    public String mid;//用户id

    public String mobiid;//银行卡id

    public String updateTime;
}

package com.obnonia.wealth.trade.stocktrade.fund.bean;

/**
 * Plain holder for fund account fields. All values are kept as strings, and any of them stays null
 * until it is set.
 */
public class FundAccount {
    public String code; //基金账号
    public String name; //姓名
    public String sex;  //性别
    public String bonusType; //分红方式
    public String mobile; //手机号
    public String phone; //固定电话
    public String address; //地址
    public String zip; //邮编
    public String email; //电子邮件
    public String certType; //证件类别
    public String certNo; //证件号码
    public String openATM; //ATM开通状态
    public String openInternet; //网上交易开通状态
    public String openCallcenter; //电话交易开通状态
    public String ofOpenFlag; //基金账户开户标志
    public String clientName; //客户名称
    public String ofAccount; //基金账号

}

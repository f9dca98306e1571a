/*
 * Plain holder of the values that describe a trade login: device details, login mode, account and
 * branch identifiers, and the login, trade and safety passwords. It has no logic, and every field
 * is public and read or written directly.
 */
package com.obnonia.wealth.trade.login;

public class TradeLoginBean {
    public String ipAddress;
    public String macAddrsss;
    public String phoneModel;
    public String phoneOs;
    public String version;
    public String imei;
    public String phonenumber;
    public String remarkInfo;
    //登录方式
    public int loginType;
    public int market;
    //资金账号
    public String account;
    //账号属性
    public int accountAtt;
    //账号类型
    public int accountType;
    //版本
    public String fileVersion;
    //营业部
    public String code_yyb;
    //发送类型
    public int sendEvent;
    //券商代码
    public int qsdm;

    //安全性类型
    public int safeType;
    //密码
    public String loginPwd;
    //交易密码
    public String tradePwd;
    //安全密码
    public String safePwd;


}

/*
 * Login type codes carried by LoginEvent; 0 means cancel and is LoginEvent's field default.
 */
package com.obnonia.wealth.trade.login;

/**
 * 登录接口常量值
 */
public class LoginConstant {
    public static final int LOGIN_CANCEL = 0;        //取消登录
    public static final int LOGIN_OPTION = 1;        //期权登录
    public static final int LOGIN_STOCK = 2;         //证券登录
    public static final int LOGIN_RZRQ = 3;          //融资融券
    public static final int LOGIN_NEW_TRADE = 4;   //六合一界面登录
}

/*
 * Carries an old and a new password together with the password type they belong to.
 */
package com.obnonia.wealth.trade.common.bean;

public class TradePwdBean {
    public String oldPwd;
    public String newPwd;
    public String pwdType;
}

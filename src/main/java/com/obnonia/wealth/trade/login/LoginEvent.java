/*
 * Carries one LoginConstant login type code, fixed when the event is built.
 */
package com.obnonia.wealth.trade.login;

/**
 * 登录事件
 */

public class LoginEvent {
    private int loginWay = LoginConstant.LOGIN_CANCEL; // 默认为取消登录

    public LoginEvent(int way) {
        loginWay = way;
    }

    public int getLoginWay() {
        return loginWay;
    }
}

/*
 * Carries the username and password, both set by the constructor, for an automatic login.
 */
package com.obnonia.wealth.hq.event;

/**
 * Description: 自动登录事件
 */

public class AutoLoginEvent {
    public String username;
    public String userPwd;

    public AutoLoginEvent(String username, String userPwd) {
        this.username = username;
        this.userPwd = userPwd;
    }
}

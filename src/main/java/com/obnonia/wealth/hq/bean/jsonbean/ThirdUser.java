package com.obnonia.wealth.hq.bean.jsonbean;

/**
 * 第三方 用户实体
 */

public class ThirdUser {
    /**
     * 用户名
     */
    public String userId;
    /**
     * 密码
     */
    public String password;

}

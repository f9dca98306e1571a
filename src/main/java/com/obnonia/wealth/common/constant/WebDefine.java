/*
 * Holds the web service endpoints, most of them built by appending a handler path to the
 * production or test base address. Every field except URL_PUSHMSG is a compile-time constant that
 * is inlined where it is used. URL_PUSHMSG is computed when the class initializes, by reading the
 * push url from the app's ini file. If that is not set, it falls back to a production or test
 * address chosen by isProduct(), and it then stays fixed.
 */
package com.obnonia.wealth.common.constant;

import com.obnonia.wealth.app.QlMobileApp;

public class WebDefine {

    private static final String BASE_URL = "https://www.securities-portal.example/SecurityInterface/";
    private static final String BASE_URL_TEST = "http://test.securities-portal.example/SecurityInterface/";
    public static final String URL_GETQL18USER = BASE_URL + "StockCorrelatePortal.ashx?";
    /**
     * Both the production and test variants end in a question mark, leaving the query string for
     * the caller to append.
     */
    public static final String URL_GETQL18USER_TEST = BASE_URL_TEST + "StockCorrelatePortal.ashx?";
    public static final String URL_IPOINFO = "http://act.securities-portal.example/ipo/s_api.ashx?api=getipoinfo&mode=2&dataType=json";
    public static final String URL_HSGT_DATA = "http://act.securities-portal.example/chinaConnect/s_api.ashx?api=getturnovernew";

    /**
     * 用户登录
     */
    public static final String URL_LOGIN = BASE_URL + "LoginParterner.ashx";
    /**
     * 修改用户昵称
     */
    public static final String URL_UPDATENICK = BASE_URL + "UpdateUserNickName.ashx";
    /**
     * 修改用户头像
     */
    public static final String URL_UPDATEPROFILE = BASE_URL + "UpdateUserProfile.ashx";
    /**
     * Written out in full with http, so changing BASE_URL does not move it.
     */
    public static final String URL_JOINACT = "http://www.securities-portal.example/SecurityInterface/JoinAct.ashx";

    /**
     * 消息推送地址：主配置 [push] url，未配置时按生产/测试环境选择
     */
    public static final String URL_PUSHMSG = QlMobileApp.getInstance().getMIniFile().ReadString("push", "url",
            QlMobileApp.getInstance().isProduct() ? "http://push.securities-portal.example/SecurityInterface/AuroraMessagePush.ashx" :
                    "http://203.0.113.8:88/SecurityInterface/AuroraMessagePush.ashx");
}

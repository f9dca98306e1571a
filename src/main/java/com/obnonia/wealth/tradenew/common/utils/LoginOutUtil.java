/*
 * Ends a trade session on the shared app singleton in one of two ways. Both clear the trade-login
 * flags and the login index, and close the trade connection if one exists. loginout also marks the
 * app as logged out, drops all stored logins and posts a sticky LoginEvent(4), so subscribers that
 * register later still receive it.
 */
package com.obnonia.wealth.tradenew.common.utils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.login.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginOutUtil {
    public static void loginout() {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        qlApp.isNewTradeLogin = false;
        qlApp.isClearTradePwd = false;
        qlApp.logout = true;
        qlApp.newsAccountInfo.mBasicInfo.LoginIndex = "";

        if (qlApp.mTradeNewNet != null) {
            qlApp.mTradeNewNet.closeConnect();
        }
        qlApp.loginedInfos.clear();
        EventBus.getDefault().postSticky(new LoginEvent(4));
    }

    public static void closeTradeNet() {
        QlMobileApp mQlApp = QlMobileApp.getInstance();
        mQlApp.isNewTradeLogin = false;
        mQlApp.isClearTradePwd = false;
        mQlApp.newsAccountInfo.mBasicInfo.LoginIndex = "";

        if (mQlApp.mTradeNewNet != null) {
            mQlApp.mTradeNewNet.closeConnect();
        }
    }
}

/*
 * Fixed answers for the quote login build: the trade module is always hidden and no default
 * watchlist stocks are added. Opening the login page is delegated to PageUtils.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;

/**
 * 用于行情Login版相关业务
 */

public class HqLoginUtils {
    /**
     * 是否隐藏整个交易模块
     */
    public static boolean isHiddenTrade() {
        return true;
    }

    /**
     * 是否添加默认自选股
     */
    public static boolean isAddDefalutSelf() {
        return false;
    }

    /**
     * 启动行情登录界面
     */
    public static void startHqLogin(Context context) {
        PageUtils.enterHqLoginPage(context);
    }
}

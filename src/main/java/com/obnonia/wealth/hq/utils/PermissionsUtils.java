/*
 * Decides whether the current user may open US and HK quote pages, using a stored username, the
 * comma-separated permission string held on QlMobileApp, the quote-login flag and ini-file
 * switches. The three is*Perm methods each split that string and look for fixed tokens. The
 * handle_* and isIntercept* methods combine those checks with login state and, when they refuse
 * access, open a product or login page through PageUtils before returning. getHsQueuePermission
 * does the same token search on a string the caller passes in, and isSupportQx is a pure lookup on
 * market and security-type numbers.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.manager.SecurePrefManager;

/**
 * 行情权限工具类
 */
public class PermissionsUtils {
    /**
     * Return codes of the handle_* methods: TOURISTS when no username is stored, NO_PERMISSION
     * when logged in without the token, HAS_PERMISSION otherwise.
     */
    public static final int TOURISTS = 0;  // 游客
    public static final int NO_PERMISSION = 1;  // 没有权限
    public static final int HAS_PERMISSION = 2; // 有权限


    // 获取US权限
    public static int handle_ushq_permission(Context context) {
        int actionType = TOURISTS;
        String username = SecurePrefManager.getInstance().getString("username");
        // A null or empty username keeps TOURISTS and opens no page; only a logged-in user without
        // the US token is sent to the product page.
        if (!TextUtils.isEmpty(username)) {
            if (isHasUsPerm()) {
                actionType = HAS_PERMISSION;
            } else {
                // The page is opened before NO_PERMISSION is returned, so asking for the result
                // also navigates.
                PageUtils.openUrlPage(context, null, "#/product/us", true);
                actionType = NO_PERMISSION;
            }
        }
        return actionType;
    }


    // 获取HK权限
    public static int handle_hkhq_permission(Context context) {
        int actionType = TOURISTS;
        String username = SecurePrefManager.getInstance().getString("username");
        if (!TextUtils.isEmpty(username)) {
            if (isRealTimeHKPerm()) {
                actionType = HAS_PERMISSION;
            } else {
                actionType = NO_PERMISSION;
                // Only the real-time tokens count here; a user holding just the delayed token
                // still gets NO_PERMISSION and the HK product page.
                PageUtils.openHkProductPage(context);
            }
        }
        return actionType;
    }


    // 判断用户是否有US权限
    public static boolean isHasUsPerm() {
        boolean isHasPerm = false;
        QlMobileApp app = QlMobileApp.getInstance();
        if (!TextUtils.isEmpty(app.permissionsListStr)) {
            // Each entry is trimmed before comparison, so "30, 49" matches "49", but a match must
            // be the whole token, so "149" does not.
            String[] permissionList = app.permissionsListStr.split(",");
            for (String permission : permissionList) {
                if (TextUtils.equals(permission.trim(), "49")) {
                    isHasPerm = true;
                    break;
                }
            }
        }
        return isHasPerm;
    }


    // 判断是否拦截进入US行情
    public static boolean isInterceptEnterUS(Context context) {
        boolean isIntercept = true;
        // A value of 1 under hqussetting/isEnterUSPage lets every user in whatever their
        // permissions.
        int isAllUsPage = QlMobileApp.getInstance().getMIniFile().ReadInt("hqussetting", "isEnterUSPage", 0);
        if (isAllUsPage == 1 || isHasUsPerm()) {
            isIntercept = false;
        } else {
            // When refused, a logged-in quote user goes to the US product page and anyone else to
            // the quote login page; true is returned in both cases.
            if (QlMobileApp.getInstance().isHqUserLogin) {
                PageUtils.openUsProductPage(context);
            } else {
                PageUtils.enterHqLoginPage(context);
            }
        }
        return isIntercept;
    }

    // 判断用户是否有HK实时行情权限
    public static boolean isRealTimeHKPerm() {
        boolean isHasPerm = false;
        QlMobileApp app = QlMobileApp.getInstance();
        if (!TextUtils.isEmpty(app.permissionsListStr)) {
            String[] permissionList = app.permissionsListStr.split(",");
            for (String permission : permissionList) {
                // Either of the two tokens grants real-time HK access.
                if (TextUtils.equals(permission.trim(), "32") ||
                        TextUtils.equals(permission.trim(), "79")) {
                    isHasPerm = true;
                    break;
                }
            }
        }
        return isHasPerm;
    }

    // 判断用户是否有HK延时行情权限
    public static boolean isDelayTimeHKPerm() {
        boolean isHasPerm = false;
        QlMobileApp app = QlMobileApp.getInstance();
        if (!TextUtils.isEmpty(app.permissionsListStr)) {
            String[] permissionList = app.permissionsListStr.split(",");
            for (String permission : permissionList) {
                if (TextUtils.equals(permission.trim(), "31")) {
                    isHasPerm = true;
                    break;
                }
            }
        }
        return isHasPerm;
    }

    // 判断是否拦截进入HK行情(仅未登录且无权限时拦截)
    public static boolean isInterceptEnterHK(Context context) {
        boolean isIntercept = true;
        int isAllHKPage = QlMobileApp.getInstance().getMIniFile().ReadInt("hqhksetting", "isEnterHKPage", 0);
        // Delayed permission or quote login alone is enough here, unlike
        // isInterceptEnterRealTimeHK.
        if (isAllHKPage == 1 ||
                (isRealTimeHKPerm() || isDelayTimeHKPerm()) || QlMobileApp.getInstance().isHqUserLogin) {
            isIntercept = false;
        } else {
            PageUtils.enterHqLoginPage(context);
        }
        return isIntercept;
    }


    // 判断是否拦截进入HK实时行情
    public static boolean isInterceptEnterRealTimeHK(Context context) {
        boolean isIntercept = true;
        int isAllHKPage = QlMobileApp.getInstance().getMIniFile().ReadInt("hqhksetting", "isEnterHKPage", 0);
        // Only the ini switch or a real-time token passes; the delayed token does not.
        if (isAllHKPage == 1 || isRealTimeHKPerm()) {
            isIntercept = false;
        } else {
            if (QlMobileApp.getInstance().isHqUserLogin) {
                PageUtils.openHkProductPage(context);
            } else {
                PageUtils.enterHqLoginPage(context);
            }
        }
        return isIntercept;
    }


    // 获取深沪的队列权限
    public static boolean getHsQueuePermission(int marketID, String permissionsListStr) {
        // Reads the list passed in rather than QlMobileApp's, and returns true only for market 1
        // or 2 when the token "30" is present; any other market gives false.
        boolean isHasPerm = false;
        if (!TextUtils.isEmpty(permissionsListStr)) {
            String[] permissionList = permissionsListStr.split(",");
            for (String permission : permissionList) {
                if (marketID == 1 &&
                        TextUtils.equals(permission.trim(), "30")) {
                    isHasPerm = true;
                    break;
                }
                if (marketID == 2 &&
                        TextUtils.equals(permission.trim(), "30")) {
                    isHasPerm = true;
                    break;
                }
            }
        }
        return isHasPerm;
    }

    // 判断证券类别是否支持权息
    public static boolean isSupportQx(int marketID, int stockType) {
        // Pure lookup with no side effects: market 2 with stock type 9 gives true, while market 1
        // with type 9 gives false because market 1 accepts only types 2 and 3.
        boolean isSupport = false;
        if (marketID == 1 &&
                (stockType == 2 || stockType == 3)) {
            isSupport = true;
        } else if (marketID == 2 &&
                (stockType == 2 || stockType == 3
                        || stockType == 4 || stockType == 8
                        || stockType == 9 || stockType == 19)) {
            isSupport = true;
        } else if (marketID == 3 &&
                (stockType == 10 ||
                        stockType == 11)) {
            isSupport = true;
        } else if (marketID == 16 &&
                (stockType == 103 ||
                        stockType == 104 ||
                        stockType == 105)) {
            isSupport = true;
        }
        return isSupport;
    }
}

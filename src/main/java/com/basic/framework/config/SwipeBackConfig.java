package com.basic.framework.config;

import android.app.Activity;

/**
 * BaseActivity 生命周期中的侧滑返回挂钩。本应用不启用侧滑返回，各方法不做处理
 */
public class SwipeBackConfig {

    public static void onCreate(Activity activity) {
    }

    public static void onPostCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}

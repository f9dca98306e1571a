package com.baidu.mobstat;

import android.app.Activity;

/**
 * Plain stand-in for Baidu Mobile Statistics (com.baidu.mobstat), an outside analytics service that
 * is not rebuilt here: the served jar sends page statistics to the maker's servers. It takes the
 * two calls that this app makes (BaseActivity's onResume/onPause) and sends nothing.
 */
public class StatService {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}

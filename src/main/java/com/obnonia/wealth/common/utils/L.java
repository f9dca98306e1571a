/*
 * Logging helpers that write to Android Log only while the application's debug flag is on.
 */
package com.obnonia.wealth.common.utils;

import android.util.Log;

import com.obnonia.wealth.app.QlMobileApp;

public class L {
    /**
     * Every message goes out under this one tag, so the caller's tag is folded into the message
     * text instead.
     */
    private static final String TAG = "TAG";

    /**
     * Throwing here keeps even reflective construction from producing an instance.
     */
    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.v(TAG, msg);
    }

    /**
     * Example: i("MyPlugin", "x") logs "MyPlugin--->x" under the tag "TAG".
     */
    public static void i(String tag, String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.i(TAG, tag + "--->" + msg);
    }

    public static void d(String tag, String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.d(TAG, tag + "--->" + msg);
    }

    public static void e(String tag, String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.e(TAG, tag + "--->" + msg);
    }

    public static void v(String tag, String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.v(TAG, tag + "--->" + msg);
    }

    public static void w(String tag, String msg) {
        if (QlMobileApp.getInstance().getIsDebug())
            Log.w(TAG, tag + "--->" + msg);
    }
}

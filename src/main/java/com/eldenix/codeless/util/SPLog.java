package com.eldenix.codeless.util;

import android.util.Log;

import com.eldenix.codeless.config.Constant;

/**
 * 日志输出，只在 Constant.DEBUG_ENABLED 时打印。
 */
public class SPLog {

    public static void v(String tag, String msg) {
        if (Constant.DEBUG_ENABLED) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Constant.DEBUG_ENABLED) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (Constant.DEBUG_ENABLED) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Constant.DEBUG_ENABLED) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void wtf(String tag, String msg) {
        Log.wtf(tag, String.valueOf(msg));
    }

    public static void wtf(String tag, String msg, Throwable tr) {
        Log.wtf(tag, String.valueOf(msg), tr);
    }
}

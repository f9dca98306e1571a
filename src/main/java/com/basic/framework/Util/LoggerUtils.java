/*
 * Thin wrappers over android.util.Log that emit only when the static DEBUG flag is on, and append
 * the current thread's name to each message. The Object- and Context-based variants build the tag
 * from the argument's class simple name behind a fixed prefix.
 */
package com.basic.framework.Util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class LoggerUtils {
    public static boolean DEBUG = false;
    /**
     * countLog logs click names under this tag at info level.
     */
    static String COUNT_TAG = "count_tag";
    public static void debug(Object obj, String msg) {
        if (DEBUG) {
            Log.d(getObjectTag(obj), msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void d(Context context, String msg) {
        if (DEBUG) {
            Log.d(getObjectTag(context), msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void countLog(String clickName) {
        info(COUNT_TAG, clickName);
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void info(Object obj, String msg) {
        if (DEBUG) {
            Log.i(getObjectTag(obj), msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void infoN(String tag, String msg) {
        // Unlike info, this also drops null or empty messages.
        if (DEBUG && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void warn(Object obj, String msg) {
        if (DEBUG) {
            Log.w(getObjectTag(obj), msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void error(Object obj, String msg) {
        if (DEBUG) {
            Log.e(getObjectTag(obj), msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    public static void e(Context context, String msg) {
        if (DEBUG) {
            Log.e(getObjectTag(context), msg + " <currentThread>:" + Thread.currentThread().getName());
        }
    }

    /**
     * Uses the runtime class, so a subclass logs under its own name; e.g. a MainActivity gives the
     * prefix followed by MainActivity. A null argument throws NullPointerException, which is
     * reached only when DEBUG is on.
     */
    private static String getObjectTag(Object obj) {
        return "NWDLoan:" + obj.getClass().getSimpleName();
    }
}

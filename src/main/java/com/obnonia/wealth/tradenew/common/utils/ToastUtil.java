package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Context mContext;

    public static void showShortInfo(Context context, String msg) {
        mContext = context;
        showInfo(msg, 0);
    }

    public static void showLongInfo(Context context, String msg) {
        mContext = context;
        showInfo(msg, 1);
    }

    /**
     * Toast needs a thread with a Looper, so it is posted to the main one; time 0 and 1 are
     * Toast.LENGTH_SHORT and LENGTH_LONG.
     */
    private static void showInfo(final String msg, final int time) {
        if (mContext != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, time).show();
                }
            });
        }

    }
}

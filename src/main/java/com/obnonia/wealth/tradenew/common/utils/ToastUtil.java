package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;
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
     * Toast needs a thread with a Looper, so one is prepared on a new thread; time 0 and 1 are
     * Toast.LENGTH_SHORT and LENGTH_LONG.
     */
    private static void showInfo(final String msg, final int time) {
        if (mContext != null) {
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(mContext, msg, time).show();
                    Looper.loop();
                }
            }.start();
        }

    }
}

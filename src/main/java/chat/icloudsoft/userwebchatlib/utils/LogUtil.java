package chat.icloudsoft.userwebchatlib.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    public static void showLogI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void showLogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void showLogE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

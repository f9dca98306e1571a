package chat.icloudsoft.userwebchatlib.utils;

import android.content.Context;

/**
 * 应用信息及尺寸换算
 */
public class AppUtil {

    public static String getAppPageName(Context context) {
        return context.getPackageName();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

package chat.icloudsoft.userwebchatlib.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 聊天界面栈：界面创建时入栈，关闭时出栈
 */
public class ActivityManager {

    private static final Stack<Activity> sActivities = new Stack<>();

    public static void pushActivity(Activity activity) {
        sActivities.push(activity);
    }

    /**
     * 界面自行关闭（finish）前出栈
     */
    public static void popStackActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * 返回键关闭后出栈
     */
    public static void popActivity(Activity activity) {
        sActivities.remove(activity);
    }
}

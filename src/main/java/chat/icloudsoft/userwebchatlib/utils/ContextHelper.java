package chat.icloudsoft.userwebchatlib.utils;

import android.content.Context;

/**
 * 全局 Context，在会话界面启动时设置（应用 Context）
 */
public class ContextHelper {

    public static Context context;

    public static Context getContext() {
        return context;
    }
}

package chat.icloudsoft.userwebchatlib.utils;

import com.google.gson.Gson;

/**
 * 会话库共用对象
 */
public class ImccManager {
    public static Gson mGson = new Gson();
}

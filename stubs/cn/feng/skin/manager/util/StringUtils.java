package cn.feng.skin.manager.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the skin loader's string helper (Android-Skin-Loader, package cn.feng.skin): only the
 * URL encoding the app calls.
 */
public class StringUtils {

    /**
     * URL-encodes text as UTF-8 (a space becomes "+"); null or empty text is returned as it is.
     */
    public static String utf8Encode(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

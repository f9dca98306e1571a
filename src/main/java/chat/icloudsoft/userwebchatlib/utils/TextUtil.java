package chat.icloudsoft.userwebchatlib.utils;

import java.util.Locale;

/**
 * 文本工具
 */
public class TextUtil {

    /**
     * null、空串及只含空白的字符串都算空
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 文件大小转为可读文字，如 512B、1.50KB、2.00MB
     */
    public static String getSizeSting(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }
}

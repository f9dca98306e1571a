package com.eldenix.codeless.util;

/**
 * 字符串比较，空值安全；isSameKey 比较 Base64 公钥时忽略换行与空白。
 */
public class PublicKeyUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String str, String part) {
        return str != null && part != null && str.contains(part);
    }

    public static boolean isSameKey(String pinnedKey, String serverKey) {
        if (pinnedKey == null || serverKey == null) {
            return false;
        }
        return pinnedKey.replaceAll("\\s", "").equals(serverKey.replaceAll("\\s", ""));
    }
}

package com.obnonia.net;

/**
 * C 风格的字符串/内存函数，以及 "a,b,c"、"key=value,key2=value2" 形式的取值函数。
 */
public class STD {

    /**
     * 取以 sep 分隔的第 index 段（从 1 开始）；空串、null 或越界返回 ""。
     * 例：GetValue("ip:port|name", 2, ':') 返回 "port|name"。
     */
    public static String GetValue(String str, int index, char sep) {
        if (str == null || index < 1) {
            return "";
        }
        int start = 0;
        for (int i = 1; i < index; i++) {
            int pos = str.indexOf(sep, start);
            if (pos < 0) {
                return "";
            }
            start = pos + 1;
        }
        int end = str.indexOf(sep, start);
        return end < 0 ? str.substring(start) : str.substring(start, end);
    }

    // GetValue 的整数形式，不是数字时返回 0
    public static int GetValueInt(String str, int index, char sep) {
        return toInt(GetValue(str, index, sep));
    }

    /**
     * 在 "key=value,key2=value2" 中取 key 的值（eq 为 '='，sep 为 ','），没有则返回 ""。
     */
    public static String GetPara(String str, String key, char eq, char sep) {
        if (str == null || key == null) {
            return "";
        }
        int start = 0;
        while (start <= str.length()) {
            int end = str.indexOf(sep, start);
            String item = end < 0 ? str.substring(start) : str.substring(start, end);
            int pos = item.indexOf(eq);
            if (pos >= 0 && item.substring(0, pos).trim().equals(key)) {
                return item.substring(pos + 1);
            }
            if (end < 0) {
                break;
            }
            start = end + 1;
        }
        return "";
    }

    public static int GetParaInt(String str, String key, char eq, char sep) {
        return toInt(GetPara(str, key, eq, sep));
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 定长字段转字符串，遇 '\0' 结束，最多 len 字节
    public static String strcpy(byte[] buf, int offset, int len) {
        return new String(buf, offset, strlen(buf, offset, len));
    }

    // '\0' 之前的字节数，最多 maxlen（也不超出数组）
    public static int strlen(byte[] buf, int offset, int maxlen) {
        int n = 0;
        while (n < maxlen && offset + n < buf.length && buf[offset + n] != 0) {
            n++;
        }
        return n;
    }

    public static int strlen(char[] str) {
        int n = 0;
        while (n < str.length && str[n] != 0) {
            n++;
        }
        return n;
    }

    public static int getByteStringLen(byte[] buf, int offset, int maxlen) {
        return strlen(buf, offset, maxlen);
    }

    // 把 str（到 '\0' 为止）按单字节写到 buf[offset]，返回写入的字节数
    public static int bytecpy(byte[] buf, int offset, char[] str) {
        int len = strlen(str);
        for (int i = 0; i < len; i++) {
            buf[offset + i] = (byte) str[i];
        }
        return len;
    }

    public static void memcpy(byte[] dst, byte[] src, int len) {
        System.arraycopy(src, 0, dst, 0, len);
    }

    // 从 offset 起清零 len 字节
    public static void memset(byte[] buf, int offset, int len) {
        if (buf != null) {
            java.util.Arrays.fill(buf, offset, Math.min(buf.length, offset + len), (byte) 0);
        }
    }

    public static void memsetNew(int[] buf, int value, int len) {
        java.util.Arrays.fill(buf, 0, Math.min(buf.length, len), value);
    }

    // 当日分钟数转 "HH:mm"，如 570 -> "09:30"
    public static String getTimeSringhhmm(int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;
        return (h < 10 ? "0" : "") + h + ":" + (m < 10 ? "0" : "") + m;
    }
}

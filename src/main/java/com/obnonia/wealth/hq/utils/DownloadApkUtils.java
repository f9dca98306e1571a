/*
 * Takes the text after the last slash of a URL as the file name.
 */
package com.obnonia.wealth.hq.utils;

public class DownloadApkUtils {
    /**
     * 根据URl获取apk Name
     */
    public static String getApkNameFromUrl(String url) {
        // "a/b/app.apk" gives "app.apk", and a string with no slash is returned whole, because -1
        // + 1 = 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}

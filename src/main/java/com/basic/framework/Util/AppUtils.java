/*
 * Static helpers that read app metadata from the PackageManager and the installed APK: package
 * info, version name and code, a meta-data app ID, a device/OS description and a distribution
 * channel. The channel is found by scanning the APK's zip entries for a marker file under
 * META-INF. After the first success it is cached in a static field. IS_DEBUG selects which
 * meta-data key getTDAppID reads.
 */
package com.basic.framework.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {

    /**
     * Switches getTDAppID between the test and production meta-data keys; set it before the
     * lookup.
     */
    public static boolean IS_DEBUG = false;

    /**
     * Flags 0 requests no extra sections; returns null when the package cannot be found.
     */
    public static PackageInfo getAppInfo(Context context ){
        PackageInfo info = null;
        PackageManager manager = context.getPackageManager();
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return info;
        }
        return info;
    }


    public static String channel;

    public static String getChannel(Context context) {
        // A non-empty cached value skips the APK scan on later calls.
        if (!TextUtils.isEmpty(channel)) return channel;
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                // The channel is whatever follows the marker prefix in the entry name; e.g. the
                // prefix followed by abc yields abc. The first matching entry wins.
                if (entryName.contains("META-INF/nwdloanesign_")){
                    channel = entryName.replaceAll("META-INF/nwdloanesign_", "");
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable APK returns the fixed default channel; the finally block still closes
            // the zip.
            return "0001_yingyongbao";
        } finally {
            if (zipfile != null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // the default channel is returned but not cached
        if (TextUtils.isEmpty(channel)) {
            return "0001_yingyongbao";
        }
        return channel;
    }

    public static String getTDAppID(Context context) {
        String appID = "";
        try {
            String pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is required for appInfo.metaData to be filled. A missing key gives
            // null, and a missing bundle throws, which is caught and leaves the empty string.
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            appID = appInfo.metaData.getString(IS_DEBUG ? "TD_APP_ID_TEST" : "TD_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appID;
    }

    public static String getAppVersionNumber(Context context){
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getSystemVersionName() {
        // Joins model, SDK level and release with commas, e.g. MODEL,30,11.
        return Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
    }

    /**
     * 返回应用的 VERSIONCODE
     * @param context
     * @returns 应用程序VERSIONCODE
     */
    public static String getVersionCode(Context context){
        PackageManager manager = context.getPackageManager();
        String versionCode = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int, so it is concatenated into a String; an empty result signals
            // that the lookup failed.
            versionCode = "" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }
}

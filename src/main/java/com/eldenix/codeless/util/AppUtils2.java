/*
 * Lists installed packages through the PackageManager and splits them by the system flag.
 * getInstalledPackages2 supplies the raw list; getNonSystemApps and getSystemApps copy each
 * package's label, package name and version into AppInfo records; getAppNamesText and
 * getUserAppCount reduce those lists to a comma-joined string and a count. A null Context gives a
 * null list, which those two callers turn into "" or 0.
 */
package com.eldenix.codeless.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用相关工具
 */
public class AppUtils2 {

	/**
	 * Joins the labels of non-system apps with commas, so labels "Foo " and "Bar" give "Foo,Bar".
	 * With no apps, lastIndexOf returns -1 and deleteCharAt throws, so the catch returns "". A
	 * null list from a null Context also ends in the catch.
	 */
	public static String getAppNamesText(Context context) {
		String text = "";
		try {
			ArrayList<AppInfo> allAppNames = getNonSystemApps(context);
			StringBuilder builder = new StringBuilder();
			for (AppInfo append : allAppNames) {
				String appName = append.appName;
				if (!TextUtils.isEmpty(appName)) {
					// Removes no-break spaces, because trim() only strips characters up to U+0020.
					appName = appName.replaceAll("\\u00A0", "");
					appName = appName.trim();
				}
				builder.append(appName);
				builder.append(",");
			}
			// Drops only the comma that follows the last name.
			builder.deleteCharAt(builder.lastIndexOf(","));
			text = builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * 获取非系统应用列表
	 */
	public static ArrayList<AppInfo> getNonSystemApps(Context context) {
		ArrayList<AppInfo> nonSystemApp = new ArrayList<>();
		List<PackageInfo> packages = getInstalledPackages2(context);
		if (packages == null) {
			nonSystemApp = null;
		} else {
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				// 非系统程序
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
					AppInfo customAppInfo = new AppInfo();
					customAppInfo.appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
					customAppInfo.packageName = packageInfo.packageName;
					customAppInfo.versionName = packageInfo.versionName;
					customAppInfo.versionCode = packageInfo.versionCode;
					nonSystemApp.add(customAppInfo);
				}
			}
		}
		return nonSystemApp;
	}

	/**
	 * 获取系统应用数量
	 */
	public static int getUserAppCount(Context context) {
		ArrayList<AppInfo> systemApps = getSystemApps(context);
		return systemApps != null ? systemApps.size() : 0;
	}

	/**
	 * 获取系统应用
	 */
	public static ArrayList<AppInfo> getSystemApps(Context context) {
		ArrayList<AppInfo> nonSystemApp = new ArrayList<>();
		List<PackageInfo> packages = getInstalledPackages2(context);
		if (packages == null) {
			nonSystemApp = null;
		} else {
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
					AppInfo customAppInfo = new AppInfo();
					customAppInfo.appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
					customAppInfo.packageName = packageInfo.packageName;
					customAppInfo.versionName = packageInfo.versionName;
					customAppInfo.versionCode = packageInfo.versionCode;
					nonSystemApp.add(customAppInfo);
				}
			}
		}
		return nonSystemApp;
	}

	/**
	 * 返回已安装应用数据
	 */
	public static List<PackageInfo> getInstalledPackages2(Context context) {

		// Flags 0 asks for PackageInfo without optional extras; the list holds packages of every
		// kind, and the callers do the filtering.
		return context == null ? null : context.getPackageManager().getInstalledPackages(0);
	}

	/**
	 * Holds the fields copied per package; defaults are "" and 0 until a loader fills them.
	 */
	static class AppInfo {
		private String appName = "";
		private String packageName = "";
		private String versionName = "";
		private int versionCode = 0;
	}
}

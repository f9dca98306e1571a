/*
 * Gathers device identifiers, build properties, CPU and storage figures and an emulator guess.
 * getDeviceUniqueId tries the IMEI, then the IMSI, then the SIM serial, hashing the first
 * non-empty one with CryptoUtils.md5. If none is available, it falls back to a random ID kept in
 * the default SharedPreferences so later calls return the same value. Most readers catch
 * exceptions and return "", null or "na".
 */
package com.eldenix.codeless.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.UUID;

public class SystemInfo {
	private static final String LOG_TAG = "Specter.Systeminfo";

	/**
	 * 唯一标识
	 */
	public static String getDeviceUniqueId(Context context) {
		String deviceId;
		String imei = getImei(context);
		if (PublicKeyUtils.isNotEmpty(imei)) {
			deviceId = CryptoUtils.md5(imei);
			return deviceId;
		}

		String imsi = getImsi(context);
		if (PublicKeyUtils.isNotEmpty(imsi)) {
			deviceId = CryptoUtils.md5(imsi);
			return deviceId;
		}

		// getSimSerial has no try block, so an exception here leaves this method.
		String serial = OperatorUtils.getSimSerial(context);
		if (PublicKeyUtils.isNotEmpty(serial)) {
			deviceId = CryptoUtils.md5(serial);
			return deviceId;
		}

		// 若上面都没有，则生成一个随机id并保存
		deviceId = PreferenceManager.getDefaultSharedPreferences(context)
				        .getString("HARDWARE_UNIQUE_ID", "");
		// Creates the random ID once and saves it with commit(), which writes synchronously, so a
		// second call in the same run reads the stored value.
		if (!PublicKeyUtils.isNotEmpty(deviceId)) {
			deviceId = CryptoUtils.md5(UUID.randomUUID().toString());
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("HARDWARE_UNIQUE_ID", deviceId).commit();
		}
		return deviceId;
	}

	public static String getImei(Context context) {
		String result = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					        .getSystemService(Context.TELEPHONY_SERVICE);
			// Returns whatever getDeviceId gives, which may be null; "" only when an exception is
			// caught.
			result = telephonyManager.getDeviceId();
		} catch (Exception e) {
			SPLog.w(LOG_TAG, e.getMessage());
		}
		return result;
	}

	public static String getImsi(Context context) {
		String result = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					      .getSystemService(Context.TELEPHONY_SERVICE);
			String resultTemp = telephonyManager.getSubscriberId();
			// Keeps "" for a null or empty subscriber ID, so callers never get null from this
			// method.
			if (!TextUtils.isEmpty(resultTemp)) {
				result = resultTemp;
			}
		} catch (Exception e) {
			SPLog.w(LOG_TAG, e.getMessage());
		}
		return result;
	}

	public static String getAndroidId(Context context) {
		return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
	}

	/**
	 * 获取手机型号(如:Meizu MX4 Pro)
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取手机厂商
	 */
	public static String getBrand() {
		return android.os.Build.BRAND;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
    public static String getSerialNumber() {
		String serial = "";
		try {
			// Reads a system property through reflection. Any failure, such as a missing class or
			// method, is caught and returns "".
			Class c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String) get.invoke(c, "ro.serialno");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serial;
	}

	public static String getCpuHardware() {
		return readProcInfoValue("/proc/cpuinfo", "Hardware");
	}

	private static String readProcInfoValue(String path, String name) {
		String value = null;
		try {
			FileInputStream fis = new FileInputStream(path);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);
			String line;
			while ((line = lnr.readLine()) != null) {
				// Takes the first line that contains name anywhere and keeps the trimmed text
				// after its first colon, so "Hardware : abc" gives "abc". A line with no colon
				// keeps the whole trimmed line. No match gives null, and an exception gives "na".
				if (line.indexOf(name) > -1) {
					value = line.substring(line.indexOf(":") + 1, line.length()).trim();
					break;
				}
			}
			fis.close();
			isr.close();
			lnr.close();
		} catch (Exception e) {
			e.printStackTrace();
			value = "na";
		}
		return value;
	}

	public static long getTotalStorageBytes() {
		StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = localStatFs.getBlockSize();
		// blockSize is a long, so the product is computed in long.
		long totalBytes = localStatFs.getBlockCount() * blockSize;
		return totalBytes;
	}

	public static long getExternalStorageBytes() {
		long totalBytes = 0;
		// Returns 0 unless external storage is mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			totalBytes = stat.getBlockCount() * blockSize;
		}
		return totalBytes;
	}

	public static String getEmulatorFlag(Context context) {
		String flag;
		try {
			// Any single condition marks the device as an emulator; "1" or "0" on success, or "na"
			// if a lookup throws, such as a null model.
			boolean simulator = "na".equals(getImei(context))
					|| "000000000000000".equals(getImei(context))
					|| "android".equalsIgnoreCase(getBrand())
					|| getModel().toLowerCase().contains("android sdk");
			flag = simulator ? "1" : "0";
		} catch (Exception e) {
			e.printStackTrace();
			flag = "na";
		}
		return flag;
	}
}

/*
 * Reads telephony identity values. The operator name comes from SystemInfo.getImsi and a prefix
 * match, while the SIM serial and line number come straight from TelephonyManager. These calls
 * have no try block, so any exception reaches the caller.
 */
package com.eldenix.codeless.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OperatorUtils {
	/**
	 * 获取运行商名称
	 */
	public static String getOperatorName(Context context) {
		// getImsi returns "" rather than null, so an empty IMSI or an unmatched prefix leaves the
		// result null.
		String operatorName = null;

		String imsi = SystemInfo.getImsi(context);
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				// 中国移动
				operatorName = "中国移动";
			} else if (imsi.startsWith("46001")) {
				// 中国联通
				operatorName = "中国联通";
			} else if (imsi.startsWith("46003")) {
				// 中国电信
				operatorName = "中国电信";
			}
		}
		return operatorName;
	}

	/**
	 * 获取sim卡序列号
	 */
	public static String getSimSerial(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
	}

	/**
	 * 手机号码
	 */
	public static String getPhoneNumber(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();

	}
}

/*
 * Reads network state through Android system services and the JDK network classes, and returns
 * plain strings. getNetworkType2 classifies the active connection, and isWifi and getMacAddress
 * build on it. getMacAddress chains the Wi-Fi MAC, a wlan0 interface scan and normalizeMac, and
 * blanks any result that has no colon. Most methods catch their own exceptions, log through SPLog
 * and return "" instead of throwing.
 */
package com.eldenix.codeless.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {
	public static final String TYPE_WIFI = "WiFi";
	public static final String TYPE_NOT_REACHABLE = "NotReachable";
	public static final String TYPE_UNKNOWN = "Unknown";

	public static final String NET_2G = "2G";
	public static final String NET_3G = "3G";
	public static final String NET_4G = "4G";

	private static final String TAG = "AdrNetWorkUtils";

	/**
	 * True only when there is an active network that reports itself available; a null Context or
	 * no active network gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				return activeNetInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 网络类型
	 */
	public static String getNetworkType2(Context context) {
		// Returns TYPE_NOT_REACHABLE without an active network, a 2G/3G/4G label or TYPE_UNKNOWN
		// for mobile, TYPE_WIFI for Wi-Fi, and "" for other connection types or on any exception,
		// since netType starts as "".
		String netType = "";
		try {

		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = conn.getActiveNetworkInfo();

		// 检查网络是否可用
		if (active == null) {
			return TYPE_NOT_REACHABLE;
		}

		int type = active.getType();

		if (type == ConnectivityManager.TYPE_MOBILE) {
			String netSubname = active.getSubtypeName();
			// 获取网络类型
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The TelephonyManager code decides the generation; the subtype name is consulted only
			// for codes not listed below.
			int networkType = tm.getNetworkType();
			switch (networkType) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case 11: // NETWORK_TYPE_IDEN
				case 7: // NETWORK_TYPE_1xRTT
					netType = NET_2G;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case 12: // NETWORK_TYPE_EVDO_B
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case 14: // NETWORK_TYPE_EHRPD
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					netType = NET_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE: // LTE
					netType = NET_4G;
					break;
				default:
					// 中国移动 联通 电信 三种3G制式
					if (netSubname.equalsIgnoreCase("TD-SCDMA") || netSubname.equalsIgnoreCase("WCDMA")
							|| netSubname.equalsIgnoreCase("CDMA2000")) {
						netType = NET_3G;
					} else if (netSubname.toLowerCase().startsWith("lte")) {
						netType = NET_4G;
					} else {
						netType = TYPE_UNKNOWN;
					}
			}
		}
		// WI_FI
		else if (type == ConnectivityManager.TYPE_WIFI) {
			netType = TYPE_WIFI;
		}
		} catch (Exception e) {
			SPLog.w(TAG, e.getMessage());
		}
		return netType;
	}

	/**
	 * Compares against TYPE_WIFI, so "" from a failed lookup counts as not Wi-Fi.
	 */
	public static boolean isWifi(Context context) {
		return TYPE_WIFI.equals(getNetworkType2(context));
	}

	/**
	 * 运营商
	 */
	public static String getCarrierName(Context context) {
		String carrierName = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Maps the subscriber ID prefix to a fixed name. A null ID, an unknown prefix or an
			// exception gives "".
			String iNumeric = telephonyManager.getSubscriberId();
			if (iNumeric != null) {
				if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002")) {
					carrierName = "中国移动";
				} else if (iNumeric.startsWith("46001")) {
					carrierName = "中国联通";
				} else if (iNumeric.startsWith("46003")) {
					carrierName = "中国电信";
				}
			}
		} catch (Exception e) {
			SPLog.w(TAG, e.getMessage());
		}
		return carrierName;
	}

	/**
	 * Scans every interface. The break leaves only the inner loop, so the result is the first
	 * site-local address of the last interface that has one.
	 */
	public static String getLocalIpAddress() {
		String localIp = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while (inet.hasMoreElements()) {
					InetAddress ip = inet.nextElement();
					if (ip.isSiteLocalAddress()) {
						localIp = ip.getHostAddress();
						break;
					}
				}
			}
		} catch (SocketException e) {
			SPLog.w(TAG, e.getMessage());
		}
		return localIp;
	}

	/**
	 * 代理
	 */
	public static String getProxyHost() {
		// Turns a null or empty default proxy host into "".
		String proxyHost = Proxy.getDefaultHost();
		if (TextUtils.isEmpty(proxyHost)) {
			proxyHost = "";
		}
		return proxyHost;
	}

	/**
	 * DNS
	 */
	public static String getDnsServer() {
		Process reader = null;
		BufferedReader bufferedReader = null;
		String nDns = "";
		try {
			// Runs getprop in a child process and keeps its first output line. readLine returns
			// null if the process prints nothing.
			reader= Runtime.getRuntime().exec("getprop net.dns1");
			bufferedReader= new BufferedReader(new InputStreamReader(reader
					.getInputStream()));
			nDns = bufferedReader.readLine();

		} catch (Exception e) {
			e.printStackTrace();
			SPLog.w(TAG, e.getMessage());
		} finally {
			try {
				reader.destroy();
				bufferedReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return nDns;
	}

	/**
	 * 将 int 形式的地址转换为 IPv4 字符串
	 */
	private static String formatIpv4(int addr) {
		StringBuilder buf = new StringBuilder();
		buf.append(addr & 0xff).append(".").append((addr >>= 8) & 0xff).append(".")
				.append((addr >>= 8) & 0xff).append(".").append((addr >> 8) & 0xff);
		return buf.toString();
	}

	/**
	 * Wifi 下获取 Mac地址
	 */
	public static String getMacAddress(Context context) {
		String macAddress = "";
		if (context == null) {
			return macAddress;
		}

		try {
			if (isWifi(context)) {
				macAddress = getWifiMacAddress(context);
				macAddress = normalizeMac(macAddress);
			}

			// Falls back to the hardware address of the interface named wlan0 when the Wi-Fi
			// lookup gave nothing or a value without colons.
			if (!PublicKeyUtils.isNotEmpty(macAddress) || !PublicKeyUtils.contains(macAddress, ":")) {
				// API 9 以上可用 getNetworkInterfaces 获取

				if (Build.VERSION.SDK_INT >= 9) {
					Enumeration<NetworkInterface> interfaces = NetworkInterface
							.getNetworkInterfaces();
					while (interfaces.hasMoreElements()) {
						NetworkInterface iF = interfaces.nextElement();
						if (iF.getHardwareAddress() == null)
							continue;
						if (PublicKeyUtils.isEqual("wlan0", iF.getName())) {
							byte[] addr = iF.getHardwareAddress();
							macAddress = bytesToMacString(addr);
							macAddress = normalizeMac(macAddress);
							break;
						}
					}
				}
			}

			// A final guard: any value without a colon becomes "", so callers get either "" or a
			// colon-separated address.
			if (!PublicKeyUtils.isNotEmpty(macAddress) || !PublicKeyUtils.contains(macAddress, ":")) {
				macAddress = "";
			}
		} catch (Exception e) {
			SPLog.e(TAG, e.getMessage());
			macAddress = "";
		}
		return macAddress;
	}

	/**
	 * Maps null, the two fixed all-zero forms checked here and any value containing "00-00" to "".
	 * Any other value passes through unchanged.
	 */
	private static String normalizeMac(String macAddress) {
		if (macAddress != null) {
			if (PublicKeyUtils.isEqual("02:00:00:00:00:00", macAddress)) {
				macAddress = "";
			} else if (PublicKeyUtils.isEqual("020000000000", macAddress)) {
				macAddress = "";
			} else if (PublicKeyUtils.contains(macAddress, "00-00")) {
				macAddress = "";
			}
		} else {
			macAddress = "";
		}
		return macAddress;
	}

	/**
	 * Returns the lower-cased address from WifiInfo only when Wi-Fi is enabled; otherwise, or on
	 * an exception, it returns "".
	 */
	private static String getWifiMacAddress(Context context) {
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// 如果WIFI可用，直接使用WIFI连接下可以直接返回
			if (wifi.isWifiEnabled()) {
				if (info.getMacAddress() != null) {
					mac = info.getMacAddress().toLowerCase();
					return mac;
				}
			}
		} catch (Exception e) {
			SPLog.w(TAG, e.getMessage());
		}
		return mac;
	}

	/**
	 * 获取Mac地址字符串
	 */
	private static String bytesToMacString(byte[] bytes) {
		StringBuffer buf = new StringBuffer("");
		for (int i = 0; i < bytes.length; ++i) {
			int b = bytes[i];
			if (b < 0) {
				b = 256 + b;
			}
			String s = Integer.toHexString(b);
			if (PublicKeyUtils.isNotEmpty(s) && 1 == s.length()) {
				s = "0" + s;
			}
			buf.append(s);
			if (i != bytes.length - 1) {
				buf.append(":");
			}
		}
		return buf.toString();
	}

	/**
	 * SSID
	 */
	public static String getWifiSsid(Context context) {
		String ssid = "";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// Maps "<unknown ssid>" to "" and strips the double quotes around the name. A null
			// SSID throws on replace, so the empty catch leaves "".
			ssid = "<unknown ssid>".equals(info.getSSID()) ? "" : info.getSSID().replace("\"", "");
		} catch (Exception e) {
		}
		return ssid;
	}
}

/*
 * Collects device, network and app facts for an Android app: local IP and MAC address, active
 * connection class, app version, build model and brand, locale country, subscriber ID, serial
 * number and a device ID string. Every method is static and keeps no state, reading a system
 * service, Build field, Locale or network interface on each call. Failures are mostly caught,
 * logged and turned into a placeholder such as "na", null or 0, so callers get a value instead of
 * an exception. getMacAddress depends on getIp, looking up the interface that owns the address
 * getIp returns.
 */
package com.basic.framework.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class PhoneDeviceUtil {

    /**
     * Labels returned by getActiveNetworkType; NotReachable means there is no active network at
     * all.
     */
    public static final String NETWORK_CLASS_UNKNOWN = "Unknown";
    public static final String NETWORK_CLASS_2_G = "2G";
    public static final String NETWORK_CLASS_3_G = "3G";
    public static final String NETWORK_CLASS_4_G = "4G";
    public static final String NETWORK_CLASS_WIFI = "WiFi";
    public static final String NETWORK_CLASS_NOT_ACTIVITY = "NotReachable";

    /**
     * Walks every address of every network interface and keeps a site-local (private-range) one as
     * text. The break leaves only the inner loop, so a site-local address on a later interface
     * replaces one found earlier. Returns an empty string when no address is site-local, and "na"
     * if the interfaces cannot be listed.
     */
    public static String getIp() {
        String ip = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isSiteLocalAddress()) {
                        ip = inetAddress.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
            ip = "na";
        }

        return ip;
    }

    /**
     * Classifies the active connection. No active network gives NotReachable and Wi-Fi gives WiFi.
     * Mobile data is mapped to 2G, 3G or 4G from the telephony network type, and any other
     * connection type, such as Ethernet, returns null.
     */
    @SuppressWarnings("deprecation")
    public static String getActiveNetworkType(Context context) {
        String networkType;
        final ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info == null) {
            networkType = NETWORK_CLASS_NOT_ACTIVITY;
        } else {
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                String activityNetSubTypeName = info.getSubtypeName();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The class comes from TelephonyManager's current radio type; the subtype name of
                // the active NetworkInfo is used only as a fallback in the default branch.
                int networkClassType = telephonyManager.getNetworkType();
                switch (networkClassType) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = NETWORK_CLASS_2_G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = NETWORK_CLASS_3_G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = NETWORK_CLASS_4_G;
                        break;

                    default:
                        // Radio types not listed above still count as 3G when the connection's
                        // subtype name is TD-SCDMA, WCDMA or CDMA2000, compared
                        // case-insensitively; anything else is Unknown.
                        if (activityNetSubTypeName.equalsIgnoreCase("TD-SCDMA") || activityNetSubTypeName.equalsIgnoreCase("WCDMA") || activityNetSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            networkType = NETWORK_CLASS_3_G;
                        } else {
                            networkType = NETWORK_CLASS_UNKNOWN;
                        }

                        break;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                networkType = NETWORK_CLASS_WIFI;
            } else {
                networkType = null;
            }
        }
        return networkType;
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName(Context mcontext) {
        // Stays null when the package lookup throws NameNotFoundException; flags 0 asks for no
        // extra PackageInfo fields.
        String virsionname = null;
        try {
            // hint:应用的包名
            virsionname = mcontext.getPackageManager().getPackageInfo(
                    mcontext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return virsionname;
    }

    /**
     * 获取应用版本号
     */
    public static int getAppVersionCode(Context mcontext) {
        // 0 is the result when the package lookup fails.
        int virsioncode = 0;
        try {
            virsioncode = mcontext.getPackageManager().getPackageInfo(
                    mcontext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return virsioncode;
    }

    /**
     * Resolves the address from getIp back to its NetworkInterface and formats that interface's
     * hardware address as colon-separated hex. Any exception, including the NullPointerException
     * when no interface owns the address, leaves the result at "na". The context argument is not
     * used.
     */
    public static String getMacAddress(Context context) {

        String mac_s = "na";
        try {
            byte[] mac;
            NetworkInterface ne = NetworkInterface.getByInetAddress(InetAddress.getByName(getIp()));
            mac = ne.getHardwareAddress();
            mac_s = byte2hex(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac_s;
    }

    /**
     * Renders each byte as two lowercase hex digits followed by a colon, then drops the final
     * colon. The & 0xFF turns a negative byte into 0..255 first, so byte -1 gives "ff" and {0x0A,
     * (byte) 0xFF} gives "0a:ff". A null array yields "na".
     */
    private static String byte2hex(byte[] b) {
        if (b == null) return "na";
        StringBuffer hs = new StringBuffer(b.length);
        String stmp = "";
        int len = b.length;
        for (int n = 0; n < len; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            // Pads single-digit values, so 0x0A becomes "0a" rather than "a".
            if (stmp.length() == 1)
                hs = hs.append("0").append(stmp);
            else
                hs = hs.append(stmp);
            hs = hs.append(":");
        }
        return String.valueOf(hs.deleteCharAt(hs.length() - 1));
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAndroidOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the SIM subscriber ID from TelephonyManager. The result is "na" only when the call
     * throws, for example a SecurityException without phone-state permission; a null from
     * getSubscriberId is passed through.
     */
    public static String getIMSI(Context context) {
        String subscriberId = "na";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriberId;
    }

    /**
     * Two-letter country code of the JVM default locale; the context is unused.
     */
    public static String getCountry(Context context) {
        return Locale.getDefault().getCountry();
    }

    /**
     * Three-letter ISO country code of the default locale; getISO3Country throws
     * MissingResourceException when no three-letter code exists, and that is not caught here.
     */
    public static String getCountryISO(Context context) {
        return Locale.getDefault().getISO3Country();
    }

    // Reads the hidden system property through reflection
    public static String getSerialNumber() {
        // Invokes android.os.SystemProperties.get("ro.serialno") reflectively; because get is
        // static, the receiver passed to invoke is ignored. Any reflection or access failure is
        // logged, and null is returned.
        String serialnum = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialnum = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialnum;
    }

    public static String getAppPkg(Context context) {
        String appPackageName = context.getPackageName();
        return appPackageName;
    }

    public static String getDeviceID(Context context) {
        // A null context gives an empty string instead of an exception.
        if (context == null) {
            return "";
        }
        String androidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID and Build.SERIAL are joined with no separator between them.
        String id = androidID + Build.SERIAL;
        return id;
    }

}

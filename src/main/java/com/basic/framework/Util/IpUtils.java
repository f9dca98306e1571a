/*
 * Reports the device's IP address. On Wi-Fi it formats the WifiManager's int address; otherwise it
 * returns the first non-loopback address of any network interface. getInstance stores the given
 * Context in a static field on every call, and both lookups read that field, so getInstance must
 * be called before use.
 */
package com.basic.framework.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取手机的IP地址
 */
public class IpUtils {
    private static Context context;
    private static IpUtils ipUtils=null;

    private IpUtils() { }

    //单例
    public synchronized static IpUtils getInstance(Context context1) {
        // The Context is replaced even when the instance already exists, so the most recent
        // caller's Context is the one used.
        context = context1;
        if (ipUtils == null) {
            synchronized (IpUtils.class){
                ipUtils = new IpUtils();
            }
        }
        return ipUtils;
    }
    //获取ip地址
    public  String getIpAddress() {
        String ipDress = null;
        if (isWifi()) {
            WifiManager wifiInfo = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
            WifiInfo wifiinfo;
            if(wifiInfo==null){
                wifiinfo=null;
            }else{
                wifiinfo = wifiInfo.getConnectionInfo();
            }
            // Returns null if the WifiManager or its connection info is unavailable.
            if (wifiinfo != null) {
                ipDress = int2ip(wifiinfo.getIpAddress());
            }
        } else {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Interfaces and addresses are taken in enumeration order, so the result
                        // can be IPv6 or IPv4 depending on which comes first.
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return ipDress;
    }
    //判断当前网络状态
    private  boolean isWifi() {
        boolean bIsWifi = false;  //默认为GPRS网络
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        // Any active non-Wi-Fi network, or no network at all, counts as not Wi-Fi.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                bIsWifi = true;
            }
        }
        return bIsWifi;
    }
    //Ip地址转化格式
    public static String int2ip(long ipInt) {
        StringBuilder sb = new StringBuilder();
        // The lowest byte becomes the first octet; e.g. 0x0101A8C0 yields 192.168.1.1.
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }
}

package cn.jpush.android.api;

import android.content.Context;

/**
 * Plain stand-in for the JPush client (cn.jpush.android), a push service that is not rebuilt here;
 * written from this app's calls. No push connection is made, so the device never gets a
 * registration id.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * The id the push service gave this device: always "" here, as with a device not yet
     * registered.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}

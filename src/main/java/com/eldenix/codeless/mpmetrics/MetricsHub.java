package com.eldenix.codeless.mpmetrics;

/**
 * SDK 的全局开关：enabled 总开关，tracking 是否上报事件，autoTrack 是否自动埋点。
 */
public class MetricsHub {
    private static volatile boolean enabled = true;
    private static volatile boolean trackingEnabled = true;
    private static volatile boolean autoTrackEnabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isTrackingEnabled() {
        return enabled && trackingEnabled;
    }

    public static boolean isAutoTrackEnabled() {
        return isTrackingEnabled() && autoTrackEnabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setTrackingEnabled(boolean value) {
        trackingEnabled = value;
    }

    public static void setAutoTrackEnabled(boolean value) {
        autoTrackEnabled = value;
    }
}

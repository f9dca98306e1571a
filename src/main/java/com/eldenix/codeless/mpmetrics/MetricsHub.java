package com.eldenix.codeless.mpmetrics;

/**
 * SDK 的全局状态：SpecterAPI 创建后 enabled（上报事件），autoTrack 为是否自动埋点。
 */
public class MetricsHub {
    private static volatile boolean enabled;
    private static volatile boolean autoTrackEnabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isTrackingEnabled() {
        return enabled;
    }

    public static boolean isAutoTrackEnabled() {
        return enabled && autoTrackEnabled;
    }

    static void start(boolean autoTrack) {
        enabled = true;
        autoTrackEnabled = autoTrack;
    }
}

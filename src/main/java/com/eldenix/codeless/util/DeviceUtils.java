package com.eldenix.codeless.util;

import android.os.Build;

public class DeviceUtils {

    // 设备支持的 ABI，逗号分隔，如 "arm64-v8a,armeabi-v7a"
    public static String getCpuAbis() {
        StringBuilder sb = new StringBuilder();
        for (String abi : Build.SUPPORTED_ABIS) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(abi);
        }
        return sb.toString();
    }
}

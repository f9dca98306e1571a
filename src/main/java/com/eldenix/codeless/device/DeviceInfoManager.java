package com.eldenix.codeless.device;

import android.content.Context;

/**
 * 保存 SDK 使用的应用 Context（SpecterAPI 启动时设置）。
 */
public class DeviceInfoManager {
    private static final DeviceInfoManager instance = new DeviceInfoManager();
    private Context context;

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}

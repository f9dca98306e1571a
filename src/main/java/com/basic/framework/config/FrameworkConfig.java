package com.basic.framework.config;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 框架配置：由宿主的 Application 在 onCreate 中设置接口地址和 Application
 */
public class FrameworkConfig {

    private static Application application;
    /**
     * 接口地址，HttpModelFactory 在其后拼接 urlPath，也是 Retrofit 的 baseUrl
     */
    private static String urlAddress;
    private static TitleBarConfig titleBarConfig;
    /**
     * 注解 host 的替换地址（host → 地址），未设置的 host 照原样使用
     */
    private static final Map<String, String> hostAddresses = new HashMap<>();

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        FrameworkConfig.application = application;
    }

    public static String getUrlAddress() {
        return urlAddress;
    }

    public static void setUrlAddress(String urlAddress) {
        FrameworkConfig.urlAddress = urlAddress;
    }

    public static String getHostAddress(String host) {
        String address = hostAddresses.get(host);
        return TextUtils.isEmpty(address) ? host : address;
    }

    public static void setHostAddress(String host, String address) {
        hostAddresses.put(host, address);
    }

    /**
     * 标题栏样式，未设置时为 null，标题栏保持布局中的样式
     */
    public static TitleBarConfig getTitleBarConfig() {
        return titleBarConfig;
    }

    public static void setTitleBarConfig(TitleBarConfig titleBarConfig) {
        FrameworkConfig.titleBarConfig = titleBarConfig;
    }
}

/*
 * Hands callers the OkHttp-backed request manager singleton as an IRequestManager.
 */
package com.obnonia.wealth.common.http;

/**
 * Description: 配置使用引擎工厂类
 */
public class RequestFactory {

    public static IRequestManager getRequestManager() {
        return OkHttpRequestManager.getInstance();
    }

}

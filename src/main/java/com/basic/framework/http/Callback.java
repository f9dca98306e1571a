package com.basic.framework.http;

/**
 * OKHttpUtils 的请求回调
 */
public interface Callback extends okhttp3.Callback {
}

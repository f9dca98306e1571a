/*
 * Declares the asynchronous HTTP operations callers use; each one reports its outcome through an
 * IRequestCallback, with onSuccess receiving the response text and onFailure receiving the error.
 */
package com.obnonia.wealth.common.http;

import java.io.File;
import java.util.Map;

/**
 * Description: 网络请求接口管理
 */
public interface IRequestManager {

    //get异步请求
    void get(String url, IRequestCallback httpCallBack);

    /**
     * Variant of get that takes a cache flag; how the flag is honoured is left to the
     * implementation.
     */
    void get(String url, IRequestCallback httpCallBack, boolean cache);

    //post异步请求
    void post(String url, Map<String, String> params, IRequestCallback httpCallBack);

    //上传文件
    void postFile(String url, Map<String, String> params, File file, IRequestCallback httpCallBack);

    //上传字节数组
    void postFile(String url, Map<String, String> params, byte[] file, String param, IRequestCallback httpCallBack);

    //取消请求
    void cancleRequest();
}

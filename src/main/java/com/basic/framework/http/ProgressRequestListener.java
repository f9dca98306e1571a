package com.basic.framework.http;

/**
 * 请求体写出进度
 */
public interface ProgressRequestListener {

    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}

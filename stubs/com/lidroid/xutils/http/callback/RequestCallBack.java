package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Part of a stand-in for xUtils 2 (com.lidroid.xutils), written from this app's calls: the steps
 * of one request, all called on the main thread.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /**
     * @param total the length in bytes, or -1 when the server does not tell it
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}

package com.lidroid.xutils.http;

/**
 * Part of a stand-in for xUtils 2 (com.lidroid.xutils), written from this app's calls: the outcome
 * of a successful request.
 */
public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}

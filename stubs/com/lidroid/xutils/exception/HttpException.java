package com.lidroid.xutils.exception;

/**
 * Part of a stand-in for xUtils 2 (com.lidroid.xutils), written from this app's calls: a failed
 * request, with the HTTP status code when the server answered (0 otherwise).
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}

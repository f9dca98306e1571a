/*
 * Reports an async request's outcome: a result string or a failure reason.
 */
package com.fendarel;

public interface IThirdCallBack {

    void onSuccess(String result);
    void onFailed(String reason);
}

package com.obnonia.wealth.common.http;

/**
 * Description: Ajax异步回调接口
 */
public interface IRequestCallback {

    //成功回调
    void onSuccess(String response);

    //失败回调
    void onFailure(Throwable throwable);

}

/*
 * Callback pair through which an asynchronous router call reports success or failure.
 */
package garvira.selmenex.com.router;

/**
 * @description：     第三方调用精英的callback
 */

public interface ICallback {
    void onSuccess(String msg);

    void onFailed(String errorMsg);
}

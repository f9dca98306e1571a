/*
 * Router contract for outside callers: synchronous and callback-based get and send operations on
 * string messages, plus a Context accessor.
 */
package garvira.selmenex.com.router;

import android.content.Context;

/**
 * @description：     精英被第三方调用的接口
 */

public interface IRouter {
    String getDataSync(String msg);

    void getDataAsync(String msg, ICallback callback);

    String sendDataSync(String msg);

    void sendDataAsync(String msg, ICallback callback);

    Context getContext();
}

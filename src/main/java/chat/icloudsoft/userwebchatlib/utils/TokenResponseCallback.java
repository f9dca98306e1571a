/*
 * Turns a Retrofit string response into a RequestCallBack result. A successful token reply yields
 * the custid of the first body entry through onSuccess, and every failure, transport or content,
 * calls onFailed with -1 and the errorMess given at construction.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.TokenInfo;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TokenResponseCallback implements Callback<String> {
    final RequestCallBack callback;
    final String errorMess;

    TokenResponseCallback(RequestCallBack callback, String errorMess) {
        this.callback = callback;
        this.errorMess = errorMess;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Success needs HTTP 200, a parsed body, rtn "0" and a non-null, non-empty body list. Every other
        // path reports -1 with the same errorMess.
        if (response.code() == 200) {
            String value = response.body();
            // Gson yields null for a null or empty body, which the next check routes to onFailed.
            TokenInfo tokenInfo = ImccManager.mGson.fromJson(value, TokenInfo.class);
            if (tokenInfo != null) {
                if (tokenInfo.getRtn().equals("0")) {
                    if (tokenInfo.getBody() != null && !tokenInfo.getBody().isEmpty()) {
                        String tokenKey = tokenInfo.getBody().get(0).getCustid();
                        callback.onSuccess(tokenKey);
                    } else {
                        callback.onFailed(-1, errorMess);
                    }
                } else {
                    callback.onFailed(-1, errorMess);
                }
            } else {
                callback.onFailed(-1, errorMess);
            }
        } else {
            callback.onFailed(-1, errorMess);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network and processing errors land here and are reported exactly like a rejected reply.
        callback.onFailed(-1, errorMess);
    }
}

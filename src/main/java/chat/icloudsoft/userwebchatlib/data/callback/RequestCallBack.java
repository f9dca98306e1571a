package chat.icloudsoft.userwebchatlib.data.callback;

/**
 * 请求结果回调
 */
public interface RequestCallBack<T> {
    void onSuccess(T t);

    void onFailed(int errorCode, String info);
}

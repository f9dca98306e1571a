package chat.icloudsoft.userwebchatlib.data.callback;

/**
 * 查询完成回调
 */
public interface QueryCallBack {
    void onSuccess();
}

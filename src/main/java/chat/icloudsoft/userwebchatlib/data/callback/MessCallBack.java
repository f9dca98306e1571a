package chat.icloudsoft.userwebchatlib.data.callback;

/**
 * 新消息回调，content 为消息内容
 */
public interface MessCallBack {
    void onSuccess(String content);
}

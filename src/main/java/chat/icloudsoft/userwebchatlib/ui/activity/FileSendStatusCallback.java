package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

/**
 * 文件消息发送回调（更新发送状态）
 */
class FileSendStatusCallback implements RequestCallBack {

    final FileUploadCallback uploadCallback;

    FileSendStatusCallback(FileUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(Object object) {
        postStatusUpdate((String) object);
    }

    /**
     * The status change runs on the UI thread. The task finds the message by the msgId kept in
     * FileUploadCallback.msgId.
     */
    public void postStatusUpdate(String content) {
        ThreadHelper.postUIThread(new FileSendStatusTask(this));
    }

    @Override
    public void onFailed(int errorCode, String info) {
    }
}

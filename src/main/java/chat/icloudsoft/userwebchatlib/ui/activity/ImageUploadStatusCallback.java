/*
 * Receives the send result for an uploaded image. On success it posts ImageSendStatusTask to the
 * UI thread, and on failure it only logs the error info.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class ImageUploadStatusCallback implements RequestCallBack {

    final ImageUploadCallback uploadCallback;

    ImageUploadStatusCallback(ImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(Object object) {
        // The result is cast to String, so any other type throws ClassCastException here.
        // postUpdate does not use the value.
        postUpdate((String) object);
    }

    /**
     * The status change runs on the UI thread. The task finds the message by its msgId.
     */
    public void postUpdate(String content){
        ThreadHelper.postUIThread(new ImageSendStatusTask(this));
    }

    @Override
    public void onFailed(int errorCode, String info) {
        LogUtil.showLogI("SessionDetailsActivity","ErrorInfo:"+info);
    }
}

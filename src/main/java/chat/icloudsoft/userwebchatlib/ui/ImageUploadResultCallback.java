/*
 * Receives SendMessageHandler's result for an image message sent by ImageUploadCallback. Success
 * is posted to the UI thread as an ImageSentTask, while failure is logged and reported to
 * mSendImageListener on the calling thread.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class ImageUploadResultCallback implements RequestCallBack {

    final ImageUploadCallback imageUpload;

    ImageUploadResultCallback(ImageUploadCallback imageUpload) {
        this.imageUpload = imageUpload;
    }

    @Override
    public void onSuccess(Object response) {
        postResult((String) response);
    }

    @Override
    public void onFailed(int errorNo, String errorInfo) {
        LogUtil.showLogI("SessionPresenter", "ErrorInfo:" + errorInfo);
        imageUpload.presenter.mSendImageListener.onFailedToSend(errorInfo);
    }

    public void postResult(String response) {
        // The response text is not used; the task reads the message id from the wrapped upload
        // callback.
        ThreadHelper.postUIThread(new ImageSentTask(this));
    }
}

/*
 * Receives the server's reply to an image message and posts an ImageSentTask built from this
 * object through ThreadHelper.postUIThread; a failure reply is only logged with its content.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class ImageSendCallback implements RequestCallBack {

    private static final String TAG = "SessionPresenter";

    final ImageUploadCallback uploadCallback;

    ImageSendCallback(ImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(Object content) {

        // A non-String payload throws ClassCastException at this cast.
        handleResponse((String) content);
    }

    @Override
    public void onFailed(int code, String content) {

        LogUtil.showLogI(TAG, "ErrorInfo:" + content);
    }

    public void handleResponse(final String content) {

        ThreadHelper.postUIThread(new ImageSentTask(this));
    }
}

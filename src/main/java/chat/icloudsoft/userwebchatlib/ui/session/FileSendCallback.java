/*
 * Receives the server's reply to a file message sent by FileUploadCallback and hands a
 * FileSentRunnable to ThreadHelper.postUIThread, which updates the record stored under the upload
 * callback's msgId.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class FileSendCallback implements RequestCallBack {

    final FileUploadCallback uploadCallback;

    FileSendCallback(FileUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(Object content) {

        // The payload must be a String; any other type throws ClassCastException at this cast.
        handleResponse((String) content);
    }

    @Override
    public void onFailed(int code, String content) {

    }

    public void handleResponse(final String content) {

        // The payload is unused; the record is found by its msgId.
        ThreadHelper.postUIThread(new FileSentRunnable(this));
    }
}

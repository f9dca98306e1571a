/*
 * Receives SendMessageHandler's result for a file message sent by FileUploadCallback. Success is
 * moved to the UI thread as a FileSentTask; failure goes straight to mFileListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class FileUploadResultCallback implements RequestCallBack {
    final FileUploadCallback fileUpload;

    FileUploadResultCallback(FileUploadCallback fileUpload) {
        this.fileUpload = fileUpload;
    }

    @Override
    public void onSuccess(Object response) {
        postResult((String) response);
    }

    @Override
    public void onFailed(int errorNo, String errorInfo) {
        fileUpload.presenter.mFileListener.onFailedToSend(errorInfo);
    }

    public void postResult(String response) {
        // The response text is ignored; FileSentTask takes the message id from the wrapped upload
        // callback.
        ThreadHelper.postUIThread(new FileSentTask(this));
    }

}

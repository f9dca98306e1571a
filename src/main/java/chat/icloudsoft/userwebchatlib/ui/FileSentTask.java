/*
 * Runs on the UI thread, posted by FileUploadResultCallback, to mark an uploaded file message as
 * sent in both the MessBean and the message store, then tell mFileListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class FileSentTask implements Runnable {

    final FileUploadResultCallback resultCallback;

    FileSentTask(FileUploadResultCallback fileUpload) {
        resultCallback = fileUpload;
    }
    @Override
    public void run() {
        boolean hasData = MessageDao.isNotExistByMsgId(resultCallback.fileUpload.messageId);
        // It goes on only when isNotExistByMsgId returns false for this id; otherwise nothing is
        // updated and the listener hears nothing.
        if (!hasData) {
            resultCallback.fileUpload.message.getImcc().getRequest().setsendStatus("1");
            MessageDao.updateSendStatus(resultCallback.fileUpload.messageId, "1");
            resultCallback.fileUpload.presenter.mFileListener.onFileSent();
        }
    }
}

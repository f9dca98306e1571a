/*
 * Runs on the UI thread, posted by ImageUploadResultCallback, to mark an uploaded image message as
 * sent in the MessBean and the store and notify mSendImageListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class ImageSentTask implements Runnable {
    final ImageUploadResultCallback resultCallback;

    ImageSentTask(ImageUploadResultCallback imageUpload) {
        resultCallback = imageUpload;
    }

    @Override
    public void run() {
            boolean hasData = MessageDao.isNotExistByMsgId(resultCallback.imageUpload.messageId);
            // Skipped when isNotExistByMsgId returns true, so a missing row is neither updated nor
            // reported.
            if (!hasData) {
                resultCallback.imageUpload.message.getImcc().getRequest().setsendStatus("1");
                MessageDao.updateSendStatus(resultCallback.imageUpload.messageId, "1");
                resultCallback.imageUpload.presenter.mSendImageListener.onImageSent();
            }
    }
}

/*
 * Runs on the UI thread, posted by VoiceUploadResultCallback, to mark an uploaded voice message as
 * sent in the MessBean and the store and notify mVoiceListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class VoiceSentTask implements Runnable {
    final VoiceUploadResultCallback resultCallback;

    VoiceSentTask(VoiceUploadResultCallback voiceUpload) {
        resultCallback = voiceUpload;
    }

    @Override
    public void run() {
        boolean hasData = MessageDao.isNotExistByMsgId(resultCallback.voiceUpload.messageId);
        // Proceeds only when isNotExistByMsgId returns false for the id held by the wrapped upload
        // callback.
        if (!hasData) {
            resultCallback.voiceUpload.message.getImcc().getRequest().setsendStatus("1");
            MessageDao.updateSendStatus(resultCallback.voiceUpload.messageId, "1");
            resultCallback.voiceUpload.presenter.mVoiceListener.onVoiceSent();
        }
    }
}

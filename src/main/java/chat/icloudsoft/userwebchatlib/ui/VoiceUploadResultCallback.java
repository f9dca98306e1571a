/*
 * Receives SendMessageHandler's result for a voice message sent by VoiceUploadCallback. Success is
 * posted to the UI thread as a VoiceSentTask; failure goes straight to mVoiceListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class VoiceUploadResultCallback implements RequestCallBack {

    final VoiceUploadCallback voiceUpload;

    VoiceUploadResultCallback(VoiceUploadCallback voiceUpload) {
        this.voiceUpload = voiceUpload;
    }

    @Override
    public void onSuccess(Object response) {
        postResult((String) response);
    }

    @Override
    public void onFailed(int errorNo, String errorInfo) {
        voiceUpload.presenter.mVoiceListener.onFailedToSend(errorInfo);
    }

    public void postResult(String response) {
        // The response text is ignored; VoiceSentTask reads the message id from the wrapped upload
        // callback.
        ThreadHelper.postUIThread(new VoiceSentTask(this));
    }

}

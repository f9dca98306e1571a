/*
 * Receives the server's reply to a voice message sent by VoiceUploadCallback and posts a
 * VoiceSentRunnable, which marks the record under the upload callback's msgId and notifies the
 * view.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class VoiceSendCallback implements RequestCallBack {

    final VoiceUploadCallback uploadCallback;

    VoiceSendCallback(VoiceUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(Object content) {

        // A non-String payload throws ClassCastException at this cast.
        handleResponse((String) content);
    }

    @Override
    public void onFailed(int code, String content) {
    }

    public void handleResponse(final String content) {

        // The payload is not used; the record is found by its msgId.
        ThreadHelper.postUIThread(new VoiceSentRunnable(this));
    }
}

package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class VoiceSendStatusCallback implements RequestCallBack {

    final VoiceUploadCallback uploadCallback;

    VoiceSendStatusCallback(VoiceUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(Object object) {
        postStatusUpdate((String) object);
    }

    /**
     * The status change runs on the UI thread. The task finds the message by its msgId.
     */
    public void postStatusUpdate(String content) {
        ThreadHelper.postUIThread(new VoiceSendStatusTask(this));
    }

    @Override
    public void onFailed(int errorCode, String info) {

    }
}

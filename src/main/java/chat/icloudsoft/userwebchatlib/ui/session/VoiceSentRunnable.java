package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class VoiceSentRunnable implements Runnable {

    final VoiceSendCallback callback;

    VoiceSentRunnable(VoiceSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        // The record is found by its msgId. If none is stored, nothing is
        // marked or reported.
        if (!MessageDao.isNotExistByMsgId(callback.uploadCallback.msgId)) {

            callback.uploadCallback.messBean.getImcc().getRequest().setsendStatus("1");
            MessageDao.updateSendStatus(callback.uploadCallback.msgId, "1");
            callback.uploadCallback.presenter.mView.onVoiceSent();
        }
    }
}

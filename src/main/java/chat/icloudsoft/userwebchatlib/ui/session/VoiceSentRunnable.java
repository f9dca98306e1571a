package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class VoiceSentRunnable implements Runnable {

    final VoiceSendCallback callback;

    VoiceSentRunnable(VoiceSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        // Voice records use the local file path as message id. If none is stored, nothing is
        // marked or reported.
        if (!MessageDao.isNotExistByMsgId(callback.uploadCallback.filePath)) {

            callback.uploadCallback.messBean.getImcc().getRequest().setsendStatus("1");
            MessageDao.updateSendStatus(callback.uploadCallback.filePath, "1");
            callback.uploadCallback.presenter.mView.onVoiceSent();
        }
    }
}

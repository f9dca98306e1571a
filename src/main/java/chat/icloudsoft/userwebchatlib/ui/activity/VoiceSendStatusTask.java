package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class VoiceSendStatusTask implements Runnable {

    final VoiceSendStatusCallback callback;

    VoiceSendStatusTask(VoiceSendStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The message row is keyed by msgId. If it still exists, sendStatus "1" is set in
        // memory and in the database.
        if (!MessageDao.isNotExistByMsgId(callback.uploadCallback.msgId)) {
            callback.uploadCallback.message.getImcc().getRequest().setsendStatus("1");
            MessageDao.updateSendStatus(callback.uploadCallback.msgId, "1");
            callback.uploadCallback.activity.mAdapter.notifyDataSetChanged();
        }
    }
}

package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class VoiceSendStatusTask implements Runnable {

    final VoiceSendStatusCallback callback;

    VoiceSendStatusTask(VoiceSendStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The message row is keyed by file path. If it still exists, sendStatus "1" is set in
        // memory and in the database.
        if (!MessageDao.isNotExistByMsgId(callback.uploadCallback.filePath)) {
            callback.uploadCallback.message.getImcc().getRequest().setsendStatus("1");
            MessageDao.updateSendStatus(callback.uploadCallback.filePath, "1");
            callback.uploadCallback.activity.mAdapter.notifyDataSetChanged();
        }
    }
}

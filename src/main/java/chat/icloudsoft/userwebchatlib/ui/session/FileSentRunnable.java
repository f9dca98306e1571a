package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class FileSentRunnable implements Runnable {

    final FileSendCallback callback;

    FileSentRunnable(FileSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        // Only a record stored under the msgId is marked "1" and reported to the view.
        if (!MessageDao.isNotExistByMsgId(callback.uploadCallback.msgId)) {

            callback.uploadCallback.messBean.getImcc().getRequest().setsendStatus("1");
            MessageDao.updateSendStatus(callback.uploadCallback.msgId, "1");
            callback.uploadCallback.presenter.mView.onFileSent();
        }
    }
}

/*
 * On the UI thread, marks the message whose msgId came back from the send with sendStatus "1".
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class SendStatusUpdateTask implements Runnable {

    final SendStatusCallback callback;
    final String content;

    SendStatusUpdateTask(SendStatusCallback callback, String content) {
        this.callback = callback;
        this.content = content;
    }

    @Override
    public void run() {
        // The bean, the stored row and the adapter refresh are touched only if a row with that
        // msgId exists.
        if (!MessageDao.isNotExistByMsgId(content)) {
            callback.requestBean.setsendStatus("1");
            MessageDao.updateSendStatus(content, "1");
            callback.activity.mAdapter.notifyDataSetChanged();
        }
    }
}

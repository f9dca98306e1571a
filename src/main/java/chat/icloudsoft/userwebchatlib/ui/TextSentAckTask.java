/*
 * Runs on the UI thread to mark one text message as sent in its request and in the store, then
 * calls onTextSent.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class TextSentAckTask implements Runnable {
    final TextSendAckCallback owner;
    final String text;

    TextSentAckTask(TextSendAckCallback mess, String text) {
        owner = mess;
        this.text = text;
    }

    @Override
    public void run() {
        // The posted response string serves as the message id for both the existence check and the
        // status update.
        boolean hasData = MessageDao.isNotExistByMsgId(text);
        if (!hasData) {
            owner.request.setsendStatus("1");
            MessageDao.updateSendStatus(text, "1");
            owner.presenter.mTextListener.onTextSent();
        }
    }
}

/*
 * Marks a text message as sent: when a record exists under the msgId given by the reply payload,
 * it sets send status "1" on the request bean and in the database, then calls onNormalSent on the
 * view.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class TextSendAckRunnable implements Runnable {

    final TextSendAckCallback callback;
    final String content;

    TextSendAckRunnable(TextSendAckCallback callback, String content) {

        this.callback = callback;
        this.content = content;
    }

    @Override
    public void run() {

        if(!MessageDao.isNotExistByMsgId(content)) {

            callback.requestBean.setsendStatus("1");
            MessageDao.updateSendStatus(content, "1");
            callback.presenter.mView.onNormalSent();
        }
    }
}

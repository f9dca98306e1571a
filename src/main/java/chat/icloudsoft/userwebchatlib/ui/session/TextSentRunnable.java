/*
 * Looks up the reply payload as a msgId; only when such a record exists are the request bean and
 * the stored record set to send status "1" and onNormalSent reported to the view.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class TextSentRunnable implements Runnable {

    final TextSendCallback callback;
    final String content;

    TextSentRunnable(TextSendCallback callback, String content) {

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

/*
 * Runs on the UI thread after MessageCallbackDispatcher posts it, and delivers a message's content
 * to the dispatcher's MessCallBack. A non-null message first goes through
 * MessageDao.hasAtMostOneByDatetimeSequence with its datetime and sequence, and is dropped when
 * that returns false. A null message skips the check and reaches the callback as null.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class UiMessageRunnable implements Runnable {
    final MessageCallbackDispatcher messageCallbackDispatcher;
    final MessBean messBean;

    UiMessageRunnable(MessageCallbackDispatcher messageCallbackDispatcher, MessBean rspObject) {
        this.messageCallbackDispatcher = messageCallbackDispatcher;
        this.messBean = rspObject;
    }

    @Override
    public void run() {
        if (messBean != null) {
            String time = messBean.getImcc().getRequest().getMessage().getDatetime();
            String sequence = messBean.getImcc().getRequest().getSequence();
            boolean flag = MessageDao.hasAtMostOneByDatetimeSequence(time, sequence);
            // 校验未通过的消息不回调
            if (!flag) {
                return;
            }
        }

        if (messageCallbackDispatcher.callback != null) {
            String message = messBean != null ? messBean.getImcc().getRequest().getMessage().getContent() : null;
            messageCallbackDispatcher.callback.onSuccess(message);
        }

    }

}

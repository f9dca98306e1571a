/*
 * Runs a received message through on the UI thread: a null bean is skipped, the database is
 * checked by datetime and sequence, and only then is the message passed to the view and logged.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

class ReceiveMessageTask implements Runnable {
    final UiMessageCallback callback;
    final MessBean bean;

    ReceiveMessageTask(UiMessageCallback callback, MessBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 去除重复消息
        if ((bean != null) && MessageDao.hasAtMostOneByDatetimeSequence(bean.getImcc().getRequest().getMessage().getDatetime(),
                bean.getImcc().getRequest().getSequence())) {
            callback.presenter.mView.onReceiveMessage(bean);
            LogUtil.showLogI("SessionPresenter", "request:" + bean.getImcc().getRequest().toString());
            LogUtil.showLogI("SessionPresenter", "serverType~~~~~~~~~:" + bean.getImcc().getRequest().getMessage().getServerType());
        }
    }
}

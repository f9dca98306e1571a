/*
 * Runs on the UI thread, posted by MessagePostCallback, to pass one incoming MessBean to the
 * presenter's mConfigListener after a store check on its datetime and sequence.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class MessageDeliveryTask implements Runnable {
    final MessagePostCallback owner;
    final MessBean message;

    MessageDeliveryTask(MessagePostCallback mess, MessBean response) {
        owner = mess;
        this.message = response;
    }
    @Override
    public void run() {
        // A null message is dropped. Delivery needs hasAtMostOneByDatetimeSequence to accept the
        // message's datetime and sequence pair, and the logging below runs whenever that check
        // passes, even with no listener set.
        if (message != null && MessageDao.hasAtMostOneByDatetimeSequence(message.getImcc().getRequest().getMessage().getDatetime(), message.getImcc().getRequest().getSequence())) {
            if (owner.presenter.mConfigListener != null) {
                owner.presenter.mConfigListener.onReceiveMessage(message);
            }
            LogUtil.showLogI("SessionPresenter", "request:" + message.getImcc().getRequest().toString());
            LogUtil.showLogI("SessionPresenter", "serverType~~~~~~~~~:" + message.getImcc().getRequest().getMessage().getServerType());
        }
    }
}

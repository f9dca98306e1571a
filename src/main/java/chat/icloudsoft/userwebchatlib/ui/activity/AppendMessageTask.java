/*
 * Runs on the UI thread to add one incoming message to the session's list and show it.
 * SessionSendCallback posts it, and the task reaches the activity's list, list view and adapter
 * through that callback's activity reference.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

class AppendMessageTask implements Runnable {

    final SessionSendCallback parent;
    final MessBean message;

    AppendMessageTask(SessionSendCallback parent, MessBean message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        // A null result from the send callback is dropped without touching the list.
        if (message == null) {
            return;
        }
        // The message is shown only when MessageDao.hasAtMostOneByDatetimeSequence returns true
        // for its datetime and request sequence. Otherwise it is ignored and nothing is logged.
        if (MessageDao.hasAtMostOneByDatetimeSequence(message.getImcc().getRequest().getMessage().getDatetime(), message.getImcc().getRequest().getSequence())) {
            parent.activity.mList.add(message);
            // The scroll target is the index of the item just added: after adding to a list of 5,
            // size is 6 and the position is 5.
            parent.activity.mListView.smoothScrollToPosition(parent.activity.mList.size() - 1);
            parent.activity.mAdapter.notifyDataSetChanged();
            LogUtil.showLogI("SessionDetailsActivity", "request:" + message.getImcc().getRequest().toString());
            LogUtil.showLogI("SessionDetailsActivity", "serverType~~~~~~~~~:" + message.getImcc().getRequest().getMessage().getServerType());
        }
    }
}

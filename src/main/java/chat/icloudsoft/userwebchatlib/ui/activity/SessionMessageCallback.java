/*
 * Adds each received MessBean to the activity's list, scrolls to it and refreshes the adapter.
 * Unlike SessionSendCallback, it runs on the calling thread and skips the database check, so it
 * must be called on the UI thread.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;

/**
 * 消息回调（添加到消息列表）
 */

class SessionMessageCallback implements RequestCallBack {

    final SessionDetailsActivity activity;

    SessionMessageCallback(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object object) {
        addMessage((MessBean) object);
    }

    public void addMessage(MessBean bean){
        activity.mList.add(bean);
        // The scroll targets the last index, which is the item just added.
        activity.mListView.smoothScrollToPosition(activity.mList.size() - 1);
        activity.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(int errorCode, String info) {

    }
}

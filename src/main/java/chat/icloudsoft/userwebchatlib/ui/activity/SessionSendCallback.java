/*
 * Moves each received message onto the UI thread by casting it to MessBean and wrapping it in an
 * AppendMessageTask. That task runs a database check before adding the message.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

/**
 * 消息回调（在主线程追加消息）
 */
class SessionSendCallback implements RequestCallBack {

    final SessionDetailsActivity activity;

    SessionSendCallback(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object object) {
        postMessage((MessBean) object);
    }

    public void postMessage(MessBean bean){
        ThreadHelper.postUIThread(new AppendMessageTask(this, bean));
    }

    @Override
    public void onFailed(int errorCode, String info) {

    }
}

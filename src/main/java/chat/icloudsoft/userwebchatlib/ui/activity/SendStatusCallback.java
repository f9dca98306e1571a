/*
 * Handles a send result. On success it treats the returned string as the msgId, posts
 * SendStatusUpdateTask to the UI thread, and keeps the request bean whose status the adapter
 * shows. Failures do nothing.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

/**
 * 消息发送回调 （更新发送状态）
 */
class SendStatusCallback implements RequestCallBack {

    final SessionDetailsActivity activity;
    final MessBean.ImccBean.RequestBean requestBean;

    SendStatusCallback(SessionDetailsActivity activity, MessBean.ImccBean.RequestBean requestBean) {
        this.activity = activity;
        this.requestBean = requestBean;
    }

    @Override
    public void onSuccess(final Object object) {
        // The result is cast to String, so a result of any other type throws ClassCastException.
        postStatusUpdate((String) object);
    }

    public void postStatusUpdate(String content) {
        ThreadHelper.postUIThread(new SendStatusUpdateTask(this, content));
    }

    @Override
    public void onFailed(int errorCode, String info) {

    }
}

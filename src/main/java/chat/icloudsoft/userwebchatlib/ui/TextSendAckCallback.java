/*
 * Receives the send result of a text message. On success the response string serves as the message
 * id and is posted to the UI thread as a TextSentAckTask; a failure goes to mTextListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class TextSendAckCallback implements RequestCallBack {
    final SessionPresenter presenter;
    /**
     * The outgoing request whose sendStatus TextSentAckTask sets to "1".
     */
    final MessBean.ImccBean.RequestBean request;

    TextSendAckCallback(SessionPresenter presenter, MessBean.ImccBean.RequestBean request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        postSend((String) response);
    }

    @Override
    public void onFailed(int errorNo, String errorInfo) {
        // Unlike success, the failure is reported on the calling thread, with no post to the UI
        // thread.
        presenter.mTextListener.onFailedToSend(errorInfo);
    }

    public void postSend(String response) {
        ThreadHelper.postUIThread(new TextSentAckTask(this, response));
    }

}

/*
 * Same flow as TextSendAckCallback, except that success posts a TextSentTask. The response string
 * is taken as the message id, and failures go to mTextListener on the calling thread.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class TextSendCallback implements RequestCallBack {
    final SessionPresenter presenter;
    final MessBean.ImccBean.RequestBean request;

    TextSendCallback(SessionPresenter presenter, MessBean.ImccBean.RequestBean request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        // A non-String response throws ClassCastException here, before anything is posted.
        postSend((String) response);
    }

    @Override
    public void onFailed(int errorNo, String errorInfo) {
        presenter.mTextListener.onFailedToSend(errorInfo);
    }

    public void postSend(String response) {
        ThreadHelper.postUIThread(new TextSentTask(this, response));
    }

}

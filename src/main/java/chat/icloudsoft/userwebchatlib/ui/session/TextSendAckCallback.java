/*
 * Receives the server's acknowledgement for a text message and posts a TextSendAckRunnable
 * carrying the reply payload, which that runnable uses as the msgId of the record to set to send
 * status "1".
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class TextSendAckCallback implements RequestCallBack {

    final SessionPresenter presenter;
    final MessBean.ImccBean.RequestBean requestBean;

    TextSendAckCallback(SessionPresenter presenter, MessBean.ImccBean.RequestBean requestBean) {

        this.presenter = presenter;
        this.requestBean = requestBean;
    }

    @Override
    public void onSuccess(Object content) {

        // A non-String payload throws ClassCastException at this cast.
        handleResponse((String) content);
    }

    @Override
    public void onFailed(int code, String content) {
    }

    public void handleResponse(final String content) {

        ThreadHelper.postUIThread(new TextSendAckRunnable(this, content));
    }
}

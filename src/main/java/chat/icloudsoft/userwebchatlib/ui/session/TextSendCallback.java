/*
 * Receives the server's reply to a sent text message and posts a TextSentRunnable with the reply
 * payload through ThreadHelper.postUIThread, where the payload is looked up as a msgId.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class TextSendCallback implements RequestCallBack {

    final SessionPresenter presenter;
    final MessBean.ImccBean.RequestBean requestBean;

    TextSendCallback(SessionPresenter presenter, MessBean.ImccBean.RequestBean requestBean) {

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

        ThreadHelper.postUIThread(new TextSentRunnable(this, content));
    }
}

/*
 * Receives messages from the send handler and hands each one to a ReceiveMessageTask posted to the
 * UI thread, where repeats are filtered before the view sees it. Failures are ignored.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class UiMessageCallback implements RequestCallBack {
    final SessionPresenter presenter;

    UiMessageCallback(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object object) {
        postToUi((MessBean) object);
    }

    @Override
    public void onFailed(int status, String errorMessage) {
    }

    public void postToUi(MessBean messBean) {
        //更新列表
        ThreadHelper.postUIThread(new ReceiveMessageTask(this, messBean));
    }
}

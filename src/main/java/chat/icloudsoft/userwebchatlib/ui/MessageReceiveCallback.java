/*
 * Hands a received MessBean straight to presenter.mConfigListener on the calling thread, with no
 * UI-thread hop and no store check, unlike MessagePostCallback; failures are ignored.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;

/**
 * 获取消息
 */
class MessageReceiveCallback implements RequestCallBack {
    final SessionPresenter presenter;

    MessageReceiveCallback(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        deliver((MessBean) response);
    }

    @Override
    public void onFailed(int errorNo, String errorInfo) {

    }

    public void deliver(MessBean response) {
        // Skipped when no config listener is set; a null response is passed on as it is.
        if (presenter.mConfigListener != null) {
            presenter.mConfigListener.onReceiveMessage(response);
        }
    }

}

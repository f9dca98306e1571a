/*
 * Adapts the cache handler's callback to the view: a success result is cast to MessBean and handed
 * straight to onReceiveMessage, and failures are dropped.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;

class ReceiveMessageCallback implements RequestCallBack {
    final SessionPresenter presenter;

    ReceiveMessageCallback(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object object) {
        // A result of any other type throws ClassCastException here.
        receiveMessage((MessBean) object);
    }

    @Override
    public void onFailed(int status, String errorMessage) {
    }

    public void receiveMessage(MessBean messBean) {
        presenter.mView.onReceiveMessage(messBean);
    }
}

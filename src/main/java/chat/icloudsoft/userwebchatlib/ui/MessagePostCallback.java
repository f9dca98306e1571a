/*
 * Takes incoming messages reported as RequestCallBack results and moves each one to the UI thread
 * as a MessageDeliveryTask; failures are ignored.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

/**
 * 收到消息后推送
 */
class MessagePostCallback implements RequestCallBack {
    final SessionPresenter presenter;

    MessagePostCallback(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a MessBean or null; any other type throws ClassCastException here.
        postDelivery((MessBean) response);
    }

    @Override
    public void onFailed(int errorNo, String errorInfo) {

    }

    public void postDelivery(MessBean response) {
        ThreadHelper.postUIThread(new MessageDeliveryTask(this, response));
    }

}

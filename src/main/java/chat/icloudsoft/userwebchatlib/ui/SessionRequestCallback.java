/*
 * Receives the result of the presenter's socket request. On success it posts a SessionInitTask to
 * the UI thread; a failure is ignored with no retry or notification.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class SessionRequestCallback implements RequestCallBack {
    final SessionPresenter presenter;

    SessionRequestCallback(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String, or this cast throws ClassCastException.
        handleResponse(((String) result));
    }

    @Override
    public void onFailed(int code, String message) {

    }

    public void handleResponse(final String result) {
        LogUtil.showLogI("SessionPresenter", "Request--onSuccess");
        ThreadHelper.postUIThread(new SessionInitTask(this));
    }
}

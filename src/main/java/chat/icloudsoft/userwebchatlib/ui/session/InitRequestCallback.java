/*
 * Reacts to the server's answer to the session init request: it logs the success and posts an
 * InitRunnable through ThreadHelper.postUIThread, which sends the cached-message request and the
 * welcome request and then ends init on the view.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class InitRequestCallback implements RequestCallBack {

    private static final String TAG = "SessionPresenter";

    final SessionPresenter presenter;

    InitRequestCallback(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object content) {

        handleResponse((String) content);
    }

    @Override
    public void onFailed(int code, String content) {
    }

    public void handleResponse(final String content) {

        LogUtil.showLogI(TAG, "Request--onSuccess");
        ThreadHelper.postUIThread(new InitRunnable(this));
    }
}

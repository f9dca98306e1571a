/*
 * Handles a successful session request by posting SessionWelcomeTask to the UI thread. The
 * returned content is ignored, and failures do nothing.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

class SessionRequestCallback implements RequestCallBack {

    final SessionDetailsActivity activity;

    SessionRequestCallback(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object object) {
        onRequestSuccess((String) object);
    }

    public void onRequestSuccess(String content){
        LogUtil.showLogI("SessionDetailsActivity", "Request--onSuccess");
        ThreadHelper.postUIThread(new SessionWelcomeTask(this));
    }

    @Override
    public void onFailed(int errorCode, String info) {
    }
}

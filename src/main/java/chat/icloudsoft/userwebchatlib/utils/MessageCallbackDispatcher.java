/*
 * Bridges a RequestCallBack to a MessCallBack while dropping failures. A successful result, cast
 * to MessBean, is posted to the UI thread as a UiMessageRunnable, which reads this object's
 * callback field.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.MessCallBack;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;

final class MessageCallbackDispatcher implements RequestCallBack {
    final MessCallBack callback;

    MessageCallbackDispatcher(MessCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        notifySuccess((MessBean) o);
    }

    @Override
    public void onFailed(int statuscode, final String falseInfo) {

    }

    public void notifySuccess(final MessBean messBean) {
        // 回调到Ui线程中去
        ThreadHelper.postUIThread(new UiMessageRunnable(this, messBean));
    }
}

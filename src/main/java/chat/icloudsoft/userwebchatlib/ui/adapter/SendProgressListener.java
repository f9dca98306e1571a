/*
 * Reacts to a failed send reported by a message's progress view.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.widget.CustomProgressView;

class SendProgressListener implements CustomProgressView.OnProgressListener {
    final SessionDetailAdapter adapter;
    final MessBean.ImccBean.RequestBean request;
    final CustomProgressView progressView;

    SendProgressListener(SessionDetailAdapter adapter, MessBean.ImccBean.RequestBean request, CustomProgressView progressView) {
        this.adapter = adapter;
        this.request = request;
        this.progressView = progressView;
    }

    @Override
    public void onSendFailed() {
        // Status "2" is written both to the database and to the in-memory request. The redraw from
        // notifyDataSetChanged then reflects the failure, and after that the progress view's flag
        // is set.
        MessageDao.updateSendStatus(request.getmsgID(), "2");
        request.setsendStatus("2");
        adapter.notifyDataSetChanged();
        progressView.setFlag(true);
    }
}

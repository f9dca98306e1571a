/*
 * Re-runs presenter.initRequest once connectivity returns: unconnecting sets isNetWorldFlag, and
 * only a connecting call that finds the flag set calls initRequest.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.utils.ConnectionChangeReceiver;

class ConnectionStateListener implements  ConnectionChangeReceiver.ConnectChangeListener{
    final SessionPresenter presenter;
    ConnectionStateListener(SessionPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void connecting() {
        if (presenter.isNetWorldFlag) {
            presenter.initRequest();
            // The flag is cleared only after initRequest, so further connecting events with no
            // unconnecting in between make no new request.
            presenter.isNetWorldFlag = false;
        }
    }
    @Override
    public void unconnecting() {
        presenter.isNetWorldFlag = true;
    }

}

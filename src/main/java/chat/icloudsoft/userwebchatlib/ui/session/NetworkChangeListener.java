/*
 * Reacts to connectivity changes for the presenter. A loss sets isNetWorldFlag and tells the view;
 * the next reconnect calls initRequest once and clears the flag.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.utils.ConnectionChangeReceiver;

class NetworkChangeListener implements ConnectionChangeReceiver.ConnectChangeListener {
    final SessionPresenter presenter;

    NetworkChangeListener(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void connecting() {
        // Without an earlier disconnect the flag is false, so a connect event issues no request.
        if (presenter.isNetWorldFlag) {
            presenter.initRequest();
            presenter.isNetWorldFlag = false;
        }
    }

    @Override
    public void unconnecting() {
        presenter.isNetWorldFlag = true;
        presenter.mView.onNetDisconnect();
    }
}

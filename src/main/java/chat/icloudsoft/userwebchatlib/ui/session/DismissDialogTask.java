/*
 * Runnable that closes the activity's small dialog and does nothing when that dialog is null or no
 * longer showing.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

class DismissDialogTask implements Runnable {
    final SessionActivity activity;

    DismissDialogTask(SessionActivity view) {
        this.activity = view;
    }

    @Override
    public void run() {
        if (activity.mSmallDialog != null && activity.mSmallDialog.isShowing()) {
            activity.mSmallDialog.dismiss();
        }
    }
}

/*
 * Closes the activity's small dialog. Because of the null and isShowing checks, it does nothing if
 * the dialog was never created or is already closed.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

class DismissDialogTask implements Runnable {
    final SessionDetailsActivity activity;

    DismissDialogTask(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mSmallDialog != null && activity.mSmallDialog.isShowing()) {
            activity.mSmallDialog.dismiss();
        }
    }
}

/*
 * Backs the confirm dialog for clearing history: confirming deletes every stored message,
 * re-initialises the activity and shows a success toast, while cancelling just closes the dialog.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.app.Dialog;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogListener;

class DeleteConfirmListener implements ConfirmDialogListener {

    final SessionDetailsActivity activity;

    DeleteConfirmListener(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {
        // The dialog is dismissed on both branches. Only a successful deleteAll reloads the screen
        // and shows the toast.
        if (MessageDao.deleteAll()) {
            activity.init();
            activity.showToast("删除成功");
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}

/*
 * Handles the confirm dialog that wipes the message store: confirming deletes all stored messages
 * and, on success, re-runs the activity's init and shows a toast. Confirm and cancel close the
 * dialog whether or not the delete worked.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import android.app.Dialog;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogListener;

class DeleteDialogListener implements ConfirmDialogListener {
    final SessionActivity activity;

    DeleteDialogListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {
        boolean result = MessageDao.deleteAll();
        if (result) {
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

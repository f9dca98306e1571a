/*
 * Handles the upload confirmation for a tapped APK row. On confirm it passes the stored FileBean
 * to ApkFragment's listener, reached through the click listener, and then closes the dialog;
 * cancel only closes it.
 */
package chat.icloudsoft.userwebchatlib.ui.file.fragment;

import android.app.Dialog;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogListener;

class ApkUploadDialogListener implements ConfirmDialogListener {

    ApkItemClickListener listener;
    FileBean fileBean;

    ApkUploadDialogListener(ApkItemClickListener listener, FileBean fileBean) {
        this.listener = listener;
        this.fileBean = fileBean;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {

        // When no listener has been set, confirming only closes the dialog and the file goes
        // nowhere.
        if (listener.fragment.listener != null) {
            listener.fragment.listener.onFileSelected(fileBean);
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

}

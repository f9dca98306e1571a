/*
 * Handles the upload confirmation for a tapped row in the other-files page. On confirm it passes
 * the stored FileBean to OtherFragment's listener, reached through the click listener, and then
 * closes the dialog; cancel only closes it.
 */
package chat.icloudsoft.userwebchatlib.ui.file.fragment;

import android.app.Dialog;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogListener;

class OtherUploadDialogListener implements ConfirmDialogListener {

    OtherItemClickListener listener;
    FileBean fileBean;

    OtherUploadDialogListener(OtherItemClickListener listener, FileBean fileBean) {
        this.listener = listener;
        this.fileBean = fileBean;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {

        // When no listener has been set, confirming only dismisses the dialog and the file goes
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

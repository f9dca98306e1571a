/*
 * Handles the upload confirmation for a tapped document row. On confirm it hands the stored
 * FileBean to DocFragment's listener and then dismisses the dialog; cancel only dismisses it.
 */
package chat.icloudsoft.userwebchatlib.ui.file.fragment;

import android.app.Dialog;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogListener;

class DocUploadDialogListener implements ConfirmDialogListener {

    DocItemClickListener listener;
    FileBean fileBean;

    DocUploadDialogListener(DocItemClickListener listener, FileBean fileBean) {
        this.listener = listener;
        this.fileBean = fileBean;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {

        // The listener is the one given to DocFragment.setListener; the file is reported before
        // the dialog closes.
        listener.fragment.listener.onFileSelected(fileBean);
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

}

package chat.icloudsoft.userwebchatlib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确定/取消对话框
 */
public class ConfirmDialogHelper {

    /**
     * 显示 msg；"确定" 回调 onConfirm(dialog, msg)，"取消" 回调 onCancel(dialog)
     */
    public static AlertDialog show(Context context, String msg, ConfirmDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(msg).create();
        ButtonListener buttonListener = new ButtonListener(dialog, msg, listener);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", buttonListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", buttonListener);
        dialog.show();
        return dialog;
    }

    static final class ButtonListener implements DialogInterface.OnClickListener {
        final AlertDialog dialog;
        final String msg;
        final ConfirmDialogListener listener;

        ButtonListener(AlertDialog dialog, String msg, ConfirmDialogListener listener) {
            this.dialog = dialog;
            this.msg = msg;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            if (listener == null) {
                dialog.dismiss();
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onConfirm(dialog, msg);
            } else {
                listener.onCancel(dialog);
            }
        }
    }
}

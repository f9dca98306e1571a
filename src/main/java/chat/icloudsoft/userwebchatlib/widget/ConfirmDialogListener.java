package chat.icloudsoft.userwebchatlib.widget;

import android.app.Dialog;

/**
 * 确认对话框按钮回调，由回调自行关闭对话框
 */
public interface ConfirmDialogListener {
    void onConfirm(Dialog dialog, String content);

    void onCancel(Dialog dialog);
}

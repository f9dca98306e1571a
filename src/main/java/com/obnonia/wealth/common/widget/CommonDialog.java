package com.obnonia.wealth.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 通用提示框：标题、内容、确定/取消按钮；按钮文字为空时不显示该按钮，标题为空时不显示标题。
 */
public class CommonDialog {
    private final Context mContext;
    private final String mTitle;
    private final String mMessage;
    private final String mPositiveText;
    private final String mNegativeText;
    private OnDialogListener mListener;
    private AlertDialog mDialog;

    public interface OnDialogListener {
        void dialogPositiveListener(android.view.View customView, DialogInterface dialogInterface, int which);

        void dialogNegativeListener(android.view.View customView, DialogInterface dialogInterface, int which);
    }

    public CommonDialog(Context context, String title, String message, String positiveText, String negativeText) {
        mContext = context;
        mTitle = title;
        mMessage = message;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
    }

    public CommonDialog setOnDiaLogListener(OnDialogListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 显示对话框；同一个对象重复调用时复用已建好的对话框
     */
    public void showDialog() {
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            if (!TextUtils.isEmpty(mTitle)) {
                builder.setTitle(mTitle);
            }
            builder.setMessage(mMessage);
            builder.setCancelable(false);
            if (!TextUtils.isEmpty(mPositiveText)) {
                builder.setPositiveButton(mPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.dialogPositiveListener(mDialog.findViewById(android.R.id.message), dialog, which);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(mNegativeText)) {
                builder.setNegativeButton(mNegativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.dialogNegativeListener(mDialog.findViewById(android.R.id.message), dialog, which);
                        }
                    }
                });
            }
            mDialog = builder.create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}

/*
 * Shows an error dialog three quarters of the screen wide, and closes the trade connection through
 * LoginOutUtil whichever button dismisses it. Access goes through a lazily created shared
 * instance.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;

import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.tradenew.widget.DeleteDialog;

public class DialogUtil {
    private static DialogUtil dialogUtil;
    private DialogUtil() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static DialogUtil getInstance() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
        }
        return dialogUtil;
    }

    /**
     * 错误提示弹框，点击任一按钮后关闭交易连接
     */
    public void showErrorHintDialog(final Context mContext, String sureBtn, String cancleBtn, String errorMsg, boolean isOneBtn) {
        // Uses integer arithmetic, so a 1080-pixel screen gives 810.
        int width = ScreenUtils.getScreenWidth(mContext) * 3 / 4;
        final DeleteDialog deleteDialog = new DeleteDialog(mContext, width, 0, isOneBtn);
        deleteDialog.setMessage(errorMsg);
        deleteDialog.setYesNoOnclickListener(sureBtn, cancleBtn, new DeleteDialog.onYesNoOnclickListener() {
            @Override
            public void onYesClick() {
                // 关闭弹框并退出交易
                deleteDialog.dismiss();
                // In both callbacks the dialog is dismissed before the trade connection is closed.
                LoginOutUtil.closeTradeNet();
            }

            @Override
            public void onNoClick() {
                deleteDialog.dismiss();
                LoginOutUtil.closeTradeNet();
            }
        });
        deleteDialog.show();
    }
}

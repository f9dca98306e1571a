/*
 * Reuses the common dialog as it is and only left-aligns its content text, after the parent has
 * built the views.
 */
package com.selmenex.garvira.widget.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * 银行卡提现信息确认弹窗
 */
public class BankCardDialog extends CommonDialog {
    public BankCardDialog(Context context) {
        super(context);
        tvContent.setGravity(Gravity.LEFT);
    }
}

/*
 * Shows an error message with a single confirm button in a dialog that touching outside does not
 * close. setTip and setBtnText only store strings, and initView applies them when onCreate runs,
 * so values set after the dialog is created are not shown. Pressing the button dismisses the
 * dialog and then calls the OkClickListerner if one is set.
 */
package com.obnonia.wealth.trade.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obnonia.wealth.R;

/**
 * 提示错误弹出框
 */

public class ErrorTipDialog extends Dialog implements View.OnClickListener{
    /**
     * Starts empty so the tip view gets text even when setTip is never called.
     */
    private String errorTip = "";
    private TextView  tvTip;
    private Button btnOk;
    private String btnText = "确定";
    /**
     * Touching outside does not close this dialog, and before Android 8.0 the window uses TYPE_TOAST.
     */
    public ErrorTipDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
    }

    public void setTip(String tip){
        errorTip = tip;
    }

    public void setBtnText(String text){
        btnText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_view_error_tips);
        initView();
    }

    private void initView() {
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setText(btnText);
        btnOk.setOnClickListener(this);
        tvTip = (TextView) findViewById(R.id.tv_error);
        tvTip.setText(errorTip);
    }


    /**
     * Read at click time, so it can be set at any point before the button is pressed.
     */
    private OkClickListerner okListerner;
    @Override
    public void onClick(View v) {
        // Only btn_ok is registered with this listener, so other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_ok:
                dismiss();
                if (okListerner != null){
                    okListerner.okClick();
                }
                break;
        }

    }


    public void setOkListerner(OkClickListerner listerner){
        okListerner = listerner;
    }

    public interface OkClickListerner{
        void okClick();
    }
}

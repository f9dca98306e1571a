/*
 * Shows a title-less dialog in the MyDialogStyle theme whose single text view displays a
 * scrollable message set at construction.
 */
package com.obnonia.wealth.trade.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.obnonia.wealth.R;

/**
 * 自定义dialog
 */

public class ProgressDialogUtils extends Dialog {

    private String msg;
    private TextView TvMsg;

    public ProgressDialogUtils(Context context, String msg) {
        super(context, R.style.MyDialogStyle);
        // The title feature is requested here, before onCreate sets the content, since window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_progressdialog);
        TvMsg =  findViewById(R.id.tv_progress_message);
        TvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        TvMsg.setText(msg);
    }

    @Override
    protected void onStop() {
    }
}

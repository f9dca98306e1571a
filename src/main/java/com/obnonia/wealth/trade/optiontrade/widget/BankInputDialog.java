/*
 * Shows a dialog with up to two password fields (bank and broker) and returns their trimmed text
 * through a callback. setItems and setTitle must be called before the dialog is first shown,
 * because onCreate reads the hints and title once to set up the views. An empty hint hides its
 * field and divider. Confirm checks only the visible fields and reports both values through the
 * listener before closing.
 */
package com.obnonia.wealth.trade.optiontrade.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonia.wealth.R;

/**
 * 银行密码、券商密码输入框
 */
public class BankInputDialog extends Dialog implements View.OnClickListener {

    private Context mcontext;

    private EditText et_yh, et_qs;

    private View divider_yh, divider_qs;

    private Button btn_confirm, btn_cancel;

    private String yhHint, qsHint, titleMsg;

    private String yhPassword;

    private String qsPassword;

    private TextView tvTitle;


    /**
     * Set through setItems; it is called only after both visible fields pass the empty check.
     */
    private IOnClickListerner mListerner;

    /**
     * Runs once, on the first show, so hints or a title set after that never reach the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_dialog_bankinput);

        initView();
        tvTitle.setText(titleMsg);
        // A null or empty title hides the title row instead of leaving a blank line.
        if (TextUtils.isEmpty(titleMsg)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        // The hint doubles as the field's on/off switch; onClick relies on the resulting
        // visibility to decide which fields are required.
        if (!TextUtils.isEmpty(yhHint)) {
            et_yh.setHint(yhHint);
        } else {
            et_yh.setVisibility(View.GONE);
            divider_yh.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qsHint)) {
            et_qs.setHint(qsHint);
        } else {
            et_qs.setVisibility(View.GONE);
            divider_qs.setVisibility(View.GONE);
        }
    }

    public BankInputDialog(Context context) {
        super(context);
        // Must run before any content is set, so it sits in the constructor ahead of onCreate's
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mcontext = context;
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        et_yh = (EditText) findViewById(R.id.et_yh);
        et_qs = (EditText) findViewById(R.id.et_qs);
        divider_yh = findViewById(R.id.divider_yh);
        divider_qs = findViewById(R.id.divider_qs);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Both fields are read even when hidden; a hidden field is never checked, and its text
            // is passed on as is.
            yhPassword = et_yh.getText().toString().trim();
            qsPassword = et_qs.getText().toString().trim();
            // The bank field is checked before the broker field, and the toast reuses that field's
            // hint as the message; the dialog stays open so the user can fill it in.
            if (et_yh.getVisibility() == View.VISIBLE && TextUtils.isEmpty(yhPassword)) {
                Toast.makeText(mcontext, yhHint, Toast.LENGTH_SHORT).show();
            } else if (et_qs.getVisibility() == View.VISIBLE && TextUtils.isEmpty(qsPassword)) {
                Toast.makeText(mcontext, qsHint, Toast.LENGTH_SHORT).show();
            } else {
                // The only path that reaches the listener, and the dialog closes right after the
                // callback returns.
                mListerner.OnClickConfirm(yhPassword, qsPassword);
                dismiss();
            }
        }
    }

    /**
     * Call before show; a null or empty hint hides that field.
     */
    public void setItems(String yhHint, String qsHint, IOnClickListerner listerner) {
        this.yhHint = yhHint;
        this.qsHint = qsHint;
        this.mListerner = listerner;
    }

    public void setTitle(String title) {
        this.titleMsg = title;
    }

    public interface IOnClickListerner {
        void OnClickConfirm(String yhPassword, String qsPassword);
    }

}

/*
 * Shows a dialog for logging in with an SMS code. It holds a masked phone line, a code field, a
 * resend link with countdown styling, a code-not-received link and a confirm button. The caller
 * supplies click listeners for the three links and drives the countdown through
 * refreshCountDownLayout; the dialog never dismisses itself on these clicks. A text watcher on the
 * code field keeps the confirm button clickable and orange only while the field is non-empty, and
 * getVerificationCode reads the same field.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;

/**
 * 短信验证登陆弹框
 */

public class LoginVerificationCodeDialog
        extends Dialog {
    private View mView;

    private TextView text_dlg_enter_verify_code_login_resent;

    private TextView text_dlg_enter_verify_code_login_failed;

    private TextView text_dlg_enter_verify_code_login_content;

    private String contentStr;

    private View.OnClickListener resentVerificationCodeListener;

    private View.OnClickListener notReceiveVerificationCodeListener;

    private TextView text_dlg_enter_verify_code_login_confirm;

    private View.OnClickListener confirmListener;

    private EditText verificationCodeEdit;

    private EditText edit_input_verify_code_login;

    public LoginVerificationCodeDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        // The back key can close it, but a touch outside cannot.
        setCancelable(true);

        mView = getLayoutInflater().inflate(R.layout.dialog_login_verification_code, null);
        setContentView(mView);
        initViews();
    }

    private void initViews() {
        // The prefix text is read once here and reused by every setPhoneNumber call.
        contentStr = GarviRaApplication.application.getResources().getString(R.string.dlg_enter_verify_code_login_content);
        // This field and edit_input_verify_code_login are looked up by the same id, so both name
        // the same input view.
        verificationCodeEdit = mView.findViewById(R.id.edit_input_verify_code_login);
        text_dlg_enter_verify_code_login_resent = mView.findViewById(R.id.text_dlg_enter_verify_code_login_resent);
        text_dlg_enter_verify_code_login_confirm = mView.findViewById(R.id.text_dlg_enter_verify_code_login_confirm);
        text_dlg_enter_verify_code_login_failed = mView.findViewById(R.id.text_dlg_enter_verify_code_login_failed);
        text_dlg_enter_verify_code_login_content = mView.findViewById(R.id.text_dlg_enter_verify_code_login_content);
        edit_input_verify_code_login = mView.findViewById(R.id.edit_input_verify_code_login);

        edit_input_verify_code_login.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmBtn();
            }
        });

        // Runs once before any typing so the confirm button starts disabled on an empty field.
        refreshConfirmBtn();
    }

    public void setResentVerificationCodeListener(View.OnClickListener resentVerificationCodeListener) {
        this.resentVerificationCodeListener = resentVerificationCodeListener;
        text_dlg_enter_verify_code_login_resent.setOnClickListener(resentVerificationCodeListener);
    }

    public void setNotReceiveVerificationCodeListener(View.OnClickListener notReceiveVerificationCodeListener) {
        this.notReceiveVerificationCodeListener = notReceiveVerificationCodeListener;
        text_dlg_enter_verify_code_login_failed.setOnClickListener(notReceiveVerificationCodeListener);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        text_dlg_enter_verify_code_login_confirm.setOnClickListener(confirmListener);
    }

    /**
     * A countDown of -1 marks the end of the countdown, and the resend link turns orange and
     * clickable. Any other value, such as 30, greys the link out and blocks taps. The caller's
     * text is shown in both cases.
     */
    public void refreshCountDownLayout(long countDown, String text) {
        if ((int) countDown == -1) {
            text_dlg_enter_verify_code_login_resent.setTextColor((GarviRaApplication.application.getResources().getColor(R.color.app_orange)));
            text_dlg_enter_verify_code_login_resent.setClickable(true);
        } else {
            text_dlg_enter_verify_code_login_resent.setTextColor((GarviRaApplication.application.getResources().getColor(R.color.passport_verification_code_disable_text)));
            text_dlg_enter_verify_code_login_resent.setClickable(false);
        }
        text_dlg_enter_verify_code_login_resent.setText(text);
    }

    public String getVerificationCode() {
        // Returns an empty string both when the field was not found and when it holds no text.
        return verificationCodeEdit != null ? verificationCodeEdit.getText().toString() : "";
    }

    private void refreshConfirmBtn() {
        // Toggles clickability and swaps the background; the view's enabled state is not touched.
        if (edit_input_verify_code_login != null && edit_input_verify_code_login.getText() != null && !TextUtils.isEmpty(edit_input_verify_code_login.getText().toString())) {
            text_dlg_enter_verify_code_login_confirm.setClickable(true);
            text_dlg_enter_verify_code_login_confirm.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else {
            text_dlg_enter_verify_code_login_confirm.setClickable(false);
            text_dlg_enter_verify_code_login_confirm.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Numbers longer than 8 characters keep the first 3 characters and everything from
            // index 7, with the middle masked: 12345678901 becomes 123****8901, and the
            // 9-character 123456789 becomes 123****89. Shorter numbers are shown unmasked, and a
            // null or empty number shows only the prefix.
            if (phoneNumber.length() > 8) {
                text_dlg_enter_verify_code_login_content.setText(contentStr + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
            } else {
                text_dlg_enter_verify_code_login_content.setText(contentStr + phoneNumber);
            }

        } else {
            text_dlg_enter_verify_code_login_content.setText(contentStr);
        }
    }

}

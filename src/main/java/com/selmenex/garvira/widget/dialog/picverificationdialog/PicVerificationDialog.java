/*
 * Shows a picture code drawn by the CodeUtils singleton, with an input box, a confirm button and a
 * text that redraws the picture. Views are looked up only in onCreate, so resetVerifyPic has no
 * effect until the dialog has been shown once. Confirm passes the typed text to the Callback
 * without comparing it or closing the dialog, so checking the code and dismissing are left to the
 * caller. Redraw and resetVerifyPic both ask CodeUtils for a new code before drawing, so the
 * picture shows the singleton's latest code.
 */
package com.selmenex.garvira.widget.dialog.picverificationdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.utils.CodeUtils;

/**
 * 图片验证码弹出框
 */
public class PicVerificationDialog extends Dialog {
    private Context context;
    private ImageView picVerificationView;
    private EditText inputVerificationCodeEdit;
    private TextView confirmBtn;
    private Callback callback;
    public TextView resetPicText;

    public PicVerificationDialog(@NonNull Context context, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_verification);

        picVerificationView = (ImageView) findViewById(R.id.imageview_pic_verification);
        inputVerificationCodeEdit = (EditText) findViewById(R.id.input_pic_verification);
        confirmBtn = (TextView) findViewById(R.id.confirm_pic_verification);
        resetPicText= (TextView) findViewById(R.id.reset_verify_code_pic);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verifyCodeStr = inputVerificationCodeEdit.getText().toString();
                if(TextUtils.isEmpty(verifyCodeStr)) verifyCodeStr="";
                // The callback runs even for empty input, and the dialog stays open afterwards.
                callback.onInputVerificationCode(verifyCodeStr);
            }
        });

        // The first display draws whatever code CodeUtils currently holds; no new code is created
        // here.
        picVerificationView.setImageBitmap(CodeUtils.getInstance().createBitmap());
        resetPicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createCode runs first so the bitmap is drawn from the new code.
                CodeUtils.getInstance().createCode();
                picVerificationView.setImageBitmap(CodeUtils.getInstance().createBitmap());
            }
        });
    }

    public void resetVerifyPic(){
        // picVerificationView stays null until onCreate has run; before that, the call does
        // nothing, not even clearing the input.
        if (picVerificationView!=null) {
            // The input is cleared so an old answer is not submitted against the new picture.
            inputVerificationCodeEdit.getText().clear();
            CodeUtils.getInstance().createCode();
            picVerificationView.setImageBitmap(CodeUtils.getInstance().createBitmap());
        }
    }
}

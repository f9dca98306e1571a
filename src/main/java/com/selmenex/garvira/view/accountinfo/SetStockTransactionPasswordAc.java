/*
 * Screen for setting a stock transaction password from an ID card number, an email address and an
 * SMS verification code. Submit stays disabled until all three fields are filled and the email
 * passes StringUtil.isEmail. Tapping send records a start time and requests a code;
 * CountDownHandler then calls checkCountDown once a second, which recomputes the remaining seconds
 * from that time until 60 have passed. Submitting builds a ResetTransactionPwdPresenter against
 * this activity, which exposes the fields through getIdNum, getEmail and getVerifyCode. A "200"
 * reply tells the user the new password was emailed.
 */
package com.selmenex.garvira.view.accountinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.StringUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.presenter.passport.VerificationCodePresenter;
import com.selmenex.garvira.presenter.settings.ResetTransactionPwdPresenter;
import com.selmenex.garvira.utils.ToastUtils;
import com.selmenex.garvira.view.passport.IVerificationCodeView;
import com.selmenex.garvira.view.settings.IResetTransactionPwdView;

import java.lang.ref.WeakReference;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：设置股票交易密码
 */

public class SetStockTransactionPasswordAc extends BaseActivity implements IVerificationCodeView,IResetTransactionPwdView {

    private EditText idCardEdit,emailEdit,verifyCodeEdit;
    private TextView nextBtn;
    //验证码倒计时秒数上限
    private static final int PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT = 60;
    /**
     * Millisecond timestamp of the last send tap. -1 means no countdown is running, and
     * enableVerificationBtn resets it to that.
     */
    private long COUNTDOWN_BEGIN = -1;
    private TextView sendVerifyCodeText;
    private CountDownHandler countDownHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set_stock_transaction_password);
        setTitle(getString(R.string.set_transactions_pwd_title));
    }

    @Override
    protected void init() {
        idCardEdit= (EditText) findViewById(R.id.edit_set_transaction_pwd_id_card);
        emailEdit=(EditText) findViewById(R.id.edit_set_transaction_pwd_email);
        verifyCodeEdit=(EditText) findViewById(R.id.edit_set_transaction_pwd_verify_code);
        sendVerifyCodeText=(TextView) findViewById(R.id.send_verify_send_code);
        // One watcher on all three fields, so any edit re-evaluates the submit button.
        idCardEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        nextBtn= (TextView) findViewById(R.id.btn_submit);
        // Starts disabled because the fields start empty. The background is only swapped after the
        // first edit.
        nextBtn.setEnabled(false);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetTransactionPwdPresenter transactionPwdPresenter=new ResetTransactionPwdPresenter(SetStockTransactionPasswordAc.this,SetStockTransactionPasswordAc.this);
                transactionPwdPresenter.resetTransactionPwd();
            }
        });
        //发送短信验证码
        sendVerifyCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timestamp is set before checkCountDown, so the first check sees 0 seconds
                // elapsed, disables the button and shows 60. The countdown runs whatever the
                // request's outcome.
                COUNTDOWN_BEGIN = System.currentTimeMillis();
                // 执行倒计时
                checkCountDown();
                (new VerificationCodePresenter(SetStockTransactionPasswordAc.this,SetStockTransactionPasswordAc.this)).requestForgetVerificationCode("4");
            }
        });
        // The displayed number comes from getPhone, while the getPhone method below returns
        // getOrPhone.
        TextView phoneNumText=(TextView) findViewById(R.id.text_set_transaction_pwd_phone);
        phoneNumText.setText(PassportManager.getInstance().getPhone());
    }

    private boolean isSubmitBtnAvailable() {
        // All four conditions must hold; a non-empty email that fails isEmail still keeps submit
        // disabled.
        return !TextUtils.isEmpty(idCardEdit.getText().toString()) &&
                !TextUtils.isEmpty(emailEdit.getText().toString()) &&
                StringUtil.isEmail(emailEdit.getText().toString()) &&
                !TextUtils.isEmpty(verifyCodeEdit.getText().toString());
    }

    private void checkSubmitBtnAvailable() {

        if (isSubmitBtnAvailable()) {
            nextBtn.setEnabled(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else {
            nextBtn.setEnabled(false);
            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkSubmitBtnAvailable();
        }
    };

    /**
     * 检查倒计时的进度
     */
    public void checkCountDown() {
        // Pending ticks are removed first, so a second send tap restarts the chain instead of
        // running two in parallel. The handler is created on first use.
        if (null != countDownHandler) {
            countDownHandler.removeCallbacksAndMessages(null);
        } else {
            countDownHandler = new CountDownHandler(this);
        }
        long COUNTDOWN_END = System.currentTimeMillis();
        if (COUNTDOWN_BEGIN == -1) {
            enableVerificationBtn();
        } else {
            // Integer division truncates: 59 999 ms gives 59 (one second left), and 60 000 ms
            // gives 60, which re-enables the button.
            long timeSpanSec = (COUNTDOWN_END - COUNTDOWN_BEGIN) / 1000;
            if (timeSpanSec >= PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT) {
                enableVerificationBtn();
            } else {
                disableVerificationBtn(timeSpanSec);
            }
        }
    }

    /**
     * 启用验证码按钮
     */
    private void enableVerificationBtn() {
        sendVerifyCodeText.setEnabled(true);
        sendVerifyCodeText.setTextColor(getResources().getColor(R.color.white));
        sendVerifyCodeText.setText(R.string.passport_retrieve_verification_code);
        // Resetting to -1 keeps later checks on the enabled branch. No further tick is posted,
        // which ends the chain.
        COUNTDOWN_BEGIN = -1;
    }

    /**
     * 禁用验证码按钮
     */
    private void disableVerificationBtn(long timeSpanSec) {
        sendVerifyCodeText.setEnabled(false);
        sendVerifyCodeText.setTextColor(getResources().getColor(R.color.white));
        // For example, 15 seconds elapsed gives 45, prefixed to the "again" string.
        int timeRemain = PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT - (int) timeSpanSec;
        String formatString = timeRemain + getString(R.string.passport_retrieve_verification_code_again);
        sendVerifyCodeText.setText(formatString);
        // Schedules the next check one second later; each check posts at most one follow-up.
        countDownHandler.sendEmptyMessageDelayed(-1, 1000);
    }

    @Override
    public String getPhone() {
        // Returns getOrPhone, not the getPhone value shown on screen.
        return PassportManager.getInstance().getOrPhone();
    }

    @Override
    public void onVerificationCodeFailure(String failureMessage) {
        ToastUtils.showToast(getContext(), failureMessage);
    }

    @Override
    public void onVerificationCodeSuccess(String message,String code,ResponseEntity responseEntity) {
        // The server code is compared as a string, so only exactly "200" counts as sent.
        if ("200".equals(code)){
            Toast.makeText(GarviRaApplication.application,getString(R.string.verification_code_sent), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onForgetVerificationCodeSuccess(String message,String code,ResponseEntity responseEntity) {
        if ("200".equals(code)){
            Toast.makeText(GarviRaApplication.application,getString(R.string.verification_code_sent), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onForgetVerificationCodeFailure(String failureMessage) {
        ToastUtils.showToast(getContext(), failureMessage);
    }

    @Override
    public String getIdNum() {
        return idCardEdit.getText().toString();
    }

    @Override
    public String getEmail() {
        return emailEdit.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeEdit.getText().toString();
    }

    @Override
    public void onResetTransactionPwdSuccess(String response) {
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject resultJson = new JSONObject(response);
                // getString throws when a key is missing, so a reply without "message" lands in
                // the catch even when code is "200", and no toast is shown.
                String code=resultJson.getString("code");
                String message=resultJson.getString("message");
                if ("200".equals(code)){
                    Toast.makeText(GarviRaApplication.application,"新的交易密码已通过邮件发送，请查收!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResetTransactionPwdFailed(String failureMessage) {
        ToastUtils.showToast(getContext(), failureMessage);
    }

    /**
     * Holds the activity weakly; once it is collected, ticks stop being handled and the countdown
     * ends.
     */
    class CountDownHandler extends Handler {

        private WeakReference<SetStockTransactionPasswordAc> weakReference;

        public CountDownHandler(SetStockTransactionPasswordAc activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msgWhat) {

            SetStockTransactionPasswordAc setStockTransactionPasswordAc = weakReference.get();

            if (setStockTransactionPasswordAc != null) {
                setStockTransactionPasswordAc.checkCountDown();
            }
        }
    }
}

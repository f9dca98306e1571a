/*
 * Runs the change-email screen: the user enters their login password, a new address and a
 * verification code sent to that address, then confirms the address in a dialog before it is
 * submitted. Sending a code goes through SendChangeEmailVerifyCodePresenter. A reply with code 200
 * starts a 60-second countdown, driven by CountDownHandler re-posting a one-second message that
 * calls checkCountDown until the limit passes. A shared TextWatcher on the three fields sets
 * canRunNext, which gates the next button's format checks. Submitting goes through
 * ChangeEmailPresenter, and its success reply saves the email through PassportManager and opens
 * ChangeEmailResultActivity.
 */
package com.selmenex.garvira.view.settings;

import android.content.Intent;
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
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.settings.ChangeEmailPresenter;
import com.selmenex.garvira.presenter.settings.SendChangeEmailVerifyCodePresenter;
import com.selmenex.garvira.utils.EditTextUtils;
import com.selmenex.garvira.utils.ToastUtils;
import com.selmenex.garvira.widget.dialog.CommonDialog;

import java.lang.ref.WeakReference;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改邮箱 --- 验证身份页面
 *
 */
public class ChangeVerifyEmailActivity extends BaseActivity implements IChangeEmailView,
        ISendChangeEmailVerifyCodeView
{

    private EditText loginPasswordEdit;
    private EditText newEmailEdit;
    private EditText verifyCodeEdit;
    private TextView passport_retrieve_verification_code;
    private TextView nextBtn;
    private TextWatcher textWatcher;
    /**
     * True only while all three fields are non-empty, as set by the text watcher. While false,
     * taps on the next button do nothing and show no toast.
     */
    private boolean canRunNext = false;
    private ChangeEmailPresenter changeEmailPresenter;
    private CommonDialog confirmEmailDialog;

    // 换手机认证验证码的倒计时 ---60秒
    private static final int PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT = 60;
    // 倒计时计时器
    private CountDownHandler countDownHandler;
    // 第一次点击验证码的时间
    private long COUNTDOWN_BEGIN = -1;

    /**
     * Address captured when the dialog's confirm button is pressed; this is the value saved
     * through PassportManager on success.
     */
    private String currentEmail;


    /**
     * 开始倒计时
     */
    @Override
    public void onStart()
    {
        super.onStart();
        // Re-evaluates the countdown each time the screen becomes visible, so a countdown started
        // earlier resumes from elapsed wall-clock time: returning 20 s after sending shows 40
        // remaining. This needs passport_retrieve_verification_code already found, since both
        // button-state methods dereference it.
        checkCountDown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_verify_email);
        setTitle(getString(R.string.settings_account_security_title));
        // Created once and reused for every confirmation. It receives this activity in both
        // arguments; as IChangeEmailView, the activity exposes the password, new email and code
        // getters.
        changeEmailPresenter = new ChangeEmailPresenter(this, this);
    }

    @Override
    protected void init()
    {
        loginPasswordEdit = (EditText)findViewById(R.id.login_password_edit);
        newEmailEdit = (EditText)findViewById(R.id.new_eamil_edit);
        verifyCodeEdit = (EditText)findViewById(R.id.verify_code_edit);

        // 初始化获取验证码按钮
        passport_retrieve_verification_code = (TextView)findViewById(R.id.change_verify_send_code);
        passport_retrieve_verification_code.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Codes are only requested for a well-formed address; an invalid one shows a toast
                // and leaves the button enabled.
                if (!StringUtil.isEmail(newEmailEdit.getText().toString()))
                {
                    ToastUtil.showNomal(getString(R.string.open_account_step_two_correct_email));
                }
                else
                {
                        // Stays disabled until one of the two send callbacks re-enables it, which
                        // blocks repeated taps while the request is pending.
                        passport_retrieve_verification_code.setEnabled(false);
                        // A fresh presenter is built on each tap, with this activity passed as
                        // both arguments.
                        SendChangeEmailVerifyCodePresenter sendChangeEmailVerifyCodePresenter
                                = new SendChangeEmailVerifyCodePresenter(ChangeVerifyEmailActivity.this,
                                ChangeVerifyEmailActivity.this
                        );
                        sendChangeEmailVerifyCodePresenter.sendChangeEmailVerifyCode();
                }
            }
        });

        // 初始化下一步按钮
        nextBtn = (TextView)findViewById(R.id.chang_verify_email_btn_next);
        nextBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in the order password, email, code, and only the first failure is
                // reported. For example, a 5-character password shows the password warning even if
                // the email is also invalid.
                if (canRunNext)
                {
                    String password = loginPasswordEdit.getText().toString();
                    // The password needs at least 6 characters and must pass
                    // EditTextUtils.isLetterDigit; an empty password fails the first test.
                    if (TextUtils.isEmpty(password) || password.length() < 6
                            || !EditTextUtils.isLetterDigit(password))
                    {
                        ToastUtil.showNomal(getString(R.string.passport_password_error_warning));
                    }
                    else
                    {
                        if (!StringUtil.isEmail(newEmailEdit.getText().toString()))
                        {
                            ToastUtil.showNomal(getString(R.string.settings_change_email_result_tips_3));
                        }
                        else
                        {
                            // Only the code's length is checked, 6 or more characters; its content
                            // is not inspected here.
                            if (verifyCodeEdit.getText().length() < 6)
                            {
                                ToastUtil.showNomal(getString(R.string.settings_change_email_result_tips_4));
                            }
                            else
                            {
                                showEmailConfirmDialog(newEmailEdit.getText().toString());
                            }
                        }

                    }
                }
            }
        });

        // 设置文本监听器
        textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // s is only the field that just changed, so checkInputValues re-checks all three
                // fields. Clearing any one field turns the button off.
                if (s.length() > 0)
                {
                    if (checkInputValues())
                    {
                        canRunNext = true;
                        nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                    }
                    else
                    {
                        canRunNext = false;
                        nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                    }
                }
                else
                {
                    canRunNext = false;
                    nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                }
            }
        };
        loginPasswordEdit.addTextChangedListener(textWatcher);
        newEmailEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Re-validates the address; empty input returns without any message.
     */
    private void showEmailConfirmDialog(String newEmail)
    {
        if (!TextUtils.isEmpty(newEmail))
        {
            if (!StringUtil.isEmail(newEmail))
            {
                ToastUtil.showNomal(getString(R.string.open_account_step_two_correct_email));
            }
            else
            {
                // The dialog and its two listeners are built once and reused; only the content
                // text and address are refreshed on each show. As a result, the confirm button
                // reads the field's current value, not the newEmail argument.
                if (confirmEmailDialog == null)
                {
                    confirmEmailDialog = new CommonDialog(this);
                    confirmEmailDialog.setTitle(R.string.dialog_title_important);
                    confirmEmailDialog.setNegativeButton(getString(R.string.dialog_cancel_a), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            confirmEmailDialog.dismiss();
                        }
                    });
                    confirmEmailDialog.setPositiveButton(getString(R.string.dialog_confirm), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Captured before the request so that the success path saves the
                            // address that was confirmed.
                            currentEmail = getNewEmail();
                            changeEmailPresenter.changeEmail();
                        }
                    });
                }
                confirmEmailDialog.setContent(getString(R.string.open_account_step_two_email_confirm_again));
                confirmEmailDialog.setMailAddress(newEmail);
                confirmEmailDialog.show();
            }
        }
    }

    /**
     * 验证码倒计时
     */
    class CountDownHandler extends Handler
    {

        private WeakReference<ChangeVerifyEmailActivity> weakReference;

        public CountDownHandler(ChangeVerifyEmailActivity registerFragment)
        {
            weakReference = new WeakReference<>(registerFragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Every message, whatever its what value, triggers one countdown check, provided the
            // weak reference still resolves.
            ChangeVerifyEmailActivity fragment = weakReference.get();
            if (fragment != null)
            {
                fragment.checkCountDown();
            }
        }
    }

    /**
     * 检测验证码倒计时
     */
    public void checkCountDown()
    {
        if (countDownHandler != null)
        {
            // Clearing pending messages first keeps a single tick chain. Without it, each call
            // (onStart, a send success) would start another one-second loop, and the label would
            // update several times a second.
            countDownHandler.removeCallbacksAndMessages(null);
        }
        else
        {
            countDownHandler = new CountDownHandler(this);
        }

        long current = System.currentTimeMillis();
        // -1 means no countdown is running.
        if (COUNTDOWN_BEGIN == -1)
        {
            enableVerificationBtn();
        }
        else
        {
            // Elapsed whole seconds, truncated: 59,900 ms gives 59, so the button stays disabled
            // showing 1 until a full 60 s have passed.
            long duration = (current - COUNTDOWN_BEGIN) / 1000;
            if (duration >= PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT)
            {
                enableVerificationBtn();
                // The "code sent" tip is hidden only when a countdown expires. If COUNTDOWN_BEGIN
                // is already -1, the tip keeps whatever visibility it had.
                findViewById(R.id.send_verify_code_tips).setVisibility(View.INVISIBLE);
            }
            else
            {
                disableVerificationBtn(duration);
            }
        }
    }

    /**
     * 验证码变为可点击状态
     */
    private void enableVerificationBtn()
    {
        passport_retrieve_verification_code.setClickable(true);
        passport_retrieve_verification_code.setBackgroundResource(R.color.blue1);
        passport_retrieve_verification_code.setTextColor(getResources().getColor(R.color.white));
        passport_retrieve_verification_code.setText(R.string.settings_account_security_btn_1);
        // Resetting the start time makes later checks take the -1 branch, so no further ticks are
        // posted.
        COUNTDOWN_BEGIN = -1;
    }

    /**
     * 验证码变为不可点击状态
     *
     * @param duration ---倒计时功能开始时至今，已经经历的秒数
     */
    private void disableVerificationBtn(long duration)
    {
        passport_retrieve_verification_code.setClickable(false);
        passport_retrieve_verification_code.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        passport_retrieve_verification_code.setTextColor(getResources().getColor(R.color.tv_color_99));
        // For example, a duration of 15 gives leftTime 45, shown as 45 followed by the localized
        // suffix.
        int leftTime = PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT - (int)duration;
        String str = leftTime + getString(R.string.settings_change_email_verification_code_again);
        passport_retrieve_verification_code.setText(str);
        // Schedules the next tick in one second, and its handling calls checkCountDown, which may
        // post again. countDownHandler is non-null here because checkCountDown creates it before
        // calling this method.
        countDownHandler.sendEmptyMessageDelayed(-1, 1000);
    }

    /**
     * 校验输入框中的内容
     */
    private boolean checkInputValues()
    {
        // Only emptiness is tested; format rules are applied when the next button is tapped.
        if (TextUtils.isEmpty(loginPasswordEdit.getText().toString())
                || TextUtils.isEmpty(newEmailEdit.getText().toString())
                || TextUtils.isEmpty(verifyCodeEdit.getText().toString()))
        {
            return false;
        }
        return true;
    }

    @Override
    public String getPassword()
    {
        // If these getters are called before init has found the views, they return an empty
        // string.
        return loginPasswordEdit == null ? "" : loginPasswordEdit.getText().toString();
    }

    @Override
    public String getNewEmail()
    {
        return newEmailEdit == null ? "" : newEmailEdit.getText().toString();
    }

    @Override
    public void onSendChangeEmaiVerifyCodeSuccess(String responseStr)
    {
        // Re-enabled first so the button works again whatever the reply; on success, the countdown
        // then makes it unclickable.
        passport_retrieve_verification_code.setEnabled(true);
        try
        {
            JSONObject result = new JSONObject(responseStr);
            // getString throws if "code" or "message" is missing. The catch below then leaves the
            // screen unchanged, with no toast and no countdown.
            String realResult = result.getString("code");
            if (TextUtils.isEmpty(realResult) || !realResult.equals("200"))
            {
                String message = result.getString("message");
                ToastUtils.showToast(getContext(), message);
            }
            else
            {
                findViewById(R.id.send_verify_code_tips).setVisibility(View.VISIBLE);
                // 记录开始的时间，开始倒计时
                COUNTDOWN_BEGIN = System.currentTimeMillis();
                // Starting the countdown here also clears any pending tick first.
                checkCountDown();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendChangeEmaiVerifyCodeFailed(String failureMessage)
    {
        passport_retrieve_verification_code.setEnabled(true);
        ToastUtils.showToast(getContext(), failureMessage);
    }

    @Override
    public String getVerificationCode()
    {
        return verifyCodeEdit == null ? "" : verifyCodeEdit.getText().toString();
    }

    @Override
    public void onChangeEmailSuccess(String responseStr)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(responseStr);
            // Missing fields fall back to defaults, code -1 and the login-failed text, so a reply
            // without them shows that text.
            JSONObject result = jsonObject.optJSONObject("result");
            String code = jsonObject.optString("code", "-1");
            String message = jsonObject.optString("message", getString(R.string.login_failed));
            // Both a "result" object and code "200" are required. Any other response leaves the
            // user on this screen and shows the server's message.
            if (result != null && "200".equals(code))
            {
                PassportManager.getInstance().saveEmail(currentEmail);
                Intent changeEmailResultIntent = new Intent(getApplicationContext(), ChangeEmailResultActivity.class);
                // The result screen gets the field's text at this moment, which can differ from
                // currentEmail if the field was edited after confirming.
                changeEmailResultIntent.putExtra("email", newEmailEdit.getText().toString());
                startActivity(changeEmailResultIntent);
                // Finishing after starting the result screen removes this form from the back
                // stack.
                finish();
            }
            else
            {
                ToastUtils.showToast(getContext(), message);
            }
        }
        catch (Exception e)
        {
            // Catches any exception, including malformed JSON, and only prints it, so the user
            // sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onChangeEmailFailed(String failureMessage)
    {
        // Shown as a long Toast directly, unlike the send-code failure, which goes through
        // ToastUtils.
        Toast.makeText(getContext(), failureMessage, Toast.LENGTH_LONG).show();
    }
}

/*
 * Runs the password-reset screen, which collects a phone number, an SMS verification code and a
 * new password. Submitting checks the inputs locally and then hands off to
 * RetrievePasswordPresenter. Requesting a code goes through VerificationCodePresenter and starts a
 * 60-second lockout on the request button. A CountDownHandler drives that lockout by calling
 * checkCountDown once a second until time runs out. The lockout's start time lives in
 * COUNTDOWN_BEGIN, so the countdown can be rebuilt after onStop cancels pending ticks and onStart
 * runs again. Both presenters get this fragment as their view: the getters supply input text, and
 * the callbacks report results.
 */
package com.selmenex.garvira.view.passport;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.PhoneNumberUtil;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.presenter.passport.RetrievePasswordPresenter;
import com.selmenex.garvira.presenter.passport.VerificationCodePresenter;
import com.selmenex.garvira.utils.EditTextUtils;

import java.lang.ref.WeakReference;

public class PasswordRetrievalFragment extends BaseFragment implements IVerificationCodeView, IRetrievePasswordView {
    private EditText edit_passport_input_phonenumber, edit_passport_input_password;
    private EditText edit_passport_input_verification;
    private TextView passport_retrieve_verification_code;
    private ImageView passport_show_password;
    /**
     * Starts true, so the first initView masks the password and shows the hide icon.
     */
    private boolean isHidePassword = true;
    private RetrievePasswordPresenter retrievePasswordPresenter;
    private TextView passport_password_retrieval_btn;
    /**
     * One handler per fragment; checkCountDown clears its queue before scheduling, so only one
     * tick chain is ever pending.
     */
    private CountDownHandler countDownHandler;
    /**
     * Wall-clock millis of the last code request, or -1 when no lockout is running. It is kept
     * across onStop, and only enableVerificationBtn or a new request changes it.
     */
    private long COUNTDOWN_BEGIN = -1;
    private static final int PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT = 60; //验证码校验倒计时（秒）

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passport_passwordretrieval;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Built before the listeners, which call it on submit.
        retrievePasswordPresenter = new RetrievePasswordPresenter(this, this);
        edit_passport_input_phonenumber = (EditText) rootView.findViewById(R.id.edit_passport_input_phonenumber);
        edit_passport_input_password = (EditText) rootView.findViewById(R.id.edit_passport_input_passport);
        edit_passport_input_verification = (EditText) rootView.findViewById(R.id.edit_passport_input_verification);
        passport_show_password = (ImageView) rootView.findViewById(R.id.passport_show_password);
        passport_retrieve_verification_code = (TextView) rootView.findViewById(R.id.passport_retrieve_verification_code);
        passport_password_retrieval_btn = (TextView) rootView.findViewById(R.id.passport_password_retrieval_btn);
        // The button is made unclickable and the progress shown only after validation passes; both
        // retrieve-password callbacks restore it.
        passport_password_retrieval_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSubmitBtnAvailable()) {
                    retrievePasswordPresenter.retrievePassword();
                    passport_password_retrieval_btn.setClickable(false);
                    showProgress();
                }

            }
        });
        // Applies the current flag to the icon and input type, so a rebuilt view matches the last
        // toggle state.
        if (isHidePassword) {
            passport_show_password.setImageResource(R.drawable.passport_hide_password);
            edit_passport_input_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            passport_show_password.setImageResource(R.drawable.passport_show_password);
            edit_passport_input_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        passport_show_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHidePassword) {
                    isHidePassword = false;
                    passport_show_password.setImageResource(R.drawable.passport_show_password);
                    edit_passport_input_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Puts the cursor back at the end of the text after the input type changes.
                    edit_passport_input_password.setSelection(edit_passport_input_password.getText().length());
                } else {
                    isHidePassword = true;
                    passport_show_password.setImageResource(R.drawable.passport_hide_password);
                    edit_passport_input_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    edit_passport_input_password.setSelection(edit_passport_input_password.getText().length());
                }
            }
        });
        passport_retrieve_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same 11-character plus PhoneNumberUtil rule as isSubmitBtnAvailable's
                // phone check.
                final String phone = getPhone();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && PhoneNumberUtil.checkPhoneNumber(phone)) {
                    // The start time is set before the request, so the button locks at once
                    // whatever the server answers. With 0 seconds elapsed, checkCountDown shows
                    // 60.
                    COUNTDOWN_BEGIN = System.currentTimeMillis();
                    checkCountDown();
                    new VerificationCodePresenter(PasswordRetrievalFragment.this, PasswordRetrievalFragment.this)
                            .requestForgetVerificationCode("3");
                } else {
                    Toast.makeText(GarviRaApplication.application, getString(R.string.passport_phone_error_warning), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Created last; checkCountDown also creates one if it is still null.
        countDownHandler = new CountDownHandler(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputes the lockout from COUNTDOWN_BEGIN and restarts the tick chain that onStop
        // cancelled.
        checkCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.passport_password_retrieval);
    }

    @Override
    public void onPause() {
        super.onPause();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so the keyboard is hidden only when some
        // view has focus.
        if (getActivity().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending tick so no view updates run while stopped; the start time is kept for
        // onStart.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * @return 提交按钮是否可用
     */
    private boolean isSubmitBtnAvailable() {
        String phoneNumber = edit_passport_input_phonenumber.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 && PhoneNumberUtil.checkPhoneNumber(phoneNumber)) {
            String verificationCode = edit_passport_input_verification.getText().toString();
            if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == 6) {
                String password = edit_passport_input_password.getText().toString();
                if (TextUtils.isEmpty(password) || password.length() < 6 || !EditTextUtils.isLetterDigit(password)) {
                    Toast.makeText(GarviRaApplication.application, getString(R.string.passport_password_error_warning), Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                Toast.makeText(GarviRaApplication.application, getString(R.string.passport_verification_code_error_warning), Toast.LENGTH_LONG).show();
                return false;
            }

        } else {
            Toast.makeText(GarviRaApplication.application, getString(R.string.passport_phone_error_warning), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * 验证码校验倒计时
     */
    public void checkCountDown() {
        if (countDownHandler != null) {
            // Clearing first keeps repeated calls from onStart, the click handler and the ticks
            // from stacking into several one-second chains.
            countDownHandler.removeCallbacksAndMessages(null);
        } else {
            countDownHandler = new CountDownHandler(PasswordRetrievalFragment.this);
        }
        long currentTime = System.currentTimeMillis();
        if (COUNTDOWN_BEGIN == -1) {
            enableVerificationBtn();
        } else {
            long countDown = (currentTime - COUNTDOWN_BEGIN) / 1000;
            if (countDown >= PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT) {
                enableVerificationBtn();

            } else {
                disableVerificationBtn(countDown);
            }
        }
    }

    /**
     * 验证码不能点击
     *
     * @param countDown
     */
    private void disableVerificationBtn(long countDown) {
        passport_retrieve_verification_code.setClickable(false);
        passport_retrieve_verification_code.setTextColor(getResources().getColor(R.color.passport_verification_code_disable_text));
        // Evaluated left to right: 60 minus the elapsed seconds is an int added first, and only
        // then joined to the string. For example, 25 elapsed gives "35" followed by the retry
        // text.
        String text = PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT - (int) countDown + getString(R.string.passport_retrieve_verification_code_again);
        passport_retrieve_verification_code.setText(text);   //提醒60秒后再次获取验证码
        // The message code is ignored by handleMessage; each delivery simply re-runs
        // checkCountDown one second later.
        countDownHandler.sendEmptyMessageDelayed(-1, 1000);
    }

    /**
     * 验证码可以点击
     */
    private void enableVerificationBtn() {
        passport_retrieve_verification_code.setClickable(true);
        passport_retrieve_verification_code.setTextColor(getResources().getColor(R.color.app_orange));
        passport_retrieve_verification_code.setText(R.string.passport_retrieve_verification_code);   //点击获取验证码
        // Clearing the start time makes later onStart calls show the enabled state instead of a
        // lockout.
        COUNTDOWN_BEGIN = -1;
    }


    @Override
    public String getPhone() {
        String phone = edit_passport_input_phonenumber.getText().toString();
        if (TextUtils.isEmpty(phone))
            return "";
        else
            return phone;
    }

    @Override
    public String getVerificationCode() {
        String verificationCode = edit_passport_input_verification.getText().toString();
        if (TextUtils.isEmpty(verificationCode))
            return "";
        else
            return verificationCode;
    }

    @Override
    public String getNewPassword() {
        String newPassword = edit_passport_input_password.getText().toString();
        if (TextUtils.isEmpty(newPassword))
            return "";
        else
            return newPassword;
    }

    @Override
    public void onVerificationCodeSuccess(String message, String returnCode, ResponseEntity reponse) {
    }

    @Override
    public void onVerificationCodeFailure(String message) {
    }

    /**
     * Nothing is shown when the message is empty. A "200" return code shows the local sent notice;
     * any other code shows the server's message. The lockout keeps running either way.
     */
    @Override
    public void onForgetVerificationCodeSuccess(String message, String returnCode, ResponseEntity reponse) {
        if (!TextUtils.isEmpty(message)) {
            if ("200".equals(returnCode)) {
                Toast.makeText(GarviRaApplication.application, getString(R.string.verification_code_sent), Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onForgetVerificationCodeFailure(String message) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
    }

    /**
     * getActivity is checked because the reply can arrive after the fragment is detached. The
     * submit button is re-enabled whatever the result, and only a "200" code leaves the screen
     * through onBackPressed.
     */
    @Override
    public void onRetrievePasswordSuccess(String message, String returnCode, ResponseEntity reponse) {
        if (getActivity() != null) {
            hideProgress();
        }
        if (passport_password_retrieval_btn != null) {
            passport_password_retrieval_btn.setClickable(true);
        }
        Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        if (getActivity() != null && "200".equals(returnCode)) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Same restoring of progress and button as on success, but the screen stays and the message is
     * toasted without an empty check.
     */
    @Override
    public void onRetrievePasswordFailure(String message) {
        if (getActivity() != null) {
            hideProgress();
        }
        if (passport_password_retrieval_btn != null) {
            passport_password_retrieval_btn.setClickable(true);
        }
        Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Each delivered message re-runs checkCountDown on the fragment while the weak reference still
     * resolves. If it no longer resolves, the chain stops.
     */
    class CountDownHandler extends Handler {
        private WeakReference<PasswordRetrievalFragment> weakReference;

        public CountDownHandler(PasswordRetrievalFragment passwordRetrievalFragment) {
            weakReference = new WeakReference<>(passwordRetrievalFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PasswordRetrievalFragment passwordRetrievalFragment = weakReference.get();
            if (passwordRetrievalFragment != null)
                passwordRetrievalFragment.checkCountDown();
        }
    }
}

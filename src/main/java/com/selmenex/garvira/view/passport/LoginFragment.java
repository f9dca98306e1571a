/*
 * Drives the phone-and-password login screen: it validates the two fields, hands the request to
 * LoginPresenter, then reads the JSON reply to save the account and route to the next screen. One
 * server reply code switches on a picture-code check before the next attempt for the same account.
 * Another opens an SMS-code dialog that sends the login again with the typed code. A 60-second
 * countdown, kept as a start timestamp and ticked once a second through CountDownHandler, drives
 * that dialog's resend label. It resumes in onStart and pauses in onStop. Where to go after
 * success comes from PassportActivity's static JUMP_MAIN_PAGE_TYPE.
 */
package com.selmenex.garvira.view.passport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseFragment;
import com.google.gson.Gson;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.presenter.main.UpdateUserInfoPresenter;
import com.selmenex.garvira.presenter.passport.LoginPresenter;
import com.selmenex.garvira.presenter.passport.VerificationCodePresenter;
import com.selmenex.garvira.utils.CodeUtils;
import com.selmenex.garvira.utils.EditTextUtils;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.message.MessageCenterActivity;
import com.selmenex.garvira.view.obnonia.ObnoniaProxyActivity;
import com.selmenex.garvira.view.transferin.BusinessControlActivity;
import com.selmenex.garvira.widget.dialog.CommonDialog;
import com.selmenex.garvira.widget.dialog.LoginVerificationCodeDialog;
import com.selmenex.garvira.widget.dialog.picverificationdialog.PicVerificationDialog;
import com.obnonia.wealth.hq.login.LoginManager;
import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.router.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both LoginPresenter and VerificationCodePresenter, so the login flow and
 * the SMS-code requests share this fragment's fields and dialogs.
 */
public class LoginFragment extends BaseFragment implements ILoginView, IVerificationCodeView {

    private TextView registerBtn, passport_password_retrieval_btn, passport_login_btn;
    private ImageView passport_show_password;
    private EditText edit_passport_input_passport, edit_passport_input_phonenumber;
    /**
     * Starts true, so the password field opens masked; the eye icon click flips it and swaps the
     * icon and input type together.
     */
    private boolean isHidePassword = true;

    private LoginPresenter loginPresenter;
    private VerificationCodePresenter verificationCodePresenter;

    private LoginVerificationCodeDialog loginVerificationCodeDialog;
    private CommonDialog commonDialog;

    //图像验证码
    private PicVerificationDialog picVerificationDialog;
    /**
     * Set only when the server answers 80824. It is cleared when the account text changes or the
     * user opens password retrieval. While true, a login click for the same account shows the
     * picture-code dialog instead of logging in.
     */
    private boolean needShowPicVerification = false;//是否需要弹出图像验证码
    //上次登录的账号
    private String preLoginAccount = "";


    //计时器handler
    private CountDownHandler countDownHandler;

    //从千龙过来的详情页的股票代码，用于登录成功后用于跳转
    public static String QIAN_LONG_DETAIL_STOCK_CODE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passport_login;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both presenters receive this fragment, which implements ILoginView and
        // IVerificationCodeView, so it can act as their view.
        verificationCodePresenter = new VerificationCodePresenter(this, this);
        loginPresenter = new LoginPresenter(this, this);

        passport_login_btn = (TextView) view.findViewById(R.id.passport_login_btn);
        passport_show_password = (ImageView) view.findViewById(R.id.passport_show_password);
        edit_passport_input_passport = (EditText) view.findViewById(R.id.edit_passport_input_passport);
        edit_passport_input_phonenumber = (EditText) view.findViewById(R.id.edit_passport_input_phonenumber);

        registerBtn = (TextView) view.findViewById(R.id.passport_fast_register);
        passport_password_retrieval_btn = (TextView) view.findViewById(R.id.passport_password_retrieval_btn);

        //点击登录
        passport_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preLoginAccount is empty on the first click, so the first attempt always takes
                // the else branch. Example: after an 80824 reply for account A, clicking again
                // with A still typed opens the picture-code dialog; typing B instead clears the
                // flag and logs in directly.
                if (!TextUtils.isEmpty(preLoginAccount) && preLoginAccount.equals(edit_passport_input_phonenumber.getText().toString())) {
                    if (needShowPicVerification) {
                        showPicVerificationDlg();
                    } else {
                        login();
                    }
                } else {
                    //切换账号登录，重置图像验证码标示
                    needShowPicVerification = false;
                    login();
                }
                // Recorded after every click, even when field validation in login() rejects the
                // input, so the next click compares against this text.
                preLoginAccount = edit_passport_input_phonenumber.getText().toString();
            }
        });

        // Applies the initial masking state to the icon and input type before the toggle listener
        // takes over.
        if (isHidePassword) {
            passport_show_password.setImageResource(R.drawable.passport_hide_password);
            edit_passport_input_passport.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passport_show_password.setImageResource(R.drawable.passport_show_password);
            edit_passport_input_passport.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        passport_show_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHidePassword) {
                    isHidePassword = false;
                    passport_show_password.setImageResource(R.drawable.passport_show_password);
                    edit_passport_input_passport.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type change.
                    edit_passport_input_passport.setSelection(edit_passport_input_passport.getText().length());
                } else {
                    isHidePassword = true;
                    passport_show_password.setImageResource(R.drawable.passport_hide_password);
                    edit_passport_input_passport.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edit_passport_input_passport.setSelection(edit_passport_input_passport.getText().length());
                }
            }
        });

        //点击注册按钮
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    // Navigation only happens inside PassportActivity; in any other host the click
                    // does nothing.
                    if (activity instanceof PassportActivity) {
                        ((PassportActivity) activity).addFragment(PassportActivity.PASSPORT_LOGIN_REGISTER);
                    }

                }
            }
        });


        //点击忘记密码
        passport_password_retrieval_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    if (activity instanceof PassportActivity) {
                        // Leaving for password retrieval drops the picture-code requirement, so a
                        // later login click for the same account goes straight to login().
                        needShowPicVerification = false;
                        ((PassportActivity) activity).addFragment(PassportActivity.PASSPORT_PASSWORD_RETRIEVAL);
                    }
                }
            }
        });

        // Created here so onStop has a handler to clear; checkCountDown also creates one if it is
        // still null.
        countDownHandler = new CountDownHandler(this);

    }

    @Override
    protected void lazyLoad() {
    }

    //Fragment重新显示，恢复倒计时
    @Override
    public void onStart() {
        super.onStart();
        // Re-reads COUNTDOWN_BEGIN so the dialog's resend label shows the correct remaining
        // seconds once the fragment is visible again.
        checkCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.passport_login);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keyboard is hidden only when some view in the activity holds focus, since the window
        // token comes from that view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending ticks while stopped; COUNTDOWN_BEGIN is kept, so onStart resumes the
        // countdown from the same start time.
        countDownHandler.removeCallbacksAndMessages(null);
    }


    private void login() {
        // Invalid input only shows a warning toast. Valid input disables the login button and
        // shows progress until onLoginSuccess or onLoginFailure turns the button back on.
        if (isSubmitBtnAvailable()) {
            loginPresenter.request(true);
            passport_login_btn.setClickable(false);
            showProgress();
        }
    }

    //显示图像验证码dialog
    private void showPicVerificationDlg() {
        // Built once and reused; every show calls resetVerifyPic first, so a new picture is shown
        // each time.
        if (picVerificationDialog == null) {
            picVerificationDialog = new PicVerificationDialog(getActivity(), new com.selmenex.garvira.widget.dialog.picverificationdialog.Callback() {
                @Override
                public void onInputVerificationCode(String verifycationCode) {
                    // The match ignores case against the code held by CodeUtils, e.g. typed "aB3d"
                    // matches "AB3D". Only a match closes the dialog and calls login(), which
                    // still validates both fields.
                    if (verifycationCode.toLowerCase().equals(CodeUtils.getInstance().getCode().toLowerCase())) {
                        picVerificationDialog.dismiss();
                        login();
                    } else {
                        ToastUtil.showNomal(getString(R.string.passport_login_pic_verify_error));
                    }
                }
            });
        }
        picVerificationDialog.resetVerifyPic();
        picVerificationDialog.show();
    }


    /**
     * 判断输入框是否可用
     *
     * @return: 是否可用
     */
    private boolean isSubmitBtnAvailable() {

        // The phone is checked first and the password only if the phone passes, so at most one
        // warning toast appears per click. The phone must be exactly 11 characters and pass
        // PhoneNumberUtil. The password must be at least 6 characters and pass
        // EditTextUtils.isLetterDigit; e.g. "abc12" fails on length.
        boolean isAvailable = true;
        String phoneStr = edit_passport_input_phonenumber.getText().toString();

        if (TextUtils.isEmpty(phoneStr) || (phoneStr.length() != 11) || !PhoneNumberUtil.checkPhoneNumber(phoneStr)) {
            Toast.makeText(GarviRaApplication.application, getString(R.string.passport_phone_error_warning), Toast.LENGTH_LONG).show();
            isAvailable = false;
        } else {
            String pwaaport = edit_passport_input_passport.getText().toString();
            if (TextUtils.isEmpty(pwaaport) || pwaaport.length() < 6 || !EditTextUtils.isLetterDigit(pwaaport)) {
                Toast.makeText(GarviRaApplication.application, getString(R.string.passport_password_error_warning), Toast.LENGTH_LONG).show();
                isAvailable = false;
            }
        }

        return isAvailable;
    }


    @Override
    public String getUserName() {
        // Returns the raw phone field text, or "" when empty; no trimming or validation happens
        // here.
        String s = edit_passport_input_phonenumber.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        return s;
    }

    @Override
    public String getPassword() {
        // Returns the raw password text, or "" when empty; the length and character checks live in
        // isSubmitBtnAvailable.
        String s = edit_passport_input_passport.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        return s;
    }

    @Override
    public void onLoginFailure(String msg) {
        // hideProgress runs only while the fragment is attached. The button is re-enabled so the
        // user can retry, and msg is shown as given.
        if (getActivity() != null) {
            hideProgress();
        }
        if (passport_login_btn != null) {
            passport_login_btn.setClickable(true);
        }
        Toast.makeText(GarviRaApplication.application, msg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onLoginSuccess(String msg) {
        // msg is the raw JSON reply, and this method decides success itself: only code "200" with
        // a non-null "result" object counts. A missing code defaults to "-1" and a missing message
        // to the generic failure text.
        if (getActivity() != null) {
            hideProgress();
        }
        if (passport_login_btn != null) {
            passport_login_btn.setClickable(true);
        }

        // An empty msg or a JSON parse error falls through to the generic failure toast at the
        // end; every reply that parses returns earlier.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                JSONObject result = jsonObject.optJSONObject("result");
                String code = jsonObject.optString("code", "-1");
                String errorMsg = jsonObject.optString("message", getString(R.string.login_failed));
                if (result != null && "200".equals(code)) {
                    //登录成功,保存用户信息。

                    //关闭手机验证码登录窗口
                    if (loginVerificationCodeDialog != null) {
                        // Closes the SMS-code dialog when it was that dialog's code that made the
                        // login succeed.
                        loginVerificationCodeDialog.dismiss();
                    }

                    //重置交易首页显示
                    BusinessControlActivity.JIAYIN_INDEX = "";
                    UpdateUserInfoPresenter.record = -1;

                    // Only the "result" object, not the whole reply, goes to PassportManager for
                    // both the account info and the device id.
                    String strResult = result.toString();
                    //保存信息
                    PassportManager.getInstance().saveAccountInfo(strResult);
                    //保存设备号
                    PassportManager.getInstance().saveDeviceIdFromJson(strResult);

                    LoginManager.getInstance().setUserLoginStatus(false);

                    //通知主页更新
                    MainActivity.doLogin();

                    //登录成功,关闭登陆界面，打开相应页面
                    if (getActivity() != null) {
                        // TextUtils.isEmpty also covers null, which PassportActivity stores when
                        // the "argType" extra is absent; then the activity just finishes. Named
                        // values open a specific screen. Any other value opens MainActivity
                        // carrying it as "argType".
                        if (!TextUtils.isEmpty(PassportActivity.JUMP_MAIN_PAGE_TYPE)) {

                            if ("messageCenter".equals(PassportActivity.JUMP_MAIN_PAGE_TYPE)) {

                                Intent launchMessageCenterIntent = new Intent(getActivity(), MessageCenterActivity.class);
                                startActivity(launchMessageCenterIntent);

                                getActivity().finish();

                            } else if ("obnoNia".equals(PassportActivity.JUMP_MAIN_PAGE_TYPE)) {

                                Intent launchSelfPageIntent = new Intent(getActivity(), ObnoniaProxyActivity.class);
                                startActivity(launchSelfPageIntent);

                                getActivity().finish();
                            } else if ("obnoNiaDetail".equals(PassportActivity.JUMP_MAIN_PAGE_TYPE)) {

                                // Starts the stock-detail jump using the static code set before
                                // login, then finishes without waiting for the async callback.
                                jumpToObnoniaMarketPage(QIAN_LONG_DETAIL_STOCK_CODE);

                                getActivity().finish();

                            } else if ("zhibo".equals(PassportActivity.JUMP_MAIN_PAGE_TYPE)) {//跳转到直播室

                                // Returns a custom result code to whoever started PassportActivity
                                // instead of opening a screen itself.
                                getActivity().setResult(Activity.RESULT_FIRST_USER + 21);
                                getActivity().finish();

                            } else {

                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.putExtra("argType", PassportActivity.JUMP_MAIN_PAGE_TYPE);
                                startActivity(intent);
                                // Only this branch clears the static value; the other branches
                                // leave it until PassportActivity.onCreate sets it again.
                                PassportActivity.JUMP_MAIN_PAGE_TYPE = "";
                                getActivity().finish();

                            }

                        } else {
                            getActivity().finish();
                        }
                    }
                    Toast.makeText(GarviRaApplication.application, getString(R.string.login_success), Toast.LENGTH_LONG).show();
                    return;

                } else {

                    // 80824 only sets the flag: the error toast still shows, and the picture-code
                    // dialog appears on the next click for the same account.
                    if ("80824".equals(code)) {
                        //系统返回此错误码，需要图形验证码
                        needShowPicVerification = true;
                    }
                    // 80828 opens the SMS-code dialog, which also requests a code and starts the
                    // countdown, and skips the error toast.
                    if ("80828".equals(code)) {
                        //系统返回此错误码，弹出手机验证码窗口
                        showLoginVerificationCodeDialog();
                        return;
                    }
                    Toast.makeText(GarviRaApplication.application, errorMsg, Toast.LENGTH_LONG).show();
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(GarviRaApplication.application, getString(R.string.login_failed), Toast.LENGTH_LONG).show();

    }

    //跳转到千龙行情页面
    private void jumpToObnoniaMarketPage(String stockCode) {
        // A null or empty code skips the jump. Only the literal "HK " prefix is removed; other
        // text is only trimmed.
        if (!TextUtils.isEmpty(stockCode)) {
            //stockCode转化格式 HK 00700-> 00700
            String stockNum = stockCode.replace("HK ", "").trim();
            QLTranJson tranJson = new QLTranJson();
            tranJson.setType("entry_stockdetail");

            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("market", "3");
            paramMap.put("zqlb", "10");
            paramMap.put("zqdm", stockNum);
            tranJson.setParameters(paramMap);
            // The request object is serialized with Gson and sent asynchronously.
            RouterForJiaYin.getInstance().sendDataAsync(new Gson().toJson(tranJson), new ICallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailed(String result) {

                }
            });
        }
    }

    //登录失败,显示手机验证码
    private void showLoginVerificationCodeDialog() {
        // The dialog and its three listeners are built once. Each call then refreshes the phone
        // number, shows the dialog, requests a code with argument "5" and restarts the 60-second
        // countdown.
        if (loginVerificationCodeDialog == null) {
            loginVerificationCodeDialog = new LoginVerificationCodeDialog(getActivity());
            loginVerificationCodeDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击确定按钮
                    if (loginVerificationCodeDialog != null) {
                        // Sends the login again with the typed code. The reply comes back through
                        // onLoginSuccess, which dismisses this dialog on code "200".
                        loginPresenter.request(true, loginVerificationCodeDialog.getVerificationCode());
                        passport_login_btn.setClickable(false);
                        showProgress();
                    }
                }
            });
            //点击收不到验证码
            loginVerificationCodeDialog.setNotReceiveVerificationCodeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示电话窗口
                    showCommonDialog();
                    // Swaps the code dialog for the call-support dialog.
                    if (loginVerificationCodeDialog != null) {
                        loginVerificationCodeDialog.dismiss();
                    }
                }
            });
            //点击重新发送验证码
            loginVerificationCodeDialog.setResentVerificationCodeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新发送验证码
                    verificationCodePresenter.requestForgetVerificationCode("5");
                    //重置倒计时
                    COUNTDOWN_BEGIN = System.currentTimeMillis();
                    checkCountDown();

                }
            });
        }
        // The dialog is reused, so the phone is refreshed from the current field text on every
        // show.
        loginVerificationCodeDialog.setPhoneNumber(getPhone());
        loginVerificationCodeDialog.show();
        verificationCodePresenter.requestForgetVerificationCode("5");
        COUNTDOWN_BEGIN = System.currentTimeMillis();
        checkCountDown();
    }

    //倒计时
    private long COUNTDOWN_BEGIN = -1;  //倒计时标志点

    /**
     * Each message re-runs checkCountDown on the fragment reached through the weak reference and
     * does nothing once that reference is cleared.
     */
    class CountDownHandler extends Handler {
        private WeakReference<LoginFragment> weakReference;

        public CountDownHandler(LoginFragment registerFragment) {
            weakReference = new WeakReference<>(registerFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message's what value is not read; every message is a countdown tick.
            LoginFragment registerFragment = weakReference.get();
            if (registerFragment != null) {
                registerFragment.checkCountDown();
            }
        }
    }

    //检查倒计时
    public void checkCountDown() {
        // Removing pending messages first keeps only one tick chain, even when checkCountDown is
        // called from onStart, a dialog click and the handler in turn.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        } else {
            countDownHandler = new CountDownHandler(this);
        }

        long nowTime = System.currentTimeMillis();
        if (COUNTDOWN_BEGIN == -1) {
            //原始状态，未倒计时
            enableVerificationBtn();
        } else {
            // Elapsed whole seconds, rounded down. Example: a start 12,400 ms ago gives 12, so
            // "48" plus the seconds label is shown and another tick is posted in 1 s. At 60,000 ms
            // or more, the resend option is enabled again.
            long sendingTime = (nowTime - COUNTDOWN_BEGIN) / 1000;
            if (sendingTime >= 60) { //验证码已过期
                enableVerificationBtn();
            } else {    //验证未过期，继续倒计时
                disableVerificationBtn(sendingTime);
            }
        }
    }

    //设置验证码可用
    private void enableVerificationBtn() {
        // Resetting to -1 ends the countdown, so later checks go straight to the enabled state and
        // post no more ticks.
        COUNTDOWN_BEGIN = -1;
        if (loginVerificationCodeDialog != null) {
            loginVerificationCodeDialog.refreshCountDownLayout(COUNTDOWN_BEGIN, getString(R.string.passport_retrieve_verification_code));
        }
    }

    //倒计时中，验证码不可用
    private void disableVerificationBtn(long sendingTime) {
        // sendingTime is between 0 and 59 here, so second runs from 60 down to 1.
        int second = (int) (60 - sendingTime);
        String secondStr = second + getString(R.string.seconds);
        if (loginVerificationCodeDialog != null) {
            loginVerificationCodeDialog.refreshCountDownLayout(COUNTDOWN_BEGIN, secondStr);
        }
        // Posts the next tick one second later; checkCountDown then either shows the new count or
        // ends the countdown.
        countDownHandler.sendEmptyMessageDelayed(-1, 1000);
    }


    @Override
    public String getPhone() {
        // Guards against calls before initView has found the field, returning "" then.
        if (edit_passport_input_phonenumber != null && edit_passport_input_phonenumber.getText() != null) {
            return edit_passport_input_phonenumber.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void onVerificationCodeFailure(String msg) {

    }

    @Override
    public void onVerificationCodeSuccess(String msg, String code, ResponseEntity data) {

    }

    //忘记密码且未收到验证码,获取验证码成功回调
    @Override
    public void onForgetVerificationCodeSuccess(String msg, String code, ResponseEntity data) {
    }

    //忘记密码且未收到验证码,获取验证码失败回调
    @Override
    public void onForgetVerificationCodeFailure(String msg) {
        // Shows the presenter's failure message for the SMS-code request.
        ToastUtil.show(msg);
    }

    //显示拨打电话提示框
    private void showCommonDialog() {
        // Built once. The call button opens the dialer with the service number from resources,
        // spaces removed, without placing the call.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getContext());
            commonDialog.setContent(getString(R.string.custom_service_tel_china_num));
            commonDialog.setPositiveButton(getString(R.string.custom_service_btn_call), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //联系客服
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.custom_service_tel_china_num).replace(" ", "")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            commonDialog.setNegativeButton(getString(R.string.custom_service_btn_cancel));
        }
        commonDialog.show();
    }


}

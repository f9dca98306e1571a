/*
 * Runs a phone-number registration screen: it checks the phone, SMS code, password and optional
 * invitation code, then hands the submission to RegisterPresenter, which reads the values back
 * through the getters. VerificationCodePresenter sends the SMS code request, and a 60-second
 * resend countdown is kept as a wall-clock start time in COUNTDOWN_BEGIN. A Handler re-runs
 * checkCountDown once a second until that time runs out. When registration succeeds, the returned
 * account JSON is saved through PassportManager, MainActivity.doLogin is called, and the hosting
 * activity is finished or replaced according to PassportActivity.JUMP_MAIN_PAGE_TYPE.
 */
package com.selmenex.garvira.view.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.PhoneNumberUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.presenter.main.UpdateUserInfoPresenter;
import com.selmenex.garvira.presenter.passport.RegisterPresenter;
import com.selmenex.garvira.presenter.passport.VerificationCodePresenter;
import com.selmenex.garvira.utils.EditTextUtils;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.message.MessageCenterActivity;
import com.selmenex.garvira.view.obnonia.ObnoniaProxyActivity;
import com.selmenex.garvira.widget.TextViewSpannableClick;
import com.obnonia.wealth.hq.login.LoginManager;

import java.lang.ref.WeakReference;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements IRegisterView,IVerificationCodeView{
    /**
     * Counted in whole seconds, because checkCountDown divides the elapsed milliseconds by 1000
     * before comparing with this value.
     */
    public static final int PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT = 60;
    /**
     * Read once in initView to set the first icon and input type, then flipped by the toggle
     * button's listener.
     */
    private boolean isHidePassword=true;//默认为隐藏密码样式
    private EditText edit_passport_input_phonenumber;//输入手机号码
    private EditText edit_passport_input_password;//输入密码
    private ImageView passport_show_password;//显示密码按钮
    private EditText edit_passport_invitation_code;//输入邀请码
    private EditText edit_passport_input_verification;//输入短信验证码
    private TextView passport_register_login_btn;//注册
    private  TextView  passport_register_doc;//协议

    private TextView passport_retrieve_verification_code;//获取验证码按钮
    /**
     * -1 means no countdown is running. Any other value is the System.currentTimeMillis() of the
     * last accepted code request, and enableVerificationBtn resets it to -1.
     */
    private long COUNTDOWN_BEGIN = -1;
    private CountDownHandler countDownHandler;
    private RegisterPresenter registerPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passport_register;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Every lookup here must succeed before checkCountDown, enableVerificationBtn or
        // disableVerificationBtn run, since those touch the views without null checks.
        edit_passport_input_phonenumber= (EditText) rootView.findViewById(R.id.edit_passport_input_phonenumber);
        edit_passport_input_password= (EditText) rootView.findViewById(R.id.edit_passport_input_passport);
        passport_show_password=(ImageView) rootView.findViewById(R.id.passport_show_password);
        edit_passport_invitation_code=(EditText)rootView.findViewById(R.id.edit_passport_invitation_code);
        edit_passport_input_verification=(EditText) rootView.findViewById(R.id.edit_passport_input_verification);
        passport_register_login_btn=(TextView) rootView.findViewById(R.id.passport_register_login_btn);
        passport_register_doc=(TextView)rootView.findViewById(R.id.passport_register_doc);
        passport_retrieve_verification_code= (TextView) rootView.findViewById(R.id.passport_retrieve_verification_code);
        //初始化该界面所有控件的样式
        if(isHidePassword) {
            passport_show_password.setImageResource(R.drawable.passport_hide_password);//设置显示密码样式为隐藏密码的图标
            edit_passport_input_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//输入密码为隐藏样式
        }else{
            passport_show_password.setImageResource(R.drawable.passport_show_password);
            edit_passport_input_password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//输入密码为显示样式
        }

        //点击显示密码按钮（让输入框中的密码明文显示）
        passport_show_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isHidePassword) {//如果当前输入框中的密码是隐藏状态
                    isHidePassword=false;//点击显示密码按钮，切换显示密码状态为显示状态
                    passport_show_password.setImageResource(R.drawable.passport_show_password);//设置当前显示密码图标为明文样式
                    edit_passport_input_password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//输入框密码为明文显示
                    //设置光标
                    edit_passport_input_password.setSelection(edit_passport_input_password.getText().length());
                }else{
                    isHidePassword=true;//点击显示密码按钮，切换显示密码状态为隐藏状态
                    passport_show_password.setImageResource(R.drawable.passport_hide_password);//设置当前显示密码图标为隐藏样式
                    edit_passport_input_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置当前输入框中的密码为隐藏样式
                    //设置光标
                    edit_passport_input_password.setSelection(edit_passport_input_password.getText().length());
                }
            }
        });

        //点击获取验证码
        passport_retrieve_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = getPhone();//获取用户手机号码
                // Accepts only an 11-character string that also passes
                // PhoneNumberUtil.checkPhoneNumber; a 10-digit entry shows the warning and starts
                // no countdown.
                if(TextUtils.isEmpty(phoneNumber)||phoneNumber.length()!=11||!PhoneNumberUtil.checkPhoneNumber(phoneNumber)){
                    //手机号码为空或者不为11位
                    Toast.makeText(GarviRaApplication.application,getString(R.string.passport_phone_error_warning),Toast.LENGTH_LONG).show();
                }else{
                    //手机号码不为空并且长度为11
                    //开启验证码倒计时
                    COUNTDOWN_BEGIN = System.currentTimeMillis();
                    // Because COUNTDOWN_BEGIN was just set, the elapsed time is 0 seconds, so the
                    // button becomes unclickable and shows 60 before the request goes out, which
                    // blocks repeated taps.
                    checkCountDown();
                    //获取验证码
                    new VerificationCodePresenter(RegisterFragment.this, RegisterFragment.this).requestVerificationCode("0");
                }
            }
        });

        passport_register_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSubmitBtnAvailable()){
                    // Made unclickable before register() so a double tap cannot submit twice; both
                    // onRegisterFailure and onRegisterSuccess make it clickable again.
                    passport_register_login_btn.setClickable(false);
                    registerPresenter.register();
                    showProgress();
                }
            }
        });

        String docA=getString(R.string.passport_register_login_hint_a);
        String docB=getString(R.string.passport_register_login_hint_b);
        SpannableString docSpannable=new SpannableString(docB);
        TextViewSpannableClick docSpanClick=new TextViewSpannableClick(getResources().getColor(R.color.app_orange),6);
        // Only docB carries the click span; docA is appended as plain text in front of it.
        docSpannable.setSpan(docSpanClick,0,docSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A highlight color of 0 is fully transparent, so tapping the link shows no colored
        // selection box.
        passport_register_doc.setHighlightColor(0);
        // append adds after any text the layout already gave this view.
        passport_register_doc.append(docA);
        passport_register_doc.append(docSpannable);
        // Without LinkMovementMethod, touches on the spanned text are not dispatched to click
        // spans.
        passport_register_doc.setMovementMethod(LinkMovementMethod.getInstance());

        // Also created lazily in checkCountDown, so either path leaves a handler in place.
        countDownHandler=new CountDownHandler(this);
        registerPresenter=new RegisterPresenter(this.getHoldingActivity(),this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the countdown after onStop cleared the pending tick; since the remaining time
        // comes from the stored start time, the seconds spent stopped are still counted.
        checkCountDown();
    }
    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.passport_register);
    }

    @Override
    public void onPause() {
        super.onPause();
        // getCurrentFocus can be null when no view has focus, and calling getWindowToken on it
        // would then throw, hence the check.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(getActivity().getCurrentFocus()!=null){
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending one-second tick so the handler stops updating the view while the
        // fragment is stopped.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 提交/注册按钮是否可用
     * @return boolean true:可用，false:不可用
     */
    private boolean isSubmitBtnAvailable() {
        // The checks run in order and stop at the first failure, so only one warning toast appears
        // per tap; the flag becomes true only when every check passes.
        boolean nextBtnAbleFlag=false;
        //判断手机号码
        String phoneNumberStr=edit_passport_input_phonenumber.getText().toString();
        if(TextUtils.isEmpty(phoneNumberStr)||phoneNumberStr.length()!=11||!PhoneNumberUtil.checkPhoneNumber(phoneNumberStr)){
            //手机号码为空或者不等于11位
            Toast.makeText(GarviRaApplication.application,getString(R.string.passport_phone_error_warning),Toast.LENGTH_LONG).show();
        }else{
            //手机号码不为空并且长度等于11
            //校验验证码
            String verificationCodeStr=edit_passport_input_verification.getText().toString();
            // The code must be exactly 6 characters; its content is not otherwise checked here.
            if(TextUtils.isEmpty(verificationCodeStr)||verificationCodeStr.length()!=6){
                //验证码为空或者不为6位
                Toast.makeText(GarviRaApplication.application,getString(R.string.passport_verification_code_error_warning),Toast.LENGTH_LONG).show();
            }else{
                //验证码不为空且长度等于6
                //校验密码
                String passwordStr=edit_passport_input_password.getText().toString();
                // Rejects passwords shorter than 6 characters and any that
                // EditTextUtils.isLetterDigit does not accept.
                if((TextUtils.isEmpty(passwordStr)||passwordStr.length()<6)||!EditTextUtils.isLetterDigit(passwordStr)){
                    //密码为空或者密码长度小于6
                    Toast.makeText(GarviRaApplication.application,getString(R.string.passport_password_error_warning),Toast.LENGTH_LONG).show();
                }else{
                    //密码不为空并且满足条件
                    //校验邀请码
                    String inviteCodeStr=edit_passport_invitation_code.getText().toString();
                    // The invitation code is optional: "" and "12345" pass, while "1234" is
                    // rejected with its own warning.
                    if(TextUtils.isEmpty(inviteCodeStr) || inviteCodeStr.length()>=5){
                        //邀请码为空或者邀请码满足条件
                        nextBtnAbleFlag = true;
                    }else{
                        nextBtnAbleFlag = false;
                        Toast.makeText(GarviRaApplication.application,getString(R.string.register_invite_code_warning),Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return nextBtnAbleFlag;
    }


    /**
     * Every message, whatever its what value, just triggers another checkCountDown on the
     * fragment.
     */
    class CountDownHandler extends Handler {
        private WeakReference<RegisterFragment> weakReference;
        public CountDownHandler (RegisterFragment registerFragment){
            weakReference = new WeakReference<>(registerFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            // The fragment is reached through a WeakReference, and the message is ignored once
            // that reference has been cleared.
            RegisterFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.checkCountDown();
            }
        }
    }

    /**
     * Works out the resend button state from the stored start time and, while time remains,
     * schedules its own next run through disableVerificationBtn.
     */
    public void checkCountDown() {
        if(countDownHandler==null){
            countDownHandler = new CountDownHandler(this);
        }else{
            // Removing pending messages first keeps at most one tick queued, even when this is
            // called from both the click handler and onStart.
            countDownHandler.removeCallbacksAndMessages(null);
        }
        long countDownNow = System.currentTimeMillis();
        if (COUNTDOWN_BEGIN == -1) {///说明没有在倒计时
           enableVerificationBtn();
        } else {//正在倒计时,但是页面销毁重建了，需要计算时间差
            // Integer division floors the result: 12,500 ms elapsed gives 12, so 48 seconds are
            // shown; from 60,000 ms on, the button is enabled again.
            long diff = countDownNow - COUNTDOWN_BEGIN;
            diff = diff / 1000;
            if (diff >= PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT) {
                enableVerificationBtn();
            } else {
                disableVerificationBtn(diff);
            }
        }
    }

    private void enableVerificationBtn() {
        passport_retrieve_verification_code.setClickable(true);
        passport_retrieve_verification_code.setTextColor(getResources().getColor(R.color.app_orange));
        passport_retrieve_verification_code.setText(R.string.passport_retrieve_verification_code);
        COUNTDOWN_BEGIN = -1;
    }

    private void disableVerificationBtn(long diff) {
        passport_retrieve_verification_code.setClickable(false);
        passport_retrieve_verification_code.setTextColor(getResources().getColor(R.color.passport_verification_code_disable_text));
        // With diff at 0 this shows 60, and it counts down to 1 before checkCountDown switches to
        // enableVerificationBtn.
        int leftTime = PASSPORT_PHONE_VERIFICATION_COUNTDOWN_LIMIT - (int) diff;
        String newVerificationCodeTextContent = leftTime + getString(R.string.passport_retrieve_verification_code_again);
        passport_retrieve_verification_code.setText(newVerificationCodeTextContent);
        // The what value of -1 is not read by CountDownHandler; only the one-second delay matters.
        countDownHandler.sendEmptyMessageDelayed(-1, 1000);
    }

    @Override
    public String getPhone() {
        // Returns "" rather than null when the view has not been looked up yet; the other three
        // getters follow the same rule.
        return edit_passport_input_phonenumber != null ? edit_passport_input_phonenumber.getText().toString() : "";
    }

    @Override
    public void onVerificationCodeFailure(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVerificationCodeSuccess(String message, String code, ResponseEntity responseEntity) {
        // An empty message suppresses every toast, even when code is "200". With code "200" the
        // local "sent" string is shown in place of the server message.
        if (!TextUtils.isEmpty(message)) {
            if ("200".equals(code)) {
                Toast.makeText(GarviRaApplication.application, getString(R.string.verification_code_sent), Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onForgetVerificationCodeSuccess(String message, String code, ResponseEntity responseEntity) {

    }

    @Override
    public void onForgetVerificationCodeFailure(String message) {
        // Unlike the other callbacks, passes the message to ToastUtil without checking it for
        // emptiness.
        ToastUtil.show(message);
    }

    @Override
    public String getPassword() {
        return edit_passport_input_password != null ? edit_passport_input_password.getText().toString() : "";
    }

    @Override
    public String getVerificationCode() {
        return edit_passport_input_verification != null ? edit_passport_input_verification.getText().toString() : "";
    }

    @Override
    public String getInvitationCode() {
        return edit_passport_invitation_code != null ? edit_passport_invitation_code.getText().toString() : "";
    }

    @Override
    public void onRegisterFailure(String errorMsg) {
        // The progress view is hidden only while the fragment is still attached to an activity.
        if(getActivity() != null){
            hideProgress();
        }
        if(passport_register_login_btn!=null){
            passport_register_login_btn.setClickable(true);
        }
        Toast.makeText(GarviRaApplication.application,errorMsg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRegisterSuccess(String responseMsg) {
        if(getActivity() != null){
            hideProgress();
        }
        if(passport_register_login_btn!=null){
            passport_register_login_btn.setClickable(true);
        }
        if(!TextUtils.isEmpty(responseMsg)){
            try {
                JSONObject jsonObject=new JSONObject(responseMsg);
                JSONObject result = jsonObject.optJSONObject("result");
                // A missing "code" defaults to "-1" and a missing "message" to the local failure
                // string, so a reply without these fields takes the failure branch with a readable
                // toast.
                String code  = jsonObject.optString("code","-1");
                String message = jsonObject.optString("message",GarviRaApplication.application.getString(R.string.register_failed));
                // Success needs both a "result" object and code "200"; code "200" without "result"
                // is treated as a failure.
                if(result != null && "200".equals(code)){
                    //注册成功
                    String userInfoJson = result.toString();
                    UpdateUserInfoPresenter.record = -1L;
                    PassportManager.getInstance().saveAccountInfo(userInfoJson);
                    PassportManager.getInstance().saveDeviceIdFromJson(userInfoJson);
                    LoginManager.getInstance().setUserLoginStatus(false);
                    //登录
                    MainActivity.doLogin();
                    // Navigation is skipped when the fragment is detached, but the success toast
                    // below is still shown.
                    if(getActivity()!=null){
                        // "messageCenter" and "obnoNia" open their own pages. Any other non-empty
                        // value is passed to MainActivity as "argType". Only that last branch
                        // clears JUMP_MAIN_PAGE_TYPE.
                        if(!TextUtils.isEmpty(PassportActivity.JUMP_MAIN_PAGE_TYPE)){
                            if("messageCenter".equals(PassportActivity.JUMP_MAIN_PAGE_TYPE)){
                                //跳转到消息中心
                                Intent launchMessageCenterIntent = new Intent(getActivity(), MessageCenterActivity.class);
                                startActivity(launchMessageCenterIntent);
                                getActivity().finish();
                            }else if("obnoNia".equals(PassportActivity.JUMP_MAIN_PAGE_TYPE)){
                                //跳转到钱龙我的自选
                                Intent launchSelfPageIntent = new Intent(getActivity(), ObnoniaProxyActivity.class);
                                startActivity(launchSelfPageIntent);
                                getActivity().finish();
                            }else{
                                //跳转到首页
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.putExtra("argType", PassportActivity.JUMP_MAIN_PAGE_TYPE);
                                startActivity(intent);
                                PassportActivity.JUMP_MAIN_PAGE_TYPE = "";
                                getActivity().finish();
                            }
                        }else {
                            getActivity().finish();
                        }
                    }
                    Toast.makeText(GarviRaApplication.application,GarviRaApplication.application.getString(R.string.register_success), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(GarviRaApplication.application,message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when responseMsg is not valid JSON; the user sees the generic failure
                // text.
                Toast.makeText(GarviRaApplication.application,GarviRaApplication.application.getString(R.string.register_failed), Toast.LENGTH_LONG).show();
            }
        }else{
            // An empty or null response body is reported with the same generic failure text.
            Toast.makeText(GarviRaApplication.application,GarviRaApplication.application.getString(R.string.register_failed), Toast.LENGTH_LONG).show();
        }
    }
}

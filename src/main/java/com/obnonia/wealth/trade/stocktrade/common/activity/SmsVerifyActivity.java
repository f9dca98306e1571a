/*
 * Activates a phone number through an SMS code. A valid number starts a 60-second countdown that
 * locks the phone field and the request button. It also asks the presenter to set up a socket
 * thread for the page the screen was opened from. When the presenter calls back through
 * initSocketFinished, the code request is sent. Commit passes the typed code to the presenter, and
 * a positive result saves the number, returns RESULT_OK and closes the screen.
 */
package com.obnonia.wealth.trade.stocktrade.common.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.constant.IntKey;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.trade.stocktrade.common.presenter.SmsVerifyPresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.ISmsVerifyView;

/**
 * 手机号码激活界面
 */
public class SmsVerifyActivity extends BaseActivity implements ISmsVerifyView {

    private static final String TAG = "SmsVerifyActivity";
    /**
     * Matches exactly 11 digits where the first is 1: "13800000000" passes, while a 10-digit or
     * 12-digit string fails.
     */
    private static final String PHONE_PATTERN = "^(1)\\d{10}$";
    @BindView(R.id.iv_back)
    ImageView   iv_back;
    @BindView(R.id.tv_title)
    TextView    tv_title;
    @BindView(R.id.et_phone)
    EditText    mEtPhone;
    @BindView(R.id.btn_getVerCode)
    Button      mBtnVercode;
    @BindView(R.id.et_smsCode)
    EditText    mEtSmsCode;

    private String phoneNum;
    private TimeCount timer;
    private int fromWhere;
    private SmsVerifyPresenter smsPresenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_sms_verify;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initData having already created smsPresenter, and is paired with unregister in
        // onPause.
        smsPresenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        smsPresenter.unregister();
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("手机号码激活");
        smsPresenter = new SmsVerifyPresenter(this);
        // Runs 60000 ms in total and ticks every 1000 ms, so the button label counts down whole
        // seconds.
        timer = new TimeCount(60000, 1000);
    }

    public void getvercode() {
        phoneNum = mEtPhone.getText().toString().trim();
        if(!isValidPhone(phoneNum)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            timer.start();//倒计时
            //向服务器发送短信接收请求
            fromWhere = getIntent().getIntExtra("from_which_page", IntKey.FROM_STOCK_TRADE);
            smsPresenter.initSocketThread(fromWhere); //初始化线程
        }
    }

    @Override
    public void initSocketFinished() {
        // Reads the phone field again rather than using phoneNum, so the request carries whatever
        // text the field holds when the socket setup completes.
        smsPresenter.requestSmsCode(mEtPhone.getText().toString().trim());
    }

    @OnClick({R.id.iv_back, R.id.btn_getVerCode, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_getVerCode:
                getvercode();
                break;

            case R.id.btn_commit:
                doCodeCheck();
                break;
        }
    }

    /**
     * 短信验证码匹对
     */
    private void doCodeCheck() {
        String codeNum = mEtSmsCode.getText().toString().trim();
        if(TextUtils.isEmpty(codeNum)) {
            Toast.makeText(this, "请输入收到的短信验证码", Toast.LENGTH_SHORT).show(); //手机验证码为空
            // Stops here so an empty code never reaches the presenter.
            return;
        }else{
            smsPresenter.doCodeCheck(codeNum);
        }
    }

    @Override
    public void showCheckResult(boolean result) {
        if(result) {
            // Saves the field text under the key "phone" without trimming it.
            qlApp.spUtils.putString("phone",mEtPhone.getText().toString());
            Toast.makeText(this,"手机号码已激活", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }else{
            Toast.makeText(this, "您输入短信验证码有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 自定义倒计时
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mEtPhone.setEnabled(false);
            mBtnVercode.setEnabled(false);
            // Integer division drops the remainder, so 45500 ms left shows as "45秒".
            mBtnVercode.setText(millisUntilFinished/1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Unlocks both controls so the user can edit the number and ask for a new code.
            mEtPhone.setEnabled(true);
            mBtnVercode.setText("重新获取");
            mBtnVercode.setEnabled(true);
        }
    }

    private boolean isValidPhone(String phoneNumber) {
        // Null or empty input is rejected before the regex is applied.
        if(TextUtils.isEmpty(phoneNumber)) return false;
        return phoneNumber.matches(PHONE_PATTERN);
    }

    /**
     * 显示出错信息
     */
    @Override
    public void showError(String msg) {
        // Shows the message in a dialog titled "提示" rather than as a toast.
        DialogShow(mContext, "提示", msg);
    }
}

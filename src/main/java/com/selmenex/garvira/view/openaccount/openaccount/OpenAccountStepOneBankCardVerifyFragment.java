/*
 * Collects a bank card number, the issuing bank, the card's phone number and an SMS code, and
 * uploads them as the first step of opening an account. Text watchers on the four inputs keep the
 * Next button's clickable state and background in line with whether every field is filled. Next
 * runs stricter length checks and then calls the presenter. The presenter reports back through the
 * IOpenAccountStepOneBankCardView callbacks, which re-enable the button and, on a "200" code, move
 * the host activity to the personal-info step. A 60-second resend countdown is driven from a
 * wall-clock start stamp plus one-second Handler ticks.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.PhoneNumberUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepOneBankCardPresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.SingleChoiceDialog;

import java.lang.ref.WeakReference;

import garvira.selmenex.com.businessbase.specter.SpecterManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAccountStepOneBankCardVerifyFragment extends BaseFragment
        implements IOpenAccountStepOneBankCardView {

    /**
     * Seconds the send-code button stays disabled after a code request.
     */
    private static final int BANKCARD_PHONE_VERIFICATION_COUNTDOWN_LIMIT = 60;
    private TextView nextBtn;
    private TextView protocolTextView;
    /**
     * Wall-clock millisecond stamp of the last code request, or -1 when no countdown is running.
     * The countdown is worked out from this stamp rather than from a tick counter, so it stays
     * correct across onStop/onStart.
     */
    private long COUNTDOWN_BEGIN = -1;
    private TextView openaccount_step_one_phone_verify_send;
    private CountDownHandler countDownHandler;

    private OpenAccountStepOneBankCardPresenter openAccountStepOneBankCardPresenter;
    private EditText edit_bankcard_num;
    private TextView text_bank;
    private EditText edit_bankcard_phone;
    private EditText edit_verification;
    private SingleChoiceDialog singleChoiceDialog;
    /**
     * Row last picked in the bank dialog, passed back in so the dialog opens on it. It stays -1
     * until a first choice is made.
     */
    private int indexBank = -1;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        nextBtn=(TextView)rootView.findViewById(R.id.openaccount_verify_phone_next);
        // While a request is in flight the button is made unclickable here. It is made clickable
        // again only by onUploadBankCardInfoSuccess or onUploadBankCardInfoFailed.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOKSubmit()) {
                    showProgress();
                    openAccountStepOneBankCardPresenter.uploadOpenAccountBankCardInfo();

                    //防止用户连续点击发送两次请求,在收到服务器反馈之前一直暂时关闭点击事件,服务器返回后重新开启
                    nextBtn.setClickable(false);
                    nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                }
            }
        });
        protocolTextView=(TextView)rootView.findViewById(R.id.openaccount_bankcard_verify_protocol);
        protocolTextView.setText(R.string.openaccount_bankcardnumber_please_a);
        // The second part is appended as a span so only it is drawn in the accent color, after the
        // plain first part set above.
        SpannableString spannableString = new SpannableString(getString(R.string.openaccount_bankcardnumber_please_b));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#962828"));
        spannableString.setSpan(colorSpan,0,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolTextView.append(spannableString);

        edit_bankcard_num = (EditText)rootView.findViewById(R.id.edit_bankcard_num);
        text_bank = (TextView) rootView.findViewById(R.id.text_bank);
        edit_bankcard_phone = (EditText)rootView.findViewById(R.id.edit_bankcard_phone);
        edit_verification = (EditText)rootView.findViewById(R.id.edit_verification);

        edit_bankcard_num.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            // When the text needs regrouping, setText fires this watcher again. The second pass
            // finds the text already grouped and takes the else branch, so checkSubmitBtnAvailable
            // still runs after each edit.
            @Override public void afterTextChanged(Editable editable) {
                String bankcardnumberEdit = edit_bankcard_num.getText().toString();
                if(isNeedGenerateRealBankcardStr(bankcardnumberEdit)){
                    //防止setText更新输入框内容，将光标重新返回开头
                    String str = generateRealBankcardStr(bankcardnumberEdit);
                    edit_bankcard_num.setText(str);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    edit_bankcard_num.setSelection(edit_bankcard_num.getText().length());
                }else{
                    checkSubmitBtnAvailable();
                }

            }
        });

        text_bank.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        text_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen bank name goes into text_bank, and that text change triggers
                // checkSubmitBtnAvailable through the watcher above.
                showChoices(R.array.open_account_bank_name, indexBank, new com.selmenex.garvira.widget.dialog.singlechoicedialog.Callback() {
                    @Override

                    public void OnItemSelected(int position, Object item) {
                        indexBank = position;
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        String str = (String)item;
                        if (text_bank != null) {
                            text_bank.setText(str);
                        }
                    }
                });

            }
        });

        edit_bankcard_phone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        edit_verification.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });


        openaccount_step_one_phone_verify_send = (TextView) rootView.findViewById(R.id.openaccount_step_one_phone_verify_send);
        openaccount_step_one_phone_verify_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //判断手机号码
                String phone = getPhoneNum();
                // Needs exactly 11 characters and a pass from PhoneNumberUtil. On a failure no
                // countdown starts and no request is sent.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !PhoneNumberUtil.checkPhoneNumber(phone)) {

                    Toast.makeText(GarviRaApplication.application,
                            getString(R.string.passport_phone_error_warning),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                //记录倒计时开始时间戳并修改界面
                COUNTDOWN_BEGIN = System.currentTimeMillis();
                // With the fresh stamp the delta is 0, so this at once disables the button, shows
                // 60, and queues the first tick.
                checkCountDown();

                if (openAccountStepOneBankCardPresenter != null) {
                    openAccountStepOneBankCardPresenter.getAuthenticationCode(phone);
                }
            }
        });


        // Sets the Next button's first state. With empty fields it starts unclickable even though
        // setOnClickListener made it clickable.
        checkSubmitBtnAvailable();

        // The handler and the presenter are created after the listeners. checkCountDown
        // null-checks the handler, and the send click null-checks the presenter.
        countDownHandler = new CountDownHandler(this);
        openAccountStepOneBankCardPresenter = new OpenAccountStepOneBankCardPresenter(this, this);
    }

    @Override
    protected void init() { }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_one_verify_phone;
    }

    @Override
    protected void lazyLoad() { }

    @Override
    public void onStart() {
        super.onStart();
        // Picks the countdown up again from the saved stamp. Time spent stopped still counts, so
        // after 70 seconds away the button comes back enabled.
        checkCountDown();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending ticks so no countdown update runs while the fragment is stopped.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().hideBackBtn();
        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).showRightBtn();
        }
    }

    /**
     * Only acts when the attached activity is an OpenAccountActivity. Otherwise the step does not
     * change.
     */
    private void jumpToOpenAccountStepTwo(){
        Activity aty = getActivity();
        if(null != aty && aty instanceof OpenAccountActivity){
            ((OpenAccountActivity)aty).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_PERSON_INFO);
        }
    }

    private void checkSubmitBtnAvailable(){
        if(isSubmitBtnAvailable()){
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }else{
            nextBtn.setClickable(false);
            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    /**
     * Checks only that the card number, bank, phone and code are non-empty. Length and format
     * checks are left to isOKSubmit.
     */
    private boolean isSubmitBtnAvailable(){
        boolean result = false;
        final String bankNo = edit_bankcard_num.getText().toString();
        if (!TextUtils.isEmpty(bankNo)) {
            String bank = text_bank.getText().toString();
            if (!TextUtils.isEmpty(bank)) {
                final String phoneNum = edit_bankcard_phone.getText().toString();
                if (!TextUtils.isEmpty(phoneNum)) {
                    String yzm = edit_verification.getText().toString();
                    if (!TextUtils.isEmpty(yzm)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Runs the checks in order (card number, phone, code) and shows a toast for the first one that
     * fails. The bank choice is not checked here, because Next is only clickable once it is set.
     */
    private boolean isOKSubmit() {
        boolean result = false;

        final String bankNo = edit_bankcard_num.getText().toString();
        // Length is counted on the grouped text, spaces included, so "1234 5678" (8 digits, 9
        // characters) passes.
        if (TextUtils.isEmpty(bankNo) || bankNo.length() < 9) {
            ToastUtil.showNomal(getString(R.string.openaccount_step_one_error_bankcard));
            return result;
        }

        final String phoneNum = edit_bankcard_phone.getText().toString();
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11 || !PhoneNumberUtil.checkPhoneNumber(phoneNum)) {
            ToastUtil.showNomal(getString(R.string.openaccount_step_one_error_phone));
            return result;
        }

        String yzm = edit_verification.getText().toString();
        // The SMS code must be exactly 6 characters.
        if (TextUtils.isEmpty(yzm) || yzm.length() != 6) {
            ToastUtil.showNomal(getString(R.string.openaccount_step_one_error_verification_code));
            return result;
        }

        result = true;
        return result;
    }




    /**
     * Clears any queued tick first, so each call leaves at most one tick pending from this path.
     * Each tick comes back here through CountDownHandler and recomputes the state from
     * COUNTDOWN_BEGIN.
     */
    public void checkCountDown() {

        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        long curTime = System.currentTimeMillis();

        if (COUNTDOWN_BEGIN == -1) {
            enableVerificationBtn();
        } else {
            //已经过去的秒数
            long delta = (curTime - COUNTDOWN_BEGIN) / 1000;
            if (delta >= BANKCARD_PHONE_VERIFICATION_COUNTDOWN_LIMIT) {
                enableVerificationBtn();
            } else {
                disableVerificationBtn(delta);
            }
        }
    }

    /**
     * Resets COUNTDOWN_BEGIN to -1. Later calls then take the enable branch without doing time
     * arithmetic, and no further tick is scheduled.
     */
    private void enableVerificationBtn() {
        openaccount_step_one_phone_verify_send.setText(R.string.openaccount_step_one_phone_verify_send);
        openaccount_step_one_phone_verify_send.setBackgroundColor(getResources().getColor(R.color.openaccount_verification_code_enable_bg));
        openaccount_step_one_phone_verify_send.setTextColor(getResources().getColor(R.color.openaccount_verification_code_enable_text));
        openaccount_step_one_phone_verify_send.setClickable(true);
        COUNTDOWN_BEGIN = -1;
    }

    /**
     * Shows the seconds left and queues the next check one second later. The chain stops once
     * checkCountDown sees 60 or more seconds gone.
     */
    private void disableVerificationBtn(long delta) {
        openaccount_step_one_phone_verify_send.setClickable(false);
        openaccount_step_one_phone_verify_send.setBackgroundColor(getResources().getColor(R.color.openaccount_verification_code_disable_bg));
        openaccount_step_one_phone_verify_send.setTextColor(getResources().getColor(R.color.openaccount_verification_code_disable_text));
        int leftTime = BANKCARD_PHONE_VERIFICATION_COUNTDOWN_LIMIT - (int)delta;
        String showStr = leftTime+getString(R.string.openaccount_step_one_phone_verify_again);
        openaccount_step_one_phone_verify_send.setText(showStr);
        countDownHandler.sendEmptyMessageDelayed(-1,1000);
    }

    /**
     * Returns true when the text is not in groups of four split by single spaces. That is when any
     * group but the last is not exactly 4 long, or the last is longer than 4. Example: "1234
     * 56789" gives true because the last group has 5, while "1234 5678 90" gives false.
     * String.split drops trailing empty strings, so "1234 " counts as grouped.
     */
    private boolean isNeedGenerateRealBankcardStr(String bankcardStr){
        if(!TextUtils.isEmpty(bankcardStr)){
            String[] subStrs = bankcardStr.split(" ");
            int size = subStrs.length;
            for(int i=0;i<size;i++){
                if(i != size-1){
                    if(subStrs[i].length() != 4){
                        return true;
                    }
                }else{
                    if(subStrs[i].length() > 4){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //去掉原有空格后，银行卡号每4位插入一个空格
    private String generateRealBankcardStr(String bankcardStr){
        String bankcardnumberEdit;
        if(TextUtils.isEmpty(bankcardStr)){
            bankcardnumberEdit = "";
        }else{
            String newStr = bankcardStr.replace(" ","");
            int length = newStr.length();
            int subLenth = 4;
            int divide = length/subLenth;
            // Rounds up so a short final group of 1–3 digits still gets its own pass.
            if(length%subLenth > 0){
                divide += 1;
            }
            bankcardnumberEdit = "";
            for(int i=0;i<divide;i++){
                int start = i*subLenth;
                int end = start+subLenth;
                if(i != (divide-1)){
                    String subStr = newStr.substring(start,end);
                    bankcardnumberEdit = bankcardnumberEdit + subStr+" ";
                }else{
                    // Uses substring(start) for the last group because it may be shorter than
                    // four. substring(start, end) would throw there.
                    bankcardnumberEdit = bankcardnumberEdit + newStr.substring(start);
                }
            }
        }
        return bankcardnumberEdit;
    }

    @Override
    public void onUploadBankCardInfoSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code", "");
                if (code.equals("200")) {
                    //跳转到第二步验证
                    jumpToOpenAccountStepTwo();

                } else {
                    String message = jsonObject.optString("message", "");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This event is recorded for any non-empty reply, whatever its code and even after a
            // parse error.
            SpecterManager.getInstance().doEvent("BankCardAuthQty_Succcess");
        }

        // Undoes the lock set by the Next click. This runs whether or not the reply was non-empty
        // or parsed.
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        hideProgress();
    }

    @Override
    public void onUploadBankCardInfoFailed(String error) {
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }

        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(GarviRaApplication.application, error, Toast.LENGTH_LONG).show();

        }
        hideProgress();
        SpecterManager.getInstance().doEvent("BankCardAuthQty_Fail");
    }

    @Override
    public void onGetAuthenticationCodeSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject != null) {
                    String code = jsonObject.optString("code", "");
                    String message = jsonObject.optString("message", "");
                    if ("200".equals(code)) {
                        //发送短信成功
                        Toast.makeText(GarviRaApplication.application, getString(R.string.verification_code_sent), Toast.LENGTH_LONG).show();
                    } else if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetAuthenticationCodeFailed(String error) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(GarviRaApplication.application, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getBankNo(){
        // Removes the grouping spaces the watcher adds, so the presenter gets only the digits the
        // user typed.
        return edit_bankcard_num == null ? "" : edit_bankcard_num.getText().toString().replaceAll(" ", "");
    }

    @Override
    public String getVerificationCode() {
        return edit_verification == null ? "" : edit_verification.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        return edit_bankcard_phone == null ? "" : edit_bankcard_phone.getText().toString();
    }

    @Override
    public String getBank() {
        return text_bank == null ? "" : text_bank.getText().toString();
    }


    /**
     * Builds a new dialog each time and keeps it in singleChoiceDialog, so the selection callback
     * can dismiss it.
     */
    private void showChoices(int arrayId, int indexBank, com.selmenex.garvira.widget.dialog.singlechoicedialog.Callback callback){
        singleChoiceDialog = new SingleChoiceDialog(getContext(), arrayId, indexBank, callback);
        singleChoiceDialog.show();
    }


    /**
     * Each message, whatever its what value, leads to one checkCountDown call. The fragment is
     * reached through a WeakReference, and the message is skipped once that reference has been
     * cleared.
     */
    class CountDownHandler extends Handler {
        private WeakReference<OpenAccountStepOneBankCardVerifyFragment> weakReference;

        public CountDownHandler(OpenAccountStepOneBankCardVerifyFragment activity) {
            weakReference = new WeakReference<OpenAccountStepOneBankCardVerifyFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OpenAccountStepOneBankCardVerifyFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.checkCountDown();
            }
        }
    }
}

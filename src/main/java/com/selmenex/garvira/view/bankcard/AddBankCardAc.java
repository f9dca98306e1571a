/*
 * Shows a form for adding a bank card: the payee from the passport's real-name pinyin, a bank
 * picked from a single-choice list (plus a free-text name row when the other-bank label is
 * picked), the account number typed twice, and a password. The bank picker and four text watchers
 * each set a boolean flag and call setBottomBtn, which enables submit only when every required
 * flag is true. Submit runs length, match and password checks in order, then passes bank name,
 * account and password to MemberOutCashBankPresenter. Its success callback posts a refresh string
 * and closes the screen; its failure callback shows the message. The chosen bank index lives in
 * shared OpenAccountDataManager state and is reset to -1 in init.
 */
package com.selmenex.garvira.view.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basic.framework.Util.StringUtil;
import com.basic.framework.Util.TextUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.settings.MemberOutCashBankPresenter;
import com.selmenex.garvira.utils.EditTextUtils;
import com.selmenex.garvira.view.settings.IMemberOutCashBankView;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.MapEditLayout;
import com.selmenex.garvira.widget.MapTextLayout;
import com.selmenex.garvira.widget.dialog.BankCardDialog;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.Callback;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.SingleChoiceDialog;

import de.greenrobot.event.EventBus;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * @description 添加银行卡  包括添加港卡
 */
public class AddBankCardAc extends BaseActivity implements IMemberOutCashBankView{
    private MapTextLayout mt_receiving_people;
    private MapEditLayout mt_bank_account;
    private MapEditLayout mt_bank;
    private LinearLayout layout_bank;

    private LinearLayout bankcard_hk_guide;

    private MapEditLayout mt_suer_account;
    private MapEditLayout mt_password;

    private AppCompatTextView tv_key_bank_address;
    private AppCompatTextView tv_value_bank_address;
    private AppCompatTextView tv_receiving_bank;

    private ImageView btn_question;
    private TextView bankcard_btn_submit;
    public static final String MOBID_KEY = "mobid";//银行卡id

    /**
     * Each flag mirrors one input. isSelectBank is set by the picker only when a real position
     * comes back. The other four are set by text watchers and are true whenever their field is
     * non-empty. setBottomBtn reads all of them.
     */
    private boolean isSelectBank = false;
    private boolean isSelectOtherBank = false;
    private boolean isHaveBankAccount = false;
    private boolean isSureBankAccount = false;
    private boolean isHavePassword = false;

    /**
     * Holds the latest dialog from showChoices. The selection callback dismisses it and does
     * nothing while it is null.
     */
    private SingleChoiceDialog singleChoiceDialog;

    private MemberOutCashBankPresenter memberOutCashBankPresenter;

    private String mobid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addbankcard);
        setTitle(R.string.bankcard_title);
    }

    @Override
    protected void init() {

        //清空银行下标
        OpenAccountDataManager.openAccountData.setBankIndex(-1);

        // The index reset above means the bank dialog is first shown with -1 rather than a pick
        // left over in the shared OpenAccountDataManager state. The picker callback treats -1 as
        // no choice.
        mt_receiving_people = (MapTextLayout) findViewById(R.id.mt_receiving_people);
        mt_bank_account = (MapEditLayout) findViewById(R.id.mt_bank_account);
        mt_bank = (MapEditLayout) findViewById(R.id.mt_bank);
        layout_bank = (LinearLayout) findViewById(R.id.layout_bank);
        bankcard_hk_guide = (LinearLayout) findViewById(R.id.bankcard_hk_guide);
        mt_suer_account = (MapEditLayout) findViewById(R.id.mt_suer_account);
        mt_password = (MapEditLayout) findViewById(R.id.mt_password);

        tv_key_bank_address = (AppCompatTextView) findViewById(R.id.tv_key_bank_address);
        tv_value_bank_address = (AppCompatTextView) findViewById(R.id.tv_value_bank_address);
        tv_receiving_bank = (AppCompatTextView) findViewById(R.id.tv_receiving_bank);
        btn_question = (ImageView) findViewById(R.id.btn_question);
        bankcard_btn_submit = (TextView) findViewById(R.id.bankcard_btn_submit);

        // The presenter gets this activity as both context and view, and answers through
        // onMemberOutCashBankSuccess or onMemberOutCashBankFailed.
        memberOutCashBankPresenter = new MemberOutCashBankPresenter(this,this);

        // Both account fields get the same setup: at most 34 characters, a numeric keyboard, and
        // TextUtil spacing on the inner EditText. Submit strips spaces before it checks lengths.
        mt_bank_account.setMaxLength(34);
        TextUtil.bankCardNumAddSpace(mt_bank_account.getEdtText());
        mt_bank_account.setInputType(InputType.TYPE_CLASS_NUMBER);
        mt_suer_account.setMaxLength(34);
        TextUtil.bankCardNumAddSpace(mt_suer_account.getEdtText());
        mt_suer_account.setInputType(InputType.TYPE_CLASS_NUMBER);
        mt_bank.setMaxLine(1);
        mt_bank.setMaxLength(40);
        // The password variation masks the typed characters.
        mt_password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码隐藏显示

        tv_key_bank_address.setText(getString(R.string.transferaccount_bank_addre));
        mt_receiving_people.setKey(getString(R.string.transferaccount_receiving_people));//收款人
        mt_receiving_people.setValue(PassportManager.getInstance().getRealNamePinYin());//实名用户
        tv_value_bank_address.setText(getString(R.string.bankcard_bank_adr));

        // The web page's URL, title and a flag hiding the right-hand title layout are handed to
        // CommonWebViewActivity through the bundle keys it reads.
        bankcard_hk_guide.setOnClickListener(v->{//港卡指南
                Intent intent = new Intent(AddBankCardAc.this, CommonWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_web_url", "http://static.bankhelp.example/helpCenter/bankCard/howHKcard.html"); //跳转的链接
            bundle.putString("key_web_title", getString(R.string.bankcard_hk_guide)); //标题
            bundle.putBoolean("key_is_show_right_layout",false);//不显示右侧布局
            intent.putExtras(bundle);
            startActivity(intent);
        });

        btn_question.setOnClickListener(v -> {//问号
            BankCardDialog commonDialog = new BankCardDialog(AddBankCardAc.this);
            commonDialog.setTitle("重要提示");
            String tempContet = getString(R.string.bankcard_dialog_content);
            SpannableStringBuilder style = new SpannableStringBuilder(tempContet);
            // The span offsets are fixed character positions in bankcard_dialog_content, so
            // editing that string means rechecking them. An end offset beyond the text length
            // makes setSpan throw.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AddBankCardAc.this ,R.color.app_orange)),7,26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AddBankCardAc.this, R.color.app_orange)),55,73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonDialog.setContent(style);
            commonDialog.setPositiveButton("我知道了", v1 -> {
                });
            commonDialog.show();
        });

        tv_receiving_bank.setOnClickListener(v -> {//选择银行
            // The dialog opens on the shared bank index, so a bank picked earlier on this screen
            // is passed back in when the list is reopened.
            showChoices(R.array.mine_bank_names, OpenAccountDataManager.openAccountData.getBankIndex(), new Callback() {
                String content;
                @Override
                public void OnItemSelected(int pos, Object content) {
                    if (singleChoiceDialog != null) {
                        // Cleared first, so that a -1 position leaves the submit button disabled.
                        isSelectBank = false;
                        singleChoiceDialog.dismiss();
                        if (content instanceof String) {
                            this.content = (String) content;
                        }
                        if (pos != -1) {
                            isSelectBank = true;
                            tv_receiving_bank.setText(this.content);
                        }
                        // Comparing the picked text with the bankcard_other_bank label decides
                        // whether the free-text row shows. For example, picking that label makes
                        // layout_bank visible, and setBottomBtn then also needs isSelectOtherBank.
                        if(StringUtil.isEquals(getString(R.string.bankcard_other_bank),this.content)){
                            layout_bank.setVisibility(View.VISIBLE);
                        }else{
                            layout_bank.setVisibility(View.GONE);
                        }
                        // Stored even when pos is -1, so the next dialog opens on the same index.
                        OpenAccountDataManager.openAccountData.setBankIndex(pos);
                        setBottomBtn();
                    }
                }
            });

        });
        bankcard_btn_submit.setOnClickListener(v -> {//提交

            // Spaces are removed before the length checks. For example, "6222 0212" becomes
            // "62220212", which is 8 characters and passes the minimum.
            String bankno = mt_bank_account.getValue().replace(" ", "");//银行账号
            String sureBankno = mt_suer_account.getValue().replace(" ", "");//确认银行账号
            String bank = mt_bank.getValue();//其他银行名称
            String passwrod = mt_password.getValue();

            // isSelectOtherBank only tracks whether mt_bank holds text. The checks run in this
            // order and only the first failure is shown: a shown other-bank name of at least 4
            // characters, then at least 8 digits, then matching entries, then a password of at
            // least 6 letters and digits.
            if(isSelectOtherBank && layout_bank.getVisibility() == View.VISIBLE && bank.length()<4){
                ToastUtil.showNomal(getString(R.string.bankcard_name_tips));//银行名称至少4个字
            }else if (bankno.length()<8) {
                ToastUtil.showNomal(getString(R.string.bankcard_account_tips));//8-34位
            }else if(!StringUtil.isEquals(bankno,sureBankno)){
                ToastUtil.showNomal(getString(R.string.bankcard_account_sure_tips));//两次银行账号不同
            }else if(TextUtils.isEmpty(passwrod)||passwrod.length() < 6){//密码
                ToastUtil.showNomal(getString(R.string.passport_password_error_warning));//至少6位
            }else if (!EditTextUtils.isLetterDigit(passwrod)) {
                ToastUtil.showNomal(getString(R.string.passport_password_error_warning));//数字与字母组合
            }else{
                // The progress indicator is hidden in both presenter callbacks.
                showProgress();
                // When the other-bank row is shown and holds text, the typed name is sent in place
                // of the picked label. sureBankno equals bankno once validation has passed.
                if(isSelectOtherBank && layout_bank.getVisibility() == View.VISIBLE){
                    memberOutCashBankPresenter.requestMemberInOutCash( bank, sureBankno, passwrod);
                }else{
                    memberOutCashBankPresenter.requestMemberInOutCash(tv_receiving_bank.getText().toString(),sureBankno,passwrod);
                }
            }
        });


        // Only non-emptiness is tracked here; the 4-character minimum is checked on submit. Text
        // left in mt_bank keeps isSelectOtherBank true after another bank is picked, but both
        // places that read it also require layout_bank to be visible.
        mt_bank.addTextChangedListener(new MapEditLayout.AddTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtil.isNull(s.toString())){
                    isSelectOtherBank = false;
                }else{
                    isSelectOtherBank = true;
                }
                setBottomBtn();
            }
        });

        // Sets isHaveBankAccount from whether the first account field has text. The 8-digit
        // minimum is checked only on submit.
        mt_bank_account.addTextChangedListener(new MapEditLayout.AddTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtil.isNull(s.toString())){
                    isHaveBankAccount = false;
                }else{
                    isHaveBankAccount = true;
                }
                setBottomBtn();
            }
        });

        // Sets isSureBankAccount from whether the confirmation field has text. Whether the two
        // entries match is checked only on submit.
        mt_suer_account.addTextChangedListener(new MapEditLayout.AddTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtil.isNull(s.toString())){
                    isSureBankAccount = false;
                }else{
                    isSureBankAccount = true;
                }
                setBottomBtn();
            }
        });

        // Sets isHavePassword from whether the password field has text. The 6-character,
        // letter-and-digit rule is checked only on submit.
        mt_password.addTextChangedListener(new MapEditLayout.AddTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtil.isNull(s.toString())){
                    isHavePassword = false;
                }else{
                    isHavePassword = true;
                }
                setBottomBtn();
            }
        });
    }

    /**
     * 自定义选择银行
     */
    private void showChoices(int resId, int index, Callback callBack) {
        // Each call replaces the stored dialog, which the selection callback dismisses.
        singleChoiceDialog = new SingleChoiceDialog(getContext(), resId, index, callBack);
        singleChoiceDialog.show();
    }

    /**
     * Rebuilds the submit button state from the flags on every call. While tv_receiving_bank shows
     * the other-bank label, five flags must be true; otherwise four. For example, with that label
     * picked, both accounts and the password typed but mt_bank empty, the button stays disabled
     * with the grey background.
     */
    private void setBottomBtn(){

        String bank = tv_receiving_bank.getText().toString();//选择银行
        if(StringUtil.isEquals(bank,getString(R.string.bankcard_other_bank))){
            if(isHavePassword&&isSelectBank&&isHaveBankAccount&&isSureBankAccount&&isSelectOtherBank){
                bankcard_btn_submit.setEnabled(true);
                bankcard_btn_submit.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            }else{
                bankcard_btn_submit.setEnabled(false);
                bankcard_btn_submit.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
            }
        }else{
            if(isHavePassword&&isSelectBank&&isHaveBankAccount&&isSureBankAccount){
                bankcard_btn_submit.setEnabled(true);
                bankcard_btn_submit.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            }else{
                bankcard_btn_submit.setEnabled(false);
                bankcard_btn_submit.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
            }
        }
    }

    @Override
    public void onMemberOutCashBankSuccess(String response) {
        hideProgress();
        EventBus.getDefault().post("refreshBankcarList");
        finish();
    }

    @Override
    public void onMemberOutCashBankFailed(String msg) {
        ToastUtil.show(msg);
        hideProgress();
    }
}

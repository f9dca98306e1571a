/*
 * Login screen that gathers an account, a trading password and a verification code, then hands
 * them to LoginPresenter to log in. The text on mBtCheck is the shared state that selects the
 * verification mode. textWatcher rebuilds the code row whenever that text changes, and clickLogin
 * maps the same text to a numeric safe type. The presenters are created in initData, registered in
 * onResume or when the fragment is shown, and unregistered in onPause or when it is hidden.
 * initConfigFinished fills `way`, which decides which modes showSafeTypeDialog offers. The SMS and
 * token-sync helpers send requests "0207" and "0205" through Trade0207and0205Presenter.
 */
package com.obnonia.wealth.trade.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.FocusUtils;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.constant.IntKey;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.utils.AuthCode;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.activity.SmsVerifyActivity;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Results come back through three view interfaces: LoginPresenter calls the QLLoginView methods,
 * Trade0207and0205Presenter calls show0207Error and showTrade0207Info, and StockKeyValuePresenter
 * calls initConfigFinished. mAccountList and mAccountBean are not declared here, so they come from
 * LoginBaseFragment.
 */
public class LoginForRzrqFragment extends LoginBaseFragment implements
        QLLoginView, ITrade0207View, IStockKeyValueView {
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_authcode)
    EditText mEtAuthcode;
    @BindView(R.id.iv_authCode)
    ImageView mIvAuthcode;
    @BindView(R.id.btn_login_trade)
    Button mBtnLogin;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.tv_accType)
    TextView mTvAccountType;
    @BindView(R.id.bt_check)
    Button mBtCheck;
    @BindView(R.id.bt_koul)
    Button mBtKoul;
    private final String TAG = LoginForRzrqFragment.class.getSimpleName();
    /**
     * clickLogin captures mStrUser and mStrPwd, and GetLoginParams reads them back, so the
     * presenter sees the text as it was at the last login tap, not the live field contents.
     */
    private String mStrUser;
    private String mStrPwd;
    private AuthCode authCode = new AuthCode();
    /**
     * Holds the last image code generated by doGenerateAuthCode; checkautoCode compares input with
     * it using a case-sensitive equals.
     */
    private String mCode;
    private LoginPresenter mLoginPresenter = null;
    private Trade0207and0205Presenter mTrade0207and0205Presenter = null;
    private StockKeyValuePresenter keyValuePresenter = null;
    private int mAccountType;
    QlMobileApp mobileApp = QlMobileApp.getInstance();
    /**
     * These three fields are bound only when showSecondStep opens its dialog, and doKouLinCommit
     * reads them, so the token-sync commit can only run after that dialog exists.
     */
    EditText mInPut;
    EditText mEtKoulin1;
    EditText mEtKoulin2;
    /**
     * Set to true and saved under the preference key "isNotAgain2" when the cancel button of the
     * login-info dialog is pressed; LoginSuccess reads the same key.
     */
    boolean isNotAgain2 = false;
    SPUtils instance = SPUtils.getInstance(getContext());

    /**
     * initListener attaches this watcher to mBtCheck, not to an input field, so it fires each time
     * showSafeTypeDialog writes a new mode label.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Modes are matched on the exact label text. Every branch clears mEtAuthcode, so a
            // code typed under one mode is never submitted under another.
            if (mBtCheck.getText().toString().equals("图片验证")){
                mIvAuthcode.setVisibility(View.VISIBLE);
                mBtKoul.setVisibility(View.GONE);
                mEtAuthcode.setHint("请输入验证码");
                mEtAuthcode.setText("");
            }else if (mBtCheck.getText().toString().equals("动态口令")){
                mIvAuthcode.setVisibility(View.GONE);
                mBtKoul.setVisibility(View.VISIBLE);
                mBtKoul.setText("口令同步");
                mEtAuthcode.setHint("请输入动态口令");
                mEtAuthcode.setText("");
            }else {
                mIvAuthcode.setVisibility(View.GONE);
                mBtKoul.setVisibility(View.VISIBLE);
                mBtKoul.setText("短信验证");
                mEtAuthcode.setHint("请输入一次性口令");
                mEtAuthcode.setText("");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        setAllEditTextShowKeyBoard();
        mLoginPresenter.register();
        // The saved account comes back asynchronously through initAccountFishined.
        initSavedAccount();
        mTrade0207and0205Presenter.register();
    }

    private void setAllEditTextShowKeyBoard() {
        FocusUtils.setEditTextGetFocus(mEtUser);
        FocusUtils.setEditTextGetFocus(mEtPwd);
        FocusUtils.setEditTextGetFocus(mEtAuthcode);
    }
    /**
     * Undoes the registrations made in onResume; onHiddenChanged does the same when the fragment
     * is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        mLoginPresenter.unregister();
        mTrade0207and0205Presenter.unregister();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_login_rzrq;
    }

    @Override
    protected void initData() {
        initSafeType();
        doGenerateAuthCode();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mLoginPresenter = new LoginPresenter(this);
        mTrade0207and0205Presenter = new Trade0207and0205Presenter(this);
        way = new ArrayList<>();
        mLoginPresenter.initLoginData();

        initListener();
        // Each returned entry's listName is added to `way`. A result of exactly three entries is
        // what lets showSafeTypeDialog offer all three modes.
        keyValuePresenter.decodeConfig("titles_登录验证方式");
    }

    private void initSavedAccount() {
        mLoginPresenter.initRzrqAccount();
    }

    private void initSafeType() {
        mIvAuthcode.setVisibility(View.VISIBLE);
        mEtAuthcode.setHint("请输入验证码");
    }

    /**
     * Checks run in this order: account, password, then code. The first failure shows a toast and
     * stops; login only proceeds inside the permission callback.
     */
    private void clickLogin() {
        mStrUser = mEtUser.getText().toString();
        mStrPwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(mStrUser)) {
            showShortText(getContext(), "输入账户不能为空！");
        } else if (TextUtils.isEmpty(mStrPwd)) {
            showShortText(getContext(), "输入密码不能为空！");
        } else if (!mBtCheck.getText().toString().equals("图片验证") || checkautoCode()) {
            if (TextUtils.isEmpty(mEtAuthcode.getText().toString())) {
                showShortText(getContext(), "验证码不能为空！");
            }else {
                // The permission is requested on every attempt. Login goes ahead either way: when
                // permission is granted the real IMEI is stored on the app singleton, and when it
                // is denied the marker "NoPermissionGetIMEI" is stored instead.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) { // 在android 6.0之前会默认返回true
                                    QlMobileApp.getInstance().IMEI = NetUtils.getIMEI(getActivity());
                                    int mSafeType;
                                    // Label to safe type: "图片验证" gives 1, "动态口令" gives 4, and
                                    // anything else gives 5. The label is read when the callback
                                    // runs, not when the button was tapped.
                                    if (mBtCheck.getText().toString().equals("图片验证")) {
                                        mSafeType = 1;
                                    }else if (mBtCheck.getText().toString().equals("动态口令")){
                                        mSafeType = 4;
                                    }else {
                                        mSafeType = 5;
                                    }
                                    // mAccountBean is the account type last chosen by
                                    // initLoginDataFinished, showLoginTypeDialog or
                                    // matchAccountMarketName; the user name and password reach the
                                    // presenter through GetLoginParams.
                                    mLoginPresenter.LoginRzrqConnect(mAccountBean,mEtAuthcode.getText().toString(),mSafeType);
                                } else {
                                    showShortText(mContext,"无法获取手机中IMEI值");
                                    QlMobileApp.getInstance().IMEI = "NoPermissionGetIMEI";
                                    int mSafeType;
                                    if (mBtCheck.getText().toString().equals("图片验证")) {
                                        mSafeType = 1;
                                    }else if (mBtCheck.getText().toString().equals("动态口令")){
                                        mSafeType = 4;
                                    }else {
                                        mSafeType = 5;
                                    }
                                    mLoginPresenter.LoginRzrqConnect(mAccountBean,mEtAuthcode.getText().toString(),mSafeType);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns true only when the trimmed input equals mCode. For example, mCode "a7K2" with input
     * " a7K2 " passes. A wrong code draws a new image, so each retry faces a fresh code; empty
     * input keeps the current one.
     */
    private boolean checkautoCode() {

        boolean result = false;

        String authCode = mEtAuthcode.getText().toString().trim();
        if (authCode.length() < 1) {
            showShortText(getContext(), "请输入验证码!");
        } else if (!mCode.equals(authCode)) {
            showShortText(getContext(), "验证码不正确!");
            doGenerateAuthCode();
        } else {
            result = true;
        }

        return result;
    }


    private void doGenerateAuthCode() {
        // Replaces mCode, so any input matching the old image no longer passes checkautoCode.
        mCode = authCode.genAuthCode(4);

        mIvAuthcode.setBackgroundDrawable(authCode.createAuthCode(mCode));

        // 及时释放验证码图片
        authCode.createAuthCode(mCode).getBitmap().recycle();

        // 发布模式下 不自动填写验证码
        if (!QlMobileApp.getInstance().getIsDebug())
            mEtAuthcode.setText("");
    }


    @Override
    public TradeLoginBean GetLoginParams() {
        TradeLoginBean tradeLoginBean = new TradeLoginBean();
        tradeLoginBean.account = mStrUser;
        tradeLoginBean.tradePwd = mStrPwd;
        return tradeLoginBean;
    }

    @Override
    public Context getLoginContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        showProgressDialog(getActivity(), "登录中，请稍侯...");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorStr) {
        closeProgressDialog();
        showShortText(getContext(), errorStr);
        doGenerateAuthCode();
    }

    @Override
    public void LoginSuccess() {
        closeProgressDialog();
        showShortText(getContext(), "登录成功");
        if (instance.getBoolean("isNotAgain2")){

        }
    }

    /**
     * Builds one line per field of rzrqAccountInfo.mBasicInfo followed by a blank line. The cancel
     * button is relabelled to mean "don't show next time" and persists that choice.
     */
    private void showLoginHuiX() {
        List<String> loginHuiXianStr = new ArrayList<>();
        loginHuiXianStr.add("资金账号：" + mobileApp.rzrqAccountInfo.mBasicInfo.ZJZH);
        loginHuiXianStr.add("客户姓名：" + mobileApp.rzrqAccountInfo.mBasicInfo.NAME);
        loginHuiXianStr.add("上次登录日期：" + mobileApp.rzrqAccountInfo.mBasicInfo.lastDate);
        loginHuiXianStr.add("上次登录时间：" + mobileApp.rzrqAccountInfo.mBasicInfo.lastTime);
        loginHuiXianStr.add("上次登录IP：" + mobileApp.rzrqAccountInfo.mBasicInfo.lastIP);
        loginHuiXianStr.add("上次登录MAC：" + mobileApp.rzrqAccountInfo.mBasicInfo.lastMAC);
        loginHuiXianStr.add("");
        String title = "登录信息回显";
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", loginHuiXianStr, false);
        dialogUtils.show();
        dialogUtils.setBtnCancelTitle("下次登录不再弹出");
        dialogUtils.setBtnYesTitle("关闭");
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                dialogUtils.dismiss();
            }

            @Override
            public void onClickCancel() {

                isNotAgain2 = true;
                instance.putBoolean("isNotAgain2", isNotAgain2);
                dialogUtils.dismiss();
            }
        });
    }

    @Override
    public void initAccountFishined(String userName, int marketType) {
        if (!TextUtils.isEmpty(userName)){
            mEtUser.setText(userName);
            mEtUser.setSelection(mEtUser.getText().toString().trim().length());
            matchAccountMarketName(marketType);
        }
    }

    @Override
    public void setUserList(final List<Account> userList) {
        SingleChoiceIosDialog singleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> itemList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            SheetItem item = new SheetItem(userList.get(i).accName);
            itemList.add(item);
        }
        singleChoiceIosDialog.builder()
                .setTitle("选择账户")
                .setSheetItems(itemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which,SheetItem item) {
                        mEtUser.setText(item.name);
                        mEtUser.setSelection(mEtUser.getText().length());
                        matchAccountMarketName(userList.get(which).market);
                    }
                });
        singleChoiceIosDialog.show();
    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> list) {
        mAccountList = list;
        if (list.size() > 0){
            mTvAccountType.setText(mAccountList.get(0).accountName);
            mAccountBean = mAccountList.get(0);
        }
    }

    @OnClick({R.id.btn_login_trade, R.id.iv_authCode,R.id.iv_user,R.id.iv_accType,R.id.bt_check,R.id.bt_koul})
    public void onClick(View view) {
        int id = view.getId();
        // SmsSwitch is read from the ini file (section "SmsSwitch", key "switch", default 0). When
        // it is 1 and no phone is saved, SMS verification runs first and onActivityResult
        // continues the login on RESULT_OK.
        if (id == R.id.btn_login_trade) {
            QlMobileApp qlApp = QlMobileApp.getInstance();
            int smsSwitch = qlApp.getMIniFile().ReadInt("SmsSwitch", "switch", 0);
            if (smsSwitch == 1
                    && TextUtils.isEmpty(qlApp.spUtils.getString("phone"))) {
                Intent intent = new Intent(getActivity(),
                        SmsVerifyActivity.class);
                intent.putExtra("from_which_page", IntKey.FROM_RZRQ_TRADE);
                startActivityForResult(intent, 1);
            } else {
                clickLogin();
            }
        } else if (id == R.id.iv_authCode) {
            doGenerateAuthCode();
        } else if (id == R.id.iv_user) {
            mLoginPresenter.getUserList(LoginPresenter.TYPE_RZRQ);
        } else if (id == R.id.iv_accType) {
            showLoginTypeDialog();
        } else if (id == R.id.bt_check) {
            showSafeTypeDialog();
        } else if (id == R.id.bt_koul) {
            // Tests the text that textWatcher gave mBtKoul: "短信验证" opens the SMS help dialog, and
            // any other text opens the token-sync wizard.
            if (mBtKoul.getText().toString().equals("短信验证")){
                showDuanXinDialog();
            }else {
                showKouLinDiaLog();
            }
        }
    }

    /**
     * Verification mode names from the "titles_登录验证方式" config, filled by initConfigFinished.
     */
    List<String> way ;
    /**
     * The visible items are fixed: all three named modes when `way` has exactly three entries,
     * otherwise only "图片验证". The label written on a tap comes from typeList at the same index,
     * which is `way` copied, or just "图片验证" when `way` is empty. Writing it triggers textWatcher.
     */
    private void showSafeTypeDialog() {
        SingleChoiceIosDialog singleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> itemList = new ArrayList<>();

        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < way.size(); i++){
            typeList.add(way.get(i));
        }
        if (way.size() == 0){
            typeList.add("图片验证");
        }

        if (way.size() == 3){
            SheetItem item = new SheetItem("图片验证");
            itemList.add(item);

            SheetItem item1 = new SheetItem("动态口令");
            itemList.add(item1);

            SheetItem item2 = new SheetItem("一次性口令");
            itemList.add(item2);
        }else {
            SheetItem item = new SheetItem("图片验证");
            itemList.add(item);
        }

        singleChoiceIosDialog.builder()
                .setTitle("选择安全方式类型")
                .setSheetItems(itemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which,SheetItem item) {
                        mBtCheck.setText(typeList.get(which));
                    }
                });
        singleChoiceIosDialog.show();
    }

    /**
     * Items follow mAccountList order, so `which` selects both the label text and mAccountBean.
     */
    private void showLoginTypeDialog() {
        SingleChoiceIosDialog singleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> itemList = new ArrayList<>();
        for (int i = 0; i < mAccountList.size(); i++) {
            SheetItem item = new SheetItem(mAccountList.get(i).accountName);
            itemList.add(item);
        }
        singleChoiceIosDialog.builder()
                .setTitle("选择登录账户类型")
                .setSheetItems(itemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which,SheetItem item) {
                        mTvAccountType.setText(mAccountList.get(which).accountName);
                        mAccountBean = mAccountList.get(which);
                    }
                });
        singleChoiceIosDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        switch (resultCode) {
            case Activity.RESULT_OK:
                clickLogin();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            mLoginPresenter.register();
            mTrade0207and0205Presenter.register();
        }else {
            mLoginPresenter.unregister();
            mTrade0207and0205Presenter.unregister();
        }
    }

    /**
     * Picks the first entry whose accountMarket equals the argument. With no match, or an empty
     * list, the current selection is kept.
     */
    private void matchAccountMarketName(int accountMarket){
        if (mAccountList.size() > 0){
            for (int i =0; i < mAccountList.size(); i++){
                if (mAccountList.get(i).accountMarket == accountMarket){
                    mTvAccountType.setText(mAccountList.get(i).accountName);
                    mAccountBean = mAccountList.get(i);
                    break;
                }
            }
        }

    }

    private void initListener() {
        mBtCheck.addTextChangedListener(textWatcher);
    }

    /**
     * onClickOk requires a non-empty trading password before sending "0207"; it doesn't dismiss
     * the dialog, while cancel does.
     */
    private void showDuanXinDialog(){
        List<String> Helps = new ArrayList<>();
        String title = "短信验证";
        Helps.add("\n令牌设备忘带的情况下可以通过本功能获取一次性临时口令登录，口令信息将发送到你申请令牌时预留的手机上");
        Helps.add("");
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", Helps, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                if (TextUtils.isEmpty(mEtPwd.getText().toString())){
                    showTipDialog("请输入交易密码");
                }else {
                    doDuanXinCommint();
                }


            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Uses the main form's account and password; the result comes back through showTrade0207Info
     * or show0207Error.
     */
    private void doDuanXinCommint(){
        String zjzh = mEtUser.getText().toString();
        String PassWord = mEtPwd.getText().toString();
        mTrade0207and0205Presenter.request_0207and0205RZRQ("0207", zjzh, PassWord, 2, "", "");
    }

    /**
     * Step one of the sync wizard only shows instructions; its OK button opens showSecondStep, and
     * cancel dismisses it.
     */
    private void showKouLinDiaLog(){
        List<String> Helps = new ArrayList<>();
        String title = "操作向导（共2步 第一步）";
        Helps.add("\n动态口令操作步骤：");
        Helps.add("    A.阅读步骤指导说明:");
        Helps.add("    A.进行口令同步:");
        Helps.add("");
        Helps.add("【令牌时间同步说明】");
        Helps.add("1.动态令牌内有一个时钟，如果该钟与令牌系统的时间误差太大，超出动态令牌系统验证的误差范围，导致系统无法正确验证动态令牌密码，这时需要进行令牌时间同步操作。");
        Helps.add("令牌时间同步操作需要验证动态令牌连续时间段内产生的两个密码令牌时间同步。");
        Helps.add("");
        Helps.add("【操作方法】");
        Helps.add("先输入当前密码为第一个密码，待密码改变后（约一分钟），立即输入第二个令牌密码，然后点击同步按钮进行同步。");
        Helps.add("");
        Helps.add("");
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", Helps, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                showSecondStep();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * The dialog is built with no help lines; setEtVisibility runs before the input fields are
     * looked up from the dialog's own layout.
     */
    private void showSecondStep(){
        String title = "操作向导（共2步 第二步）";
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", null, false);
        dialogUtils.show();
        dialogUtils.setEtVisibility();
        dialogUtils.setBtnYesTitle("口令同步");
        mInPut = (EditText)dialogUtils.findViewById(R.id.et_input);
        mEtKoulin1 = (EditText)dialogUtils.findViewById(R.id.et_koulin1);
        mEtKoulin2 = (EditText)dialogUtils.findViewById(R.id.et_koulin2);
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {

                // All three fields must be non-empty, checked in this order, before the sync
                // request is sent; otherwise a tip dialog names the first missing field.
                if (TextUtils.isEmpty(mInPut.getText().toString())){
                    showTipDialog("请输入账号");
                }else if (TextUtils.isEmpty(mEtKoulin1.getText().toString())){
                    showTipDialog("请输入口令1");
                }else if (TextUtils.isEmpty(mEtKoulin2.getText().toString())){
                    showTipDialog("请输入口令2");
                }else {
                    doKouLinCommit();
                }


            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Token sync sends the two consecutive token values with an empty password. The account comes
     * from the account field of the second-step dialog.
     */
    private void doKouLinCommit(){
        String zjzh = mInPut.getText().toString();
        String PassWord1 = mEtKoulin1.getText().toString();
        String PassWord2 = mEtKoulin2.getText().toString();
        mTrade0207and0205Presenter.request_0207and0205RZRQ("0205", zjzh, "", 2, PassWord1, PassWord2);
    }


    /**
     * 0207请求成功
     *
     * @param name
     * @param title
     */
    @Override
    public void showTrade0207Info(String name, String title) {

    }

    /**
     * 0207验证码请求失败
     *
     * @param errInfo
     */
    @Override
    public void show0207Error(String errInfo) {
        // Shows the presenter's error text in the same tip dialog used for input checks.
        showTipDialog(errInfo);
    }

    private void showTipDialog(String message){
        DialogShow(getContext(),"提示",message);
    }

    @Override
    public void initConfigFinished(List<TradeListBean> mInfo, String configType) {
        for (int i = 0; i < mInfo.size(); i++){
            way.add(mInfo.get(i).listName);
        }
    }
}

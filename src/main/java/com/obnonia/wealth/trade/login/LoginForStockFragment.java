/*
 * Drives the stock-account login screen: it collects the account, password and a verification
 * code, then hands the chosen account type (mAccountBean) and a numeric security type to
 * LoginPresenter.LoginStockConnect. The text on mBtCheck is the shared state behind the security
 * mode: textWatcher reads it to switch the code input between image code, dynamic token and
 * one-time code, and clickLogin reads it again to pick the safeType. initData must run before
 * onResume, because it creates the presenters that onResume/onPause and onHiddenChanged register
 * and unregister. Side dialogs send a "0207" request (account and password) or a "0205" request
 * (account and two token codes) through Trade0207and0205Presenter.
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
import android.widget.Toast;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.FocusUtils;
import com.obnonia.wealth.common.utils.L;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginForStockFragment extends LoginBaseFragment implements View.OnClickListener, QLLoginView, ITrade0207View, ITrade0205View, IStockKeyValueView {
    /**
     * Only used as the log tag in onHiddenChanged.
     */
    private final String TAG = LoginForStockFragment.class.getSimpleName();
    @BindView(R.id.iv_authCode)
    ImageView mIvAuthcode;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_login_trade)
    Button mBtnLogin;
    @BindView(R.id.et_authCode)
    EditText mEtAuthcode;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.iv_accType)
    ImageView mIvAccType;
    @BindView(R.id.tv_accounType)
    TextView mTvAccountType;
    //安全方式
    @BindView(R.id.bt_check)
    Button mBtCheck;
    /**
     * Its label, either "短信验证" or "口令同步", is set by textWatcher and decides in onClick which help
     * dialog opens.
     */
    @BindView(R.id.bt_koul)
    Button mBtKoul;
    /**
     * These three fields are null until showSecondStep looks them up inside the second-step
     * dialog; doKouLinCommit reads them from there.
     */
    EditText mInPut;//账号
    EditText mEtKoulin1;
    EditText mEtKoulin2;
    /**
     * Names of the allowed security methods, filled by initConfigFinished; showSafeTypeDialog
     * offers all three options only when it holds exactly three entries.
     */
    List<String> way;

    private AuthCode authCode = new AuthCode();
    /**
     * The last generated image code; checkautoCode compares the user's entry against it, and every
     * doGenerateAuthCode call replaces it.
     */
    private String mCode;
    /**
     * mStrUser and mStrPwd are captured in clickLogin and handed back by GetLoginParams, so the
     * presenter sees the text from the last login attempt, not what is in the fields now.
     */
    private String mStrUser;
    private String mStrPwd;
    /**
     * All presenters stay null until initData runs; the lifecycle methods below assume they
     * already exist.
     */
    private LoginPresenter mLoginPresenter = null;
    private Trade0207Presenter mTrade0207Presenter = null;
    private Trade0205Presenter mTrade0205Presenter = null;
    private Trade0207and0205Presenter mTrade0207and0205Presenter = null;
    private StockKeyValuePresenter keyValuePresenter = null;


    /**
     * Watches the text of the security-method button, not any input field, so it fires only when
     * showSafeTypeDialog relabels mBtCheck.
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
            // The mode is chosen by exact label text; any label other than the two matched here
            // falls into the one-time-code layout.
            if (mBtCheck.getText().toString().equals("图片验证")) {
                mIvAuthcode.setVisibility(View.VISIBLE);
                mBtKoul.setVisibility(View.GONE);
                mEtAuthcode.setHint("请输入验证码");
                // Every mode switch clears the code field, so a code typed for one mode is never
                // sent under another.
                mEtAuthcode.setText("");
            } else if (mBtCheck.getText().toString().equals("动态口令")) {
                mIvAuthcode.setVisibility(View.GONE);
                mBtKoul.setVisibility(View.VISIBLE);
                mBtKoul.setText("口令同步");
                mEtAuthcode.setHint("请输入动态口令");
                mEtAuthcode.setText("");
            } else {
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
        // onResume can run many times, and greenrobot EventBus rejects a second registration of
        // the same subscriber, so the check keeps the call idempotent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setAllEditTextShowKeyBoard();
        mLoginPresenter.register();
        mTrade0207Presenter.register();
        mTrade0205Presenter.register();
        mTrade0207and0205Presenter.register();
        // Asks the presenter for the saved stock account on every resume; the answer comes back
        // through initAccountFishined.
        initSavedAccount();
    }

    private void setAllEditTextShowKeyBoard() {
        FocusUtils.setEditTextGetFocus(mEtUser);
        FocusUtils.setEditTextGetFocus(mEtPwd);
        FocusUtils.setEditTextGetFocus(mEtAuthcode);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mLoginPresenter.unregister();
        mTrade0207Presenter.unregister();
        mTrade0205Presenter.unregister();
        mTrade0207and0205Presenter.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mLoginPresenter.register();
            mTrade0207Presenter.register();
            mTrade0205Presenter.register();
            mTrade0207and0205Presenter.register();
        } else {
            mLoginPresenter.unregister();
            mTrade0207Presenter.unregister();
            mTrade0205Presenter.unregister();
            mTrade0207and0205Presenter.unregister();
        }

        L.d(TAG, "hidden==" + hidden);
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_login_gp;
    }

    @Override
    protected void initData() {
        // Each presenter is given this fragment as its view; the 0207 and 0205 presenters are also
        // given their request codes.
        mLoginPresenter = new LoginPresenter(this);
        mTrade0207Presenter = new Trade0207Presenter(this, "0207");
        mTrade0205Presenter = new Trade0205Presenter(this, "0205");
        mTrade0207and0205Presenter = new Trade0207and0205Presenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        // Empty collections are created up front, so the type dialogs show no entries instead of
        // failing if they open before the presenters answer.
        mAccountList = new ArrayList<>();
        mAccountBean = new LoginAccountBean();
        way = new ArrayList<>();
        setListener();
        // initSafeType sets the image-code layout before initListener attaches textWatcher, so the
        // first layout is set directly rather than by a text change.
        initSafeType();
        doGenerateAuthCode();
        mLoginPresenter.initLoginData();
        initListener();
        // The result arrives in initConfigFinished, which fills way.
        keyValuePresenter.decodeConfig("titles_登录验证方式");
    }

    private void initListener() {
        mBtCheck.addTextChangedListener(textWatcher);
    }

    private void initSavedAccount() {
        mLoginPresenter.initGpAccount();
    }

    private void initSafeType() {
        mIvAuthcode.setVisibility(View.VISIBLE);
        mEtAuthcode.setHint("请输入验证码");
    }

    private void setListener() {
        mIvAuthcode.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mIvUser.setOnClickListener(this);
        mIvAccType.setOnClickListener(this);
        mBtCheck.setOnClickListener(this);
        mBtKoul.setOnClickListener(this);

    }

    /**
     * Checks run in this order: account, then password, then mode. The image mode must pass the
     * local code check first; the token and one-time modes only need a non-empty code, which the
     * server then verifies.
     */
    private void clickLogin() {
        mStrUser = mEtUser.getText().toString();
        mStrPwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(mStrUser)) {
            showShortText(getContext(), "输入账户不能为空！");
        } else if (TextUtils.isEmpty(mStrPwd)) {
            showShortText(getContext(), "输入密码不能为空！");
        } else if (mBtCheck.getText().toString().equals("图片验证")) {
            // checkautoCode already rejects an empty trimmed entry, so the next check only adds a
            // message for input that was not trimmed.
            if (checkautoCode() == true){
                if (TextUtils.isEmpty(mEtAuthcode.getText().toString())) {
                    showShortText(getContext(), "验证码不能为空！");
                } else {
                    // READ_PHONE_STATE is requested on every attempt, and login goes ahead either
                    // way; a denial stores the fixed placeholder "NoPermissionGetIMEI" as the
                    // IMEI.
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions
                            .request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isGranted) throws Exception {
                                    if (isGranted) {
                                        QlMobileApp.getInstance().IMEI = NetUtils.getIMEI(getActivity());
                                        int safeType;
                                        // safeType is read again from the label when the
                                        // permission result arrives: "图片验证" gives 1, "动态口令" gives
                                        // 4, and anything else gives 5.
                                        if (mBtCheck.getText().toString().equals("图片验证")) {
                                            safeType = 1;
                                        } else if (mBtCheck.getText().toString().equals("动态口令")) {
                                            safeType = 4;
                                        } else {
                                            safeType = 5;
                                        }
                                        mLoginPresenter.LoginStockConnect(mAccountBean, mEtAuthcode.getText().toString(),safeType);
                                    } else {
                                        showShortText(mContext, "无法获取手机中IMEI值");
                                        QlMobileApp.getInstance().IMEI = "NoPermissionGetIMEI";
                                        int safeType;
                                        if (mBtCheck.getText().toString().equals("图片验证")) {
                                            safeType = 1;
                                        } else if (mBtCheck.getText().toString().equals("动态口令")) {
                                            safeType = 4;
                                        } else {
                                            safeType = 5;
                                        }
                                        mLoginPresenter.LoginStockConnect(mAccountBean, mEtAuthcode.getText().toString(),safeType);
                                    }
                                }
                            });
                }
            }
        } else {
            if (TextUtils.isEmpty(mEtAuthcode.getText().toString())) {
                showShortText(getContext(), "验证码不能为空！");
            } else {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions
                        .request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    QlMobileApp.getInstance().IMEI = NetUtils.getIMEI(getActivity());
                                    int safeType;
                                    if (mBtCheck.getText().toString().equals("图片验证")) {
                                        safeType = 1;
                                    } else if (mBtCheck.getText().toString().equals("动态口令")) {
                                        safeType = 4;
                                    } else {
                                        safeType = 5;
                                    }
                                    mLoginPresenter.LoginStockConnect(mAccountBean, mEtAuthcode.getText().toString(),safeType);
                                } else {
                                    showShortText(mContext, "无法获取手机中IMEI值");
                                    QlMobileApp.getInstance().IMEI = "NoPermissionGetIMEI";
                                    int safeType;
                                    if (mBtCheck.getText().toString().equals("图片验证")) {
                                        safeType = 1;
                                    } else if (mBtCheck.getText().toString().equals("动态口令")) {
                                        safeType = 4;
                                    } else {
                                        safeType = 5;
                                    }
                                    mLoginPresenter.LoginStockConnect(mAccountBean, mEtAuthcode.getText().toString(),safeType);
                                }
                            }
                        });
            }
        }
    }



    /**
     * Returns true only when the trimmed entry equals mCode exactly, using a case-sensitive
     * equals. For example, with mCode "1234", an entry of "1234 " trims to a match, while "1235"
     * shows the error and draws a new image, so the user must read a fresh code.
     */
    private boolean checkautoCode() {
        String mAuthCode = mEtAuthcode.getText().toString().trim();
        if (mAuthCode.length() < 1) {
            showShortText(getContext(), "请输入验证码!");
        } else if (!mCode.equals(mAuthCode)) {
            showShortText(getContext(), "验证码不正确!");
            doGenerateAuthCode();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Makes a new code with authCode.genAuthCode(4) and shows it as the image's background
     * drawable; outside debug builds it also clears the typed entry.
     */
    private void doGenerateAuthCode() {
        mCode = authCode.genAuthCode(4);
        mIvAuthcode.setBackgroundDrawable(authCode.createAuthCode(mCode));
        authCode.createAuthCode(mCode).getBitmap().recycle();
        if (!QlMobileApp.getInstance().getIsDebug()) {
            mEtAuthcode.setText("");
        }
    }

    @Override
    public TradeLoginBean GetLoginParams() {
        TradeLoginBean bean = new TradeLoginBean();
        bean.account = mStrUser;
        bean.tradePwd = mStrPwd;
        return bean;
    }

    @Override
    public Context getLoginContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // The progress dialog is closed by showError, LoginSuccess or a DisconnectEvent;
        // hideLoading does nothing.
        showProgressDialog(getActivity(), "登录中，请稍侯...");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        closeProgressDialog();
        showShortText(getContext(), error);
        doGenerateAuthCode();
    }

    @Override
    public void LoginSuccess() {
        closeProgressDialog();
        showShortText(getContext(), "登录成功");
        if(!instance.getBoolean("isNotAgain")){
            showLoginHuiX();
        }
    }
    QlMobileApp mobileApp = QlMobileApp.getInstance();

    boolean isNotAgain = false;
    /**
     * Preference store holding the "isNotAgain" flag read by LoginSuccess and written by
     * showLoginHuiX.
     */
    SPUtils instance = SPUtils.getInstance(getContext());
    /**
     * Builds its lines from the basic account info that the app singleton holds after a successful
     * login: fund account, name, and the last login date, time, IP and MAC.
     */
    private void showLoginHuiX() {
        List<String> strings = new ArrayList<>();
        strings.add("资金账号："+mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        strings.add("客户姓名："+mobileApp.stockAccountInfo.mBasicInfo.NAME);
        strings.add("上次登录日期："+mobileApp.stockAccountInfo.mBasicInfo.lastDate);
        strings.add("上次登录时间："+mobileApp.stockAccountInfo.mBasicInfo.lastTime);
        strings.add("上次登录IP："+mobileApp.stockAccountInfo.mBasicInfo.lastIP);
        strings.add("上次登录MAC："+mobileApp.stockAccountInfo.mBasicInfo.lastMAC);
        strings.add("");
        String title ="登录信息回显";
        DialogUtils dialogUtils = new DialogUtils(getContext(),title, "",strings,false);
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
                // Cancel is relabelled "下次登录不再弹出", so choosing it saves true under "isNotAgain"
                // and LoginSuccess will skip this dialog afterwards.
                isNotAgain = true;
                instance.putBoolean("isNotAgain", isNotAgain);
                dialogUtils.dismiss();
            }
        });
    }

    @Override
    public void initAccountFishined(String account, int market) {
        if (!TextUtils.isEmpty(account)) {
            mEtUser.setText(account);
            mEtUser.setSelection(mEtUser.getText().toString().trim().length());
            matchAccountMarketName(market);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_trade:
                QlMobileApp qlApp = QlMobileApp.getInstance();
                //是否开启短信验证的开关
                int switchFlag=qlApp.getMIniFile().ReadInt("SmsSwitch","switch",0);
                if(switchFlag==1&& TextUtils.isEmpty(qlApp.spUtils.getString("phone"))){ //开关开着且未保存手机号时，先进行短信验证
                    Intent intent = new Intent(getActivity(), SmsVerifyActivity.class);
                    intent.putExtra("from_which_page", IntKey.FROM_STOCK_TRADE);
                    startActivityForResult(intent,1);
                }else{
                    clickLogin();
                }
                break;
            case R.id.iv_authCode:
                doGenerateAuthCode();
                break;
            case R.id.iv_user:
                mLoginPresenter.getUserList(LoginPresenter.TYPE_STOCK);
                break;
            case R.id.iv_accType:
                showLoginTypeDialog();
                break;
            case R.id.bt_check://选择安全方式
                showSafeTypeDialog();
                break;
            case R.id.bt_koul: //短信验证或口令同步
                // The button's label, set by textWatcher, selects the SMS help dialog or the
                // token-sync guide.
                if(mBtKoul.getText().toString().equals("短信验证")){
                    showDuanXinDialog();
                }else {
                    showKouLinDiaLog();
                }
                break;
        }
    }

    /**
     * OK is blocked until a trading password is typed, because the 0207 request sends the
     * password; the dialog stays open after sending.
     */
    private void showDuanXinDialog() {
        List<String> strings = new ArrayList<>();
        String title = "短信验证";
        strings.add("\n令牌设备忘带的情况下可以通过本功能获取一次性临时口令登录，口令信息将发送到你申请令牌时预留的手机上");
        strings.add("");
        DialogUtils dialogUtils = new DialogUtils(getContext(),title, "",strings,false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                if (TextUtils.isEmpty(mEtPwd.getText().toString())){
                    showTipDialog("请输入交易密码");
                } else {
                    doDuanXinCommint();
                }
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }


    private void doDuanXinCommint(){
        String zjzh = mEtUser.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // Sends "0207" with the account and password, leaving both token fields empty.
        mTrade0207and0205Presenter.request_0207and0205("0207",zjzh,pwd,"","");
    }

    /**
     * The option list is built from way, but the visible sheet always shows the fixed labels. With
     * exactly three configured entries, picking index i sets mBtCheck to way.get(i), so the
     * configured names must equal "图片验证"/"动态口令" for textWatcher and safeType to recognise them.
     * With no entries, only "图片验证" is offered.
     */
    private void showSafeTypeDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item;
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < way.size(); i++) {
            list.add(way.get(i));
        }
        if (way.size() == 0) {
            list.add("图片验证");
        }
        if (way.size() == 3) {
            item = new SheetItem("图片验证");
            sheetItemList.add(item);
            item = new SheetItem("动态口令");
            sheetItemList.add(item);
            item = new SheetItem("一次性口令");
            sheetItemList.add(item);
        } else {
            item = new SheetItem("图片验证");
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("选择安全方式类型").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mBtCheck.setText(list.get(which));
            }
        });
        dialog.show();
    }

    /**
     * The picked entry becomes mAccountBean, which clickLogin passes to LoginStockConnect.
     */
    private void showLoginTypeDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item;
        for (int i = 0; i < mAccountList.size(); i++) {
            item = new SheetItem(mAccountList.get(i).accountName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("选择登录账户类型").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvAccountType.setText(mAccountList.get(which).accountName);
                mAccountBean = mAccountList.get(which);
            }
        });
        dialog.show();
    }

    @Override
    public void setUserList(final List<Account> accounts) {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item;
        for (int i = 0; i < accounts.size(); i++) {
            item = new SheetItem(accounts.get(i).accName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("选择账户").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mEtUser.setText(item.name);
                mEtUser.setSelection(mEtUser.getText().length());
                matchAccountMarketName(accounts.get(which).market);
            }
        });
        dialog.show();
    }

    /**
     * Takes the first account type whose accountMarket equals market; if none matches, the current
     * selection and label are kept.
     */
    private void matchAccountMarketName(int market) {
        if (mAccountList.size() > 0) {
            for (int i = 0; i < mAccountList.size(); i++) {
                if (mAccountList.get(i).accountMarket == market) {
                    mTvAccountType.setText(mAccountList.get(i).accountName);
                    mAccountBean = mAccountList.get(i);
                    break;
                }
            }
        }
    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> list) {
        mAccountList = list;
        if (list.size() > 0) {
            mTvAccountType.setText(mAccountList.get(0).accountName);
            mAccountBean = mAccountList.get(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            clickLogin();
        }
    }

    //监听连接状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        // Subscribed only between onResume and onPause; while the fragment is visible, a dropped
        // connection closes the progress dialog so the screen does not wait forever.
        if (!isHidden()) {
            closeProgressDialog();
        }
    }

    @Override
    public void showTrade0207Info(String s, String leibie) {

    }

    @Override
    public void show0207Error(String error) {
        showTipDialog(error);
    }

    private void showTipDialog(String msg){
        DialogShow(getContext(),"提示",msg);
    }


    /**
     * Step one is only instructions; OK opens the second-step dialog without dismissing this one.
     */
    private void showKouLinDiaLog() {
        List<String> strings = new ArrayList<>();
        String title = "操作向导（共2步 第一步）";
        strings.add("\n动态口令操作步骤：");
        strings.add("    A.阅读步骤指导说明:");
        strings.add("    A.进行口令同步:");
        strings.add("");
        strings.add("【令牌时间同步说明】");
        strings.add("1.动态令牌内有一个时钟，如果该钟与令牌系统的时间误差太大，超出动态令牌系统验证的误差范围，导致系统无法正确验证动态令牌密码，这时需要进行令牌时间同步操作。");
        strings.add("令牌时间同步操作需要验证动态令牌连续时间段内产生的两个密码令牌时间同步。");
        strings.add("");
        strings.add("【操作方法】");
        strings.add("先输入当前密码为第一个密码，待密码改变后（约一分钟），立即输入第二个令牌密码，然后点击同步按钮进行同步。");
        strings.add("");
        strings.add("");
        DialogUtils dialogUtils = new DialogUtils(getContext(),title, "",strings,false);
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
     * The dialog is built without a text list and shows its input fields; they are stored in
     * fields so doKouLinCommit can read them after OK.
     */
    private void showSecondStep() {
        String title = "操作向导（共2步 第二步）";
        DialogUtils dialogUtils = new DialogUtils(getContext(),title, "",null,false);
        dialogUtils.show();
        dialogUtils.setEtVisibility(); //输入框可见
        dialogUtils.setBtnYesTitle("口令同步");
        mInPut = (EditText) dialogUtils.findViewById(R.id.et_input);
        mEtKoulin1 = (EditText) dialogUtils.findViewById(R.id.et_koulin1);
        mEtKoulin2 = (EditText) dialogUtils.findViewById(R.id.et_koulin2);
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Checks the account, then the first code, then the second; the first empty one
                // stops the request with a tip.
                if (TextUtils.isEmpty(mInPut.getText().toString())){
                    showTipDialog("请输入账号");
                }else {
                    if (TextUtils.isEmpty(mEtKoulin1.getText().toString())){
                        showTipDialog("请输入口令1");
                    }else {
                         if (TextUtils.isEmpty(mEtKoulin2.getText().toString())){
                             showTipDialog("请输入口令2");
                         }else {
                             doKouLinCommit();
                         }
                    }
                }
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Sends "0205" with the account from the dialog and both token codes, with an empty password.
     */
    private void doKouLinCommit() {
        String zjzh = mInPut.getText().toString();
        String koulin1 = mEtKoulin1.getText().toString();
        String koulin2 = mEtKoulin2.getText().toString();
        mTrade0207and0205Presenter.request_0207and0205("0205",zjzh,"",koulin1,koulin2);
    }

    @Override
    public void showTrade0205Info(String info) {
    }

    @Override
    public void show0205Error(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        for (int i = 0; i < tradeListBean.size(); i++) {
            way.add(tradeListBean.get(i).listName);
        }
    }
}

/*
 * Runs the trading-account login screen from saved account to finished login. initData loads the
 * saved account list from shared preferences, picks a trade config file, and asks QsParPresenter
 * to decode it; initConfigFinished then fills in the broker details and the starting state of the
 * risk checkbox. The three text watchers and the checkbox listener share completion flags that
 * decide when the login button is enabled. A tap on login asks for phone-state permission, then
 * either certifies through QsCertPresenter and then logs in, or logs in directly through
 * LoginPresenter. LoginSuccess either saves the account at once or first runs a verification step;
 * savaInfo moves the account to the head of the JSON list under "logined_account_info" and closes
 * the screen.
 */
package com.obnonia.wealth.tradenew.login.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.login.LoginPresenter;
import com.obnonia.wealth.trade.login.QLLoginView;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.QsInfo;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
import com.obnonia.wealth.tradenew.common.event.DialogLoginSucessEvent;
import com.obnonia.wealth.tradenew.common.presenter.QsParPresenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2910Presenter;
import com.obnonia.wealth.tradenew.common.utils.DialogUtil;
import com.obnonia.wealth.tradenew.common.utils.ForgetPwdForJiaYinUtil;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;
import com.obnonia.wealth.tradenew.common.utils.ToastUtil;
import com.obnonia.wealth.tradenew.common.view.IQsParView;
import com.obnonia.wealth.tradenew.common.view.ITrade2910View;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.login.presenter.QsCertPresenter;
import com.obnonia.wealth.tradenew.login.view.QsCertView;
import com.obnonia.wealth.tradenew.widget.AccountSwithDialog;
import com.obnonia.wealth.tradenew.widget.RiskInfoDialog;
import com.obnonia.wealth.tradenew.widget.SitePopWindow;
import com.obnonia.wealth.tradenew.widget.VerificationDialog;
import com.obnonia.wealth.tradenew.widget.VerifyTypeChooseDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four view interfaces so that each presenter created here can call back into this
 * activity: login, config parsing, certification and the 2910 verification lookup.
 */
public class QuickFullLoginActivity extends BaseActivity implements QLLoginView, IQsParView, QsCertView,ITrade2910View {

    //登录presenter
    private LoginPresenter mLoginPresenter = null;
    //券商配置文件解析presenter
    private QsParPresenter mQsParPresenter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.rl_trade_pwd)
    RelativeLayout rlTradePwd;
    @BindView(R.id.btn_login_trade)
    Button btnLogin;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb)
    CheckBox mCheckBox;
    @BindView(R.id.tv_qs)
    TextView tvQs;
    /**
     * True when the login button may be enabled as far as the risk notice is concerned. It is also
     * set true when the broker's risk grade is "无", where the checkbox is hidden.
     */
    private boolean mIsChecked;                         //风险揭示复选框状态
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.rl_siteselect)
    RelativeLayout rlSiteSelect;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.iv_qs)
    ImageView qsIcon;
    @BindView(R.id.et_trade_pwd)
    EditText mEtTradePwd;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_user)
    ImageView ivUser;


    private String mStrUser;
    private String mStrLoginPwd;
    private String mStrTradePwd;
    private String mStrQsName;                          //弹框的名称

    /**
     * Built in initData with accountType 1 and accountMarket 9, and handed unchanged to every
     * LoginNewConnect call.
     */
    private LoginAccountBean mAccountBean;

    private QsCertPresenter qsCertPresenter;            //认证
    private RiskInfoDialog riskInfoDialog;              //风险揭示
    private String riskText;                            //风险揭示内容
    private String cfgFileName;                         //配置文件名称（cfg_*.json）
    private String tradeFileName;                       //配置文件名称（trade_*.json）
    private String iconName;
    private String telPhone;                           // 拨打电话号码
    private String showTelPhone;                           // 显示拨打电话号码
    /**
     * Completion flags kept by the text watchers. Each watcher checks the other flags before
     * setting its own, so the button enables on whichever field is filled last.
     */
    private boolean etUserComplete;
    private boolean etLoginPwdComplete;
    private boolean etTradePwdComplete;
    /**
     * Mirrors the last setBtnCanUse/setBtnNoUse call. onClick checks it again before starting a
     * login.
     */
    private boolean loginBtnClickable;                   //登录按钮能否点击的标志位



    private AccountSwithDialog swithDialog;
    /**
     * Raw JSON read from preferences. loginedList is its parsed form; index 0 is the account shown
     * on the form and the one most recently saved or selected.
     */
    private String loginedAccountInfo;                  //登录账号的信息（json串）SP存储
    private List<LoginedAccountInfo> loginedList;       //用户账号集合
    private Gson gson;
    /**
     * Read from the "needsend" intent extra, 0 by default. It is passed to both dialogs and sent
     * as TradeLoginBean.sendEvent.
     */
    private int needSend;
   private QsInfo qsInfo;                               //当前券商的信息

    //切换账号弹框选择切换账号丶删除账号
    private AccountSwithDialog.ClickItemListener clickListener = new AccountSwithDialog.ClickItemListener() {
        @Override
        public void onSwithchAccount(int position) {
            // Ignores positions outside the current list before indexing into it.
            if (position >= 0 && position < loginedList.size()) {
                LoginedAccountInfo info = loginedList.get(position);
                cfgFileName = info.cfgFileName;
                tradeFileName = info.tradeSerName;
                // Decoding the chosen account's own trade file reloads the broker icon, name and
                // risk settings through initConfigFinished.
                mQsParPresenter.decodeConfig(mContext, info.tradeSerName);

                mEtUser.setText(info.account);
                mEtPwd.setText("");
                mEtTradePwd.setText("");
                // Moves the chosen entry to the front. For example, picking position 2 of [A,B,C]
                // gives [C,A,B], which is then persisted.
                loginedList.remove(position);
                loginedList.add(0, info);

                qlApp.spUtils.putString("logined_account_info", new Gson().toJson(loginedList));//将新排序的账号重新加回SP

            }
        }

        @Override
        public void onNodatas(boolean flag) {
            // Persists the list first in every case. When flag is false the form is reset to an
            // empty, editable user field, and the default file is derived from qsdm; qsdm 5, for
            // example, gives "trade_server5.json".
            qlApp.spUtils.putString("logined_account_info", new Gson().toJson(loginedList));//将新排序的账号重新加回SP
            if (!flag) {
                ivUser.setVisibility(View.INVISIBLE);
                mEtUser.setText("");
                mEtUser.setFocusable(true);
                mEtUser.setFocusableInTouchMode(true);
                mEtUser.requestFocus();
                mEtPwd.setText("");
                mEtTradePwd.setText("");
                tradeFileName = "trade_server" + qlApp.qsdm + ".json";
                mQsParPresenter.decodeConfig(mContext, tradeFileName);
            }
        }

        @Override
        public void onDelete(int pos) {
            // After removal, the entry now at index 0 becomes the selected account and its config
            // is decoded again.
            if (pos >= 0 && pos < loginedList.size()) {
                loginedList.remove(pos);
                LoginedAccountInfo info = loginedList.get(0);
                cfgFileName = info.cfgFileName;
                tradeFileName = info.tradeSerName;
                mQsParPresenter.decodeConfig(mContext,info.tradeSerName);

                mEtUser.setText(info.account);
                mEtPwd.setText("");
                mEtTradePwd.setText("");
                qlApp.spUtils.putString("logined_account_info", new Gson().toJson(loginedList));//将新排序的账号重新加回SP
            }
        }
    };
    private VerificationDialog verifyDialog;//密保验证码弹框
    private VerifyTypeChooseDialog typeChooseDialog;                    //密保选择框
    private Trade2910Presenter trade2910Presenter;


    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is registered only while resumed and unregistered in onPause. The saved
        // list is reloaded so that changes stored while away are seen.
        mLoginPresenter.register();
        initSavedAccount();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_login;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLoginPresenter.unregister();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Dismisses the risk and account dialogs so they do not outlive the visible window.
        disMissDialogs();
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters here: gson must exist before getIntentData, because that method calls
        // initSavedAccount. getIntentData also sets tradeFileName, which the decode call below
        // depends on.
        gson = new Gson();
        getIntentData();
        mLoginPresenter = new LoginPresenter(this);
        mQsParPresenter = new QsParPresenter(this);
        // The button starts disabled; only the watchers and the checkbox listener can enable it.
        setBtnNoUse();
        mAccountBean = new LoginAccountBean();
        mAccountBean.accountType = 1;
        mAccountBean.accountMarket = 9;
        if (!TextUtils.isEmpty(tradeFileName)) {
            mQsParPresenter.decodeConfig(this, tradeFileName);
        } else {
            // Reached when no file name was chosen, for example qsdm 0 with no saved accounts;
            // then initConfigFinished is never triggered.
            showShortText(getString(R.string.parse_error));
        }
        // Only the JIAYIN build shows the risk-check row and the forgot-password link at startup.
        if (qlApp.qsdm == QSDM.JIAYIN) {
            llCheck.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box enables the button only if the required fields are filled. The
                // trade-password field counts only while its row is visible.
                if (isChecked) {
                    mIsChecked = true;
                    if (rlTradePwd.getVisibility() == View.VISIBLE) {
                        if (etUserComplete && etLoginPwdComplete && etTradePwdComplete) {
                            setBtnCanUse();
                        }
                    } else {
                        if (etUserComplete && etLoginPwdComplete) {
                            setBtnCanUse();
                        }
                    }
                } else {
                    mIsChecked = false;
                    // Unchecking disables the button only if it is currently enabled.
                    if (loginBtnClickable) {
                        setBtnNoUse();
                    }

                }
            }
        });
    }

    @Override
    public void initConfigFinished(QsInfo qsInfo) {
        if (qsInfo != null) {
            this.qsInfo = qsInfo;
            qsIcon.setImageResource(ImageUtils.getMipmapImageResource(this, qsInfo.icon));
            iconName = qsInfo.icon;
            mStrQsName = qsInfo.name;
            tvQs.setText(mStrQsName);
            rlSiteSelect.setVisibility(qsInfo.siteselect_support ? View.VISIBLE : View.GONE);
            riskText = qsInfo.risktext;
            telPhone = qsInfo.service_tel;
            showTelPhone = qsInfo.showservice_tel;
            // The risk grade sets the checkbox state: "强" shows it pre-checked, "无" hides it and
            // counts as agreed, and any other value shows it unchecked.
            if (qsInfo.riskgrade.equals("强")) {
                rlCheck.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(true);
                mIsChecked = true;
            } else if (qsInfo.riskgrade.equals("无")) {
                rlCheck.setVisibility(View.GONE);
                mIsChecked = true;
            } else { //如果风险揭示为空或弱，CheckBox为未勾选状态
                rlCheck.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(false);
                mIsChecked = false;
            }
            // The trade-password row becomes visible only when the "setting_clear" preference is
            // "C" and the broker enables trade passwords. Nothing in this method hides it again.
            if (TextUtils.equals(qlApp.spUtils.getString("setting_clear"), "C") && qsInfo.tradepasswordEnable) {
                rlTradePwd.setVisibility(View.VISIBLE);
            }

        } else {
            showShortText(getString(R.string.parse_error));
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_login_trade, R.id.iv_site2, R.id.tv_agree_click, R.id.iv_user,R.id.tv_forget_pwd})
    public void onClick(View view) {
        // Handles every bound click here, dispatching on the view id.
        int id = view.getId();
        if (id == R.id.iv_back) {
            //返回
            hideSystemKeyboard(mContext);
            finish();
        } else if (id == R.id.btn_login_trade) {
            //点击登录按钮
            if (loginBtnClickable) {
                clickLogin();
            }
        } else if (id == R.id.iv_site2) {
            // The popup is 50 px narrower than the site label; a selection only changes the label
            // text.
            SitePopWindow sitePopWindow = new SitePopWindow(mContext, tvSite.getWidth() - 50);
            sitePopWindow.showUp(tvSite);
            sitePopWindow.setOnPeroidSelectedListener(new SitePopWindow.OnPeroidSelectedListener() {
                @Override
                public void onSelected(String item, int position) {
                    tvSite.setText(item);
                }
            });
        } else if (id == R.id.tv_agree_click) {
            //风险揭示
            if (riskInfoDialog != null) {
                if (riskInfoDialog.isShowing()) {
                    riskInfoDialog.dismiss();
                }
                riskInfoDialog = null;
            }
            riskInfoDialog = new RiskInfoDialog(this);
            riskInfoDialog.setMessage(riskText);
            riskInfoDialog.show();
        } else if (id == R.id.iv_user) {
            //点击展开以前登录账号
            loginedAccountInfo = qlApp.spUtils.getString("logined_account_info");
            try {
                loginedList = gson.fromJson(loginedAccountInfo, new TypeToken<List<LoginedAccountInfo>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (loginedList == null) {
                loginedList = new ArrayList<>();
            }
            //当前输入的账号传给账号弹框
            String curUser = mEtUser.getText().toString().trim();
            // Only one account dialog is kept: a showing one is closed before the new one is
            // created.
            if (swithDialog != null && swithDialog.isShowing()) {
                swithDialog.dismiss();
                swithDialog.cancel();
                swithDialog = null;
            }
            swithDialog = new AccountSwithDialog(mContext, loginedList, curUser, needSend);
            swithDialog.setClickItemListener(clickListener);
            swithDialog.show();
        } else if (id == R.id.tv_forget_pwd) {
            ForgetPwdForJiaYinUtil.forgetPwdForJiayin();
        }
    }

    /**
     * Runs from initData, after view binding, because it writes to the bound views.
     */
    private void getIntentData() {
        mIvBack.setVisibility(View.VISIBLE);
        //隐藏语音搜索按钮
        mIvSearch.setVisibility(View.INVISIBLE);
        //是否是发送请求
        needSend = getIntent().getIntExtra("needsend", 0);
        mTvTitle.setText(R.string.trade);
        //取出SP中以前登录账号
        initSavedAccount();
        //判断是否有登录过的账号
        if (loginedList == null || loginedList.size() == 0) {
            //没有登过的只需定制版有
            if (qlApp.qsdm != 0) {
                ivUser.setVisibility(View.INVISIBLE);
                mEtUser.setText("");
                mEtUser.setFocusable(true);
                mEtUser.setFocusableInTouchMode(true);
                mEtUser.requestFocus();
                mEtPwd.setText("");
                mEtTradePwd.setText("");
                tradeFileName = "trade_server" + qlApp.qsdm + ".json";
            }

        } else {
            // With saved accounts, the head entry fills the form and the user field is made
            // non-focusable, so the account is changed through the switch dialog.
            cfgFileName = loginedList.get(0).cfgFileName;
            tradeFileName = loginedList.get(0).tradeSerName;
            mEtUser.setText(loginedList.get(0).account);
            mEtUser.setFocusable(false);
            mEtUser.setFocusableInTouchMode(false);
        }
    }

    @OnTextChanged(value = R.id.et_user, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtUserChanged(Editable et) {
        String strUser = et.toString();
        if (!TextUtils.isEmpty(strUser)) {
            if (rlTradePwd.getVisibility() == View.VISIBLE) {
                if (mIsChecked && etLoginPwdComplete && etTradePwdComplete) {
                    setBtnCanUse();
                }
            } else {
                if (mIsChecked && etLoginPwdComplete) {
                    setBtnCanUse();
                }
            }
            etUserComplete = true;
        } else {
            etUserComplete = false;
            setBtnNoUse();
        }
    }

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtLoginPwdChanged(Editable et) {
        String strLoginPwd = et.toString();
        if (!TextUtils.isEmpty(strLoginPwd)) {
            if (rlTradePwd.getVisibility() == View.VISIBLE) {
                if (mIsChecked && etUserComplete && etTradePwdComplete) {
                    setBtnCanUse();
                }
            } else {
                if (mIsChecked && etUserComplete) {
                    setBtnCanUse();
                }
            }
            etLoginPwdComplete = true;
        } else {
            etLoginPwdComplete = false;
            setBtnNoUse();
        }
    }

    @OnTextChanged(value = R.id.et_trade_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtTradePwdChanged(Editable et) {
        String strTradePwd = et.toString();
        if (!TextUtils.isEmpty(strTradePwd)) {
            if (mIsChecked && etUserComplete && etLoginPwdComplete) {
                setBtnCanUse();
            }
            etTradePwdComplete = true;
        } else {
            etTradePwdComplete = false;
            setBtnNoUse();
        }

    }

    /**
     * Enabled state: clickable, with the red background and the enabled text color from the
     * current skin.
     */
    private void setBtnCanUse() {
        loginBtnClickable = true;
        btnLogin.setClickable(true);
        btnLogin.setBackgroundResource(R.drawable.btn_trade_red_full);
        btnLogin.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
    }

    private void setBtnNoUse() {
        loginBtnClickable = false;
        btnLogin.setClickable(false);
        // The disabled background depends on whether the default skin or the night skin is active.
        btnLogin.setBackgroundResource(SkinManager.getInstance().isDefaultSkin()?R.drawable.btn_nouse_gray_full:R.drawable.btn_nouse_night);
        btnLogin.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
    }

    /**
     * A missing preference makes Gson return null. A parse failure leaves loginedList at its
     * previous value, so callers check for null themselves.
     */
    private void initSavedAccount() {
        //SP取出已登录账号信息
        loginedAccountInfo = qlApp.spUtils.getString("logined_account_info");
        try {
            loginedList = gson.fromJson(loginedAccountInfo, new TypeToken<List<LoginedAccountInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    private void clickLogin() {
        // Takes a snapshot of the fields now; GetLoginParams and savaInfo read these copies later,
        // not the live views.
        mStrUser = mEtUser.getText().toString();
        mStrLoginPwd = mEtPwd.getText().toString();
        mStrTradePwd = mEtTradePwd.getText().toString();
        // Without a network the login stops after the toast.
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText("请检查网络状态");
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            // Login goes ahead whether or not the permission is granted. A denial stores a
            // placeholder IMEI instead of the real one.
            rxPermissions.request("android.permission.READ_PHONE_STATE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        qlApp.IMEI = NetUtils.getIMEI(mContext);
                        login();
                    } else {
                        showShortText("无法获取手机中IMEI值");
                        qlApp.IMEI = "NoPermissionGetIMEI";
                        login();
                    }
                }
            });
        }
    }

    /**
     * 登录
     */
    private void login() {
        // A qsdm of 0 must pass certification with cfgFileName first; custom builds go straight to
        // LoginNewConnect with an empty config name.
        if (qlApp.qsdm == 0) {//老证通走认证
            if(!TextUtils.isEmpty(cfgFileName)){
                // A new certification presenter is made for each attempt; CertSuccess and
                // CertFailed both unregister it.
                qsCertPresenter = new QsCertPresenter(mContext, cfgFileName, this);
                qsCertPresenter.register();
                qsCertPresenter.CertifyLogin();
                showLoading();
            }else{
                showShortText("券商配置文件不能为空！");
            }

        } else {//定制版直接登录
            mLoginPresenter.LoginNewConnect(mAccountBean, "");
        }
    }

    @Override
    public void CertSuccess() {
        qsCertPresenter.unregister();
        // After certification, the login carries the same cfgFileName that certification used.
        mLoginPresenter.LoginNewConnect(mAccountBean, cfgFileName);
    }

    @Override
    public void CertFailed(String error) {
        qsCertPresenter.unregister();
        hideLoading();
        showShortText(error);
    }


    @Override
    public TradeLoginBean GetLoginParams() {
        // Called by the login presenter. The broker code is filled in only after a config has been
        // decoded; otherwise it is left unset.
        TradeLoginBean params = new TradeLoginBean();
        params.account = mStrUser;
        params.loginPwd = mStrLoginPwd;
        params.tradePwd = mStrTradePwd;
        if (qsInfo != null) params.qsdm = qsInfo.tradecode;
        params.sendEvent = needSend;
        return params;
    }

    @Override
    public Context getLoginContext() {
        return this;
    }

    @Override
    public void showLoading() {
        showProgressDialog(this, "登录中，请稍侯...");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    public void showError(String toastStr) {
        closeProgressDialog();
        String errorMsg = toastStr;
        // Appends a call-the-broker hint unless the message mentions the trade connection address
        // or no display number exists. For example, message "E", name N and number P give "E 请致电N
        // P".
        if (!toastStr.contains("交易连接地址") && !TextUtils.isEmpty(showTelPhone)) {
            errorMsg = toastStr + " 请致电" + mStrQsName + " " + showTelPhone;

        }
        DialogUtil.getInstance().showErrorHintDialog(mContext, "确定", "拨号", errorMsg, true);
    }

    @Override
    public void LoginSuccess() {
        // Verification types 1 and 3 need an extra check before the account is saved; any other
        // type saves at once.
        if (qlApp.newsAccountInfo.mBasicInfo.VerificationType != 3 && qlApp.newsAccountInfo.mBasicInfo.VerificationType != 1) {
            closeProgressDialog();
            savaInfo();

        } else {
            // JIAYIN opens the verification dialog directly with type 0 and no user info. Other
            // builds first ask Trade2910Presenter, which answers through show2910SucessMsg or
            // show2910ErrorMsg.
            if (qlApp.qsdm == QSDM.JIAYIN) {
                closeProgressDialog();
                showVerificationDialog(0, null);

            } else {
                trade2910Presenter = new Trade2910Presenter(this);
                trade2910Presenter.register();
                trade2910Presenter.request_2910();
            }

        }

    }

    /**
     * Runs only after a full login succeeds. It stores the account at the head of the list and
     * closes the screen.
     */
    private void savaInfo() {
            showShortText("登录成功");
        //记住上次登录的交易配置文件
        qlApp.qsTradeFile = tradeFileName;
        qlApp.isNewTradeLogin = true;

        //把登录信息存储
        LoginedAccountInfo info = new LoginedAccountInfo();
        info.iconName = iconName;
        info.account = mStrUser;
        info.tradeSerName = tradeFileName;
        info.cfgFileName = cfgFileName;
        info.qsName = mStrQsName;
        if (qsInfo != null) info.qsdm = qsInfo.tradecode;
        if (loginedList == null) {
            loginedList = new ArrayList<>();
        }
        // Works on a copy so entries can be removed while looping over the original. For example,
        // [A/q1, B/q2, A/q2] after a login as A/q2 becomes [A/q2 new, A/q1, B/q2].
        List<LoginedAccountInfo> accountList = new ArrayList<>(loginedList);
        for (LoginedAccountInfo loginedAccount : loginedList) {
            // An entry counts as a duplicate only when both the account and the broker code match.
            if (loginedAccount.account.equals(info.account) && loginedAccount.qsdm == info.qsdm) {
                //删除相同账号
                accountList.remove(loginedAccount);
            }
        }
        loginedList.clear();
        loginedList.addAll(accountList);
        loginedList.add(0, info);
        qlApp.spUtils.putString("logined_account_info", gson.toJson(loginedList));
        finish();
    }


    @Override
    public void initAccountFishined(String isCunBuId, int accountType) {

    }



    @Override
    public void setUserList(List<Account> account) {

    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> LoginAccountData) {}

    /**
     * Another login dialog finishing posts this event, so this screen closes as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogLoginSucessEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {

        //交易有可能与服务器断开
        int type = event.getType();
        int errorType = event.getErrorType();
        // The progress dialog is closed for every disconnect event, but only the three new-trade
        // error types close the screen; the DISCONNECT case falls through to the same finish.
        closeProgressDialog();
        switch (type) {
            case DisconnectEvent.TYPE_NEW_TRADE:

                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:

                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and closes the verification dialogs so that neither outlives
        // the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancleVerifyDialog();
    }


    private void disMissDialogs() {
        //关闭风险揭示弹框
        if (riskInfoDialog != null) {
            if (riskInfoDialog.isShowing()) {
                riskInfoDialog.dismiss();
            }
            riskInfoDialog = null;
        }
        //账号弹框
        if (swithDialog != null && swithDialog.isShowing()) {
            swithDialog.dismiss();
            swithDialog.cancel();
            swithDialog = null;
        }
    }

    /**
     * Its progress dialog is closed first, then the dialog itself; the field is cleared only when
     * the dialog was still showing.
     */
    private void cancleVerifyDialog() {
        //验证码输入框
        if (verifyDialog != null) {
            verifyDialog.closeProgressDialog();
            if (verifyDialog.isShowing()) {
                verifyDialog.cancel();
                verifyDialog.dismiss();
                verifyDialog = null;
            }
        }
        //密保类型选择框
        if (typeChooseDialog != null && typeChooseDialog.isShowing()) {
            typeChooseDialog.cancel();
            typeChooseDialog.dismiss();
            typeChooseDialog = null;

        }
    }

    @Override
    public void show2910SucessMsg(final VerificationUserInfo userInfo) {

        // Unregisters the lookup presenter before acting on its result, so each request gets one
        // response.
        if (trade2910Presenter != null) {
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        // sendWays selects the channel: empty gives a toast, "S" gives type 1, "E" gives type 2,
        // and both in either order open a chooser. Any other value does nothing.
        if (TextUtils.isEmpty(userInfo.sendWays)) {
            ToastUtil.showShortInfo(mContext, "未绑定电话号码/邮箱");
        } else if (userInfo.sendWays.equals("S")) {
            showVerificationDialog(1, userInfo);

        } else if (userInfo.sendWays.equals("E")) {
            showVerificationDialog(2, userInfo);
        } else if (userInfo.sendWays.equals("S,E") || userInfo.sendWays.equals("E,S")) {
            cancleVerifyDialog();
            typeChooseDialog = new VerifyTypeChooseDialog(mContext, mStrQsName, mStrUser, new VerifyTypeChooseDialog.VerifyChooseListener() {
                @Override
                public void chooseType(int type) {
                    // Before opening the code dialog, the chooser checks that the chosen channel
                    // has a bound contact.
                    if (type == 1) {
                        if (userInfo.contactListEncrypt.isEmpty()) {
                            ToastUtil.showShortInfo(mContext, "未绑定电话号码");
                            return;
                        }
                    } else if (type == 2) {
                        if (userInfo.emailListEncrypt.isEmpty()) {
                            ToastUtil.showShortInfo(mContext, "未绑定邮箱");
                            return;
                        }
                    }
                    showVerificationDialog(type, userInfo);
                }
            });
            typeChooseDialog.show();
        }

    }

    @Override
    public void show2910ErrorMsg(String error) {
        if (trade2910Presenter != null) {
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        // A failed lookup closes the trade connection, so the user must log in again after the
        // error dialog.
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext, "确定", "", error + "\n请致电" + mStrQsName + " " + showTelPhone, true);


    }

    /**
     * The parameter needSend is the verification type code (0, 1 or 2), separate from the field
     * this.needSend passed after it. A successful verification goes on to savaInfo.
     */
    private void showVerificationDialog(int needSend, VerificationUserInfo noteTradeInfo) {
        cancleVerifyDialog();
        verifyDialog = new VerificationDialog(mContext, mStrQsName, mStrUser, showTelPhone, needSend, noteTradeInfo, this.needSend, new VerificationDialog.VerifyListener() {
            @Override
            public void verificationSucess() {
                savaInfo();
            }
        });
        verifyDialog.show();
    }
}

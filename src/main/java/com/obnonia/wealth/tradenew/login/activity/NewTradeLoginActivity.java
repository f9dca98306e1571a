/*
 * Screen for signing in to a broker trading account. It loads the broker config named by the
 * Intent, enables the login button only once the required fields are filled and the risk notice
 * counts as accepted, then logs in either through a certification step or directly. The config
 * result sets the broker icon, name, risk checkbox mode and whether the trade-password row shows,
 * and that row's visibility decides which fields the text watchers require. A login tap copies the
 * inputs into fields that GetLoginParams later hands to LoginPresenter. On success the flow may
 * pass through a 2910 query and a VerificationDialog before savaInfo stores the account at the
 * head of a JSON list in preferences and finishes; EventBus logout and disconnect events can close
 * the screen at any point.
 */
package com.obnonia.wealth.tradenew.login.activity;

import android.content.Context;
import android.content.Intent;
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
import com.obnonia.wealth.tradenew.common.bean.QsChoosePopBean;
import com.obnonia.wealth.tradenew.common.bean.QsInfo;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
import com.obnonia.wealth.tradenew.common.event.AddAccountSucEvent;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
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
 * 新版交易登录类
 */
public class NewTradeLoginActivity extends BaseActivity implements QLLoginView, IQsParView, QsCertView,ITrade2910View {

    /********************* View Start ***************************/
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.qs_icon)
    ImageView qsIcon;
    @BindView(R.id.tv_qs)
    TextView tvQs;
    /**
     * Row for the separate trade password; it is shown only by initConfigFinished, and while
     * visible the button also needs etTradePwdComplete.
     */
    @BindView(R.id.rl_trade_pwd)
    RelativeLayout rlTradePwd;
    @BindView(R.id.tv_site)
    TextView tvSite;
    /**
     * Shown only when the broker config sets siteselect_support.
     */
    @BindView(R.id.rl_site_select)
    RelativeLayout rlSiteSelect;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_trade_pwd)
    EditText mEtTradePwd;
    @BindView(R.id.cb)
    CheckBox mCheckBox;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    /**
     * Shown only for the JIAYIN broker code, together with the forgot-password link.
     */
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    /**
     * Holds the risk agreement checkbox; hidden when the config risk grade needs no agreement.
     */
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;

    /**
     * Its enabled state is tracked by loginBtnClickable and changed only through setBtnCanUse and
     * setBtnNoUse.
     */
    @BindView(R.id.btn_login_trade)
    Button btnLogin;

    /********************* View End ***************************/

    /********************* Data Start ***************************/
    private Gson gson;
    /**
     * Previously logged-in accounts, newest first, parsed from the logined_account_info preference
     * on each resume; it may stay null, and savaInfo replaces null with an empty list.
     */
    private List<LoginedAccountInfo> loginedList;

    // savedAccount数据
    private String loginedAccountInfo;

    /**
     * 默认输入框为不完整状态
     */
    private boolean etUserComplete = false;
    private boolean etLoginPwdComplete = false;
    private boolean etTradePwdComplete = false;

    /**
     * True when the risk notice counts as accepted: set by the checkbox, or forced true when the
     * config risk grade needs no agreement. Every enabling check requires it.
     */
    private boolean mIsChecked;

    /**
     * 默认登录按钮不可点击
     */
    private boolean loginBtnClickable = false;

    /**
     * 返回箭头-是否返回
     */
    private boolean canback;

    /**
     * 标题
     */
    private int titleType;

    /**
     * 是否需要点击选择券商页面
     */
    private boolean qsChooseClick;
    /**
     * Inputs captured at tap time in clickLogin; GetLoginParams and savaInfo read these copies,
     * not the live fields.
     */
    private String mStrUser;
    private String mStrLoginPwd;
    private String mStrTradePwd;
    /**
     * Taken from the needsend extra and passed on to the login request and the verification
     * dialog.
     */
    private int needSend;

    // 当前登录的券商名称
    private String mStrQsName;
    /**
     * Kept with tradeFileName and cfgFileName so savaInfo can store them in the account record.
     */
    private String iconName;
    private String tradeFileName;
    private String cfgFileName;

    // 风险提示框
    private RiskInfoDialog dialog;
    /**
     * Text shown in RiskInfoDialog; null until the config has loaded.
     */
    private String riskText;
    private String telPhone;

    /**
     * Phone text appended to login and 2910 error messages; showError leaves it out when empty.
     */
    private String showTelPhone;

    // 登录信息
    private LoginAccountBean mAccountBean;
    /********************* Data End ***************************/

    private LoginPresenter mLoginPresenter = null;
    private QsParPresenter mQsParPresenter;


    /**
     * Chooser between phone and email verification, opened when the account has both delivery
     * ways.
     */
    private VerifyTypeChooseDialog typeChooseDialog;


    /**
     * Parsed broker config; GetLoginParams and savaInfo take the broker trade code from it and
     * skip that step while it is null.
     */
    private QsInfo qsInfo;
    //券商认证
    private QsCertPresenter qsCertPresenter;

    /**
     * Created for each second-step verification request and unregistered by both 2910 callbacks.
     */
    private Trade2910Presenter trade2910Presenter;

    /**
     * At most one is kept; showVerificationDialog closes the previous one before creating another.
     */
    private VerificationDialog verifyDialog;

    /********************* Life Cycle Start ***************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭对界面的注册
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        disMissDialogs();
        cancleVerifyDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is unregistered while paused and registered again in onResume, so its
        // registration spans only the time this screen is in front.
        if (mLoginPresenter != null) {
            mLoginPresenter.unregister();
        }
        disMissDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No null check here: this relies on initData having created mLoginPresenter and gson
        // before the first resume. The saved account list is reloaded each time so savaInfo works
        // on the latest stored copy.
        mLoginPresenter.register();
        initSavedAccount();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_login;
    }

    @Override
    protected void initData() {

        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取Intent跳转参数
        getIntentData();

        //当前登录的Presenter
        mLoginPresenter = new LoginPresenter(this);
        //请求券商配置文件
        mQsParPresenter = new QsParPresenter(this);

        // Must exist before onResume calls initSavedAccount.
        gson = new Gson();
        // 初始时，按钮不可点击
        setBtnNoUse();
        // 保存登录信息
        mAccountBean = new LoginAccountBean();
        // Account type 1 and market 9 are set once for every login from this screen; this bean is
        // the one handed to LoginNewConnect on both login paths.
        mAccountBean.accountType = 1;
        mAccountBean.accountMarket = 9;

        //解析配置文件
        if (!TextUtils.isEmpty(tradeFileName)){
            // The result of decoding arrives in initConfigFinished; without a tradefile extra no
            // config is requested and the toast is the only feedback.
            mQsParPresenter.decodeConfig(this,tradeFileName);
        }else {
            showShortText(getString(R.string.parse_error));
        }


        // The JIAYIN broker code shows the agreement area and the forgot-password link, which
        // calls ForgetPwdForJiaYinUtil.
        if (qlApp.qsdm == QSDM.JIAYIN) {
            llCheck.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
        }


        // Checking enables the button only when every required field is filled, counting the trade
        // password only while its row is visible; unchecking disables it. Example: account and
        // login password typed, trade row hidden, box ticked, so setBtnCanUse runs.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                    // Disables only when currently enabled; otherwise the button already has the
                    // disabled look.
                    if (loginBtnClickable) {
                        setBtnNoUse();
                    }
                }
            }
        });


    }

    /**
     * 券商配置文件初始化完成
     *
     * @param qsInfo
     */
    @Override
    public void initConfigFinished(QsInfo qsInfo) {

        // Called by QsParPresenter with the parsed config, or with null when parsing failed, which
        // only shows the parse error toast.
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

            // The risk grade picks the agreement mode: 强 shows the box pre-ticked, 无 hides it and
            // counts the notice as accepted, any other value shows it unticked so the user must
            // tick it before the button can enable. Ticking it here also fires the checkbox
            // listener set in initData.
            if (qsInfo.riskgrade.equals("强")) {
                rlCheck.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(true);
                mIsChecked = true;
            } else if (qsInfo.riskgrade.equals("无")) {
                rlCheck.setVisibility(View.GONE);
                mIsChecked = true;
            } else {
                rlCheck.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(false);
                mIsChecked = false;
            }

            // The trade password row appears only when the setting_clear preference is C and the
            // broker supports a trade password; nothing here hides it again.
            if (TextUtils.equals(qlApp.spUtils.getString("setting_clear"), "C")) {
                if (qsInfo.tradepasswordEnable) {
                    rlTradePwd.setVisibility(View.VISIBLE);
                }
            }
        }else {
            showShortText(getString(R.string.parse_error));
        }
    }


    /********************* Life Cycle End ***************************/

    /********************* Click Start ***************************/

    @OnClick({R.id.iv_back, R.id.btn_login_trade, R.id.iv_site2, R.id.tv_agree_click,
            R.id.tv_forget_pwd})
    public void onClick(View view) {
        // ButterKnife routes the listed view ids to this handler.
        int i = view.getId();
        if (i == R.id.iv_back) {
            hideSystemKeyboard(mContext);
            finish();

        } else if (i == R.id.btn_login_trade) {
            // The flag, not the view's clickable state, gates the login, so taps while inputs are
            // incomplete do nothing.
            if (loginBtnClickable) {
                clickLogin();
            }

        } else if (i == R.id.iv_site2) {
            // The popup is made 50 pixels narrower than the site label and anchored to it; a
            // selection sets the label text.
            SitePopWindow sitePopWindow = new SitePopWindow(mContext, tvSite.getWidth() - 50);
            sitePopWindow.showUp(tvSite);
            sitePopWindow.setOnPeroidSelectedListener(new SitePopWindow.OnPeroidSelectedListener() {
                @Override
                public void onSelected(String label, int peroid) {
                    tvSite.setText(label);
                }
            });

        } else if (i == R.id.tv_agree_click) {
            // Any earlier risk dialog is dismissed first so repeated taps do not stack windows.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }

            dialog = new RiskInfoDialog(this);
            dialog.setMessage(riskText);
            dialog.show();

        } else if (i == R.id.tv_forget_pwd) {
            ForgetPwdForJiaYinUtil.forgetPwdForJiayin();

        }
    }

    /**
     * 点击登录
     */
    private void clickLogin() {

        // Inputs are copied before the asynchronous permission request so GetLoginParams sees the
        // values as they were at the tap.
        mStrUser = mEtUser.getText().toString();
        mStrLoginPwd = mEtPwd.getText().toString();
        mStrTradePwd = mEtTradePwd.getText().toString();

        // With no network nothing is sent and only a toast appears.
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText("请检查网络状态");

        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            // Login proceeds whether or not phone-state permission is granted; when denied,
            // qlApp.IMEI holds a fixed placeholder instead of a device id.
            rxPermissions.request("android.permission.READ_PHONE_STATE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        qlApp.IMEI = NetUtils.getIMEI(NewTradeLoginActivity.this);
                        login();

                    } else {
                        // 没有权限，Toast提示
                        showShortText("无法获取手机中IMEI值");
                        qlApp.IMEI = "NoPermissionGetIMEI";
                        login();
                    }
                }
            });
        }
    }

    private void login() {
        //新版券商认证
        if (qlApp.qsdm == 0){
            if (!TextUtils.isEmpty(cfgFileName)){
                //先向认证平台发送请求，成功后再请求登录
                qsCertPresenter = new QsCertPresenter(this, cfgFileName, this);
                // Registered before CertifyLogin so its result can reach CertSuccess or
                // CertFailed, which both unregister it.
                qsCertPresenter.register();
                qsCertPresenter.CertifyLogin();
                // The progress dialog stays up through certification and login until a success,
                // error or disconnect callback closes it.
                showLoading();
            }else {
                showShortText("券商配置文件不能为空！");
            }
        }else {
            //直连登录
            mLoginPresenter.LoginNewConnect(mAccountBean,"");
        }
    }


    @Override
    public void CertSuccess() {
        if (qsCertPresenter != null){
            qsCertPresenter.unregister();
        }
        // Second step of the certified path: the same account bean is now sent together with the
        // config file name.
        mLoginPresenter.LoginNewConnect(mAccountBean,cfgFileName);
    }

    @Override
    public void CertFailed(String msg) {
        if (qsCertPresenter != null){
            qsCertPresenter.unregister();
        }
        hideLoading();
        showShortText(msg);
    }

    /**
     * 页面参数
     */
    private void getIntentData() {
        // Reads the launch extras; it runs inside initData before the presenters exist, so it only
        // sets views and fields.
        Intent intent = getIntent();
        titleType = intent.getIntExtra("title_type", 0);

        // title_type 1 means add account, 2 means switch account with the account prefilled and
        // locked from editing, 3 means plain trade; other values leave the title as laid out.
        if (titleType == 1) {
            mTvTitle.setText(R.string.add_new_account);

        } else if (titleType == 2) {
            mTvTitle.setText(R.string.shift_account);
            mEtUser.setText(intent.getStringExtra("user_account"));
            mEtUser.setSelection(mEtUser.getText().length());
            mEtUser.setFocusable(false);

            mEtPwd.setFocusable(true);

        } else if (titleType == 3) {
            mTvTitle.setText(R.string.trade);
        }

        mIvBack.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.INVISIBLE);
        ivUser.setVisibility(View.INVISIBLE);

        // qschoose_first_show and fragment_can_back decide which event savaInfo posts after a
        // certified login.
        qsChooseClick = intent.getBooleanExtra("qschoose_first_show", false);
        canback = intent.getBooleanExtra("fragment_can_back", false);
        needSend = intent.getIntExtra("needsend", 0);
        cfgFileName = intent.getStringExtra("cfgfile");
        tradeFileName = intent.getStringExtra("tradefile");
    }


    /********************* Click End ***************************/

    /********************* Text Change Start ***************************/
    @OnTextChanged(value = R.id.et_user, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtUserChanged(Editable s) {
        // Each watcher checks the other fields' flags before setting its own, since its own field
        // is known to be non-empty here; emptying any field always disables the button.
        String text = s.toString();
        if (!TextUtils.isEmpty(text)) {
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
    public void afterEtLoginPwdChanged(Editable s) {
        String text = s.toString();
        if (!TextUtils.isEmpty(text)) {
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
    public void afterEtTradePwdChanged(Editable s) {
        String text = s.toString();
        if (!TextUtils.isEmpty(text)) {
            // This watcher always counts the trade password, so the account, login password and
            // agreement must all be present too.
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
     * 登录按钮可点击
     */
    private void setBtnCanUse() {
        // Keeps loginBtnClickable in step with the button's clickable state and skin colours.
        loginBtnClickable = true;
        btnLogin.setClickable(true);
        btnLogin.setBackgroundResource(R.drawable.btn_trade_red_full);
        btnLogin.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
    }

    /**
     * 登录按钮不可点击
     */
    private void setBtnNoUse() {
        loginBtnClickable = false;
        btnLogin.setClickable(false);
        // The disabled background depends on whether the default skin is active.
        btnLogin.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
        btnLogin.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
    }

    /*********************** Text Change End *********************************/

    private void initSavedAccount() {

        // An absent preference makes the parse yield null; on malformed JSON the exception is
        // logged and loginedList keeps its previous value.
        loginedAccountInfo = qlApp.spUtils.getString("logined_account_info");
        try {
            loginedList = gson.fromJson(loginedAccountInfo, new TypeToken<List<LoginedAccountInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /********************* MVP IQsLoginView Start ***************************/
    @Override
    public TradeLoginBean GetLoginParams() {
        // Called by LoginPresenter to build the request from the values captured in clickLogin;
        // the broker code stays unset until the config has loaded.
        TradeLoginBean bean = new TradeLoginBean();
        bean.account = mStrUser;
        bean.loginPwd = mStrLoginPwd;
        bean.tradePwd = mStrTradePwd;
        if (qsInfo != null){
            bean.qsdm = qsInfo.tradecode;
        }
        bean.sendEvent = needSend;

        return bean;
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
    public void showError(String error) {
        closeProgressDialog();
        String errorMsg;
        // Adds a call-the-broker hint unless the message mentions the trade connection address or
        // no display number is configured. Example: error X, broker B, number N gives X 请致电B N.
        if (!error.contains("交易连接地址") && !TextUtils.isEmpty(showTelPhone)) {
            errorMsg =  error + " 请致电" + mStrQsName + " "+ showTelPhone;
        }else{
            errorMsg = error;
        }

        DialogUtil.getInstance().showErrorHintDialog(mContext, "确定",
                "拨号", errorMsg, true);
    }


    @Override
    public void initAccountFishined(String account, int market) {
    }

    /********************* MVP QLLoginView Start ***************************/
    @Override
    public void setUserList(List<Account> accounts) {
    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> accountList) {
    }
    /********************* MVP QLLoginView End ***************************/

    @Override
    public void LoginSuccess() {
        // 需要二次验证
        if (qlApp.newsAccountInfo.mBasicInfo.VerificationType == 3
                || qlApp.newsAccountInfo.mBasicInfo.VerificationType == 1) {
            // Verification types 1 and 3 need a second step: JIAYIN opens the verification dialog
            // directly with type 0 and no user info, while other brokers first query 2910 for the
            // delivery ways and leave the progress dialog up until that answer arrives.
            if(qlApp.qsdm == QSDM.JIAYIN){
                closeProgressDialog();
                showVerificationDialog(0, null);
            } else{
                //请求2910
                trade2910Presenter = new Trade2910Presenter(this);
                trade2910Presenter.register();
                trade2910Presenter.request_2910();
            }
        } else {
            // No second step is needed, so the login is recorded straight away.
            closeProgressDialog();
            savaInfo();
        }

    }

    /**
     * Final step of every successful path, reached directly from LoginSuccess or from the
     * verification dialog.
     */
    private void savaInfo() {
        showShortText("登录成功");

        // 登录成功后，通知选择券商页面
        if (qlApp.qsdm == 0 && qsChooseClick) {

            // Only the certified path opened from the broker chooser notifies it: QsChoosePopBean
            // when that page can go back, AddAccountSucEvent otherwise.
            if (canback) {
                EventBus.getDefault().post(new QsChoosePopBean());
            } else {
                EventBus.getDefault().post(new AddAccountSucEvent());
            }

        }

        // Marks the session as a new-trade login and records which trade file it used.
        qlApp.qsTradeFile = tradeFileName;
        qlApp.isNewTradeLogin = true;

        LoginedAccountInfo accountInfo = new LoginedAccountInfo();
        accountInfo.iconName = iconName;
        accountInfo.account = mStrUser;
        accountInfo.tradeSerName = tradeFileName;
        accountInfo.cfgFileName = cfgFileName;
        accountInfo.qsName = mStrQsName;
        if (qsInfo != null){
            accountInfo.qsdm = qsInfo.tradecode;
        }

        if (loginedList == null) {
            loginedList = new ArrayList<>();
        }

        // Removal happens on a copy while iterating the original, which avoids a
        // ConcurrentModificationException; every entry with the same account and broker code is
        // dropped.
        List<LoginedAccountInfo> data = new ArrayList<>(loginedList);

        for (LoginedAccountInfo info : loginedList) {
            if (info.account.equals(accountInfo.account) && info.qsdm == accountInfo.qsdm) {
                data.remove(info);
            }
        }

        // 保存用户信息
        loginedList.clear();
        // The new record goes to index 0, so the stored list stays newest first with one entry per
        // account and broker code. Example: stored A/7 then B/7, logging in A/7 again saves the
        // new A/7 record first, then B/7.
        loginedList.addAll(data);
        loginedList.add(0, accountInfo);
        qlApp.spUtils.putString("logined_account_info", gson.toJson(loginedList));

        finish();
    }

   /*********************** EventBus Start *********************************/

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        // Sticky, so a logout posted before this screen registered still closes it once it
        // registers.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        // The progress dialog closes for every disconnect event, but the screen finishes only for
        // new-trade disconnects, locks or logins elsewhere.
        closeProgressDialog();
        switch (tradeType) {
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

    /*********************** EventBus End *********************************/

    private void disMissDialogs() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * The verification dialog's own progress is closed whenever the dialog exists, but the dialog
     * is cancelled and its reference cleared only if it is showing; the chooser follows the same
     * showing rule.
     */
    private void cancleVerifyDialog() {
        if (verifyDialog != null) {
            verifyDialog.closeProgressDialog();
            if (verifyDialog.isShowing()) {
                verifyDialog.cancel();
                verifyDialog.dismiss();
                verifyDialog = null;
            }
        }
        if (typeChooseDialog != null && typeChooseDialog.isShowing()) {
            typeChooseDialog.cancel();
            typeChooseDialog.dismiss();
            typeChooseDialog = null;
        }
    }

   /*********************** 2910 Start *********************************/


    @Override
    public void show2910SucessMsg(VerificationUserInfo userInfo) {
        // Both 2910 callbacks unregister the presenter and close the progress dialog first.
        if (trade2910Presenter != null){
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        // sendWays picks the code delivery: S for phone (type 1), E for email (type 2), both in
        // either order opens a chooser; an empty value only shows a toast and any other value does
        // nothing.
        if (TextUtils.isEmpty(userInfo.sendWays)) {
            ToastUtil.showShortInfo(mContext, "未绑定电话号码/邮箱");

        } else if (userInfo.sendWays.equals("S")) {
            showVerificationDialog(1, userInfo);

        } else if (userInfo.sendWays.equals("E")) {
            showVerificationDialog(2, userInfo);

        } else if (userInfo.sendWays.equals("S,E") || userInfo.sendWays.equals("E,S")) {
            // 1：电话， 2：邮箱
            cancleVerifyDialog();
            typeChooseDialog = new VerifyTypeChooseDialog(mContext, mStrQsName, mStrUser,
                    new VerifyTypeChooseDialog.VerifyChooseListener() {
                        @Override
                        public void chooseType(int type) {
                            if (type == 1){
                                // The chooser checks the encrypted phone or email list for the
                                // chosen type and stops at a toast if that list is empty.
                                if (userInfo.contactListEncrypt.isEmpty()){
                                    ToastUtil.showShortInfo(mContext,"未绑定电话号码");
                                    return;
                                }
                            }else if (type == 2){
                                if (userInfo.emailListEncrypt.isEmpty()){
                                    ToastUtil.showShortInfo(mContext,"未绑定邮箱");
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
    public void show2910ErrorMsg(String msg) {
        if (trade2910Presenter!= null){
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        // A failed 2910 query closes the trade connection the login opened, then shows the error
        // with the broker's service number.
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext, "确定", "",
                msg + "\n请致电" + mStrQsName + " "+ showTelPhone, true);
    }


    private void showVerificationDialog(int verifyType, VerificationUserInfo userInfo) {
        // Only one verification dialog exists at a time; on success it calls savaInfo, which
        // stores the account and finishes the screen.
        cancleVerifyDialog();
        verifyDialog = new VerificationDialog(mContext, mStrQsName, mStrUser,
                showTelPhone, verifyType, userInfo, needSend, new VerificationDialog.VerifyListener() {
            @Override
            public void verificationSucess() {
                savaInfo();
            }
        });
        verifyDialog.show();
    }
}

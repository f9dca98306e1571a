/*
 * Runs the trade-account login screen. It loads a broker configuration, restores accounts used
 * before from shared preferences, enables the login button only when the required fields and the
 * risk agreement are satisfied, and then logs in. initData chooses between the default
 * trade_server<qsdm>.json and the file of the most recent saved account and passes it to
 * QsParPresenter, whose initConfigFinished callback sets up the icon, name, site row, risk
 * checkbox and trade-password row. A login click asks for READ_PHONE_STATE and sets the IMEI, then
 * runs QsCertPresenter first when qsdm is 0, or goes straight to LoginPresenter. LoginSuccess
 * either saves the account at once or first goes through a 2910 request and a verification dialog;
 * saved accounts are kept as a JSON list under "logined_account_info", most recent first.
 */
package com.obnonia.wealth.tradenew.login;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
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
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.login.LoginBaseFragment;
import com.obnonia.wealth.trade.login.LoginPresenter;
import com.obnonia.wealth.trade.login.QLLoginView;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.QsInfo;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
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

/**
 * Serves as the view for four presenters: LoginPresenter through QLLoginView, QsParPresenter
 * through IQsParView, QsCertPresenter through QsCertView and Trade2910Presenter through
 * ITrade2910View; each override below is a callback from one of them.
 */
public class TradeLoginFragment extends LoginBaseFragment implements QLLoginView, IQsParView, QsCertView, ITrade2910View {
    private static final String TAG = TradeLoginFragment.class.getSimpleName();


    @BindView(R.id.ql_title_tv)
    TextView mTvTitle;
    @BindView(R.id.rl_site_select)
    RelativeLayout rlSiteSelect;
    @BindView(R.id.btn_login_trade)
    Button btnLogin;

    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.cb)
    CheckBox mCheckBox;
    @BindView(R.id.rl_tradepwd)
    RelativeLayout rlTradePwd;


    @BindView(R.id.ql_iv_image)
    ImageView mIvSearch;
    @BindView(R.id.tv_left)
    TextView tvSite;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_qs_name)
    TextView tvQs;
    @BindView(R.id.qs_icon)
    ImageView qsIcon;
    @BindView(R.id.et_tpwd)
    EditText mEtTradePwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;


    /**
     * Dialog references are kept so that a new dialog replaces the old one instead of stacking,
     * and so onPause and onDetach can close them.
     */
    private AccountSwithDialog swithDialog;
    private VerificationDialog verifyDialog;
    private RiskInfoDialog riskInfoDialog;
    private VerifyTypeChooseDialog typeChooseDialog;

    //qs name
    private String mStrQsName;
    /**
     * showTelPhone is the number appended to error messages and passed to the verification dialog;
     * it stays null until a configuration has loaded.
     */
    private String showTelPhone;
    private String iconName;
    //是否是同意
    private boolean mIsChecked;
    private String riskText;
    private String telPhone;


    /**
     * Captured from the edit texts in clickLogin and read later by GetLoginParams and savaInfo, so
     * they hold the values of the last login attempt.
     */
    private String mStrUser;
    private String mStrLoginPwd;
    private String mStrTradePwd;

    /**
     * Each text watcher sets its own flag and tests the others; the button is enabled only when
     * every required flag and mIsChecked are true, and the trade-password flag counts only while
     * rlTradePwd is visible.
     */
    private boolean etUserComplete;
    private boolean etLoginPwdComplete;
    private boolean etTradePwdComplete;

    /**
     * onClick tests this before calling clickLogin, so a login starts only after setBtnCanUse has
     * set it.
     */
    private boolean loginBtnClickable;

    private QlMobileApp mQlApp;


    private QsInfo qsInfo;

    /**
     * Read from the "qshavelogined" argument: 1 skips the saved accounts and loads the default
     * configuration, while any other value, including the default 0 when the key is missing,
     * restores saved accounts.
     */
    private int isqsNoLogined;


    private LoginPresenter mLoginPresenter = null;
    private QsParPresenter mQsParPresenter;
    private Gson gson;
    /**
     * In-memory copy of the persisted JSON list; index 0 is the account used most recently, and
     * every change is written back under "logined_account_info".
     */
    private List<LoginedAccountInfo> loginedList;
    private String loginedAccountInfo;
    /**
     * tradeFileName is what decodeConfig loads and what becomes qsTradeFile after a successful
     * login; cfgFileName is needed by the certification step when qsdm is 0.
     */
    private String tradeFileName;
    private Trade2910Presenter trade2910Presenter;
    private QsCertPresenter qsCertPresenter;
    private String cfgFileName;


    /**
     * The isqs value is stored under "qshavelogined" and read back in initData.
     */
    public static TradeLoginFragment newInstance(int isqs){
        TradeLoginFragment loginFragment= new TradeLoginFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("qshavelogined",isqs);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the login presenter is registered only while
        // the fragment is resumed.
        mLoginPresenter.register();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Verification and type-choice dialogs are not closed here; they stay until onDetach calls
        // cancleVerifyDialog.
        unregister();
        closeProgressDialog();
        hideSoftInput();
        disMissDialogs();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregister();
        cancleVerifyDialog();
    }

    private void unregister(){
        // mLoginPresenter is only created in initData, so this guard covers lifecycle calls that
        // arrive before it exists.
        if (mLoginPresenter!=null){
            mLoginPresenter.unregister();
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_login;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.trade);
        mIvSearch.setVisibility(View.INVISIBLE);

        mQlApp = QlMobileApp.getInstance();

        // The presenters must exist before setBtnNoUse and before any decodeConfig call below,
        // because both branches call through mQsParPresenter. This bean is what LoginNewConnect
        // receives in login and CertSuccess.
        mAccountBean = new LoginAccountBean();
        mAccountBean.accountType = 1;
        mAccountBean.accountMarket = 9;
        gson = new Gson();
        mLoginPresenter=new LoginPresenter(this);
        mQsParPresenter = new QsParPresenter(this);
        //登陆按钮的可用状态
        setBtnNoUse();

        Bundle bundle=getArguments();

        // Falls back to 0 when the argument is missing, which takes the saved-account branch.
        isqsNoLogined=bundle.getInt("qshavelogined",0);

        if (isqsNoLogined == 1){ //未登录证券配置文件
            ivUser.setVisibility(View.INVISIBLE);
            // The file name is built from the broker code, for example qsdm 5 gives
            // "trade_server5.json".
            tradeFileName = "trade_server"+mQlApp.qsdm+".json";
            mQsParPresenter.decodeConfig(getActivity(),tradeFileName);
        }else {
            //处置已登陆过的信息
            initSavedAccount();
        }

        // Only this broker code shows the agreement row and the forget-password link, which
        // onClick hands to ForgetPwdForJiaYinUtil.
        if (mQlApp.qsdm == QSDM.JIAYIN) {
            llCheck.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);

        }

        //风险同意选择状态
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Checking the box runs the same completeness test as the text watchers;
                // unchecking disables the button only if it is currently enabled.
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
                    if (loginBtnClickable) {
                        setBtnNoUse();
                    }
                }
            }
        });
    }

    @Override
    public void initConfigFinished(QsInfo qsInfo) {
        if (qsInfo!=null){
            this.qsInfo=qsInfo;

            qsIcon.setImageResource(ImageUtils.getMipmapImageResource(getContext(), qsInfo.icon));
            // iconName and mStrQsName are kept for savaInfo so the saved entry can show this
            // broker.
            iconName = qsInfo.icon;

            mStrQsName = qsInfo.name;

            tvQs.setText(mStrQsName);

            //分站选择
            if (qsInfo.siteselect_support) {//分站支持
                rlSiteSelect.setVisibility(View.VISIBLE);
            } else {
                rlSiteSelect.setVisibility(View.GONE);
            }

            //风险提示
            riskText = qsInfo.risktext;
            telPhone = qsInfo.service_tel;
            showTelPhone = qsInfo.showservice_tel;
            //风险等级
            if (qsInfo.riskgrade.equals("强")) {//需要显示同意，并且强制同意
                rlCheck.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(true);
                mIsChecked = true;
            } else if (qsInfo.riskgrade.equals("无")) {//隐藏同意，并且不强制
                rlCheck.setVisibility(View.GONE);
                mIsChecked = true;
            } else {//显示同意，不强制
                rlCheck.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(false);
                mIsChecked = false;
            }

            // When this row becomes visible, all three text watchers and the checkbox listener
            // also require a trade password before enabling the button.
            if (TextUtils.equals(mQlApp.spUtils.getString("setting_clear"), "C")
                    && qsInfo.tradepasswordEnable) {//开启清除交易密码 显示交易密码输入框
                rlTradePwd.setVisibility(View.VISIBLE);
            }
        }else {

            showShortText(getContext(),getString(R.string.parse_error));
        }

    }

    /**
     * Returns early when the views are not bound or the app instance is missing. A JSON syntax
     * error is only logged, so loginedList keeps its previous value. With saved entries, the first
     * one fills the user field and locks it against editing, and changing account then goes
     * through the iv_user dialog. With no entries and qsdm 0, no configuration is decoded at all.
     */
    private void initSavedAccount(){
        if (mEtUser ==null || mQlApp==null){
            return;
        }
        loginedAccountInfo = mQlApp.spUtils.getString("logined_account_info");
        try{
            loginedList = gson.fromJson(loginedAccountInfo, new TypeToken<List<LoginedAccountInfo>>(){}.getType());
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }

        if (loginedList != null && loginedList.size() > 0) {
            cfgFileName = loginedList.get(0).cfgFileName;
            tradeFileName = loginedList.get(0).tradeSerName;
            mEtUser.setText(loginedList.get(0).account);
            mEtUser.setFocusable(false);
            mEtUser.setFocusableInTouchMode(false);
            mQsParPresenter.decodeConfig(getActivity(),tradeFileName);
        } else {//没有已登陆过的用户信息
            // Resets the form to an editable empty state and loads the default configuration for
            // the current broker code.
            if(mQlApp.qsdm !=0){
                    ivUser.setVisibility(View.INVISIBLE);
                    mEtUser.setText("");
                    mEtUser.setFocusable(true);
                    mEtUser.setFocusableInTouchMode(true);
                    mEtUser.requestFocus();
                    mEtPwd.setText("");
                    mEtTradePwd.setText("");
                    tradeFileName = "trade_server"+mQlApp.qsdm+".json";
                    mQsParPresenter.decodeConfig(getActivity(),tradeFileName);
            }

        }
    }


    @OnClick({R.id.btn_login_trade,R.id.iv_user,R.id.iv_site2,R.id.tv_agree_click,R.id.tv_forget_pwd})
    public void onClick(View view){
        // Dispatches the bound clicks; login is ignored while the button is disabled, since
        // loginBtnClickable is checked first.
        switch (view.getId()){
            case R.id.btn_login_trade:
                if (loginBtnClickable) {
                    clickLogin();
                }
                break;

            case R.id.iv_user://下拉列表，弹出已登陆过的账号

                //清除数据
                EventBus.getDefault().removeStickyEvent(OutOffLoginEvent.class);
                // Re-read from preferences each time so the dialog shows the latest persisted
                // list; a null result becomes an empty list so the dialog and clickListener can
                // index it.
                loginedAccountInfo = mQlApp.spUtils.getString("logined_account_info");
                try{
                    loginedList = gson.fromJson(loginedAccountInfo, new TypeToken<List<LoginedAccountInfo>>(){}.getType());
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }

                if (loginedList == null) {
                    loginedList = new ArrayList<>();
                }
                String curUser = mEtUser.getText().toString().trim();
                // Any open switch dialog is closed and dropped before a new one is built, so only
                // one is shown at a time.
                if (swithDialog != null && swithDialog.isShowing()) {
                    swithDialog.dismiss();
                    swithDialog.cancel();
                    swithDialog = null;
                }

                // curUser is passed so the dialog can mark the current account; its item callbacks
                // go to clickListener.
                swithDialog = new AccountSwithDialog(mContext, loginedList, curUser, 0);
                swithDialog.setClickItemListener(clickListener);
                swithDialog.show();
                break;
            case R.id.iv_site2:

                        // The popup width is the site label width minus 50; picking an entry only
                        // changes the label text.
                        SitePopWindow sitePopWindow=new SitePopWindow(mContext,tvSite.getWidth()-50);

                        sitePopWindow.showUp(tvSite);

                        sitePopWindow.setOnPeroidSelectedListener(new SitePopWindow.OnPeroidSelectedListener() {
                            @Override
                            public void onSelected(String label, int peroid) {
                                tvSite.setText(label);
                            }
                        });

                break;
            case R.id.tv_agree_click:
                //风险提示
                if (riskInfoDialog != null) {//显示着时，关闭
                    if (riskInfoDialog.isShowing()) {
                        riskInfoDialog.dismiss();
                    }
                    riskInfoDialog = null;
                }
                // A new dialog is built on each click, so it always shows riskText from the most
                // recently loaded configuration.
                riskInfoDialog = new RiskInfoDialog(getActivity());
                riskInfoDialog.setMessage(riskText);//风险提示信息
                riskInfoDialog.show();
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdForJiaYinUtil.forgetPwdForJiayin();
                break;
        }
    }



    @OnTextChanged(value = R.id.et_user, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtUserChanged(Editable s){
        String content = s.toString();
        if (!TextUtils.isEmpty(content)) {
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

    @OnTextChanged(value = R.id.et_pwd,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtLoginPwdChanged(Editable s){
        String content = s.toString();
        if (!TextUtils.isEmpty(content)) {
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


    @OnTextChanged(value = R.id.et_tpwd,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtTradePwdChanged(Editable s){
        String content = s.toString();
        if (!TextUtils.isEmpty(content)) {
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
     * Enabled colours come from SkinManager, so they follow the current skin.
     */
    private void setBtnCanUse() {
        loginBtnClickable = true;
        btnLogin.setClickable(true);
        btnLogin.setBackgroundResource(R.drawable.btn_trade_red_full);
        btnLogin.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
    }

    /**
     * btnLogin is null-checked because this runs from initData and onHiddenChanged; the disabled
     * drawable depends on whether the default skin is active.
     */
    private void setBtnNoUse() {
        loginBtnClickable = false;
        if (btnLogin != null) {
            btnLogin.setClickable(false);
            btnLogin.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
            btnLogin.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
        }
    }

    /**
     * Callbacks from AccountSwithDialog that keep loginedList, the preferences and the form
     * consistent.
     */
    private AccountSwithDialog.ClickItemListener clickListener = new AccountSwithDialog.ClickItemListener() {
        @Override
        public void onSwithchAccount(int position) {
            // Moves the chosen entry to the front and persists the list, for example [A,B,C] with
            // position 2 becomes [C,A,B]; its configuration is loaded and both passwords are
            // cleared.
            if(position >= 0 && position < loginedList.size()){

                LoginedAccountInfo accountInfo = loginedList.get(position);
                cfgFileName = accountInfo.cfgFileName;
                tradeFileName = accountInfo.tradeSerName;
                mQsParPresenter.decodeConfig(mContext,accountInfo.tradeSerName);
                mEtUser.setText(accountInfo.account);
                mEtPwd.setText("");
                mEtTradePwd.setText("");
                loginedList.remove(position);
                loginedList.add(0, accountInfo);
                mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(loginedList));
            }
        }

        @Override
        public void onNodatas(boolean isSelf) {
            loginedList.clear();
            mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(loginedList));
            if (!isSelf){
                ivUser.setVisibility(View.INVISIBLE);
                mEtUser.setText("");
                mEtUser.setFocusable(true);
                mEtUser.setFocusableInTouchMode(true);
                mEtUser.requestFocus();
                mEtPwd.setText("");
                mEtTradePwd.setText("");
                tradeFileName = "trade_server"+mQlApp.qsdm+".json";
                mQsParPresenter.decodeConfig(mContext,tradeFileName);
            }

        }

        @Override
        public void onDelete(int delPos) {
            // After the removal, whichever entry is now first is loaded, for example deleting
            // position 0 from [A,B,C] loads B and persists [B,C].
            if(delPos >= 0 && delPos < loginedList.size()){
                loginedList.remove(delPos);
                LoginedAccountInfo accountInfo = loginedList.get(0);
                cfgFileName = accountInfo.cfgFileName;
                tradeFileName = accountInfo.tradeSerName;
                mQsParPresenter.decodeConfig(mContext,accountInfo.tradeSerName);
                mEtUser.setText(accountInfo.account);
                mEtPwd.setText("");
                mEtTradePwd.setText("");
                mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(loginedList));
            }
        }
    };

    /**
     * Fields are read at click time. With no network only a toast is shown. A refused permission
     * does not stop the login: the IMEI is set to the fixed marker "NoPermissionGetIMEI" and login
     * still runs.
     */
    private void clickLogin() {
        mStrUser = mEtUser.getText().toString();
        mStrLoginPwd = mEtPwd.getText().toString();
        mStrTradePwd = mEtTradePwd.getText().toString();
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getContext(), "请检查网络状态");
        }else {
            RxPermissions rxPermissions =new RxPermissions(getActivity());
            rxPermissions
                    // 申请单权限
                    .request(Manifest.permission.READ_PHONE_STATE)
                    //获取结果
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                mQlApp.IMEI= NetUtils.getIMEI(getActivity());
                                login();
                            }else{
                                showShortText(mContext,"无法获取手机中IMEI值");
                                mQlApp.IMEI="NoPermissionGetIMEI";
                                login();
                            }
                        }
                    });
        }
    }

    private void login(){
        // When qsdm is 0, certification with cfgFileName runs first and CertSuccess continues the
        // login; without a cfgFileName only a toast appears. Other broker codes connect directly
        // with an empty configuration name.
        if (mQlApp.qsdm ==0){
            if (!TextUtils.isEmpty(cfgFileName)){
                qsCertPresenter = new QsCertPresenter(getContext(),cfgFileName,this);
                qsCertPresenter.register();
                qsCertPresenter.CertifyLogin();
                showLoading();
            }else {
                showShortText(mContext,"券商配置文件不能为空！");
            }
        }else {
            mLoginPresenter.LoginNewConnect(mAccountBean,"");

        }
    }

    @Override
    public void CertSuccess() {
        qsCertPresenter.unregister();
        mLoginPresenter.LoginNewConnect(mAccountBean,cfgFileName);
    }


    @Override
    public void CertFailed(String msg) {
        qsCertPresenter.unregister();
        hideLoading();
        showShortText(mContext,msg);

    }

    @Override
    public TradeLoginBean GetLoginParams() {
        TradeLoginBean bean = new TradeLoginBean();
        bean.account = mStrUser;
        bean.loginPwd = mStrLoginPwd;
        bean.tradePwd = mStrTradePwd;
        if (qsInfo != null) {
            bean.qsdm = qsInfo.tradecode;
        }
        return bean;
    }

    @Override
    public Context getLoginContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        showProgressDialog(getActivity(),"登录中，请稍侯...");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    public void showError(String error) {
        closeProgressDialog();
        String errorMsg;
        if(error.contains("交易连接地址") || TextUtils.isEmpty(showTelPhone)){
            errorMsg = error;
        }else{
            errorMsg = error+" 请致电" + mStrQsName +" "+ showTelPhone;
        }
        DialogUtil.getInstance().showErrorHintDialog(mContext, "确定", "拨号", errorMsg, true);
    }

    @Override
    public void LoginSuccess() {
        if (mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 3 || mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 1) {
            if(mQlApp.qsdm == QSDM.JIAYIN){
                closeProgressDialog();
                showVerificationDialog(0,null);
            }else{
                trade2910Presenter = new Trade2910Presenter(this);
                trade2910Presenter.register();
                trade2910Presenter.request_2910();
            }

        } else {
            closeProgressDialog();
            savaInfo();

        }
    }

    /**
     * Records the trade file and the login flag on the app, then stores this account at index 0.
     * Entries with the same account and qsdm are removed from a copy, because removing from
     * loginedList while looping over it would throw ConcurrentModificationException. Example: [B,
     * A] after logging in as A under the same qsdm becomes [A, B].
     */
    private void savaInfo(){
        showShortText(getContext(),"登录成功");
        mQlApp.qsTradeFile=tradeFileName;
        mQlApp.isNewTradeLogin=true;

        LoginedAccountInfo accountInfo = new LoginedAccountInfo();
        accountInfo.iconName = iconName;
        accountInfo.account = mStrUser;
        accountInfo.tradeSerName = tradeFileName;
        accountInfo.cfgFileName = cfgFileName;
        accountInfo.qsName = mStrQsName;

        if (qsInfo != null) {
            accountInfo.qsdm = qsInfo.tradecode;
        }

        if (loginedList == null) {
            loginedList = new ArrayList<>();
        }

        List<LoginedAccountInfo> data = new ArrayList<>(loginedList);

        for (LoginedAccountInfo info : loginedList) {
            if (info.account.equals(accountInfo.account) && info.qsdm == accountInfo.qsdm) {
                data.remove(info);
            }
        }
        loginedList.clear();
        loginedList.addAll(data);

        loginedList.add(0, accountInfo);
        mQlApp.spUtils.putString("logined_account_info",gson.toJson(loginedList));
    }


    @Override
    public void initAccountFishined(String account, int market) {

    }

    @Override
    public void setUserList(List<Account> accounts) {
    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> accountList) {

    }

    /**
     * Closes the risk and account-switch dialogs on pause; the switch reference is cleared only
     * when it was showing.
     */
    private void disMissDialogs() {

        if (riskInfoDialog != null) {//显示着时，关闭
            if (riskInfoDialog.isShowing()) {
                riskInfoDialog.dismiss();
            }
            riskInfoDialog = null;
        }

        if (swithDialog != null && swithDialog.isShowing()) {
            swithDialog.dismiss();
            swithDialog.cancel();
            swithDialog = null;
        }
    }



    /**
     * The verification dialog's own progress indicator is closed first; each reference is cleared
     * only when its dialog was showing. Runs before any new verification or type-choice dialog and
     * on detach.
     */
    private void cancleVerifyDialog(){
        if(verifyDialog != null){
            verifyDialog.closeProgressDialog();
            if(verifyDialog.isShowing()){
                verifyDialog.cancel();
                verifyDialog.dismiss();
                verifyDialog = null;
            }
        }

        if(typeChooseDialog != null && typeChooseDialog.isShowing()){
            typeChooseDialog.cancel();
            typeChooseDialog.dismiss();
            typeChooseDialog = null;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {//fragment显示状态变化回调
        super.onHiddenChanged(hidden);
        // When shown again, the presenter is re-registered, the disabled style is refreshed and,
        // unless isqs is 1, the saved accounts are re-read from preferences.
        if (!hidden) {
            if (mLoginPresenter!=null){
                mLoginPresenter.register();
            }

            // Re-applies the disabled look, whose drawable and colour depend on the current skin.
            if (!loginBtnClickable) {
                setBtnNoUse();
            }
           if (isqsNoLogined != 1) {
               initSavedAccount();
           }
        } else {
            // While hidden, presenter callbacks stop and the keyboard is closed.
            unregister();
            hideSoftInput();
        }
    }

    @Override
    public void show2910SucessMsg(VerificationUserInfo userInfo) {
        if (trade2910Presenter != null){
            trade2910Presenter.unregister();
        }
        closeProgressDialog();

        if(TextUtils.isEmpty(userInfo.sendWays)){
            ToastUtil.showShortInfo(mContext,"未绑定电话号码/邮箱");
        }else if(userInfo.sendWays.equals("S")){
            //短信验证
            showVerificationDialog(1,userInfo);
        }else if(userInfo.sendWays.equals("E")){
            //邮件验证
            showVerificationDialog(2,userInfo);
        }else if(userInfo.sendWays.equals("S,E") || userInfo.sendWays.equals("E,S")){
            cancleVerifyDialog();
            typeChooseDialog = new VerifyTypeChooseDialog(mContext,mStrQsName,mStrUser, new VerifyTypeChooseDialog.VerifyChooseListener() {
                @Override
                public void chooseType(int type) {
                    // Rejects a chosen channel whose encrypted contact list is empty, leaving the
                    // chooser open for another pick.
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
    public void show2910ErrorMsg(String msg) {
        if(trade2910Presenter != null){
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        //登出
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext,"确定","",msg+"\n请致电"+mStrQsName+" "+showTelPhone,true);
    }


    /**
     * Replaces any open verification or chooser dialog; savaInfo runs only when the dialog reports
     * success, so an account that needs verification is saved only after it passes.
     */
    private void showVerificationDialog(int verifyType, VerificationUserInfo userInfo){
        cancleVerifyDialog();
        verifyDialog = new VerificationDialog(mContext,mStrQsName,mStrUser,showTelPhone,verifyType,userInfo,0, new VerificationDialog.VerifyListener() {
            @Override
            public void verificationSucess() {
                savaInfo();
            }
        });
        verifyDialog.show();
    }

}

/*
 * Runs a trade-login dialog: it loads a broker config file through QsParPresenter, fills the
 * broker header from it, and enables the login button only when the required fields are filled and
 * the risk agreement is accepted or not required. A login click checks the network, asks for the
 * phone-state permission, may certify through QsCertPresenter, and then logs in through
 * LoginPresenter, which reads the typed values back through GetLoginParams. After login, some
 * verification types add a 2910 query and a verification dialog before savaInfo stores the account
 * at the front of a JSON list in preferences and closes the dialog. setLoginedAccount must be
 * called before the dialog is first shown, because onCreate reads loginedList and qsFirstLogin
 * through initAccount. EventBus and presenter registration run from onStart to onStop.
 */
package com.obnonia.wealth.tradenew.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.login.LoginPresenter;
import com.obnonia.wealth.trade.login.QLLoginView;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.QsInfo;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter is built with this dialog as its view, so results come back through the interface
 * methods below: initConfigFinished from QsParPresenter, CertSuccess/CertFailed from
 * QsCertPresenter, GetLoginParams/LoginSuccess/showError from LoginPresenter, and
 * show2910SucessMsg/show2910ErrorMsg from Trade2910Presenter.
 */
public class TradeLoginDialog extends Dialog  implements View.OnClickListener,IQsParView,QsCertView
        ,QLLoginView,ITrade2910View{
    private static String TAG = TradeLoginDialog.class.getSimpleName();
    private Context mContext;
    private Activity activity;
    private QsParPresenter mQsParPresenter;
    private ImageView ivClose,ivQsIcon,ivSite,ivUser;
    private TextView tvQs,tvSite,tvAgree,tvForgetPwd;
    private EditText etUser,etLoginPwd,etTradePwd;
    private Button btnCommit;
    private CheckBox checkBox;
    private RelativeLayout rlSite,rlTradePwd,rlCheck;
    /**
     * Tracks whether the login button is currently styled as enabled; onClick checks this flag
     * rather than relying on the view's clickable state.
     */
    private boolean loginBtnClickable;
    /**是否默认皮肤*/
    private boolean defaultSkin;
    /**
     * Set by the three text watchers when their field is non-empty; each watcher reads the other
     * flags to decide whether to enable the button.
     */
    private boolean etUserComplete;
    private boolean etLoginPwdComplete;
    private boolean etTradePwdComplete;
    /**
     * True when the agreement box is checked, or when the broker config's risk grade hides the box
     * entirely.
     */
    private boolean mIsChecked;
    private Gson gson;
    private AccountSwithDialog swithDialog;
    /**
     * Raw JSON read from the "logined_account_info" preference before it is parsed into
     * loginedList.
     */
    private String loginedAccountInfo;
    /**
     * Ordered with the most recently used account at index 0; savaInfo and onSwithchAccount move
     * entries to the front, and each change is written back to the same preference as JSON.
     */
    private List<LoginedAccountInfo> loginedList = new ArrayList<>();
    private QlMobileApp mQlApp;
    private QsInfo qsInfo;
    private String iconName,mStrQsName;
    private String riskText;
    /**登录相关*/
    private LoginPresenter mLoginPresenter = null;
    /**
     * showTelPhone is appended to login and 2910 error messages shown to the user.
     */
    private String telPhone,showTelPhone;
    /**
     * Recreated in every onStart and passed unchanged to LoginPresenter.LoginNewConnect.
     */
    protected LoginAccountBean mAccountBean;
    /**
     * Snapshotted from the edit texts in clickLogin, so what the presenter later receives through
     * fillInfo matches the text at the moment of the click.
     */
    private String mStrUser,mStrLoginPwd,mStrTradePwd;
    private VerificationDialog verifyDialog;
    private QsCertPresenter qsCertPresenter;

    private VerifyTypeChooseDialog typeChooseDialog;
    private Trade2910Presenter trade2910Presenter;
    /** 非交易登录状态下登录调用*/
    public ProgressDialogUtils prodialogUtils;

    /**账户相关信息*/
    private boolean qsFirstLogin;
    /**
     * cfgFileName is only set from a stored account, so on a first login it stays null and the
     * qsdm 0 path in login stops with a toast.
     */
    private String cfgFileName,tradeFileName;
    /**
     * The context inflates the views, and the activity is kept for RxPermissions in getPermission.
     * The title feature is requested here because it must precede setContentView in onCreate.
     */
    public TradeLoginDialog(@NonNull Context context,Activity activity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_trade_dialog_login);
        setCanceledOnTouchOutside(false);
        mQlApp = QlMobileApp.getInstance();
        gson = new Gson();
        // Views must be found before initData and initListener use them. setBtnNoUse then styles
        // the button as disabled, because all fields start empty.
        initView();
        initData();
        setBtnNoUse();
        initListener();

        // Both presenters must exist before initAccount, which calls decodeConfig.
        mQsParPresenter = new QsParPresenter(this);
        mLoginPresenter = new LoginPresenter(this);
        initAccount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is guarded because onStart can run again after onStop on the same dialog
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoginPresenter.register();
        mAccountBean = new LoginAccountBean();
        // These fixed values are passed as they are to the login presenter.
        mAccountBean.accountType = 0x01;
        mAccountBean.accountMarket = 0x09;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(null != mLoginPresenter){
            mLoginPresenter.unregister();
        }
    }

    private void initView(){
        ivClose = (ImageView)findViewById(R.id.iv_close);

        ivQsIcon = (ImageView)findViewById(R.id.iv_qsicon);
        tvQs = (TextView)findViewById(R.id.tv_qs);
        ivSite = (ImageView)findViewById(R.id.iv_site);
        tvSite = (TextView)findViewById(R.id.tv_site);
        ivUser = (ImageView)findViewById(R.id.iv_user);
        etUser = (EditText)findViewById(R.id.et_user);
        etLoginPwd = (EditText)findViewById(R.id.et_pwd);
        etTradePwd = (EditText)findViewById(R.id.et_trade_pwd);
        btnCommit = (Button) findViewById(R.id.btn_login_trade);
        checkBox = (CheckBox)findViewById(R.id.checkbox);
        tvAgree = (TextView)findViewById(R.id.tv_agree_click);
        rlSite = (RelativeLayout)findViewById(R.id.rl_site_select);
        rlTradePwd = (RelativeLayout)findViewById(R.id.rl_tradepwd);
        rlCheck = (RelativeLayout)findViewById(R.id.rl_check);
        tvForgetPwd = (TextView)findViewById(R.id.tv_forget_pwd);
    }

    private void initData(){
        // The skin choice picks the close icon here and the disabled-button drawable in
        // setBtnNoUse.
        defaultSkin = SkinManager.getInstance().isDefaultSkin();
        ivClose.setImageResource(defaultSkin ? R.mipmap.x : R.mipmap.x_night);

        // The forget-password link is shown only for the JIAYIN broker code; its click calls
        // ForgetPwdForJiaYinUtil.
        if(mQlApp.qsdm == QSDM.JIAYIN){
            tvForgetPwd.setVisibility(View.VISIBLE);
        }
    }

    private void initListener(){
        ivClose.setOnClickListener(this);
        ivSite.setOnClickListener(this);
        ivUser.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(checkChangeListener);
        etUser.addTextChangedListener(userchangeListenr);
        etLoginPwd.addTextChangedListener(loginpwdChangelister);
        etTradePwd.addTextChangedListener(tradePwdChangelistener);

    }

    /**
     * A null list keeps the current entries, while the first-login flag is always overwritten.
     * Call this before the dialog is first shown.
     */
    public void setLoginedAccount(List<LoginedAccountInfo> infos,boolean isqsfirstlogin){
        if(infos != null){
            loginedList.clear();
            loginedList.addAll(infos);
        }
        qsFirstLogin = isqsfirstlogin;
    }
    /**
     * On a first login the account-switch icon is hidden and the file name is built from the
     * broker code, for example qsdm 5 gives "trade_server5.json". Otherwise the most recent stored
     * account fills the user field and locks it against editing.
     */
    private void initAccount() {
        if(qsFirstLogin){
            ivUser.setVisibility(View.INVISIBLE);
            tradeFileName = "trade_server" + mQlApp.qsdm + ".json";
        }else{
            // Index 0 holds the account used most recently, because savaInfo inserts there.
            LoginedAccountInfo info = loginedList.get(0);
            cfgFileName = info.cfgFileName;
            tradeFileName = info.tradeSerName;
            etUser.setText(info.account);
            etUser.setFocusable(false);
            etUser.setFocusableInTouchMode(false);
        }
        mQsParPresenter.decodeConfig(mContext,tradeFileName);
    }

    @Override
    public void initConfigFinished(QsInfo qImpl) {
        // If parsing fails, the toast is the only effect, and the broker header and risk settings
        // keep their previous values.
        if(null == qImpl){
            showShortText(mContext, mContext.getString(R.string.parse_error));
            return;
        }
        perpareNet(qImpl);

    }

    private void perpareNet(QsInfo qImpl) {
        this.qsInfo = qImpl;
        // The icon name from the config is looked up as a mipmap resource, and it is also kept in
        // iconName for the saved account entry.
        ivQsIcon.setImageResource(ImageUtils.getMipmapImageResource(getContext(),qImpl.icon));
        iconName = qImpl.icon;
        mStrQsName = qImpl.name;
        tvQs.setText(mStrQsName);
        rlSite.setVisibility(qImpl.siteselect_support ? View.VISIBLE : View.GONE);
        riskText = qImpl.risktext;
        telPhone = qImpl.service_tel;
        showTelPhone = qImpl.showservice_tel;
        // The risk grade picks one of three cases. "强" shows the agreement box pre-checked, "无"
        // hides it and treats it as accepted, and any other value shows it unchecked, so the user
        // must tick it before login.
        if(qImpl.riskgrade.equals("强")){
            rlCheck.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
            mIsChecked = true;
        }else if(qImpl.riskgrade.equals("无")){
            rlCheck.setVisibility(View.GONE);
            mIsChecked = true;
        }else{
            rlCheck.setVisibility(View.VISIBLE);
            checkBox.setChecked(false);
            mIsChecked = false;
        }
        // The trade-password row is made visible only when the "setting_clear" preference is "C"
        // and the config enables it; it is never hidden here. The watchers read this visibility to
        // decide whether the trade password is required.
        if(TextUtils.equals(mQlApp.spUtils.getString("setting_clear"),"C") && qImpl.tradepasswordEnable){
            //清除模式切通信密码配置可修改
            rlTradePwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initAccountFishined(String acountName, int accountFlag) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_close){
            dismiss();
        }else if(id == R.id.iv_site){
            // The popup width is the site label width minus 50 pixels; the chosen text only
            // updates the label.
            SitePopWindow sitePopWindow = new SitePopWindow(mContext,tvSite.getWidth()-50);
            sitePopWindow.showUp(tvSite);
            sitePopWindow.setOnPeroidSelectedListener(new SitePopWindow.OnPeroidSelectedListener() {
                @Override
                public void onSelected(String text, int position) {
                    tvSite.setText(text);
                }
            });
        }else if(id == R.id.iv_user){
            // The list is reloaded from preferences on every open. A parse error keeps the
            // previous list, and a stored value that parses to null becomes an empty list.
            loginedAccountInfo = mQlApp.spUtils.getString("logined_account_info");
            try{
                 loginedList = gson.fromJson(loginedAccountInfo,new TypeToken<List<LoginedAccountInfo>>(){}.getType());
            } catch (JsonSyntaxException ex){
                ex.printStackTrace();
            }
            if(null == loginedList){
                loginedList = new ArrayList<>();
            }
            String curUser = etUser.getText().toString().trim();
            // Any switch dialog that is still open is closed first, so only one is ever attached
            // to clickListener.
            if (null != swithDialog && swithDialog.isShowing()) {
                swithDialog.dismiss();
                swithDialog.cancel();
                swithDialog = null;
            }
            swithDialog = new AccountSwithDialog(mContext,loginedList,curUser, 2);
            swithDialog.setClickItemListener(clickListener);
            swithDialog.show();
        }else if(id == R.id.btn_login_trade){
            // initListener runs after setBtnNoUse, and setOnClickListener makes the button
            // clickable again, so this flag is what actually gates login.
            if(loginBtnClickable){
                clickLogin();
            }
        }else if(id == R.id.tv_agree_click){
            // The previous risk dialog is dropped so that each click shows a fresh one with the
            // current riskText.
            if(null != riskInfoDialog){
                if(riskInfoDialog.isShowing()){
                    riskInfoDialog.dismiss();
                }
                riskInfoDialog = null;
            }
            riskInfoDialog = new RiskInfoDialog(mContext);
            riskInfoDialog.setMessage(riskText);
            riskInfoDialog.show();
        }else if(id == R.id.tv_forget_pwd){
            ForgetPwdForJiaYinUtil.forgetPwdForJiayin();
        }
    }
    private void setBtnCanUse(){
        loginBtnClickable = true;
        btnCommit.setClickable(true);
        btnCommit.setBackgroundResource(R.drawable.btn_trade_red_full);
        btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
    }
    private void setBtnNoUse(){
        loginBtnClickable = false;
        btnCommit.setClickable(false);
        btnCommit.setBackgroundResource(defaultSkin ? R.drawable.btn_nouse_gray_full : R.drawable.btn_nouse_night);
        btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_disable));
    }
    /**
     * Held in a field so a repeated click can dismiss the previous instance.
     */
    private RiskInfoDialog riskInfoDialog;
    private AccountSwithDialog.ClickItemListener clickListener = new AccountSwithDialog.ClickItemListener() {
        @Override
        public void onSwithchAccount(int pos) {
            if(pos >= 0 && pos < loginedList.size()){
                LoginedAccountInfo info = loginedList.get(pos);
                cfgFileName = info.cfgFileName;
                tradeFileName = info.tradeSerName;
                mQsParPresenter.decodeConfig(mContext,info.tradeSerName);
                etUser.setText(info.account);
                etLoginPwd.setText("");
                etTradePwd.setText("");
                loginedList.remove(pos);
                loginedList.add(0, info);
                mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(loginedList));
            }
        }

        @Override
        public void onNodatas(boolean delAll) {
            mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(loginedList));
            if(!delAll){
                ivUser.setVisibility(View.INVISIBLE);
                etUser.setText("");
                etUser.setFocusable(true);
                etUser.setFocusableInTouchMode(true);
                etUser.requestFocus();
                etLoginPwd.setText("");
                etTradePwd.setText("");
                tradeFileName = "trade_server" + mQlApp.qsdm + ".json";
                mQsParPresenter.decodeConfig(mContext,tradeFileName);
            }
        }

        @Override
        public void onDelete(int pos) {
            if(pos >= 0 && pos < loginedList.size()){
                loginedList.remove(pos);
                LoginedAccountInfo info = loginedList.get(0);
                cfgFileName = info.cfgFileName;
                tradeFileName = info.tradeSerName;
                mQsParPresenter.decodeConfig(mContext,info.tradeSerName);
                etUser.setText(info.account);
                etLoginPwd.setText("");
                etTradePwd.setText("");
                mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(loginedList));
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if(isChecked){
                mIsChecked = true;
                if(rlTradePwd.getVisibility() == View.VISIBLE){
                    if(etUserComplete && etLoginPwdComplete && etTradePwdComplete){
                        setBtnCanUse();
                    }
                }else{
                    if(etUserComplete && etLoginPwdComplete){
                        setBtnCanUse();
                    }
                }
            }else{
                mIsChecked = false;
                if(loginBtnClickable){
                    setBtnNoUse();
                }
            }
        }
    };
    private TextWatcher userchangeListenr = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable editable) {
            String user = editable.toString();
            if(!TextUtils.isEmpty(user)){
                if(rlTradePwd.getVisibility() == View.VISIBLE){
                    if(mIsChecked && etLoginPwdComplete && etTradePwdComplete){
                        setBtnCanUse();
                    }
                }else{
                    if(mIsChecked && etLoginPwdComplete){
                        setBtnCanUse();
                    }
                }
                etUserComplete = true;
            }else{
                etUserComplete = false;
                setBtnNoUse();
            }
        }
    };
    private TextWatcher loginpwdChangelister = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String loginPwd = editable.toString();
            if(!TextUtils.isEmpty(loginPwd)){
                if(rlTradePwd.getVisibility() == View.VISIBLE){
                    if(mIsChecked && etUserComplete && etTradePwdComplete){
                        setBtnCanUse();
                    }
                }else{
                    if(mIsChecked && etUserComplete){
                        setBtnCanUse();
                    }
                }
                etLoginPwdComplete = true;
            }else{
                etLoginPwdComplete = false;
                setBtnNoUse();
            }
        }
    };
    private TextWatcher tradePwdChangelistener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String tradePwd = editable.toString();
            if(!TextUtils.isEmpty(tradePwd)){
                if(mIsChecked && etUserComplete && etLoginPwdComplete){
                    setBtnCanUse();
                }
                etTradePwdComplete = true;
            }else{
                etTradePwdComplete = false;
                setBtnNoUse();
            }
        }
    };

    /**
     * Toast提示
     */
    protected void showShortText(Context context, String strings) {
        Toast.makeText(context, strings, Toast.LENGTH_SHORT).show();
    }

    /**
     * 登录
     */
    private void clickLogin() {
        // The passwords are read without trimming, so spaces are sent as typed.
        mStrUser = etUser.getText().toString();
        mStrLoginPwd = etLoginPwd.getText().toString();
        mStrTradePwd = etTradePwd.getText().toString();
        // With no network, login stops at the toast and no permission request is made.
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(mContext, "请检查网络状态");
            return;
        } else {
            getPermission();
        }
    }
    //android6.0动态获取权限
    private void getPermission() {
        // Both outcomes continue to login. A denial stores a placeholder string in mQlApp.IMEI
        // instead of the device IMEI.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted){
                    mQlApp.IMEI = NetUtils.getIMEI(mContext);
                    login();
                }else {
                    showShortText(mContext, "无法获取手机中IMEI值");
                    mQlApp.IMEI = "NoPermissionGetIMEI";
                    login();
                }

            }
        });
    }

    private void login() {
        // With broker code 0, certification runs first with the config file and the login follows
        // in CertSuccess. Every other code logs in directly with an empty config name.
        if(mQlApp.qsdm == 0){
            //新开户
            if(!TextUtils.isEmpty(cfgFileName)){
                qsCertPresenter = new QsCertPresenter(mContext,cfgFileName,this);
                // The cert presenter is registered before CertifyLogin so that its callback can
                // arrive, and both callbacks unregister it.
                qsCertPresenter.register();
                qsCertPresenter.CertifyLogin();
                showLoading();
            }else{
                showShortText(mContext,"券商配置文件不能为空！");
            }

        }else{
            //普通开户
            mLoginPresenter.LoginNewConnect(mAccountBean,"");
        }
    }

    @Override
    public void CertSuccess() {
        if(null != qsCertPresenter){
            qsCertPresenter.unregister();
        }
        // The certified config file name goes to the login call, unlike the direct path in login,
        // which passes an empty name.
        mLoginPresenter.LoginNewConnect(mAccountBean,cfgFileName);
    }

    @Override
    public void CertFailed(String errorMsg) {
        if(null != qsCertPresenter){
            qsCertPresenter.unregister();
        }
        hideLoading();
        showShortText(mContext,errorMsg);
    }

    @Override
    public TradeLoginBean GetLoginParams() {
        TradeLoginBean mLoginBean = new TradeLoginBean();
        fillInfo(mLoginBean);
        return mLoginBean;
    }

    /**
     * 填充登录所需账户信息
     */
    private void fillInfo(TradeLoginBean mLoginBean) {
        mLoginBean.account = mStrUser;
        mLoginBean.loginPwd = mStrLoginPwd;
        mLoginBean.tradePwd = mStrTradePwd;
        // The broker trade code is filled only once a config has loaded; otherwise the bean keeps
        // its default.
        if(qsInfo != null){
            mLoginBean.qsdm = qsInfo.tradecode;
        }
        mLoginBean.sendEvent = 2;
    }

    @Override
    public Context getLoginContext() {
        return mContext;
    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> accountList) {

    }

    @Override
    public void showLoading() {
        String msg = "登录中，请稍侯...";
        showProgressDialog(mContext,msg);
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    public void showError(String errorMsg) {
        closeProgressDialog();
        String error ;
        // The broker name and service phone are appended unless the message contains "交易连接地址" or
        // no phone is configured. For example, "E" becomes "E 请致电" plus the name, a space and the
        // phone.
        if(errorMsg.contains("交易连接地址") || TextUtils.isEmpty(showTelPhone)){
            error = errorMsg;
        }else{
            error = errorMsg + " 请致电"+mStrQsName+" "+showTelPhone;
        }
        DialogUtil.getInstance().showErrorHintDialog(mContext,"确定","拨号",error,true);
    }

    @Override
    public void LoginSuccess() {
        // Verification types 1 and 3 need a second step. JIAYIN opens the verification dialog
        // directly with type 0, while other brokers first send the 2910 request. Any other type
        // saves the account at once.
        cancleVerifyDialog();
        if (mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 3
                || mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 1) {
            if(mQlApp.qsdm == QSDM.JIAYIN){
                closeProgressDialog();
                showVerificationDialog(0, null);
            }else {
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
     * The account is saved with its icon, broker name, files and trade code, and the dialog is
     * dismissed. The app's trade file and new-trade-login flag are set as well.
     */
    private void savaInfo(){
        showShortText(mContext,"登录成功");
        mQlApp.qsTradeFile = tradeFileName;
        mQlApp.isNewTradeLogin = true;

        LoginedAccountInfo info = new LoginedAccountInfo();
        info.iconName = iconName;
        info.account = mStrUser;
        info.tradeSerName = tradeFileName;
        info.cfgFileName = cfgFileName;
        info.qsName = mStrQsName;
        if(null != qsInfo){
            info.qsdm = qsInfo.tradecode;
        }
        if(null == loginedList){
            loginedList = new ArrayList<LoginedAccountInfo>();
        }
        // Duplicates are removed from a copy, so the list being iterated is not changed. Entries
        // match when both the account and the broker code are equal; for example, [A,B,A'] with A'
        // equal to A becomes [B] before the new A is put at the front.
        List<LoginedAccountInfo> data = new ArrayList<LoginedAccountInfo>(loginedList);
        for(LoginedAccountInfo loginedInfo:loginedList){
            if(loginedInfo.account.equals(info.account) && loginedInfo.qsdm == info.qsdm){
                data.remove(loginedInfo);
            }
        }
        loginedList.clear();
        loginedList.addAll(data);

        loginedList.add(0,info);
        mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(loginedList));
        dismiss();
    }

    @Override
    public void setUserList(List<Account> data) {

    }

    /**
     * Any progress dialog already showing is closed, so a second call never leaves an earlier one
     * on screen.
     */
    public void showProgressDialog(Context context,String msg){
        if (null != prodialogUtils && prodialogUtils.isShowing()){
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
        prodialogUtils = new ProgressDialogUtils(context,msg);
        prodialogUtils.show();
    }
    public void closeProgressDialog(){
        if (null != prodialogUtils && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
    }
    /**
     * The verify dialog's own progress is closed first. The reference is cleared only when that
     * dialog was showing, and a type chooser that is showing is closed as well.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int type = event.getType();
        int errorType = event.getErrorType();
        if(type == DisconnectEvent.TYPE_NEW_TRADE){
            switch (errorType){
                case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                case HandlerDefine.MSG_NEW_TRADE_LOCK:
                case HandlerDefine.MSG_NEW_TRADE_TIMEOUT:
                case DisconnectEvent.MSG_OTHER_LOGIN:
                    if(mQlApp.isNewTradeLogin){
                        closeProgressDialog();
                        dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void show2910SucessMsg(VerificationUserInfo userInfo) {
        if(trade2910Presenter != null){
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        if(TextUtils.isEmpty(userInfo.sendWays)){
            ToastUtil.showShortInfo(mContext,"未绑定电话号码/邮箱");
        }else if(userInfo.sendWays.equals("S")){
            showVerificationDialog(1, userInfo);
        }else if(userInfo.sendWays.equals("E")){
            showVerificationDialog(2, userInfo);
        }else if(userInfo.sendWays.equals("S,E")
                || userInfo.sendWays.equals("E,S")){
            cancleVerifyDialog();
            typeChooseDialog = new VerifyTypeChooseDialog(mContext,mStrQsName,mStrUser, new VerifyTypeChooseDialog.VerifyChooseListener() {
                @Override
                public void chooseType(int type) {
                    if(type == 1){
                        if(userInfo.contactListEncrypt.isEmpty()){
                            ToastUtil.showShortInfo(mContext,"未绑定电话号码");
                            return;
                        }
                    }else if(type == 2){
                        if(userInfo.emailListEncrypt.isEmpty()){
                            ToastUtil.showShortInfo(mContext,"未绑定邮箱");
                            return;
                        }
                    }
                    showVerificationDialog(type,userInfo);
                }
            });
            typeChooseDialog.show();
        }
    }

    @Override
    public void show2910ErrorMsg(String errorMsg) {
        if(trade2910Presenter != null){
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext,"确定","",errorMsg+"\n请致电"+mStrQsName+" "+showTelPhone,true);
    }
    /**
     * Only one verification dialog exists at a time; its success callback runs savaInfo, which
     * saves the account and dismisses this dialog.
     */
    private void showVerificationDialog(int type,final VerificationUserInfo userInfo){
        cancleVerifyDialog();
        verifyDialog = new VerificationDialog(mContext,mStrQsName,mStrUser,showTelPhone , type, userInfo,2, new VerificationDialog.VerifyListener() {
            @Override
            public void verificationSucess() {
                savaInfo();
            }
        });
        verifyDialog.show();
    }
}

/*
 * A header view that shows the current broker's name and icon and a masked account number; tapping
 * it opens an AccountChoiceDialog of the accounts stored under the "logined_account_info"
 * preference. When the chosen account matches a session in the app's loginedInfos, the view logs
 * in again in place. If the app's qsdm is 0, a QsCertPresenter certificate step comes first; then
 * LoginPresenter runs. LoginSuccess may require a second verification, either shown directly or
 * after a 2910 request that finds the available contact ways. On final success, savaInfo() moves
 * the chosen account to the front of the list and saves it. Accounts with no session, and the add
 * row, open the login screen instead. Each presenter is registered just before its request and
 * unregistered in its result callback.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.login.LoginPresenter;
import com.obnonia.wealth.trade.login.QLLoginView;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.LoginedInfo;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
import com.obnonia.wealth.tradenew.common.event.AddAccountEvent;
import com.obnonia.wealth.tradenew.common.presenter.Trade2910Presenter;
import com.obnonia.wealth.tradenew.common.utils.DialogUtil;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;
import com.obnonia.wealth.tradenew.common.utils.ToastUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade2910View;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.login.activity.NewTradeLoginActivity;
import com.obnonia.wealth.tradenew.login.presenter.QsCertPresenter;
import com.obnonia.wealth.tradenew.login.view.QsCertView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountDetailView extends RelativeLayout implements View.OnClickListener,
        QsCertView, QLLoginView, ITrade2910View {
    private QlMobileApp mQlApp;
    private Context mContext;
    private String qsName, telPhone;
    private RelativeLayout rlMain;
    private ImageView qsIcon;
    private TextView tvQsName, tvAccount;
    private AccountChoiceDialog dialog;
    /**
     * Stored accounts with index 0 treated as the current one, which drives the masked label, the
     * check mark and the account name shown in the verification dialogs.
     */
    private List<LoginedAccountInfo> accountInfoList;
    /**
     * Row chosen in the picker; savaInfo() moves that entry to the front.
     */
    private int position;
    /**
     * Set from the chosen account only when it matches a logged-in session; savaInfo() makes
     * tradeFile the app's active trade file.
     */
    private String tradeFile, cfgFileName;
    private QsCertPresenter qsCertPresenter;
    private LoginAccountBean mAccountBean;
    private LoginPresenter mLoginPresenter = null;
    private ProgressDialogUtils prodialogUtils;
    private boolean hasLogined = false;
    /**
     * Session matched in onClickItem; GetLoginParams() reads its credentials, so it must be set
     * before a login starts.
     */
    private LoginedInfo loginedInfo = null;
    private Trade2910Presenter trade2910Presenter;
    private VerificationDialog verifyDialog;
    private VerifyTypeChooseDialog typeChooseDialog;
    /**
     * Optional host callbacks; every use checks for null.
     */
    private TimerCancleListener listener;

    public AccountDetailView(Context context) {
        this(context, null);
    }

    public AccountDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The check is needed because initView already registered at construction, and EventBus does
     * not accept the same subscriber twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Registers with EventBus during construction, so events can arrive before the view is
     * attached.
     */
    private void initView(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = context;
        mQlApp = QlMobileApp.getInstance();
        mLoginPresenter = new LoginPresenter(this);
        // Inflated with attachToRoot true, so the layout becomes this view's child and the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.account_detail_view, this, true);
        rlMain = (RelativeLayout) findViewById(R.id.rl_main);
        qsIcon = (ImageView) findViewById(R.id.icon);
        tvQsName = (TextView) findViewById(R.id.tv_qs);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        rlMain.setOnClickListener(this);
        initAccountInfo(context);
    }

    public void initAccountInfo(Context context) {
        // Malformed JSON is logged and leaves the list unset; Gson also returns null for null
        // input, and both cases fall back to an empty list.
        try {
            String loginedAccount = mQlApp.spUtils.getString("logined_account_info");
            accountInfoList = new Gson().fromJson(loginedAccount, new TypeToken<List<LoginedAccountInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (accountInfoList == null) {
            accountInfoList = new ArrayList<>();
        }

        //获取券商信息
        JsonParseUtil jsonParseUtil = new JsonParseUtil(context, mQlApp.qsTradeFile);
        qsName = jsonParseUtil.ReadString("stockjobber_info", "name", "");
        telPhone = jsonParseUtil.ReadString("stockjobber_info", "showservice_tel", "");
        tvQsName.setText(qsName);
        String iconName = jsonParseUtil.ReadString("stockjobber_info", "icon", "");
        if (!TextUtils.isEmpty(iconName)) {
            qsIcon.setImageResource(ImageUtils.getMipmapImageResource(context, iconName));
        }

        // Only the last four characters are shown, e.g. "123456789" gives "(**6789)"; four or
        // fewer are shown whole, and no accounts gives "(**)".
        String zjzh = getUserAccount();
        if (zjzh.length() > 4) {
            String subAccount = zjzh.substring(zjzh.length() - 4, zjzh.length());
            tvAccount.setText("(**" + subAccount + ")");
        } else {
            tvAccount.setText("(**" + zjzh + ")");
        }
    }

    /**
     * The first stored entry is the current account; returns an empty string when there is none.
     */
    private String getUserAccount() {
        return accountInfoList == null || accountInfoList.size() == 0 ? "" : accountInfoList.get(0).account;
    }

    @Override
    public void onClick(View v) {
        // With no stored accounts the tap does nothing.
        if (accountInfoList == null || accountInfoList.size() < 1) {
            return;
        }

        // Any earlier picker is dismissed and a new one is built, so the list order and check mark
        // reflect the current state.
        dismissDialog();
        dialog = new AccountChoiceDialog(mContext, false);
        // The current account is passed as index 0, so the first row gets the check mark.
        dialog.builder().setAccountItems(accountInfoList, accountInfoList.get(0).account);
        dialog.setOnLoginedClickListener(new AccountChoiceDialog.OnLoginedClickListener() {
            @Override
            public void onClickItem(int which, LoginedAccountInfo accountInfo) {
                position = which;
                hasLogined = false;
                // An account counts as logged in only when both its user name and its qsdm match a
                // session; the trade and config file names are copied only in that case.
                for (LoginedInfo info : mQlApp.loginedInfos) {
                    if (info.strUser.equals(accountInfo.account) && info.choosedQsdm == accountInfo.qsdm) {
                        tradeFile = accountInfo.tradeSerName;
                        cfgFileName = accountInfo.cfgFileName;
                        hasLogined = true;
                        loginedInfo = info;
                        break;
                    }
                }
                // A matched session is switched in place after stopping the host's timer;
                // otherwise the login screen opens pre-filled with the account and its files.
                if (hasLogined) {
                    if (listener != null) {
                        listener.cancleTimer();
                    }
                    login();
                } else {
                    Intent intent = new Intent(mContext, NewTradeLoginActivity.class);
                    intent.putExtra("title_type", 2);
                    intent.putExtra("needsend", 1);
                    intent.putExtra("user_account", accountInfo.account);
                    intent.putExtra("cfgfile", accountInfo.cfgFileName);
                    intent.putExtra("tradefile", accountInfo.tradeSerName);
                    mContext.startActivity(intent);
                }
                // Runs in both branches, after the login has started or the activity has been
                // launched.
                if (listener!=null){
                    listener.homeSwithAccount();
                }
            }

            @Override
            public void onClickAddView() {
                if (listener!=null){
                    listener.homeSwithAccount();
                }
                // When qsdm is 0, adding an account is left to an EventBus subscriber; otherwise
                // the login screen's trade file name is built from qsdm, e.g. 12 gives
                // "trade_server12.json".
                if (mQlApp.qsdm == 0) {
                    EventBus.getDefault().post(new AddAccountEvent(1));
                } else {
                    Intent intent = new Intent(mContext, NewTradeLoginActivity.class);
                    intent.putExtra("title_type", 1);
                    intent.putExtra("cfgfile", "");
                    intent.putExtra("needsend", 1);
                    intent.putExtra("tradefile", "trade_server" + mQlApp.qsdm + ".json");
                    mContext.startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * 点击列表项后，账号登录逻辑处理
     */
    private void login() {
        // Cleared here and set again only in savaInfo() once the switch has fully succeeded.
        mQlApp.isNewTradeLogin = false;
        mAccountBean = new LoginAccountBean();
        mAccountBean.accountType = 1;
        mAccountBean.accountMarket = 9;
        // When qsdm is 0, a certificate step runs first and continues in CertSuccess or
        // CertFailed; other values log in directly with an empty config name.
        if (mQlApp.qsdm == 0) {
            // An empty config file name stops the switch with a toast before any presenter is
            // registered.
            if (!TextUtils.isEmpty(cfgFileName)) {
                qsCertPresenter = new QsCertPresenter(mContext, cfgFileName, this);
                qsCertPresenter.register();
                qsCertPresenter.CertifyLogin();

                showLoading();
            } else {
                showShortText("券商配置文件不能为空！");
            }
        } else {
            mLoginPresenter.register();
            mLoginPresenter.LoginNewConnect(mAccountBean, "");
        }
    }

    /**
     * 券商登录认证成功
     */
    @Override
    public void CertSuccess() {
        // Pairs with the register() call in login(); the login then continues with the same
        // account bean, now passing the config file name.
        if (qsCertPresenter != null) {
            qsCertPresenter.unregister();
        }

        mLoginPresenter.register();
        mLoginPresenter.LoginNewConnect(mAccountBean, cfgFileName);
    }

    @Override
    public void CertFailed(String msg) {
        if (qsCertPresenter != null) {
            qsCertPresenter.unregister();
        }

        hideLoading();
        showShortText(msg);
    }

    /**
     * Any visible progress dialog is closed first, so at most one is on screen.
     */
    public void showProgressDialog(Context context, String pompt) {
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
        prodialogUtils = new ProgressDialogUtils(context, pompt);
        prodialogUtils.show();
    }

    public void closeProgressDialog() {
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
    }

    @Override
    public TradeLoginBean GetLoginParams() {
        TradeLoginBean bean = new TradeLoginBean();
        // Credentials come from the session matched in onClickItem rather than from the stored
        // account list.
        bean.account = loginedInfo.strUser;
        bean.loginPwd = loginedInfo.loginPwd;
        bean.tradePwd = loginedInfo.tradePwd;
        bean.qsdm = loginedInfo.choosedQsdm;
        bean.sendEvent = 1;
        return bean;
    }

    @Override
    public void initAccountFishined(String account, int type) {

    }

    @Override
    public void setUserList(List<Account> userList) {

    }

    @Override
    public Context getLoginContext() {
        return mContext;
    }

    @Override
    public void showLoading() {
        showProgressDialog(mContext, "切换中...");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    public void showError(String msg) {
        mLoginPresenter.unregister();
        closeProgressDialog();
        showShortText(msg);
    }

    /**
     * 登录成功
     */
    @Override
    public void LoginSuccess() {
        if (mLoginPresenter != null) {
            mLoginPresenter.unregister();
        }
        //是否需要二次验证
        if (mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 3
                || mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 1) {
            // For JIAYIN the verification dialog opens directly with type 0 and no user info.
            // Other brokers first run the 2910 request, whose answer arrives in show2910SucessMsg
            // or show2910ErrorMsg.
            if (mQlApp.qsdm == QSDM.JIAYIN) {
                closeProgressDialog();
                showVerificationDialog(0, null);
            } else {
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
     * Commits the switch: it marks a new trade login, makes the chosen trade file current and
     * moves the chosen account to index 0. For example, picking position 2 of [A, B, C] stores [C,
     * A, B]. The list is written back as JSON under the same key that initAccountInfo reads.
     */
    private void savaInfo() {
        mQlApp.isNewTradeLogin = true;
        mQlApp.qsTradeFile = tradeFile;
        hasLogined = false;
        LoginedAccountInfo accountInfo = accountInfoList.get(position);
        accountInfoList.remove(position);
        accountInfoList.add(0, accountInfo);
        mQlApp.spUtils.putString("logined_account_info", new Gson().toJson(accountInfoList));
    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> accountBeanList) {

    }

    private void showShortText(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
    }

    /**
     * Runs on the main thread. For new-trade disconnect, lock, timeout or other-login errors it
     * only closes the progress dialog; all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int errorType = event.getErrorType();
        int type = event.getType();

        switch (type) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case HandlerDefine.MSG_NEW_TRADE_TIMEOUT:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        closeProgressDialog();
                        break;
                }
                break;
        }
    }

    /**
     * 二次验证提前获取联系方式成功
     *
     * @param userInfo
     */
    @Override
    public void show2910SucessMsg(final VerificationUserInfo userInfo) {
        if (trade2910Presenter != null) {
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        // sendWays picks the next step: empty shows a toast, "S" opens type 1, "E" opens type 2,
        // and both in either order open a chooser. Any other value does nothing beyond closing the
        // progress dialog.
        if (TextUtils.isEmpty(userInfo.sendWays)) {
            ToastUtil.showShortInfo(mContext, "未绑定电话号码/邮箱");
        } else if (userInfo.sendWays.equals("S")) {
            showVerificationDialog(1, userInfo);
        } else if (userInfo.sendWays.equals("E")) {
            showVerificationDialog(2, userInfo);
        } else if (userInfo.sendWays.equals("S,E") || userInfo.sendWays.equals("E,S")) {
            cancleVerifyDialog();
            typeChooseDialog = new VerifyTypeChooseDialog(mContext, qsName, getUserAccount(),
                    new VerifyTypeChooseDialog.VerifyChooseListener() {
                        @Override
                        public void chooseType(int type) {
                            // Type 1 needs a phone contact and type 2 an email; if the matching
                            // list is empty, only a toast is shown. Other types go straight to the
                            // dialog.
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
        // On failure the trade connection is closed and an error dialog shows the message with the
        // stored service phone number.
        if (trade2910Presenter != null) {
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext, "确定", "", msg + "\n请致电" + qsName + " " + telPhone, true);
    }

    /**
     * 展示二次验证Dialog
     *
     * @param type
     * @param userInfo 如果type=0,userinfo参数不用
     */
    private void showVerificationDialog(int type, VerificationUserInfo userInfo) {
        // Closes any earlier verification or chooser dialog, so only one is open.
        cancleVerifyDialog();
        // Only a successful verification reaches savaInfo(); until then the account order stays
        // unchanged.
        verifyDialog = new VerificationDialog(mContext, qsName, getUserAccount(), telPhone, type, userInfo, 1, new VerificationDialog.VerifyListener() {
            @Override
            public void verificationSucess() {
                savaInfo();
            }
        });
        verifyDialog.show();
    }

    public void setTimerCancleListener(TimerCancleListener listener) {
        this.listener = listener;
    }

    /**
     * 关闭定时器，首页切换账号
     */
    public interface TimerCancleListener {
        void cancleTimer();

        void homeSwithAccount();
    }

    /**
     * verifyDialog is cleared only when it was showing; a hidden one keeps its reference until it
     * is replaced.
     */
    public void cancleVerifyDialog() {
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


}

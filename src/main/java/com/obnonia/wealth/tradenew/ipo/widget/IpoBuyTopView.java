/*
 * A header bar for an IPO purchase screen that shows the chosen subscription type and a short
 * label for the current trading account, and lets the user switch either one. A type change goes
 * through a popup and is reported to an IPOTypeChangeListener. An account change opens a dialog.
 * It either logs in again with a saved session through LoginPresenter, certifying first with
 * QsCertPresenter when qsdm is 0, or it opens NewTradeLoginActivity. After login, the reported
 * verification type may call for a second check through Trade2910Presenter and VerificationDialog
 * before savaInfo moves the chosen account to the front of the stored list and refreshes the
 * label.
 */
package com.obnonia.wealth.tradenew.ipo.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.login.LoginPresenter;
import com.obnonia.wealth.trade.login.QLLoginView;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.LoginedInfo;
import com.obnonia.wealth.tradenew.common.bean.SubType;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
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
import com.obnonia.wealth.tradenew.widget.AccountChoiceDialog;
import com.obnonia.wealth.tradenew.widget.CommonPopWindow;
import com.obnonia.wealth.tradenew.widget.VerificationDialog;
import com.obnonia.wealth.tradenew.widget.VerifyTypeChooseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback view for the login, certification and 2910 presenters. Each presenter is
 * registered just before its request and unregistered in its result callbacks.
 */
public class IpoBuyTopView extends LinearLayout implements QLLoginView, View.OnClickListener, QsCertView, ITrade2910View {
    private Context mContext;
    private QlMobileApp mQlApp;
    private TextView tvTitle;
    private RelativeLayout rlType;
    private TextView tvType;
    private ImageView ivType;
    private LinearLayout llAccount;
    private TextView tvAccount;
    private ImageView ivAccount;

    private AccountChoiceDialog dialog;
    private List<LoginedAccountInfo> accountInfoList; // 已登录账号回话
    private String qsName; // 当前登陆对应的券商名称
    private String qsIcon; //当前登陆对应的券商图标
    private String telPhone; //客户服务电话

    private LoginPresenter mLoginPresenter = null;
    /**
     * The trade and config file names of the account picked in the dialog, kept for login and
     * savaInfo.
     */
    private String tradeFile;
    private String cfgFileName;
    /**
     * Index of the picked account in accountInfoList, which savaInfo uses to reorder the list.
     */
    private int position;
    //所选账号是否已有登录信息
    private boolean hasLogined = false;
    /**
     * The matching saved session from mQlApp.loginedInfos, whose credentials GetLoginParams sends.
     */
    private LoginedInfo loginedInfo = null;

    private ProgressDialogUtils prodialogUtils;
    private LoginAccountBean mAccountBean;
    private QsCertPresenter qsCertPresenter;
    /**
     * Once setIpoChangeOrderType sets this, the type and the account can no longer be changed from
     * this view.
     */
    private boolean ischangeOrder = false;

    /**
     * Holds the two fixed subscription types, id 1 and id 2, in that order.
     */
    private List<SubType> IpoTypes = new ArrayList<>();
    private SubType curType;

    private CommonPopWindow ipoChoosePop;
    private IPOTypeChangeListener listener;
    private VerificationDialog verifyDialog;
    private Trade2910Presenter trade2910Presenter;
    private VerifyTypeChooseDialog typeChooseDialog;
    /**
     * True when updateCashIpo was last given isFinance 0, which hides the type arrow and blocks
     * the popup.
     */
    private boolean onlyCash;
    public IpoBuyTopView(Context context) {
        this(context, null);
    }

    public IpoBuyTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // initView must run first because initIpoTypes reads mQlApp and ivType, which it sets.
        initView();
        initListener();
        initIpoTypes();
    }

    private void initView() {
        setOrientation(VERTICAL);
        mQlApp = QlMobileApp.getInstance();
        mLoginPresenter = new LoginPresenter(this);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_ipo_top, this, true);
        tvTitle = findViewById(R.id.tv_title);
        rlType = findViewById(R.id.rl_type);
        tvType = findViewById(R.id.tv_type);
        ivType = findViewById(R.id.iv_type);
        llAccount = findViewById(R.id.ll_account);
        tvAccount = findViewById(R.id.tv_account);
        ivAccount = findViewById(R.id.iv_account);
        // The arrow icons are picked once here from the skin that is active when the view is
        // built.
        boolean defaultSkin  = SkinManager.getInstance().isDefaultSkin();
        ivType.setImageResource(defaultSkin ? R.mipmap.down_icon_small : R.mipmap.down_icon_small_night);
        ivAccount.setImageResource(defaultSkin ? R.mipmap.down_icon_small : R.mipmap.down_icon_small_night);
    }

    private void initListener() {
        rlType.setOnClickListener(this);
        llAccount.setOnClickListener(this);
    }

    private void initIpoTypes() {
        IpoTypes.add(new SubType("现金申购", 1));
        IpoTypes.add(new SubType("融资申购", 2));
        // The type with id 1 is the default until the user or updateCashIpo changes it.
        curType = IpoTypes.get(0);

        // For QSDM.JIAYIN the arrow is hidden, and onClick also refuses to open the type popup.
        if (mQlApp.qsdm == QSDM.JIAYIN){
            ivType.setVisibility(GONE);
        }

    }

    /**
     * isFinance 0 means only id 1 is allowed. For example, with curType id 2 and isFinance 0,
     * curType falls back to id 1, the listener is notified and the label is rewritten. Any other
     * value keeps curType as it is.
     */
    public void updateCashIpo(int isFinance){
        this.onlyCash = isFinance == 0;
        // In change-order mode the arrow stays hidden no matter what isFinance is.
        if (!ischangeOrder){
            ivType.setVisibility(onlyCash ? GONE : VISIBLE);
        }

        if (curType.id == 2 && isFinance == 0){
            curType = IpoTypes.get(0);
            if (listener != null){
                listener.ipoTypeChanged();
            }

            tvType.setText(curType.name);
        }else{
            tvType.setText(curType.name);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_type) {
            // The type popup opens only when the order is not locked, the broker is not
            // QSDM.JIAYIN and financing is allowed.
            if (!ischangeOrder && mQlApp.qsdm != QSDM.JIAYIN && !onlyCash)
                showPopWindow();
        } else if (id == R.id.ll_account) {
            if (!ischangeOrder)
                showAccountChoiceDialog();
        }
    }

    /**
     * Loads the saved account list from preferences, then reads the broker's name, icon and
     * service phone from the current trade file, and builds the account label.
     */
    public void initAccountInfo(){
        String loginedAccount = mQlApp.spUtils.getString("logined_account_info");
        try {
            accountInfoList = new Gson().fromJson(loginedAccount,
                    new TypeToken<List<LoginedAccountInfo>>() {
                    }.getType());
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        // A missing value or malformed JSON leaves the list null, so it falls back to an empty
        // list and later code can index it after a size check.
        if (accountInfoList == null){
            accountInfoList = new ArrayList<>();
        }

        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext,mQlApp.qsTradeFile);
        qsName = jsonParseUtil.ReadString("stockjobber_info","name","");
        qsIcon = jsonParseUtil.ReadString("stockjobber_info","icon","");
        telPhone = jsonParseUtil.ReadString("stockjobber_info", "showservice_tel", "");

        //获取账号列表中默认显示资金账号的后4位
        String zjzh = getUserAccount();
        // The label is up to six characters of the broker name, then "**", then the last four
        // digits of the account. For example, account 12345678 gives the name prefix plus
        // "**5678", while an account of four or fewer characters is shown whole. With no account
        // the label keeps its old text.
        if (!TextUtils.isEmpty(zjzh)) {
            if (zjzh.length() > 4) {
                String subAccount = zjzh.substring(zjzh.length() - 4, zjzh.length());
                if (qsName.length() > 6) {
                    tvAccount.setText(qsName.substring(0, 6) +  "**" + subAccount);
                } else {
                    tvAccount.setText(qsName + "**" + subAccount);
                }
            } else {
                if (qsName.length() > 6) {
                    tvAccount.setText(qsName.substring(0, 6) +  "**" + zjzh);
                } else {
                    tvAccount.setText(qsName + "**" + zjzh);
                }
            }
        }
    }

    /**
     * Locks the view to one order type and hides both arrows. A type id that is not in IpoTypes
     * leaves curType and the label unchanged.
     */
    public void setIpoChangeOrderType(int type){
        ischangeOrder = true;
        ivType.setVisibility(View.GONE);
        ivAccount.setVisibility(View.GONE);

       for ( SubType item : IpoTypes){
            if (item.id == type){
                curType = item;
                tvType.setText(curType.name);
                break;
            }
        }
    }

    public String getQsName() {
        return qsName;
    }

    public String getQsIcon() {
        return qsIcon;
    }

    public SubType getCurType() {
        return curType;
    }

    /**
     * The first entry counts as the current account, because savaInfo always moves a newly chosen
     * account to index 0.
     */
    public String getUserAccount() {
        return accountInfoList != null && accountInfoList.size() != 0 ? accountInfoList.get(0).account : "";
    }


    private void showPopWindow(){
        if (curType != null){
            // The popup is as wide as the type row. A pick replaces curType and notifies the
            // listener.
            ipoChoosePop = new CommonPopWindow(mContext, rlType.getWidth(), new CommonPopWindow.OnSingleChoiceItemClickListener() {
                @Override
                public void onSingleClick(SubType subType) {
                    curType = subType;
                    tvType.setText(subType.name);
                    if (listener != null){
                        listener.ipoTypeChanged();
                    }
                }
            });
            ipoChoosePop.updateMarketDatas(IpoTypes,curType);
            ipoChoosePop.showPopupWindow(rlType);
        }
    }

    private void showAccountChoiceDialog() {
        if (accountInfoList == null || accountInfoList.size() == 0) return;

        // Any earlier dialog is dismissed so that only one account dialog is open.
        if (dialog != null)
            dialog.dismissDialog();
        dialog = new AccountChoiceDialog(mContext, true);
        // The first entry is passed as the account to mark as current.
        dialog.builder().setAccountItems(accountInfoList, accountInfoList.get(0).account);
        dialog.setOnLoginedClickListener(new AccountChoiceDialog.OnLoginedClickListener() {
            @Override
            public void onClickItem(int which, LoginedAccountInfo loginedInfo) {
                position = which;
                hasLogined = false;
                // A saved session matches only when both the user name and the broker code equal
                // those of the picked account.
                for (LoginedInfo loginedInfo1 : mQlApp.loginedInfos) {
                    // 判断这个账号是否登录过
                    if (loginedInfo1.strUser.equals(loginedInfo.account) && (loginedInfo1.choosedQsdm == loginedInfo.qsdm)) {//账号相同，再判断券商代码是否相同
                        // 登录过且是点击同一个账号，直接进行快速登录
                        tradeFile = loginedInfo.tradeSerName;
                        cfgFileName = loginedInfo.cfgFileName;
                        hasLogined = true;
                        IpoBuyTopView.this.loginedInfo = loginedInfo1;
                        break;
                    }
                }

                // With a matching session the switch happens here without a screen. Otherwise the
                // login screen opens with this account's user name and file names filled in.
                if (hasLogined) {
                    login();
                } else {
                    // 进入登录
                    Intent intent = new Intent(mContext, NewTradeLoginActivity.class);
                    intent.putExtra("title_type", 2);
                    intent.putExtra("needsend", 1);
                    //传入原账号的资金账号
                    intent.putExtra("user_account", loginedInfo.account);
                    intent.putExtra("cfgfile", loginedInfo.cfgFileName);
                    intent.putExtra("tradefile", loginedInfo.tradeSerName);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onClickAddView() {
                // Adding an account needs a nonzero qsdm, and the trade file name is built from
                // it. For example, qsdm 5 gives "trade_server5.json".
                if (mQlApp.qsdm != 0) {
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

    // 切换账号,自动登录
    private void login() {
        // The open trade connection is closed before a new login starts on it.
        mQlApp.mTradeNewNet.closeConnect();

        mAccountBean = new LoginAccountBean();
        mAccountBean.accountType = 1;
        mAccountBean.accountMarket = 9;

        // With qsdm 0 the login waits for certification with cfgFileName and continues in
        // CertSuccess. Otherwise LoginPresenter is called at once with an empty config name.
        if (mQlApp.qsdm == 0) {
            if (!TextUtils.isEmpty(cfgFileName)) {// 账号全部登录模式
                qsCertPresenter = new QsCertPresenter(mContext, cfgFileName, this);
                qsCertPresenter.register();
                qsCertPresenter.CertifyLogin();
                showLoading();
            } else {
                showShortText("券商配置文件不能为空！");
            }
        } else {// 独立版直接登录
            mLoginPresenter.register();
            mLoginPresenter.LoginNewConnect(mAccountBean, "");

        }
    }

    @Override
    public void CertSuccess() {
        if (qsCertPresenter != null)
            qsCertPresenter.unregister();
        mLoginPresenter.register();
        mLoginPresenter.LoginNewConnect(mAccountBean, cfgFileName);

    }

    @Override
    public void CertFailed(String sInfo) {
        if (qsCertPresenter != null)
            qsCertPresenter.unregister();
        hideLoading();
        showShortText(sInfo);
    }

    /**
     * Any dialog already showing is closed first, so at most one progress dialog belongs to this
     * view.
     */
    public void showProgressDialog(Context c, String msg) {
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
        prodialogUtils = new ProgressDialogUtils(c, msg);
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
        bean.account = loginedInfo.strUser;
        bean.loginPwd = loginedInfo.loginPwd;
        bean.tradePwd = loginedInfo.tradePwd;
        bean.qsdm = loginedInfo.choosedQsdm;
        bean.sendEvent = 1;
        return bean;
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
    public void showError(String sInfo) {
        if (mLoginPresenter != null)
            mLoginPresenter.unregister();
        closeProgressDialog();
        showShortText(sInfo);
    }

    @Override
    public void LoginSuccess() {
        if (mLoginPresenter != null)
            mLoginPresenter.unregister();
        // 需要验证的账号：券商10024直接弹验证框，其余先请求2910获取验证方式
        if (mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 3 || mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 1) {
            if (mQlApp.qsdm == QSDM.JIAYIN){
                closeProgressDialog();
                showVerificationDialog(0, null);
            } else {
                // The progress dialog stays open while the 2910 request runs. show2910SucessMsg or
                // show2910ErrorMsg closes it.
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
     * Commits the switch. It marks a new trade login, points qsTradeFile at the chosen account's
     * file and moves that entry to the front. For example, [A, B, C] with position 2 becomes [C,
     * A, B], which is saved and then reloaded by initAccountInfo to refresh the label.
     */
    private void savaInfo(){

        mQlApp.isNewTradeLogin = true;
        mQlApp.qsTradeFile = tradeFile;
        hasLogined = false;
        LoginedAccountInfo accountInfo = accountInfoList.get(position);
        accountInfoList.remove(position);
        accountInfoList.add(0, accountInfo);
        mQlApp.spUtils.putString("logined_account_info", new Gson().toJson(accountInfoList));
        initAccountInfo();
    }

    @Override
    public void initAccountFishined(String sCurAccount, int choosedQsdm) {

    }

    @Override
    public void setUserList(List<Account> userlist) {

    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> dlist) {

    }

    private void showShortText(String sInfo) {
        Toast.makeText(mContext, sInfo, Toast.LENGTH_SHORT).show();
    }


    /**
     * Closes the account dialog and the type popup, if they exist, so the host can call it before
     * leaving.
     */
    public void disMissDialogs(){
        if (dialog != null){
            dialog.dismissDialog();
        }

        if (ipoChoosePop != null && ipoChoosePop.isShowing()){
            ipoChoosePop.dismiss();
        }
    }



    @Override
    public void show2910SucessMsg(VerificationUserInfo verifyInfo) {
        if (trade2910Presenter != null)
            trade2910Presenter.unregister();
        closeProgressDialog();
        //显示二级验证登录框
        if (!TextUtils.isEmpty(verifyInfo.sendWays)) {
            if (verifyInfo.sendWays.equals("S")) {
                showVerificationDialog(1, verifyInfo);
            } else if (verifyInfo.sendWays.equals("E")) {
                showVerificationDialog(2, verifyInfo);
            } else if (verifyInfo.sendWays.equals("S,E") || verifyInfo.sendWays.equals("E,S")) {
                cancleVerifyDialog();

                typeChooseDialog = new VerifyTypeChooseDialog(mContext, qsName, getUserAccount(), new VerifyTypeChooseDialog.VerifyChooseListener() {
                    @Override
                    public void chooseType(int type) {
                        // The chooser turns down a type whose contact list is empty and stays
                        // open, so the user can pick the other type.
                        if (type == 1) {
                            if (verifyInfo.contactListEncrypt.isEmpty()) {
                                ToastUtil.showShortInfo(mContext, "未绑定电话号码");
                                return;
                            }
                        } else if (type == 2) {
                            if (verifyInfo.emailListEncrypt.isEmpty()) {
                                ToastUtil.showShortInfo(mContext, "未绑定邮箱");
                                return;
                            }
                        }
                        showVerificationDialog(type, verifyInfo);
                    }
                });
                typeChooseDialog.show();
            }
        } else {
            ToastUtil.showShortInfo(mContext, "未绑定电话号码/邮箱");
        }

    }

    @Override
    public void show2910ErrorMsg(String sInfo) {
        if (trade2910Presenter != null)
            trade2910Presenter.unregister();
        closeProgressDialog();
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext,
                "确定", "", sInfo + "\n请致电" + qsName + " " + telPhone, true);
    }

    /**
     * Earlier verification dialogs are closed first. Only a successful verification calls
     * savaInfo, so cancelling leaves the stored account order unchanged.
     */
    private void showVerificationDialog(int verifyType, VerificationUserInfo verifyInfo) {
        cancleVerifyDialog();
        verifyDialog = new VerificationDialog(mContext,
                qsName, getUserAccount(), telPhone, verifyType, verifyInfo,1, new VerificationDialog.VerifyListener() {
            @Override
            public void verificationSucess() {
                savaInfo();
            }
        });
        verifyDialog.show();
    }

    public void setTypeChangeListener(IPOTypeChangeListener listener){
        this.listener = listener;
    }

    /**
     * Called when curType changes through the popup or through the fallback in updateCashIpo.
     * setIpoChangeOrderType does not call it.
     */
    public  interface  IPOTypeChangeListener{
        void ipoTypeChanged();
    }

    /**
     * The verification dialog's progress is closed whenever the dialog exists. Each dialog is
     * cancelled, dismissed and released only while it is showing.
     */
    public void cancleVerifyDialog(){

        if (verifyDialog != null) {
            verifyDialog.closeProgressDialog();
            if (verifyDialog.isShowing()) {
                verifyDialog.cancel();
                verifyDialog.dismiss();
                verifyDialog = null;
            }
        }
        if (typeChooseDialog != null && typeChooseDialog.isShowing()){
            typeChooseDialog.cancel();
            typeChooseDialog.dismiss();
            typeChooseDialog = null;
        }
    }

}

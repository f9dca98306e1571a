/*
 * A header strip for buy and sell screens that shows the current quotation type selector and the
 * active trading account, and lets the user change either. The two-argument constructor inflates
 * the layout and wires clicks. initAccountInfoAndMarkets loads the saved account list and builds
 * the account label, and setQuotationinfo fills the selectable types and reports the chosen one
 * through QuotationSwitchListener. Picking an already logged-in account runs login, an optional
 * certificate step, LoginPresenter, an optional 2910 second verification and VerificationDialog,
 * and ends in savaInfo. Fields set in the account choice callback (position, loginedInfo,
 * tradeFile, cfgFileName) are read at the end of that chain.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.content.Intent;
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

import com.autotv.AutofitTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.login.LoginPresenter;
import com.obnonia.wealth.trade.login.QLLoginView;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.LoginedInfo;
import com.obnonia.wealth.tradenew.common.bean.QuotationInfo;
import com.obnonia.wealth.tradenew.common.bean.SubType;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
import com.obnonia.wealth.tradenew.common.presenter.Trade2910Presenter;
import com.obnonia.wealth.tradenew.common.utils.DatesUtil;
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

/**
 * 功能描述: 交易-买入、卖出顶部栏view
 */
public class BuySellTopView extends LinearLayout implements View.OnClickListener,QsCertView ,QLLoginView,ITrade2910View {
    /**
     * Context used to inflate the layout, build dialogs, show toasts and start the login activity;
     * only the two-argument constructor sets it.
     */
    private Context mContext;
    //行情指数相关
    private RelativeLayout rlPb;
    private TextView tvPbTitle;
    private AutofitTextView tvPb;
    private ImageView ivPb;
    private ImageView ivHint;
    //账号相关
    private LinearLayout llAccount;
    private TextView tvAccount;
    private ImageView ivAccount;

    /**
     * Kept as one list instance that setQuotationinfo clears and refills, so the pop window and
     * setchangeOrderQuoType always see the latest types.
     */
    private List<SubType> quoTypes = new ArrayList<>();
    /**
     * Current selection, shown in tvPb and passed to the listener; it can stay from an earlier
     * call when no new default is chosen.
     */
    private SubType curQuoType;
    private CommonPopWindow quoChoosewindow;

    private QuotationInfo quotationInfo;

    private TradeHintDialog noTitleDialog;
    private AccountChoiceDialog dialog;
    private VerificationDialog verifyDialog;
    private VerifyTypeChooseDialog typeChooseDialog;

    private QlMobileApp mQlApp;

    /**
     * True only between an account choice that matched an entry in mQlApp.loginedInfos and the
     * next savaInfo or choice.
     */
    private boolean hasLogined =false;
    private LoginedInfo loginedInfo = null;
    private String qsName;
    private String qsIcon;
    private String telPhone;
    private String tradeFile;
    private String cfgFileName;
    /**
     * Index in accountInfoList of the account chosen in the dialog; savaInfo moves that entry to
     * index 0, so the list must not change before then.
     */
    private int position;
    /**
     * Index 0 is treated as the current account for the label, the dialog's checked item and
     * getUserAccount.
     */
    private List<LoginedAccountInfo> accountInfoList;

    private ProgressDialogUtils prodialogUtils;
    /**
     * pbClickable gates the quotation pop window and clickable gates the account dialog;
     * change-order mode turns both off.
     */
    private boolean pbClickable =true ,clickable = true ;
    private LoginPresenter mLoginPresenter=null;
    private Trade2910Presenter trade2910Presenter;
    private QsCertPresenter qsCertPresenter;
    private LoginAccountBean mAccountBean;
    private boolean isChangeOrder=false;
    private boolean isFirstLoad =true ;//首次进入买入和卖出  用于判断是否修改字体大小
    private QuotationSwitchListener listener ;//指数切换回调
    /**
     * Starts at -1, so the first multi-type load for market 0 or 9 always chooses a default type.
     */
    private int lastMarket = -1;

    public BuySellTopView(Context context) {
        super(context, null);
    }

    /**
     * initView must run before initListener, because the listeners are set on views found during
     * inflation.
     */
    public BuySellTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initListener();

    }

    private void initView() {
        setOrientation(VERTICAL);
        // The presenter is built here with this view but registered only when a login actually
        // starts.
        mQlApp =  QlMobileApp.getInstance();
        mLoginPresenter = new LoginPresenter(this);
        // Inflated with attachToRoot true, so the layout's children become children of this
        // vertical LinearLayout.
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_buy_sell_top, this, true);
        rlPb = (RelativeLayout) findViewById(R.id.rl_pb);
        tvPbTitle = (TextView)findViewById(R.id.tv_pb_title);
        tvPb = (AutofitTextView)findViewById(R.id.tv_pb);
        ivPb = (ImageView)findViewById(R.id.iv_pb);
        ivHint = (ImageView)findViewById(R.id.iv_hint);

        llAccount = (LinearLayout)findViewById(R.id.ll_account);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        ivAccount = (ImageView) findViewById(R.id.iv_account);

        // Icons are picked once from the skin state at creation; a later skin change does not
        // update them here.
        boolean defaultSkin = SkinManager.getInstance().isDefaultSkin();
        ivHint.setImageResource(defaultSkin ? R.mipmap.question_icon : R.mipmap.question_icon_night);
        ivPb.setImageResource(defaultSkin ? R.mipmap.down_icon_small : R.mipmap.down_icon_small_night);
        ivAccount.setImageResource(defaultSkin ? R.mipmap.down_icon_small : R.mipmap.down_icon_small_night);
    }

    /**
     * Reloads the account list from the "logined_account_info" preference and refreshes the label
     * as up to six characters of the name, "**", and the last four account characters. Example:
     * name "ABCDEFGH" and account "1234567890" give "ABCDEF**7890"; an account of four characters
     * or fewer is shown whole.
     */
    public void initAccountInfoAndMarkets() {
        String loginedAccount = mQlApp.spUtils.getString("logined_account_info");
        try {
            // On a JSON syntax error the previous list is kept; a null result, including on the
            // first load, is replaced by an empty list below.
            accountInfoList = new Gson().fromJson(loginedAccount, new TypeToken<List<LoginedAccountInfo>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if(accountInfoList ==null){
            accountInfoList = new ArrayList<>();
        }
        //读取券商信息
        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, mQlApp.qsTradeFile);
        qsName = jsonParseUtil.ReadString("stockjobber_info", "name", "");
        qsIcon = jsonParseUtil.ReadString("stockjobber_info", "icon", "");
        telPhone = jsonParseUtil.ReadString("stockjobber_info", "showservice_tel", "");

        // Empty when no account is saved, which yields a label of the name plus "**".
        String zjzh  = getUserAccount();
        if(zjzh.length()>4){
            String subAccount = zjzh.substring(zjzh.length()-4,zjzh.length());
            if(qsName.length() > 6) {
                tvAccount.setText(qsName.substring(0, 6) + "**" + subAccount);
            }else{
                tvAccount .setText(qsName+"**"+subAccount);
            }
        } else {
            if(qsName.length() > 6) {
                tvAccount.setText(qsName.substring(0, 6) + "**" + zjzh);
            }else{
                tvAccount .setText(qsName+"**"+zjzh);
            }
        }
    }

    public String getQsName() {
        return qsName;
    }

    public String getQsIcon() {
        return qsIcon;
    }

    /**
     * Returns the account at index 0, or an empty string when the list is null or empty.
     */
    public String getUserAccount(){
        if(accountInfoList == null || accountInfoList.size()== 0){
            return "";
        }else{
            return accountInfoList.get(0).account;
        }
    }
    /**
     * Loads the quotation types and picks the current one; a null info is ignored and the listener
     * is not called. In change-order mode only the arrow is hidden and curQuoType stays for
     * setchangeOrderQuoType. One type locks the selector on it. With several types and market 0 or
     * 9, a default is chosen only when the previous market was neither 0 nor 9: id 2 when
     * DatesUtil.getCurrentTimeMiss() is true, else id 3. So with lastMarket -1, market 0 and types
     * 1, 2, 3 the default is picked, and a later call with market 9 keeps the selection.
     */
    public void setQuotationinfo(QuotationInfo info, int marketid) {
        if (info != null) {
            quotationInfo = info;
            tvPbTitle.setText(info.quotationTitle);

            quoTypes.clear();
            quoTypes.addAll(info.quotationTypes);
            if(isChangeOrder){//改单
                ivPb.setVisibility(INVISIBLE);
            }else {
                if (quoTypes.size() == 1) {
                    pbClickable = false;
                    curQuoType = quoTypes.get(0);
                    tvPb.setText(curQuoType.name);
                    ivPb.setVisibility(INVISIBLE);
                    isFirstLoad = false;
                } else if (quoTypes.size() >1 && (marketid == 0 || marketid==9)) {
                    pbClickable = true;
                    if(lastMarket != 0 && lastMarket !=9) {
                        if (DatesUtil.getCurrentTimeMiss()) {
                            // The loop keeps the last match; if no type has the wanted id, the
                            // earlier curQuoType remains.
                            for (SubType type : quoTypes) {
                                if (type.id == 2) {
                                    curQuoType = type;
                                }
                            }
                        } else {
                            for (SubType type : quoTypes) {
                                if (type.id == 3) {
                                    curQuoType = type;
                                }
                            }
                        }
                    }
                    tvPb.setText(curQuoType.name);
                    ivPb.setVisibility(VISIBLE);
                    // Only the first multi-type load clears the flag here. A single-type load or a
                    // change-order selection clears it first.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                    }
                }
            }
            // Recorded on every non-null call, including change-order and other markets, so the
            // next call's default rule compares against it.
            lastMarket =marketid;

            // Fires even when curQuoType was left unchanged.
            if(listener != null){
                listener.quoSwitch(curQuoType);
            }
        }
    }

    public SubType getCurQuoType() {
        return curQuoType;
    }

    /**
     * For change orders: on market 9 the type whose id text equals quoType is selected, so "3"
     * matches id 3 and no match leaves the selection as it was; other markets take the first type.
     * The listener is called even when quoTypes is empty.
     */
    public void setchangeOrderQuoType(int market, String quoType) {
        if(quoTypes!= null && quoTypes.size()>0) {
            if(market == 9){
                for(SubType type:quoTypes){
                    if(quoType.equals(String.valueOf(type.id)) ){
                        curQuoType = type;
                        tvPb.setText(curQuoType.name);
                        isFirstLoad = false;
                    }
                }
            }else{
                curQuoType = quoTypes.get(0);
                tvPb.setText(curQuoType.name);
                isFirstLoad = false;
            }
        }

        if(listener != null){
            listener.quoSwitch(curQuoType);
        }
    }

    /**
     * Switches change-order mode on or off, locking both the selector and the account dialog and
     * hiding the account arrow; call it before setQuotationinfo, which reads isChangeOrder.
     */
    public void setIvHIntVisiable(boolean notShow) {
        isChangeOrder = notShow;
        pbClickable = !notShow;
        clickable = !notShow;
        ivAccount.setVisibility(notShow ? View.GONE:View.VISIBLE);
    }

    private void  initListener(){
        rlPb.setOnClickListener(this);
        ivHint.setOnClickListener(this);
        llAccount.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The hint dialog opens only when the current quotation info has a non-empty description.
        int id = v.getId();
        if (id == R.id.rl_pb) {
            if(pbClickable)showPopWindow();
        } else if (id == R.id.iv_hint) {
            if(quotationInfo != null && !TextUtils.isEmpty(quotationInfo.quotationDes)){
                showDialog(quotationInfo.quotationDes);
            }
        } else if (id == R.id.ll_account) {
            if(clickable){
                showAccountChoiceDialog();
            }
        }
    }


    /**
     * Builds a new pop window one third of the screen wide on each click and does nothing while no
     * type is selected; a pick updates the label and notifies the listener.
     */
    private void showPopWindow() {
        if (curQuoType != null) {
            quoChoosewindow = new CommonPopWindow(mContext, ScreenUtils.getScreenWidth(mContext)/3,
                    new CommonPopWindow.OnSingleChoiceItemClickListener() {
                        @Override
                        public void onSingleClick(SubType subType) {
                            curQuoType = subType;
                            tvPb.setText(curQuoType.name);
                            if(listener != null){
                                listener.quoSwitch(curQuoType);
                            }
                        }
                    });
            quoChoosewindow.updateMarketDatas(quoTypes, curQuoType);
            quoChoosewindow.showPopupWindow(rlPb);
        }
    }
    /**
     * 弹窗
     *
     */
    private void showDialog(String message) {
        try {
            if (noTitleDialog != null && noTitleDialog.isShowing()) {
                noTitleDialog.cancel();
                noTitleDialog.dismiss();
                noTitleDialog = null;
            }
            noTitleDialog = new TradeHintDialog(mContext, message, "关闭",false,null);
            noTitleDialog.show();
        }catch (Exception e){}
    }



    /**
     * 切换账号弹窗
     */
    private void showAccountChoiceDialog() {
        if(accountInfoList ==null || accountInfoList.size() ==0){
            return;
        }
        if (dialog != null) {
            dialog.dismissDialog();
        }
        dialog = new AccountChoiceDialog(mContext,true);
        dialog.builder().setAccountItems(accountInfoList,accountInfoList.get(0).account);
        dialog.setOnLoginedClickListener(new AccountChoiceDialog.OnLoginedClickListener() {
            @Override
            public void onClickItem(int which,LoginedAccountInfo accountInfo) {
                // Saved for savaInfo, which reorders the list by this index after a successful
                // switch.
                position = which;
                hasLogined = false;
                // A match needs both the account string and qsdm to agree. It sets tradeFile,
                // cfgFileName and loginedInfo, which login and savaInfo read later. hasLogined is
                // reset at each choice and in savaInfo.
                for (LoginedInfo info : mQlApp.loginedInfos) {
                    // A match needs both the account text and choosedQsdm to agree.
                    if (info.strUser.equals(accountInfo.account) && info.choosedQsdm == accountInfo.qsdm) {
                        tradeFile = accountInfo.tradeSerName;
                        cfgFileName = accountInfo.cfgFileName;
                        hasLogined = true;
                        loginedInfo = info;
                        break;
                    }
                }
                // A known account signals switchAccount and logs in again at once; otherwise the
                // login activity opens with the account, config file and trade file filled in.
                if (hasLogined) {
                    if(listener != null){
                        listener.switchAccount();
                    }
                    login();
                }else {
                    Intent intent = new Intent(mContext,NewTradeLoginActivity.class);
                    intent.putExtra("title_type",2);
                    intent.putExtra("needsend", 1);
                    intent.putExtra("user_account", accountInfo.account);
                    intent.putExtra("cfgfile", accountInfo.cfgFileName);
                    intent.putExtra("tradefile",accountInfo.tradeSerName);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onClickAddView() {
                // Adding an account is possible only when mQlApp.qsdm is non-zero; the trade file
                // name is built from it, so qsdm 12 gives "trade_server12.json".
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

    /**
     * Closes the current trade connection, then logs in one of two ways. With mQlApp.qsdm 0 a
     * certificate check using cfgFileName comes first and CertSuccess continues the login;
     * otherwise LoginNewConnect runs at once with an empty config name. An empty cfgFileName on
     * the first path stops with a toast.
     */
    private void login() {
        mQlApp.mTradeNewNet.closeConnect();
        mAccountBean = new LoginAccountBean();
        mAccountBean.accountType = 1;
        mAccountBean.accountMarket = 9;

        if (mQlApp.qsdm == 0) {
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


    @Override
    public void CertSuccess() {//证书验证
        if (qsCertPresenter != null) {
            qsCertPresenter.unregister();
        }
        mLoginPresenter.register();
        mLoginPresenter.LoginNewConnect(mAccountBean, cfgFileName);
    }

    @Override
    public void CertFailed(String msg) {//证书验证失败
        if (qsCertPresenter != null) {
            qsCertPresenter.unregister();
        }
        hideLoading();
        showShortText(msg);
    }
    /**
     * 加载框
     *
     */
    public void showProgressDialog(Context context, String txt) {
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
        prodialogUtils = new ProgressDialogUtils(context, txt);
        prodialogUtils.show();
    }
    /**
     * 隐藏加载框
     *
     */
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
        showProgressDialog(mContext,"切换中...");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    public void showError(String error) {
        if (mLoginPresenter != null) {
            mLoginPresenter.unregister();
        }
        closeProgressDialog();

        showShortText(error);
    }


    @Override
    public void LoginSuccess() {
        if(mLoginPresenter != null){
            mLoginPresenter.unregister();
        }
        if(mQlApp.newsAccountInfo.mBasicInfo.VerificationType ==3
                || mQlApp.newsAccountInfo.mBasicInfo.VerificationType ==1) {
            if(mQlApp.qsdm == QSDM.JIAYIN){
                closeProgressDialog();
                showVerificationDialog(0,null);
            }else{
                trade2910Presenter = new Trade2910Presenter(this);
                trade2910Presenter.register();
                trade2910Presenter.request_2910();//二次验证
            }
        }else {
            closeProgressDialog();
            savaInfo();
        }
    }

    /**
     * Completes a switch: the trade file is adopted and the chosen entry moves to the front, so
     * list A, B, C with position 2 becomes C, A, B. The list is saved back to preferences and the
     * label rebuilt from it.
     */
    private void savaInfo() {
        mQlApp.isNewTradeLogin = true;
        mQlApp.qsTradeFile = tradeFile;
        hasLogined = false;
        //重新保存账户id
        LoginedAccountInfo accountInfo = accountInfoList.get(position);
        accountInfoList.remove(position);
        accountInfoList.add(0,accountInfo);

        mQlApp.spUtils.putString("logined_account_info",new Gson().toJson(accountInfoList));
        initAccountInfoAndMarkets();

    }

    /**
     * Required by the login view interface; these callbacks do no work in this view.
     */
    @Override
    public void initAccountFishined(String account, int market) {

    }

    @Override
    public void setUserList(List<Account> accounts) {

    }

    @Override
    public void initLoginDataFinished(List<LoginAccountBean> accountList) {

    }


    private void showShortText(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检測是否有弹窗显示 ，有的话则隐藏
     */
    public void disMissDialogs() {
        if (quoChoosewindow != null && quoChoosewindow.isShowing()) {
            quoChoosewindow.dismiss();
        }
        if (noTitleDialog != null && noTitleDialog.isShowing()) {
            noTitleDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void show2910SucessMsg(final VerificationUserInfo userInfo) {
        if(trade2910Presenter != null){
            trade2910Presenter.unregister();
        }

        closeProgressDialog();
        if(TextUtils.isEmpty(userInfo.sendWays)){
            ToastUtil.showShortInfo(mContext,"未绑定电话号码/邮箱");
        } else if(userInfo.sendWays.equals("S")){//手机验证码发送
            showVerificationDialog(1,userInfo);
        } else if (userInfo.sendWays.equals("E")){//邮箱验证码发送
            showVerificationDialog(2,userInfo);
        }else if (userInfo.sendWays.equals("S,E") || userInfo.sendWays.equals("E,S")) {//手机和邮箱
            cancleVerifyDialog();
            typeChooseDialog = new VerifyTypeChooseDialog(mContext,qsName,getUserAccount(),
                    new VerifyTypeChooseDialog.VerifyChooseListener(){
                        @Override
                        public void chooseType(final int type) {
                            if(type ==1){//短信
                                // The chosen way is refused with a toast when its encrypted
                                // contact list is empty, and the verification dialog is not
                                // opened.
                                if(userInfo.contactListEncrypt.isEmpty()){
                                    ToastUtil.showShortInfo(mContext,"未绑定电话号码");
                                    return;
                                }
                            } else if (type ==2){//邮箱
                                if(userInfo.emailListEncrypt.isEmpty()){
                                    ToastUtil.showShortInfo(mContext,"未绑定邮箱");
                                    return;
                                }
                            }
                            //发送验证码

                            showVerificationDialog(type,userInfo);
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
        //关闭服务
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext, "确定",
                "", msg+"\n请致电"+ qsName + " " + telPhone, true);

    }

    /**
     * 展示2910的弹窗
     * verifyType： 0 代表文泉 ，1 代表短信验证码 ，2 代表邮箱验证码
     *userInfo 如果是文泉 userInfo==null
     */
    private void showVerificationDialog(final int verifyType, VerificationUserInfo userInfo){
        cancleVerifyDialog();
        verifyDialog = new VerificationDialog(mContext,qsName, getUserAccount(),telPhone,verifyType,userInfo,1,
                new VerificationDialog.VerifyListener(){
                    @Override
                    public void verificationSucess() {
                        savaInfo();
                    }
                });
        verifyDialog.show();
    }

    public void setQuotationSwitchListener(QuotationSwitchListener listener){
        this.listener = listener;
    }

    /**
     * quoSwitch is called after every quotation type update, and switchAccount just before an
     * already logged-in account is logged in again.
     */
    public interface QuotationSwitchListener{
        void quoSwitch(SubType quotationType);

        void switchAccount();
    }
    /**
     * The verify dialog's progress is always closed, but the dialog is cancelled and its reference
     * cleared only while it is showing; the chooser is handled the same way.
     */
    public void cancleVerifyDialog(){
        if(verifyDialog !=null){
            verifyDialog.closeProgressDialog();
            if(verifyDialog.isShowing()){
                verifyDialog.cancel();
                verifyDialog.dismiss();
                verifyDialog =null;
            }
        }
        if(typeChooseDialog != null && typeChooseDialog.isShowing()){
            typeChooseDialog.cancel();
            typeChooseDialog.dismiss();
            typeChooseDialog = null;
        }
    }
}

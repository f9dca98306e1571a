/*
 * Drives trade login for the stock, option, margin and new-trade channels. A Login*Connect method
 * first picks an address list, sets up the matching socket on the shared QlMobileApp and records
 * mType. Replies then come back through ResponseListener. Main type 146 with child 0 sends the
 * login request (or the 146/170 request when qsdm is 106), child 170 leads to group-account
 * selection, and child 1 is treated as success. On success the account is written to numbered
 * preference slots and an EventBus event is posted. A connect call must come first, because
 * LoginRequest and LoginSuccessJumpPage act only when mType matches the reply's channel type.
 */
package com.obnonia.wealth.trade.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.AddrUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.bean.Shares;
import com.obnonia.wealth.trade.common.utils.AccountTool;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.tradenew.common.bean.GroupAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.LoginedInfo;
import com.obnonia.wealth.tradenew.common.event.DialogLoginSucessEvent;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.event.SwitchAccountEvent;
import com.obnonia.wealth.tradenew.widget.GroupAccountChooseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each login attempt keeps its state in fields. LoginRequest fills them and LoginSuccessJumpPage
 * reads them later, so one instance follows one login flow at a time.
 */
public class LoginPresenter extends BasePresenter {
    private final String TAG = LoginPresenter.class.getSimpleName();

    private QLLoginView mView;
    /**
     * Only the constructor default until a stock, margin or new-trade connect call replaces it.
     * LoginRequest and saveAccount read accountMarket and accountType from it.
     */
    private LoginAccountBean mAccountBean;
    private QlMobileApp mQlApp;
    private Context mContext;
    private Gson mGson = new Gson();
    private SPUtils mXmlDB;

    private int mChooseQsdm;
    private String mStrLoginPwd;

    //登录类型
    private int mType = -1;
    /**
     * Copied from the view's parameters in LoginRequest, then persisted by the success path. A
     * success reply that arrives without a LoginRequest in this instance saves whatever these
     * fields last held.
     */
    private String userAccount;
    private String userPwd;
    /**
     * Used only on the new-trade success path: 1 posts a sticky SwitchAccountEvent, 2 posts
     * DialogLoginSucessEvent and sets the first-enter flag, and any other value posts a sticky
     * LoginEvent(4).
     */
    private int sendEvent;
    /**
     * These values are compared only with mType. The channel of a reply is ResponseEvent's own
     * type constant, and both must agree before anything is sent or saved.
     */
    public static final int TYPE_STOCK = 1;     //证券
    public static final int TYPE_OPTION = 2;   //期权
    public static final int TYPE_NEW_TRADE = 4;  //新交易
    public static final int TYPE_RZRQ = 3;  //融资融券


    /**
     * The view must already be able to supply a Context here, because mContext and mXmlDB are
     * derived from it immediately.
     */
    public LoginPresenter(QLLoginView view) {
        mView = view;
        mAccountBean = new LoginAccountBean();
        mQlApp = QlMobileApp.getInstance();
        mContext = mView.getLoginContext();
        mXmlDB = SPUtils.getInstance(mContext);
    }

    /**
     * Walks the numbered slots from the stored count down to 1, so the newest account comes first.
     * Slots where getUser returns null are skipped. For example, a count of 3 with slot 2 empty
     * yields slots 3 and 1. A type with no branch, such as TYPE_NEW_TRADE, gives the view an empty
     * list.
     */
    public void getUserList(int type) {
        List<Account> accounts = new ArrayList<>();
        if (type == TYPE_STOCK) {
            // Reloading the count into the shared application field matters because saveAccount
            // later appends at COUNTGP + 1.
            mQlApp.COUNTGP = mXmlDB.getInt("GPACCOUNTVELUE");
            for (int i = mQlApp.COUNTGP; i > 0; i--) {
                if (AccountTool.getUser(mGson, mXmlDB, "GP_Account"
                        + i) != null) {
                    Account account = AccountTool.getUser(mGson, mXmlDB,
                            "GP_Account"
                                    + i);
                    accounts.add(account);
                }
            }
        } else if (type == TYPE_RZRQ) {
            mQlApp.COUNTRZRQ = mXmlDB.getInt("RZRQACCOUNTVELUE");
            for (int i = mQlApp.COUNTRZRQ; i > 0; i--) {
                if (AccountTool.getUser(mGson, mXmlDB, "RZRQ_Account"
                        + i) != null) {
                    Account account = AccountTool.getUser(mGson, mXmlDB,
                            "RZRQ_Account"
                                    + i);
                    accounts.add(account);
                }
            }
        } else if (type == TYPE_OPTION) {
            mQlApp.COUNTQQ = mXmlDB.getInt("QQACCOUNTVELUE");
            for (int i = mQlApp.COUNTQQ; i > 0; i--) {
                if (AccountTool.getUser(mGson, mXmlDB, "QQ_Account"
                        + i) != null) {
                    Account account = AccountTool.getUser(mGson, mXmlDB,
                            "QQ_Account"
                                    + i);
                    accounts.add(account);
                }
            }
        }

        mView.setUserList(accounts);
    }


    /**
     * Decodes the account-type list from the trade configuration under a fixed title key and hands
     * it to the view unchanged.
     */
    public void initLoginData() {
        List<LoginAccountBean> accountList = mQlApp.configManager.decodeLoginAccountType("titles_账号类型_市场");
        mView.initLoginDataFinished(accountList);
    }

    /**
     * Stores the verification value and SAFE so LoginRequest can pass them to
     * StockTradeNetProcess.Request_Login. Unlike the option and margin paths, it always starts the
     * socket thread without checking IsConnected.
     */
    public void LoginStockConnect(LoginAccountBean bean, String yanz, int safet) {
        mAccountBean = bean;
        YANZ = yanz;
        SAFE = safet;

        mQlApp.COUNTGP = mXmlDB.getInt("GPACCOUNTVELUE");
        L.i(TAG, "mQlApp.COUNTRZRQ:" + mQlApp.COUNTGP);
        mView.showLoading();

        // Set before the socket starts, so the first reply already matches the stock branches in
        // LoginRequest and LoginSuccessJumpPage.
        mType = TYPE_STOCK;
        mQlApp.initStockTradeNetNew(AddrUtils.ResaveAddr("addr_trade", "GpIp"));
        // A null net after initialisation is reported to the view as a missing address; no socket
        // is started.
        if (mQlApp.mTradeStockNet == null) {
            mView.showError("无股票交易连接地址");
        } else {
            mQlApp.mTradeStockNet.initSocketThread();
        }
    }


    /**
     * Takes no bean, so mAccountBean keeps whatever an earlier call or the constructor left. Its
     * accountMarket and accountType then go into the option login request and the saved account.
     */
    public void LoginOptionConnect() {
        mQlApp.COUNTQQ = mXmlDB.getInt("QQACCOUNTVELUE");
        mView.showLoading();
        // 期权交易地址取自主配置的 [QqIp]
        List<String> hqAddrList = AddrUtils.ResaveAddr("addr_option", "QqIp");
        mType = TYPE_OPTION;
        mQlApp.initOptionTradeNet(hqAddrList);
        if (mQlApp.mTradeOptionNet == null) {
            mView.showError("无期权交易连接地址");
        } else {
            // An open socket is reused by sending the connect request directly instead of starting
            // a new thread.
            if (!mQlApp.mTradeOptionNet.IsConnected()) {
                mQlApp.mTradeOptionNet.initSocketThread();
            } else {
                mQlApp.mTradeOptionNet.Request_Connect("20090514.01");
            }
        }
    }

    /**
     * Filled by the stock and margin connect calls and passed unchanged to their Request_Login;
     * the option and new-trade requests never read them.
     */
    int SAFE;
    String YANZ;

    /**
     * Uses the same "addr_trade"/"GpIp" address list as stock trading, but a separate net object
     * and a separate RZRQ account counter.
     */
    public void LoginRzrqConnect(LoginAccountBean bean, String yanz, int safet) {
        mAccountBean = bean;
        YANZ = yanz;
        SAFE = safet;

        mQlApp.COUNTRZRQ = mXmlDB.getInt("RZRQACCOUNTVELUE");
        L.i(TAG, "mQlApp.COUNTRZRQ:" + mQlApp.COUNTRZRQ);
        mView.showLoading();
        mType = TYPE_RZRQ;
        mQlApp.initRzrqTradeNet(AddrUtils.ResaveAddr("addr_trade", "GpIp"));
        if (mQlApp.mTradeRzrqNet == null) {
            mView.showError("无融资融券交易连接地址");
        } else {
            if (!mQlApp.mTradeRzrqNet.IsConnected()) {
                mQlApp.mTradeRzrqNet.initSocketThread();
            } else {
                mQlApp.mTradeRzrqNet.Request_Connect("20090514.01");
            }
        }
    }


    /**
     * Removing the sticky OutOffLoginEvent keeps subscribers that register later from receiving an
     * earlier logout. Any existing new-trade connection is closed before the net is rebuilt. An
     * empty cfgFileName uses the default address source and shows loading. A named file selects
     * addresses from that file and skips the loading indicator.
     */
    public void LoginNewConnect(LoginAccountBean bean, String cfgFileName) {
        mAccountBean = bean;
        EventBus.getDefault().removeStickyEvent(OutOffLoginEvent.class);
        mType = TYPE_NEW_TRADE;

        if (mQlApp.mTradeNewNet != null) {
            mQlApp.mTradeNewNet.closeConnect();
        }

        if (TextUtils.isEmpty(cfgFileName)) {
            mView.showLoading();
            mQlApp.initNewTradeNet(AddrUtils.ResaveAddr("addr_trade", "GpIp"));
        } else {
            mQlApp.initNewTradeNet(AddrUtils.ResaveAddr("addr_trade", "GpIp", cfgFileName));
        }

        if (mQlApp.mTradeNewNet == null) {
            mView.showError("无港股委托交易连接地址");
        } else {
            // The logout flag is cleared before the socket starts, so a reply from the new
            // connection is not handled as logged out.
            mQlApp.logout = false;
            mQlApp.mTradeNewNet.initSocketThread();
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE || type == ResponseEvent.TYPE_OPTION_TRADE || type == ResponseEvent.TYPE_NEW_TRADE) {
            L.i(TAG, "type:" + type + ",resultCode:" + resultCode
                    + ",mainType:" + mainType + ",childType:" + childType);

            if (mainType == 146 && (childType == 0 || childType == 1 || childType == 170)) {
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (childType == 0) {
                            // The choice reads the view's current parameters at reply time, not
                            // the bean given to the connect call.
                            if (mView.GetLoginParams().qsdm == 106) {
                                Login146170Request();
                            } else {
                                LoginRequest(type);
                            }
                        } else if (childType == 1) {
                            LoginSuccessJumpPage(type);
                        } else if (childType == 170) {//账户选择
                            showAccountChooseDialog(type);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                    case 205:
                        String msg = (String) object;
                        L.e(TAG, "msg:" + msg);
                        mView.showError(msg);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Group account number and password picked in showAccountChooseDialog. LoginRequest uses them
     * only on the new-trade path when qsdm is 106.
     */
    private String zuZjzh;
    private String zuPwd;

    /**
     * A null or empty mGroupAccounts does nothing, and the loading indicator stays up. One account
     * logs in directly when both its number and password are non-empty. Several accounts hide
     * loading and open a chooser. verifiAccount is always set to the first account, even if the
     * user later picks another.
     */
    private void showAccountChooseDialog(int type) {
        List<GroupAccountInfo> accounts = mQlApp.mGroupAccounts;

        //默认记录第一个账户
        if (accounts != null && accounts.size() > 0) {
            mQlApp.verifiAccount = accounts.get(0).ZJZH;

            if (accounts.size() == 1) {
                GroupAccountInfo childInfo = accounts.get(0);
                zuZjzh = childInfo.ZJZH;
                zuPwd = childInfo.ZJZHMM;
                if (!TextUtils.isEmpty(zuZjzh) && !TextUtils.isEmpty(zuPwd)) {
                    LoginRequest(type);
                }
            } else if (accounts.size() > 1) {//账户有多个则弹出选择框
                mView.hideLoading();
                // Only a dialog that is still showing is cancelled. A closed one is simply
                // replaced by the new instance.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    dialog.dismiss();
                    dialog = null;
                }

                dialog = new GroupAccountChooseDialog(mContext, accounts, new GroupAccountChooseDialog.OnChildChoosedListener() {
                    @Override
                    public void choosed(GroupAccountInfo childInfo) {
                        // A choice with an empty number or password is ignored, leaving the dialog
                        // result without a login request.
                        if (childInfo != null) {
                            zuZjzh = childInfo.ZJZH;
                            zuPwd = childInfo.ZJZHMM;
                            if (!TextUtils.isEmpty(zuZjzh) && !TextUtils.isEmpty(zuPwd)) {
                                mView.showLoading();
                                LoginRequest(type);
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    }


    private GroupAccountChooseDialog dialog;

    /**
     * Reads back the stock account and market that LoginSuccessJumpPage stored on the last
     * successful stock login.
     */
    public void initGpAccount() {
        String account = mQlApp.spUtils.getString("account_gp");
        int market = mQlApp.spUtils.getInt("account_gp_market");
        mView.initAccountFishined(account, market);
    }

    public void initQQAccount() {
    }

    /**
     * Same as initGpAccount but for the keys written on a successful margin login.
     */
    public void initRzrqAccount() {
        String account = mQlApp.spUtils.getString("account_rzrq");
        int market = mQlApp.spUtils.getInt("account_rzrq_market");
        mView.initAccountFishined(account, market);
    }


    /**
     * Does nothing unless mType and the reply's channel agree; in that case LoginSuccess is not
     * called either. The LoginEvent codes differ from the TYPE constants. For example, mType
     * TYPE_OPTION with a TYPE_OPTION_TRADE reply posts LoginEvent(1), while a stock login posts
     * LoginEvent(2).
     */
    private void LoginSuccessJumpPage(int type) {
        mQlApp.configManager = TradeConfigManager.getInstance(mContext);
        if (mType == TYPE_STOCK && type == ResponseEvent.TYPE_TRADE) {
            // 设置登录标识
            mQlApp.isTradeStockLogin = true;
            mQlApp.isFristEnterAfterLogin = true;
            // Saved before the view callback, so initGpAccount returns this account on the next
            // screen.
            mQlApp.spUtils.putString("account_gp", userAccount);
            mQlApp.spUtils.putInt("account_gp_market", mAccountBean.accountMarket);

            mView.LoginSuccess();
            savaLoginData();
            savaLoginTime();
            EventBus.getDefault().post(new LoginEvent(2));
        } else if (mType == TYPE_OPTION && type == ResponseEvent.TYPE_OPTION_TRADE) {
            mQlApp.isTradeOptionLogin = true;
            mQlApp.spUtils.putString("account_qq", userAccount);
            mView.LoginSuccess();
            savaLoginData();
            savaLoginTime();
            EventBus.getDefault().post(new LoginEvent(1));
        } else if (mType == TYPE_RZRQ && type == ResponseEvent.TYPE_RZRQ_TRADE) {
            mQlApp.isTradeRzrqLogin = true;
            mQlApp.spUtils.putString("account_rzrq", userAccount);
            mQlApp.spUtils.putInt("account_rzrq_market", mAccountBean.accountMarket);
            mView.LoginSuccess();
            savaLoginData();
            savaLoginTime();
            EventBus.getDefault().post(new LoginEvent(3));
        } else if (mType == TYPE_NEW_TRADE && type == ResponseEvent.TYPE_NEW_TRADE) {
            mQlApp.newsAccountInfo.mBasicInfo.PassWord = userPwd;
            mQlApp.newsAccountInfo.mBasicInfo.DLPassWord = mStrLoginPwd;
            mView.LoginSuccess();

            if (sendEvent == 2) {
                mQlApp.isFristEnterAfterLogin = true;
            }

            // A VerificationType other than 0 posts no event at all, although the account and
            // login time are still saved below.
            if (mQlApp.newsAccountInfo.mBasicInfo.VerificationType == 0) {
                if (sendEvent == 1) {
                    EventBus.getDefault().postSticky(new SwitchAccountEvent());
                } else if (sendEvent == 2) {
                    EventBus.getDefault().post(new DialogLoginSucessEvent());
                } else {
                    EventBus.getDefault().postSticky(new LoginEvent(4));
                }
            }

            savaLoginData();
            savaLoginTime();
        }
    }

    /**
     * 保存账号
     */
    private void savaLoginData() {
        if (mType == TYPE_STOCK) {
            for (int i = 1; i < mQlApp.COUNTGP + 1; i++) {
                if (AccountTool.getUser(mGson, mXmlDB, "GP_Account"
                        + i) != null) {
                    Account account = AccountTool.getUser(mGson, mXmlDB,
                            "GP_Account"
                                    + i);
                    if (TextUtils.equals(account.accName, userAccount)) {
                        AccountTool.clearUser(mXmlDB, "GP_Account" + i);
                        break;
                    }
                }
            }
        } else if (mType == TYPE_OPTION) {
            for (int i = 1; i < mQlApp.COUNTQQ + 1; i++) {
                if (AccountTool.getUser(mGson, mXmlDB, "QQ_Account"
                        + i) != null) {
                    Account account = AccountTool.getUser(mGson, mXmlDB,
                            "QQ_Account"
                                    + i);
                    if (TextUtils.equals(account.accName, userAccount)) {
                        AccountTool.clearUser(mXmlDB, "QQ_Account" + i);
                        break;
                    }
                }
            }
        } else if (mType == TYPE_RZRQ) {
            for (int i = 1; i < mQlApp.COUNTRZRQ + 1; i++) {
                if (AccountTool.getUser(mGson, mXmlDB, "RZRQ_Account"
                        + i) != null) {
                    Account account = AccountTool.getUser(mGson, mXmlDB,
                            "RZRQ_Account"
                                    + i);
                    if (TextUtils.equals(account.accName, userAccount)) {
                        AccountTool.clearUser(mXmlDB, "RZRQ_Account" + i);
                        break;
                    }
                }

            }
        } else if (mType == TYPE_NEW_TRADE) {

        }

        saveAccount();
    }

    /**
     * 保存账号
     */
    private void saveAccount() {
        Account acc = new Account();
        acc.accName = userAccount;
        acc.accPwd = userPwd;
        acc.market = mAccountBean.accountMarket;

        if (mType == TYPE_STOCK) {
            mQlApp.COUNTGP = mQlApp.COUNTGP + 1;
            for (AccountInfo.StockHolderInfo s : mQlApp.stockAccountInfo.gdzhList) {
                String gd = s.gdzh;
                Shares sha = new Shares();
                sha.shaName = gd;
                acc.lst.add(sha);
            }

            AccountTool.saveUser(acc, mGson, mXmlDB, "GP_Account"
                    + mQlApp.COUNTGP);

            // The count is written through mQlApp.spUtils, while getUserList and the connect calls
            // read it through mXmlDB; both are SPUtils instances.
            mQlApp.spUtils.putInt("GPACCOUNTVELUE", mQlApp.COUNTGP);
            mQlApp.stockAccountInfo.mBasicInfo.PassWord = userPwd;
        } else if (mType == TYPE_OPTION) {
            mQlApp.COUNTQQ = mQlApp.COUNTQQ + 1;
            for (AccountInfo.StockHolderInfo s : mQlApp.optionAccountInfo.gdzhList) {
                String gd = s.gdzh;
                Shares sha = new Shares();
                sha.shaName = gd;
                acc.lst.add(sha);
            }
            AccountTool.saveUser(acc, mGson, mXmlDB, "QQ_Account"
                    + mQlApp.COUNTQQ);

            mQlApp.spUtils.putInt("QQACCOUNTVELUE", mQlApp.COUNTQQ);
            mQlApp.optionAccountInfo.mBasicInfo.PassWord = userPwd;
        } else if (mType == TYPE_RZRQ) {
            mQlApp.COUNTRZRQ = mQlApp.COUNTRZRQ + 1;
            for (AccountInfo.StockHolderInfo s : mQlApp.rzrqAccountInfo.gdzhList) {
                String gd = s.gdzh;
                Shares sha = new Shares();
                sha.shaName = gd;
                acc.lst.add(sha);
            }

            AccountTool.saveUser(acc, mGson, mXmlDB, "RZRQ_Account"
                    + mQlApp.COUNTRZRQ);

            mQlApp.spUtils.putInt("RZRQACCOUNTVELUE", mQlApp.COUNTRZRQ);
            mQlApp.rzrqAccountInfo.mBasicInfo.PassWord = userPwd;
        } else if (mType == TYPE_NEW_TRADE) {
            LoginedInfo loginedInfo = new LoginedInfo();
            loginedInfo.strUser = userAccount;
            loginedInfo.choosedQsdm = mChooseQsdm;
            loginedInfo.loginPwd = mStrLoginPwd;
            loginedInfo.tradePwd = userPwd;
            // index ends at the last entry with the same user and qsdm. Only that one is removed,
            // and the new entry is appended, so the latest login always sits at the end of
            // loginedInfos.
            int index = -1;
            for (int i = 0; i < mQlApp.loginedInfos.size(); i++) {
                LoginedInfo info = mQlApp.loginedInfos.get(i);
                if (info.strUser.equals(loginedInfo.strUser) && info.choosedQsdm == loginedInfo.choosedQsdm) {
                    index = i;
                }
            }
            if (index >= 0)
                mQlApp.loginedInfos.remove(index);

            mQlApp.loginedInfos.add(loginedInfo);
        }

    }

    /**
     * Formats the current time with the default locale and time zone. It is stored under
     * "login_time_stock" for every channel, so the key holds the latest login of any kind.
     */
    private void savaLoginTime() {
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        String nowtime = d.format(curDate);
        L.e("当前时间：" + nowtime);
        mQlApp.spUtils.putString("login_time_stock", "" + nowtime);
    }

    /**
     * Captures the view's parameters into fields first, so the success path later saves exactly
     * what was entered here. Device details are then added and the request is sent only when mType
     * matches the reply channel. On a mismatch the fields are still overwritten but nothing is
     * sent. accountAtt is set per channel: stock 0, option 6, margin 5, new trade 4.
     */
    public void LoginRequest(int type) {
        TradeLoginBean bean = mView.GetLoginParams();

        userAccount = bean.account;
        userPwd = bean.tradePwd;
        mChooseQsdm = bean.qsdm;
        mStrLoginPwd = bean.loginPwd;
        sendEvent = bean.sendEvent;

        bean.market = mAccountBean.accountMarket;
        bean.accountType = mAccountBean.accountType;
        bean.loginType = 2;
        bean.phonenumber = mQlApp.spUtils.getString("phone");
        bean.ipAddress = NetUtils.getLocalIpAddress();
        bean.macAddrsss = NetUtils.getLocalMacAddress(mContext);
        bean.imei = mQlApp.IMEI;
        bean.version = mContext.getString(R.string.ql_version);

        bean.code_yyb = mQlApp.yybCode;
        bean.phoneOs = Build.MODEL + "," + Build.VERSION.RELEASE;
        bean.fileVersion = "20150215.01";

        if (mType == TYPE_STOCK && type == ResponseEvent.TYPE_TRADE) {
            bean.accountAtt = 0;
            StockTradeNetProcess.Request_Login(mQlApp.mTradeStockNet, bean, YANZ,
                    SAFE);
        } else if (mType == TYPE_OPTION && type == ResponseEvent.TYPE_OPTION_TRADE) {
            bean.accountAtt = 6;
            OptionTradeNetProcess.Request_Login(mQlApp.mTradeOptionNet, bean);
        } else if (mType == TYPE_RZRQ && type == ResponseEvent.TYPE_RZRQ_TRADE) {
            bean.accountAtt = 5;
            RzrqTradeNetProcess.Request_Login(mQlApp.mTradeRzrqNet, bean, YANZ, SAFE);
        } else if (mType == TYPE_NEW_TRADE && type == ResponseEvent.TYPE_NEW_TRADE) {

            // Account and login password in the request are replaced with the chosen group
            // account. userAccount and mStrLoginPwd were captured earlier, so the saved login
            // keeps the values from the view.
            if (bean.qsdm == 106) {
                bean.account = zuZjzh;
                bean.loginPwd = zuPwd;
            }

            bean.accountAtt = 4;
            NewTradeNetProcess.Request_Login(mQlApp.mTradeNewNet, bean);
        }

    }

    /**
     * Sends the 146/170 request over the new-trade net with accountType forced to 2 and device
     * details added. Unlike LoginRequest, it captures no fields and does not check mType.
     */
    private void Login146170Request() {
        TradeLoginBean bean = mView.GetLoginParams();
        bean.accountType = 2;
        bean.ipAddress = NetUtils.getLocalIpAddress();
        bean.macAddrsss = NetUtils.getLocalMacAddress(mContext);
        bean.version = mContext.getString(R.string.ql_version);
        bean.imei = mQlApp.IMEI;
        NewTradeNetProcess.Request_146170(mQlApp.mTradeNewNet, bean);
    }

}

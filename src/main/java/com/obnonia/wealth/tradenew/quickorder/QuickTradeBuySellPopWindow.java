/*
 * Shows a full-width quick-order popup that buys (type nt001) or sells (type nt002) one security.
 * It fills the form with quotes, available funds or holdings, and fee estimates from a set of
 * presenters, then submits the order. Data only starts to flow once setStockInfo has stored the
 * stock, created and registered the presenters and started the quote timer. The market-config
 * callback then resolves marketid and sends the first quote, funds or holdings requests. A commit
 * validates the input and requests a fee estimate, then chains the confirm dialog, an optional
 * trade-password clear dialog and a per-market entrust request. The header also switches to
 * another stored account through certificate login, login and verification steps, and dismiss or
 * dismissPopwindow release EventBus, the presenters and the timers.
 */
package com.obnonia.wealth.tradenew.quickorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.login.LoginPresenter;
import com.obnonia.wealth.trade.login.QLLoginView;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.tradenew.common.bean.HoldStockInfo;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.LoginedInfo;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.OrderFeeBean;
import com.obnonia.wealth.tradenew.common.bean.OrderResultBean;
import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.bean.TradeStockBean;
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.presenter.HoldStockPresenter;
import com.obnonia.wealth.tradenew.common.presenter.SupportMarketPresenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade0X0600Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade14636Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2304Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2309Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2502Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2910Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeEntrustPresenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeHq36Presenter;
import com.obnonia.wealth.tradenew.common.utils.DatesUtil;
import com.obnonia.wealth.tradenew.common.utils.DialogUtil;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.ToastUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.common.view.IHoldStockView;
import com.obnonia.wealth.tradenew.common.view.IMarketView;
import com.obnonia.wealth.tradenew.common.view.ITrade0X0600View;
import com.obnonia.wealth.tradenew.common.view.ITrade14636View;
import com.obnonia.wealth.tradenew.common.view.ITrade2304View;
import com.obnonia.wealth.tradenew.common.view.ITrade2309View;
import com.obnonia.wealth.tradenew.common.view.ITrade2502View;
import com.obnonia.wealth.tradenew.common.view.ITrade2910View;
import com.obnonia.wealth.tradenew.common.view.ITradeEntrustView;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.login.activity.NewTradeLoginActivity;
import com.obnonia.wealth.tradenew.login.presenter.QsCertPresenter;
import com.obnonia.wealth.tradenew.login.view.QsCertView;
import com.obnonia.wealth.tradenew.widget.AccountChoiceDialog;
import com.obnonia.wealth.tradenew.widget.OrderConfirDialog;
import com.obnonia.wealth.tradenew.widget.PriceAmountView;
import com.obnonia.wealth.tradenew.widget.TradeHintDialog;
import com.obnonia.wealth.tradenew.widget.TradePwdClearDialog;
import com.obnonia.wealth.tradenew.widget.VerificationDialog;
import com.obnonia.wealth.tradenew.widget.VerifyTypeChooseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This popup is passed as the view to every presenter it creates, so all replies arrive through
 * the interface methods below. Those callbacks share state only through the instance fields.
 */
public class QuickTradeBuySellPopWindow extends PopupWindow implements IMarketView, ITrade0X0600View, IHoldStockView, ITrade2502View,
        IHq36View, ITradeEntrustView, ITrade14636View, QsCertView, QLLoginView, ITrade2304View, ITrade2910View, ITrade2309View {
    private View view;
    private Context mContext;
    /**
     * Order direction code: "nt001" selects the buy styling and requests and "nt002" the sell
     * ones. Any other value leaves the button styling and the mode-specific requests untouched.
     */
    private String tradeType;
    /**
     * Latest fee-estimate result from the 14636 request. It is null after an error and is handed
     * to the confirm dialog as it stands.
     */
    private OrderFeeBean orderFeeBean;
    // 行情对象
    private StockInfo mStockInfo;// 用于显示行情
    /**
     * Price passed to setStockInfo. It is copied into the price field only when isLongClick is
     * true, after the market config has loaded.
     */
    private String quickPrice;
    private boolean isLongClick;
    private QlMobileApp qlApp;
    /**
     * True until the first funds reply arrives, so the buy bottom items are set up only once and
     * not on every 10-second refresh.
     */
    private boolean isFristLoad;
    // 登录
    private LoginedInfo loginedInfo = null;
    private LoginPresenter mLoginPresenter = null;
    /**
     * Set by the account dialog when the chosen account matches an entry in qlApp.loginedInfos. It
     * decides between a direct relogin and opening the login screen, and savaInfo resets it.
     */
    private boolean hasLogined = false;
    private AccountChoiceDialog dialog;
    /**
     * Index of the chosen account in accountInfoList; savaInfo moves that entry to the front of
     * the list.
     */
    private int position;
    /**
     * Trade file name of the chosen account; it becomes qlApp.qsTradeFile after a successful
     * switch.
     */
    private String tradeFile;
    //VerificationDialog 上的控件
    private VerificationDialog verifyDialog;
    //VerifyTypeChooseDialog 上的控件
    private VerifyTypeChooseDialog typeChooseDialog;
    // 登录后保存的用户列表
    private List<LoginedAccountInfo> accountInfoList;
    private TextView tvAccount, tvQs;
    private ImageView qsIcon;
    /**
     * Trade-side market id, derived from the quote market in finishDeconfigMarketTag and zero
     * until then. Every order, fee, max-quantity and currency lookup uses it, and doCommitCheck
     * routes on it.
     */
    private int marketid;
    private LoginAccountBean mAccountBean;
    /**
     * Raw JSON of the stored account list, as read from spUtils.
     */
    private String loginedAccount;
    /**
     * Config file of the chosen account; the broker-code-0 certificate login requires it to be
     * non-empty.
     */
    private String cfgFileName;
    private SupportMarketPresenter marketPresenter;
    // 证券公司切换
    private QsCertPresenter qsCertPresenter;
    /**
     * Both keyboard helpers are rebuilt on every field touch, so each field holds only the most
     * recent one; hidddenKeyBoard checks both of them.
     */
    private KeyboardPriceUtil keyboardAmountUtil;// 数字键盘类
    private KeyboardPriceUtil keyboardPriceUtil;// 数字键盘类
    /**
     * Market config list from SupportMarketPresenter, null until decoded; every currency lookup in
     * this class passes it along with marketid.
     */
    private List<MarketTagBean> markets;
    private String telPhone;
    // 买卖时弹出框
    private OrderConfirDialog confirDialog;
    private ProgressDialogUtils prodialogUtils;
    /**
     * Once true, both setHqInfo overloads ignore later quotes, so a refresh that arrives after a
     * successful order cannot overwrite the fields.
     */
    private boolean orderSccess;// 标识是进入页面还是下单成功返回页面
    /**
     * Set by doTradeCommit so that the next fee-estimate reply or error opens the confirm dialog.
     * It is cleared before the dialog opens, so later edits that also send 14636 do not reopen it.
     */
    private boolean isCommitClicked;
    // 卖出时持仓列表
    private HoldStockPresenter holdStockPresenter;
    // 买入时购买信息
    private Trade2502Presenter trade2502Presenter;
    //最大购买数和最大可卖出数
    private Trade2304Presenter trade2304Presenter;
    //风险度
    private Trade2309Presenter trade2309Presenter;
    private Trade2910Presenter trade2910Presenter;
    // 60万行情
    private Trade0X0600Presenter trade0X0600Presenter;
    // 36万行情
    private TradeHq36Presenter mHq36Presenter;
    /**
     * Page id attached to 36 quote requests; showHq36Info drops replies that carry any other page
     * id.
     */
    private static final int HQ_QUICK_ID = 23;
    private TradeStockBean stock60info;
    private StockInfo stock36info;
    private TradeEntrustPresenter tradeEntrustPresenter;
    private Trade14636Presenter trade14636Presenter;
    /**
     * Kept in step with the button look by chargeBtnBg and false while price or amount is empty.
     * It gates both the commit button and the keyboard confirm key.
     */
    private boolean isCanClick;
    // 60万行情为1，36万行情为2，0为未取到行情
    private int hqData;
    //控件
    private ImageView ivCancel;
    private Button btnCommit;
    /**
     * Account shown in the header and passed to the clear and verification dialogs; it is set only
     * from the first stored account during construction.
     */
    private String loginAccount;
    private TradeHintDialog noTitleDialog;
    private TradePwdClearDialog clearDialog;
    private PriceAmountView priceAmountView;
    /**
     * Last funds reply and last max-quantity reply. They are always passed together to
     * updateBuyDatas, so either reply can refresh the buy figures on its own.
     */
    private TradeBuyInfoBean buy2502Info;
    private TradeBuyInfoBean buy2304info;
    private String qsName;
    private String iconName;
    // 倒计时
    private Timer refreshTimer;
    /**
     * Funds polling timer, started only in buy mode.
     */
    private Timer moneyTimer;

    /**
     * Registers with EventBus first so that disconnect events reach the popup. initConfig must run
     * before initViews because the views are looked up in the content it inflates, and
     * initAccountInfo needs priceAmountView from initViews.
     */
    public QuickTradeBuySellPopWindow(Context context, String tradeType) {
        mContext = context;
        this.tradeType = tradeType;
        qlApp = QlMobileApp.getInstance();
        isFristLoad = true;

        // EventBus throws if the same subscriber registers twice, hence the check here and in
        // showUp.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initConfig();
        initViews();
        initAccountInfo(context);
    }

    /*一些初始化配置*/
    private void initConfig() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent because the popup window itself hosts the content; the size
        // comes from the width and height set below.
        view = inflater.inflate(R.layout.ql_trade_quick_buy_sell, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the price and amount fields take input, and outside touches close the popup
        // through the overridden dismiss.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Background colour follows the active skin through SkinManager.
        ColorDrawable dw = new ColorDrawable(SkinManager.getInstance().getColor(R.color.color_main_bg));
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.update();
    }

    /**
     * Wires the listeners and sets the initial button state: chargeBtnBg runs here, so the button
     * starts disabled while both fields are empty. Only sell mode changes the button text and
     * hint; buy mode keeps the layout defaults.
     */
    private void initViews() {
        qsIcon = (ImageView) view.findViewById(R.id.icon);
        tvQs = (TextView) view.findViewById(R.id.tv_qs);
        tvAccount = (TextView) view.findViewById(R.id.tv_account);
        RelativeLayout rlAccount = (RelativeLayout) view.findViewById(R.id.rl_account);
        ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        priceAmountView = (PriceAmountView) view.findViewById(R.id.price_amount_view);
        btnCommit = (Button) view.findViewById(R.id.btn_commit);

        priceAmountView.setEditChangedListener(mEditChangedListener);
        priceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        ivCancel.setOnClickListener(myClickListener);
        btnCommit.setOnClickListener(myClickListener);
        rlAccount.setOnClickListener(myClickListener);

        chargeBtnBg();
        if(tradeType.equals("nt002")){
            btnCommit.setText("卖    出");
            priceAmountView.setSellHint();
        }

        priceAmountView.setQuickTradeType(tradeType);
    }

    /**
     * Reads the broker name, icon and service phone from the current trade config file. It then
     * shows the first stored account, masked to its last four characters.
     */
    public void initAccountInfo(Context context) {
        JsonParseUtil jsonParseUtil = new JsonParseUtil(context, qlApp.qsTradeFile);
        priceAmountView.setBuySellRelateDatas(JsonConfig.getInstance().getBuySellPage(),tradeType);
        qsName = jsonParseUtil.ReadString("stockjobber_info", "name", "");
        tvQs.setText(qsName);
        iconName = jsonParseUtil.ReadString("stockjobber_info", "icon", "");
        telPhone = jsonParseUtil.ReadString("stockjobber_info", "showservice_tel", "");
// icon
        if (!TextUtils.isEmpty(iconName)) {
            qsIcon.setImageResource(ImageUtils.getMipmapImageResource(context, iconName));
        }

        // 账号信息
        loginedAccount = qlApp.spUtils.getString("logined_account_info");

        // If parsing fails, the exception is only logged and accountInfoList keeps its previous
        // value.
        try {
            accountInfoList = new Gson().fromJson(loginedAccount, new TypeToken<List<LoginedAccountInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (accountInfoList != null && accountInfoList.size() > 0) {
            loginAccount = accountInfoList.get(0).account;
            // Accounts longer than four characters keep only the last four, e.g. 12345678 shows as
            // (**5678). Shorter ones are shown whole, e.g. 123 shows as (**123).
            if(loginAccount.length() > 4){
                String subAccount = loginAccount.substring(loginAccount.length() - 4, loginAccount.length());
                tvAccount.setText("(**"+subAccount+")");
            }else {
                tvAccount.setText("(**"+loginAccount+")");
            }
        }
    }

    /**
     * Enables the commit path only when both price and amount hold text, keeping isCanClick and
     * the button look in step. Buy and sell use different drawables and colours, and other trade
     * types change neither.
     */
    private void chargeBtnBg() {
        if(tradeType.equals("nt001")) {
            if(priceAmountView.isPriceisEmpty() || priceAmountView.isAmountisEmpty()){
                isCanClick = false;
                btnCommit.setBackgroundResource(R.drawable.btn_buy_nouse);
                btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_buy_text_btn_disable));
            }else {
                isCanClick = true;
                btnCommit.setBackgroundResource(R.drawable.btn_trade_red_full);
                btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text_btn_enable));
            }
        } else if(tradeType.equals("nt002")){
            if(priceAmountView.isPriceisEmpty() || priceAmountView.isAmountisEmpty()){
                isCanClick = false;
                btnCommit.setBackgroundResource(R.drawable.sell_btn_disable);
                btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_sell_text_btn_disable));
            }else {
                isCanClick = true;
                btnCommit.setBackgroundResource(R.drawable.sell_btn_full);
                btnCommit.setTextColor(SkinManager.getInstance().getColor(R.color.color_sell_text_btn_enable));
            }
        }
    }

    /**
     * Cancel releases the presenters, timers and dialogs through dismissPopwindow before closing
     * the window. Commit is ignored while isCanClick is false. For the JIAYIN broker, commit first
     * runs the 2309 risk check, whose success then calls doTradeCommit.
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.iv_cancel) {
                dismissPopwindow();
                dismiss();
            } else if (i == R.id.btn_commit) {
                if (isCanClick) {
                    if(qlApp.qsdm == QSDM.JIAYIN){
                        jiayinOrderPreCheck();
                    }else {
                        doTradeCommit();
                    }
                }
            } else if (i == R.id.rl_account) {
                swithAccount();
            }
        }
    };
    /**
     * Every edit re-evaluates the button and recomputes the order money. When both fields are
     * filled it also re-sends the fee estimate, so the shown fees follow the input.
     */
    private PriceAmountView.EditChangedListener mEditChangedListener = new PriceAmountView.EditChangedListener() {
        @Override
        public void editPriceChanged(String price) {
            chargeBtnBg();
            // An empty price skips the money, max-quantity and fee work. In buy mode a non-empty
            // price also refreshes the max buyable quantity, which is requested at that price.
            if (!TextUtils.isEmpty(price)) {
                priceAmountView.setOrderMoney(tradeType);
                if(tradeType.equals("nt001") && mStockInfo != null) {
                    requestMaxNum();
                }

                if (!priceAmountView.isAmountisEmpty() && !priceAmountView.isPriceisEmpty()) {
                    send14636Request();
                }
            }
        }
        @Override
        public void editAmountChanged(String amount) {
            chargeBtnBg();
            // Unlike the price path, the order money is recomputed here even when the amount was
            // just cleared.
            priceAmountView.setOrderMoney(tradeType);

            if (!priceAmountView.isAmountisEmpty() && !priceAmountView.isPriceisEmpty()) {
                send14636Request();
            }
        }
    };
    //  点击数字键盘
    private PriceAmountView.editTouchListener mEditPriceTouchedListener = new PriceAmountView.editTouchListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            // The third argument is 1 for the price field and 2 for the amount field. Only the
            // amount keyboard gets the quick-amount listener.
            keyboardPriceUtil = new KeyboardPriceUtil(mContext, editText, 1, view,tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editTex) {
            keyboardAmountUtil = new KeyboardPriceUtil(mContext, editTex, 2, view,tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };
    // 键盘输入完成时点击完成回调函数
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            // Same gate and JIAYIN branch as the commit button, so the keyboard's confirm key
            // submits exactly as a button press does.
            if (isCanClick) {
                if(qlApp.qsdm == QSDM.JIAYIN){
                    jiayinOrderPreCheck();
                }else {
                    doTradeCommit();
                }
            }
        }
    };
    /**
     * Passes the pressed key's type string to priceAmountView.doClickAmount, which applies it to
     * the amount field.
     */
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {
            priceAmountView.doClickAmount(type);
        }
    };

    /**
     * Re-reads the stored account list on every open, so accounts added since construction also
     * appear. Any earlier dialog is closed first, and nothing is shown when the list is null or
     * empty.
     */
    private void swithAccount() {
        loginedAccount = qlApp.spUtils.getString("logined_account_info");
        try {
            accountInfoList = new Gson().fromJson(loginedAccount, new TypeToken<List<LoginedAccountInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
        if (accountInfoList == null || accountInfoList.size() <= 0) {
            return;
        }
        dialog = new AccountChoiceDialog(mContext, false);
        // The first stored account is passed as the current one, matching the account shown in the
        // header.
        dialog.builder().setAccountItems(accountInfoList, accountInfoList.get(0).account);
        dialog.setOnLoginedClickListener(new AccountChoiceDialog.OnLoginedClickListener() {
            @Override
            public void onClickItem(int which, LoginedAccountInfo accountInfo) {
                position = which;
                hasLogined = false;
                // Matches on both the account string and the broker code, so the same account
                // number under another broker counts as not logged in. A match supplies the file
                // names and the credentials later used by login and savaInfo.
                for (LoginedInfo info : qlApp.loginedInfos) {
                    if (info.strUser.equals(accountInfo.account) && info.choosedQsdm == accountInfo.qsdm) {
                        tradeFile = accountInfo.tradeSerName;
                        cfgFileName = accountInfo.cfgFileName;
                        hasLogined = true;
                        loginedInfo = info;
                        break;
                    }
                }
                // 当前账户已登录
                if (hasLogined) {
                    login();

                } else {// 当前账号没有登录
                    // An account that is not logged in opens the login screen, with the account
                    // and its file names passed as extras.
                    Intent intent = new Intent(mContext, NewTradeLoginActivity.class);
                    intent.putExtra("title_type", 2);
                    intent.putExtra("needsend", 2);
                    intent.putExtra("user_account", accountInfo.account);
                    intent.putExtra("cfgfile", accountInfo.cfgFileName);
                    intent.putExtra("tradefile", accountInfo.tradeSerName);

                    mContext.startActivity(intent);

                }
            }

            @Override
            public void onClickAddView() {
                // Only runs when a broker code is set; the trade file name is built from that
                // code, e.g. code 5 gives trade_server5.json.
                if (qlApp.qsdm != 0) {
                    Intent intent = new Intent(mContext, NewTradeLoginActivity.class);
                    intent.putExtra("title_type", 1);
                    intent.putExtra("cfgfile", "");
                    intent.putExtra("needsend", 2);
                    intent.putExtra("tradefile", "trade_server" + qlApp.qsdm + ".json");
                    mContext.startActivity(intent);
                }
            }
        });
        // mContext is cast to Activity, so this popup must be created with an Activity context. If
        // the activity is finishing, the popup's work is torn down instead of showing the dialog.
        if(!((Activity)mContext).isFinishing()) {
            dialog.show();
        }else {
            dismissPopwindow();
        }
    }

    /**
     * Closes the current trade connection before logging in as the chosen account. With broker
     * code 0, a certificate step runs first and CertSuccess continues the login with cfgFileName;
     * otherwise login starts at once with an empty config name.
     */
    private void login() {
        qlApp.mTradeNewNet.closeConnect();
        mAccountBean = new LoginAccountBean();
        mAccountBean.accountType = 1;
        mAccountBean.accountMarket = 9;
        mLoginPresenter = new LoginPresenter(this);
        if (qlApp.qsdm == 0) {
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
     * Returns without change for null info, an empty code or market 0. Only market, code and name
     * are copied into the popup's own StockInfo; after that the presenters are created and the
     * quote timer starts.
     */
    public void setStockInfo(StockInfo info, String price, boolean isLongClick) {
        if(info == null || TextUtils.isEmpty(info.zqdm) || info.market == 0){
            return;
        }
        if (mStockInfo == null) {
            mStockInfo = new StockInfo();
        }
        mStockInfo.market = info.market;
        mStockInfo.zqdm = info.zqdm;
        mStockInfo.zqmc = info.zqmc;

        quickPrice = price;
        this.isLongClick = isLongClick;

        // Amount unit by quote market: 16 gives 1, 9 gives 1000 and any other market gives 100.
        if (mStockInfo.market == 16) {
            priceAmountView.setMinTradeAmountUnit(1);
        } else if (mStockInfo.market == 9) {
            priceAmountView.setMinTradeAmountUnit(1000);
        } else {
            priceAmountView.setMinTradeAmountUnit(100);
        }
        priceAmountView.setIsQuickLongClick(isLongClick);

        requestData();

        refreshHqData();
    }

    /**
     * Creates fresh presenters on each call. Only the holdings presenter exists in sell mode and
     * only the funds presenter in buy mode, so the other mode's callbacks do not fire. Config
     * decoding comes last because its callback, finishDeconfigMarketTag, uses the presenters
     * registered above.
     */
    private void requestData() {
        if(tradeType.equals("nt002")){
            holdStockPresenter = new HoldStockPresenter(this);
            holdStockPresenter.register();
        }else if(tradeType.equals("nt001")){
            trade2502Presenter = new Trade2502Presenter(this);
            trade2502Presenter.register();
        }
        trade2304Presenter = new Trade2304Presenter(this);
        trade2309Presenter = new Trade2309Presenter(this);
        trade0X0600Presenter = new Trade0X0600Presenter(this);
        mHq36Presenter = new TradeHq36Presenter(this);
        tradeEntrustPresenter = new TradeEntrustPresenter(this);
        trade14636Presenter = new Trade14636Presenter(this);
        trade0X0600Presenter.register();
        trade2304Presenter.register();
        trade2309Presenter.register();
        mHq36Presenter.register();
        trade14636Presenter.register();
        tradeEntrustPresenter.register();

        marketPresenter = new SupportMarketPresenter(mContext, this);
        marketPresenter.decodeConfig(qlApp.qsTradeFile);
    }

    /**
     * Null checks cover the presenters that were never created in the current mode or before
     * setStockInfo.
     */
    private void unregister() {
        if (holdStockPresenter != null) {
            holdStockPresenter.unregister();
        }
        if (trade2502Presenter != null) {
            trade2502Presenter.unregister();
        }
        if (trade0X0600Presenter != null) {
            trade0X0600Presenter.unregister();
        }
        if (mHq36Presenter != null) {
            mHq36Presenter.unregister();
        }
        if (trade14636Presenter != null) {
            trade14636Presenter.unregister();
        }
        if(tradeEntrustPresenter != null) {
            tradeEntrustPresenter.unregister();
        }
        if(trade2304Presenter != null) {
            trade2304Presenter.unregister();
        }
        if(trade2309Presenter != null) {
            trade2309Presenter.unregister();
        }
    }

    // 最后显示出这个Dialog
    public void showUp(View v) {
        // Works as a toggle: calling it while the popup is showing unregisters the presenters and
        // closes it. Reopening registers with EventBus again because dismiss unregisters it.
        if (this.isShowing()) {
            unregister();
            this.dismiss();
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int vHeight = v.getHeight();
            // The height was set to WRAP_CONTENT, so the content is measured to put the popup's
            // bottom at the anchor's bottom.
            view.measure(View.MeasureSpec.makeMeasureSpec(v.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The top y is anchor top minus popup height plus anchor height. For example, an
            // anchor at y 1500 with height 120 and a popup 600 tall gives 1500 - 600 + 120 = 1020.
            this.showAtLocation(v, Gravity.TOP, 0, location[1] - view.getMeasuredHeight() + vHeight);
        }
    }

    @Override
    public void finishDeconfigMarketTag(List<MarketTagBean> marketList) {
        markets = marketList;
        if (mStockInfo != null) {
            // 用行情市场id，初始化交易的市场id
            marketid = TradeHqMarketUtil.getTradeHqMarketByHqNo(mContext, mStockInfo.market).getTrade_mid();
            //请求买入卖出价
            trade0X0600Presenter.request_0600(mStockInfo.zqdm, marketid);
            if(tradeType.equals("nt001")) {
                trade2502Presenter.request_2502(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
                refreshMoney();
            }else if(tradeType.equals("nt002")) {
                holdStockPresenter.request_0X2501();
                priceAmountView.updateSellMoneyType(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
            }

            // Each entry whose tradeMarketId equals marketid applies its step and minimum-trade
            // settings; with duplicate entries the last one wins.
            for(MarketTagBean bean : marketList){
                //最小的是不需要变的
                if(marketid == bean.tradeMarketId){
                    priceAmountView.setMinStep(bean.minStepBean,bean.minTradeBean,marketid);
                }
            }
            // The long-click price is applied after the step settings above have been set.
            if(isLongClick){
                priceAmountView.setTradePrice(quickPrice);
            }
            NewTradeGlobalUtil.setMarketPermissions(marketList,qlApp);
        }
    }

// 持仓列表数据
    @Override
    public void showHoldStockList(List<HoldStockInfo> infoList) {
        if(tradeType.equals("nt002")) {
            priceAmountView.setSellTradeInfos(infoList);
            priceAmountView.setSellMaxValue(tradeType, mStockInfo.zqdm);
        }
    }
    // 0x2304返回，最大可买数和最大可卖数
    @Override
    public void showTrade2304Info(TradeBuyInfoBean tradeBuyInfoBean) {
        buy2304info = tradeBuyInfoBean;
        priceAmountView.updateBuyDatas(tradeBuyInfoBean,buy2502Info,tradeType);
    }
    @Override
    public void showTrade2304Error(String msg) {
        buy2304info = null;
        priceAmountView.updateBuyDatas(buy2304info,buy2502Info,tradeType);

    }

    // 买入时可买资金数据
    @Override
    public void showTrade0X2502Info(TradeBuyInfoBean mTradeInfo) {
        if (mTradeInfo != null && tradeType.equals("nt001")) {
            buy2502Info = mTradeInfo;
            if(isFristLoad){
                isFristLoad = false;
                priceAmountView.setBuyBottomShowItems(mTradeInfo);
            }

            //初次加载时会加载到行情，所以这里不考虑行情变化，只考虑可用资金的变化
            if(!priceAmountView.isPriceisEmpty()) {
                priceAmountView.setOrderMoney(tradeType);
                if(tradeType.equals("nt001")) {
                    requestMaxNum();
                }

                if(!priceAmountView.isAmountisEmpty()) {
                    send14636Request();
                }
            }else {
                priceAmountView.updateBuyDatas(buy2304info,buy2502Info,tradeType);
            }
        }
    }



// 买卖盘口数据
    @Override
    public void show0X0600Data(TradeStockBean bean) {
        if (bean == null) {// 60万还没有行情时
            sendHq36Request();
        } else {
            if (bean.timeLiness > qlApp.tradeMarketPermMap.get(marketid).timeLiness) {
                bean.market = mStockInfo.market;
                stock60info = bean;
                setHqInfo(bean);
            } else {
                sendHq36Request();
            }
        }
    }
    @Override
    public void show0X0600Error(String msg) {
        sendHq36Request();
    }
    // 36万行情数据返回
    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        if (stockInfos != null && stockInfos.size() == 1) {
            if (stockInfos.get(0).pageId == HQ_QUICK_ID) {
                stock36info = stockInfos.get(0);
                setHqInfo(stockInfos.get(0));
            }
        }
    }

// 费用试算数据返回
    @Override
    public void show14636Data(OrderFeeBean feeBean) {
        orderFeeBean = feeBean;
        if (isCommitClicked) {
            isCommitClicked = false;
            showOrderCongfirmDialog();
        }
        priceAmountView.updateTaxData(orderFeeBean,tradeType);
    }

    @Override
    public void show14636error(String msg) {
        orderFeeBean = null;
        if (isCommitClicked) {
            isCommitClicked = false;
            showOrderCongfirmDialog();
        }
        priceAmountView.updateTaxData(null,tradeType);
    }

    // 风险度检查返回数据
    @Override
    public void showTrade2309Sucess() {
        doTradeCommit();
    }

    @Override
    public void showTrade2309Error(String msg) {
        showNoTitleDialog(msg);
    }

// 委托数据返回
    @Override
    public void showTradeEntrustInfo(OrderResultBean mOrderResultBean) {
        orderSccess = true;
        dismissPopwindow();
        dismiss();
        showNoTitleDialog("委托成功,合约编号：" + mOrderResultBean.enrustNo);
    }

    @Override
    public void showEntrustError(String msg) {
        hidddenKeyBoard();
        showNoTitleDialog(msg);
    }

// 点击提交
    public void doTradeCommit() {
        hidddenKeyBoard();

        /********************** 判断价格是否合法 ****************************************/
        StringBuilder builder = new StringBuilder();
        float price = priceAmountView.getTradePrice();
        String priceUnit = priceAmountView.getTradePriceUnit();
        /* 判断委托价格输入是否合法 */
        if (priceAmountView.isPriceisEmpty()) {
            builder.append("价格不得为空");
        } else if (price == 0.0f) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("，");
            }
            builder.append("价格不得为0");
        }

        if(qlApp.qsdm != QSDM.JIAYIN){
            if (!DigitFormatUtil.ismultipled(priceAmountView.getTradePriceStr(), priceUnit)) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("，");
                }
                builder.append("价格必须为" + priceUnit + "的整数倍");
            }
        }

        /* 判断委托数量输入是否合法 */
        long amount = priceAmountView.getTradeAmount();
        int amountUnit = priceAmountView.getTradeAmountUnit();
        if (priceAmountView.isAmountisEmpty()) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("，");
            }
            builder.append("数量不得为空");
        } else if (amount == 0) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("，");
            }
            builder.append("数量不得为0");
        }
        if(qlApp.qsdm != QSDM.JIAYIN) {
            if (!DigitFormatUtil.ismultipled(String.valueOf(amount), String.valueOf(amountUnit))) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("，");
                }
                builder.append("数量必须为" + amountUnit + "的整数倍");
            }
        }

        // Errors block the commit only once a quote has been shown (hqData 1 or 2). With hqData 0,
        // the fee request below is sent even when the builder holds errors.
        if (hqData == 1 || hqData == 2) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("，请重新输入！");
                showNoTitleDialog(builder.toString());
                return;
            }
        }
        // The fee estimate doubles as the next step: its callback sees this flag and opens the
        // confirm dialog.
        isCommitClicked = true;
        send14636Request();
    }

    /**
     * Hides whichever custom keyboard is visible; either helper may still be null if its field was
     * never touched.
     */
    public void hidddenKeyBoard() {
        if (keyboardAmountUtil != null) {
            if (keyboardAmountUtil.isShow()) {
                keyboardAmountUtil.hideKeyboard();
            }
        }
        if (keyboardPriceUtil != null) {
            if (keyboardPriceUtil.isShow()) {
                keyboardPriceUtil.hideKeyboard();
            }
        }
    }

    // 当价格改变的时候就去，如果在60万的行情时间的内没有返回行情，就去36万那里获取行情
    private void setHqInfo(TradeStockBean bean) {
        if (orderSccess) {
            return;
        }
        // Beans with exchangeNum 32 are shown only when timeLiness is at least 3, while beans from
        // other exchanges are always shown. Showing one sets hqData to 1, so the timer keeps
        // polling the 60 source.
        if (bean.exchangeNum != 32) {//不是美股的情况下，或者美股的时效性满足要求时才能取
            hqData = 1;
            priceAmountView.setStockInfo(bean,tradeType);
        } else if (bean.timeLiness >= 3) {
            hqData = 1;
            priceAmountView.setStockInfo(bean,tradeType);
        }
    }

    /**
     * Quote market 16 is shown only when the quote user is logged in and PermissionsUtils reports
     * the permission. Otherwise hqData stays unchanged and nothing is displayed.
     */
    private void setHqInfo(StockInfo info) {
        if (orderSccess) {
            return;
        }
        if (info.market == 16) {
            if (qlApp.isHqUserLogin && PermissionsUtils.isHasUsPerm()) {
                hqData = 2;
                priceAmountView.setStockInfo(info,tradeType);
            }
        } else {
            hqData = 2;
            priceAmountView.setStockInfo(info,tradeType);
        }
    }

    // 获取36万行情数据
    private void sendHq36Request() {
        /* 焦点个股 */
        List<StockInfo> mStockList = new ArrayList<StockInfo>();
        // A single-item list carrying only the code and market is sent, and the field ids below
        // are passed to the presenter unchanged.
        StockInfo mStock = new StockInfo();
        mStock.zqdm = mStockInfo.zqdm;
        mStock.market = mStockInfo.market;
        mStockList.add(mStock);

        // 设置查询字段
        List<Integer> mHqFiled = new ArrayList<Integer>();
        //必需传的字段，查询并返回对应的信息
        mHqFiled.add(10);
        mHqFiled.add(12);
        mHqFiled.add(1);
        mHqFiled.add(19);
        mHqFiled.add(5);
        mHqFiled.add(72);
        mHqFiled.add(73);
        mHqFiled.add(60);
        mHqFiled.add(61);
        mHqFiled.add(74);
        mHqFiled.add(76);
        mHqFiled.add(17);
        mHqFiled.add(23);
        mHqFiled.add(9);

        // HQ_QUICK_ID tags the request so that showHq36Info can recognise its reply.
        mHq36Presenter.request_hq_36(mStockList, mHqFiled, HQ_QUICK_ID);
    }

    // 试算委托费用数据
    private void send14636Request() {
        if (mStockInfo == null || trade14636Presenter == null) {
            return;
        }
        TradeOrderBean orderBean = new TradeOrderBean();
        orderBean.bsType = NewTradeGlobalUtil.getTradeType(tradeType);
        orderBean.stockCode = mStockInfo.zqdm;
        orderBean.entrustAmount = String.valueOf(priceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        orderBean.moneyType = String.valueOf(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
        orderBean.orderType = "0";
        trade14636Presenter.send_Request(orderBean);
    }

    // 获取最大可买数和最大可卖数
    private void requestMaxNum() {
        // The unit comes from the source of the shown quote: the 60 bean's unit when hqData is 1,
        // or the 36 info's VOLUNIT when it is 2. With no quote the unit is left unset.
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mStockInfo.zqdm;
        if(!TextUtils.isEmpty(stockInfo.stockCode)){
            stockInfo.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
            stockInfo.moneyType = String.valueOf(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
            stockInfo.orderType = "0";
            stockInfo.exchangeNum = marketid;
            if (hqData == 1 && stock60info != null) {
                stockInfo.unit = String.valueOf(stock60info.unit);
            } else if (hqData == 2 && stock36info != null) {
                stockInfo.unit = String.valueOf(stock36info.VOLUNIT);
            }
            trade2304Presenter.request_2304(stockInfo,tradeType);
        }
    }

// 下单前风险度检查
    private void jiayinOrderPreCheck() {
        TradeOrderBean orderBean = new TradeOrderBean();
        orderBean.stockCode = mStockInfo == null ? "" : mStockInfo.zqdm;
        orderBean.entrustAmount = String.valueOf(priceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        // Order type is 2 or 3 depending on DatesUtil.getCurrentTimeMiss. The same check picks the
        // confirm dialog's label for market 9 and the order type in doHKOrderCommit.
        if (DatesUtil.getCurrentTimeMiss()) {
            orderBean.orderType = "2";
        } else {
            orderBean.orderType = "3";
        }
        orderBean.moneyType = String.valueOf(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));

        // available is the view's buyable count in buy mode and its max sellable amount in sell
        // mode; other modes leave it unset.
        if(tradeType.equals("nt001")){
            orderBean.available = priceAmountView.getBuyAvaliableNum();
        }else if(tradeType.equals("nt002")){
            orderBean.available = priceAmountView.getMaxSellAmount();
        }

        orderBean.bsType = NewTradeGlobalUtil.getTradeType(tradeType);
        trade2309Presenter.request_2309(orderBean, 2);
    }

    // 下单确认弹框
    private void showOrderCongfirmDialog() {
        String title = "订单明细";
        // Closes any earlier confirm dialog so that only one is open. show runs before the
        // setters, which then fill the dialog that is already showing.
        if (confirDialog != null && confirDialog.isShowing()) {
            confirDialog.cancel();
            confirDialog.dismiss();
            confirDialog = null;
        }
        confirDialog = new OrderConfirDialog(mContext, title);
        confirDialog.show();
        if (accountInfoList != null && accountInfoList.size() > 0) {
            confirDialog.setAccount(accountInfoList.get(0).account);
        }
        confirDialog.setTradeType(tradeType);
        confirDialog.setStockCode(mStockInfo == null ? "--" : mStockInfo.zqdm);
        confirDialog.setStockName(mStockInfo == null ? "--" : mStockInfo.zqmc);
        confirDialog.setPrice(false, priceAmountView.getTradePrice(), priceAmountView.getOrderMoney());
        confirDialog.setAmount(priceAmountView.getTradeAmount());
        confirDialog.setOrderFee(orderFeeBean);
        // The price-type label is filled only for marketid 9, chosen by the same time check as the
        // order type; other markets get an empty label.
        confirDialog.setQsInfoAndPbAndMoneyType(qsName, marketid == 9 ? (DatesUtil.getCurrentTimeMiss() ? "竞价限价盘" : "增强限价盘") : "", priceAmountView.getMoneyType());

        confirDialog.setHintVisiable(priceAmountView.isOverTotalMoney());
        confirDialog.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                isNeedTradePassword();
            }

            @Override
            public void onClickCancel() {
            }
        });

    }

    /**
     * When the account requires a trade password, setting_clear decides: empty or A always asks to
     * clear it first, and B asks only while qlApp.isClearTradePwd is false. Any other value, or an
     * account that needs no password, goes straight to submission.
     */
    private void isNeedTradePassword() {
        if (qlApp.newsAccountInfo.mBasicInfo.NeedTradePassword == 1) {
            // 设置为A或未设置时，每次都需要清除交易密码
            // 设置为B时，需要判断是否已清除交易密码
            String clearSeting = qlApp.spUtils.getString("setting_clear");
            if (TextUtils.isEmpty(clearSeting) || TextUtils.equals(clearSeting, "A")) {
                clearTradePwd();
            } else if (TextUtils.equals(clearSeting, "B") && !qlApp.isClearTradePwd) {
                clearTradePwd();
            } else {
                doCommitCheck();
            }
        } else {
            doCommitCheck();
        }
    }

    /**
     * Confirming the clear dialog goes on to submission and cancel simply stops. Account and
     * broker info are set after show.
     */
    private void clearTradePwd() {
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
        clearDialog = new TradePwdClearDialog(mContext);
        clearDialog.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doCommitCheck();
            }

            @Override
            public void onClickCancel() {
            }
        });
        clearDialog.show();
        clearDialog.setQsAndAccountInfos(loginAccount,qsName,iconName);
    }

    /**
     * Routes by trade marketid: 9, 32, and 12 or 128 each use their own request, and any other id
     * sends nothing.
     */
    private void doCommitCheck() {
        if (marketid == 9) {
            doHKOrderCommit();
        } else if (marketid == 32) {
            doUSOrderCommit();
        } else if (marketid == 12 || marketid == 128) {
            doHSOrderCommit();
        }
    }

    /**
     * Like the risk check, this sends the currency, the time-based order type and the available
     * quantity for the current mode.
     */
    private void doHKOrderCommit() {
        TradeOrderBean orderBean = new TradeOrderBean();
        orderBean.stockCode = mStockInfo == null ? "" : mStockInfo.zqdm;
        orderBean.entrustAmount = String.valueOf(priceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        if (DatesUtil.getCurrentTimeMiss()) {
            orderBean.orderType = "2";
        } else {
            orderBean.orderType = "3";
        }
        orderBean.moneyType = String.valueOf(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));

        if(tradeType.equals("nt001")){
            orderBean.available = priceAmountView.getBuyAvaliableNum();
        }else if(tradeType.equals("nt002")){
            orderBean.available = priceAmountView.getMaxSellAmount();
        }
        tradeEntrustPresenter.send_HKOrder_Request(orderBean,tradeType);
    }

    /**
     * Sends only the code, amount, price and market, with no order type, currency or available
     * quantity.
     */
    private void doUSOrderCommit() {
        TradeOrderBean orderBean = new TradeOrderBean();
        orderBean.stockCode = mStockInfo == null ? "" : mStockInfo.zqdm;
        orderBean.entrustAmount = String.valueOf(priceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        tradeEntrustPresenter.send_USOrder_Request(orderBean,tradeType);
    }

    /**
     * Adds the stock type only when a 60 bean has been accepted at some point; after a pure 36
     * fallback the field stays unset.
     */
    private void doHSOrderCommit() {
        TradeOrderBean orderBean = new TradeOrderBean();
        orderBean.stockCode = mStockInfo == null ? "" : mStockInfo.zqdm;
        orderBean.entrustAmount = String.valueOf(priceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        if (stock60info != null) {
            orderBean.stockType = stock60info.stocktype;
        }
        orderBean.moneyType = String.valueOf(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
        tradeEntrustPresenter.send_HSOrder_Request(orderBean,tradeType);
    }

    // 三秒刷新盘口
    private void refreshHqData() {
        // A previous timer is cancelled so only one polling loop runs. The first poll comes after
        // 6 seconds and then every 3 seconds, on the timer's own thread, and nothing is polled
        // while hqData is 0.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(mStockInfo != null) {
                    if (hqData == 1) {
                        trade0X0600Presenter.request_0600(mStockInfo.zqdm, marketid);
                    } else if (hqData == 2) {
                        sendHq36Request();
                    }
                }
            }
        }, 6 * 1000, 3 * 1000);
    }

    // 十秒刷新可用资金
    private void refreshMoney() {
        // Re-requests funds every 10 seconds after an initial 10-second delay, and each reply
        // re-runs showTrade0X2502Info.
        if (moneyTimer != null) {
            moneyTimer.cancel();
            moneyTimer.purge();
            moneyTimer = null;
        }
        moneyTimer = new Timer();
        moneyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                trade2502Presenter.request_2502(NewTradeGlobalUtil.getMoneyTypeByMarketId(markets,marketid));
            }

        }, 10 * 1000, 10 * 1000);

    }

    /**
     * Replaces any hint dialog that is showing, and any exception while closing or showing it is
     * caught and ignored.
     */
    private void showNoTitleDialog(String msg) {
        try {
            if (noTitleDialog != null && noTitleDialog.isShowing()) {
                noTitleDialog.cancel();
                noTitleDialog.dismiss();
                noTitleDialog = null;
            }
            noTitleDialog = new TradeHintDialog(mContext, msg, "确定", false, null);
            noTitleDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Releases everything except the window itself: the EventBus subscription, the quote source,
     * the keyboards, the presenters, the timers, the progress dialog and the view's dialogs.
     * Callers that also want the window closed call dismiss afterwards, as cancel and entrust
     * success do.
     */
    public void dismissPopwindow() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hqData = 0;
        hidddenKeyBoard();
        unregister();
        cancelTimers();
        closeProgressDialog();

        if (priceAmountView != null) {
            priceAmountView.disMissDialogs();
        }
    }

    // 显示带菊花的对话框
    public void showProgressDialog(Context context, String msg) {
        // Replaces any visible progress dialog, so at most one is tracked.
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
        prodialogUtils = new ProgressDialogUtils(context, msg);
        prodialogUtils.show();
    }

    public void closeProgressDialog() {// 在Act销毁的时候一定要记得使用
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
    }

    private void showShortText(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

//************************************************QsCertPresenter切换证券公司****************************************************************
    @Override
    public void CertSuccess() {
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
//*******************************切换账号**********************************************************************************************
    @Override
    public TradeLoginBean GetLoginParams() {
        // Credentials come from the LoginedInfo matched in the account dialog. login() is only
        // reached after such a match, so loginedInfo is set by then.
        TradeLoginBean bean = new TradeLoginBean();

        bean.account = loginedInfo.strUser;
        bean.loginPwd = loginedInfo.loginPwd;
        bean.tradePwd = loginedInfo.tradePwd;
        bean.qsdm = loginedInfo.choosedQsdm;
        bean.sendEvent = 2;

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
    public void showError(String error) {
        mLoginPresenter.unregister();
        closeProgressDialog();
        showShortText(error);
    }

    @Override
    public void LoginSuccess() {
        if (mLoginPresenter != null) {
            mLoginPresenter.unregister();
        }

        if (qlApp.newsAccountInfo.mBasicInfo.VerificationType == 3
                || qlApp.newsAccountInfo.mBasicInfo.VerificationType == 1) {
            if(qlApp.qsdm == QSDM.JIAYIN) {
                closeProgressDialog();
                showVerificationDialog(0,null);
            }else {
                trade2910Presenter = new Trade2910Presenter(this);
                trade2910Presenter.register();
                trade2910Presenter.request_2910();
            }
        }else {
            closeProgressDialog();
            savaInfo();
        }
    }

    /**
     * Commits the switch: flags the new-trade login, points qlApp at the chosen trade file and
     * moves the chosen account to the front of the stored list. For example, choosing index 2 of
     * [A, B, C] stores [C, A, B].
     */
    private void savaInfo(){
        qlApp.isNewTradeLogin = true;
        hasLogined = false;
        qlApp.qsTradeFile = tradeFile;
        LoginedAccountInfo accountInfo = accountInfoList.get(position);
        accountInfoList.remove(position);
        accountInfoList.add(0, accountInfo);
        qlApp.spUtils.putString("logined_account_info", new Gson().toJson(accountInfoList));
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

    // 断网回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        switch (tradeType) {
            // 设备自动登录的时候
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        dismissPopwindow();
                        break;
                    case HandlerDefine.MSG_NEW_TRADE_TIMEOUT:// 短连的时候网络断网
                        closeProgressDialog();
                        break;
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregister();
        cancelTimers();
    }

    /**
     * purge drops the cancelled tasks, and nulling the fields lets the refresh methods build fresh
     * timers.
     */
    private void cancelTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        if(moneyTimer != null){
            moneyTimer.cancel();
            moneyTimer.purge();
            moneyTimer = null;
        }
    }
//******************************************获取用户的绑定的类型 2910请求*********************************************************

    private void cancleVerifyDialog() {
        // Closes the verify dialog's own progress dialog even when the dialog itself is no longer
        // showing, and then closes both verification dialogs before a new one opens.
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

    /**
     * verifyType 0 comes from the JIAYIN path and 1 or 2 from the bound contact methods. A
     * successful verification saves the new account order through savaInfo.
     */
    private void showVerificationDialog(int verifyType,VerificationUserInfo userInfo) {
        cancleVerifyDialog();
        verifyDialog = new VerificationDialog(mContext,qsName,loginAccount,telPhone,verifyType,userInfo,2,new VerificationDialog.VerifyListener() {
            @Override
            public void verificationSucess() {
                savaInfo();
            }
        });
        verifyDialog.show();
    }

    @Override
    public void show2910SucessMsg(final VerificationUserInfo userInfo) {
        if (trade2910Presenter != null) {
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        if (TextUtils.isEmpty(userInfo.sendWays)) {
            ToastUtil.showShortInfo(mContext, "未绑定电话号码/邮箱");
        } else if (userInfo.sendWays.equals("S")) {//绑定了手机号
            showVerificationDialog(1,userInfo);
        } else if (userInfo.sendWays.equals("E")) {//绑定了邮箱
            showVerificationDialog(2,userInfo);
        } else if (userInfo.sendWays.equals("S,E")
                || userInfo.sendWays.equals("E,S")) { //绑定了手机号和邮箱
            cancleVerifyDialog();
            typeChooseDialog = new VerifyTypeChooseDialog(mContext, qsName, loginAccount, new VerifyTypeChooseDialog.VerifyChooseListener() {
                @Override
                public void chooseType(int type) {
                    // A chosen method whose encrypted contact list is empty is refused with a
                    // toast, and no verification dialog opens.
                    if(type == 1) {
                        if (userInfo.contactListEncrypt.isEmpty()) {
                            ToastUtil.showShortInfo(mContext, "未绑定电话号码");
                            return;
                        }
                    }else if(type ==2){
                        if(userInfo.emailListEncrypt.isEmpty()) {
                            ToastUtil.showShortInfo(mContext, "未绑定邮箱");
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
    public void show2910ErrorMsg(String msg) {
        // Closes the trade connection through LoginOutUtil and shows the error with the broker
        // name and service phone appended.
        if (trade2910Presenter != null) {
            trade2910Presenter.unregister();
        }
        closeProgressDialog();
        // 需要有确定按钮，点击关闭弹框，关闭交易页，关闭交易连接
        LoginOutUtil.closeTradeNet();
        DialogUtil.getInstance().showErrorHintDialog(mContext,
                "确定", "", msg + "\n请致电" + qsName + " " + telPhone,
                true);
    }

}

/*
 * Drives one screen that either applies for a new share subscription or amends an existing
 * application, with the mode chosen by the "ischangeorder" intent extra. initData creates the
 * presenters and reads the intent bean and table config. onResume then registers the presenters
 * and sends the list and per-stock requests, whose callbacks fill the amount view, the fee and the
 * available cash. Submitting builds a confirmation dialog from configured column letters, may pass
 * through a trade-password dialog, and then doCommitCheck sends a new application or an amendment.
 * EventBus events for logout, account switch and disconnection close or reload the screen.
 */
package com.obnonia.wealth.tradenew.ipo;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.ImageConfigUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.OrderResultBean;
import com.obnonia.wealth.tradenew.common.bean.SubType;
import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.event.SwitchAccountEvent;
import com.obnonia.wealth.tradenew.common.jsonbean.IpoApplyPageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.presenter.SupportMarketPresenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2502Presenter;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.view.IMarketView;
import com.obnonia.wealth.tradenew.common.view.ITrade2502View;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.ipo.bean.FinancRateBean;
import com.obnonia.wealth.tradenew.ipo.bean.IPOBuyPlanData;
import com.obnonia.wealth.tradenew.ipo.bean.IPOConfirmBean;
import com.obnonia.wealth.tradenew.ipo.bean.IPORelatedInfo;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;
import com.obnonia.wealth.tradenew.ipo.presenter.IPO2521Presenter;
import com.obnonia.wealth.tradenew.ipo.presenter.IPO2522Presenter;
import com.obnonia.wealth.tradenew.ipo.presenter.IPO2528Presenter;
import com.obnonia.wealth.tradenew.ipo.presenter.IPO2530Presenter;
import com.obnonia.wealth.tradenew.ipo.presenter.IPOTradePresenter;
import com.obnonia.wealth.tradenew.ipo.view.IPO2521View;
import com.obnonia.wealth.tradenew.ipo.view.IPO2522View;
import com.obnonia.wealth.tradenew.ipo.view.IPO2528View;
import com.obnonia.wealth.tradenew.ipo.view.IPO2530View;
import com.obnonia.wealth.tradenew.ipo.view.IPOTradeView;
import com.obnonia.wealth.tradenew.ipo.widget.IPOAmontDataView;
import com.obnonia.wealth.tradenew.ipo.widget.IPOCodeSwitchPopWindow;
import com.obnonia.wealth.tradenew.ipo.widget.IPOConfirDialog;
import com.obnonia.wealth.tradenew.ipo.widget.IpoBuyTopView;
import com.obnonia.wealth.tradenew.widget.TradeHintDialog;
import com.obnonia.wealth.tradenew.widget.TradePwdClearDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IPO新股申购和改单
 * 修改申购和修改新股申购 共用一套界面
 */

public class IPOTradeActivity extends BaseActivity implements IPOTradeView, IPO2528View, IMarketView,
        IPO2521View, IPO2522View, IPO2530View, ITrade2502View {
    private static final String TAG = IPOTradeActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_code_name)
    TextView tvCodeName;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_zq_title)
    TextView tvZqTitle;
    @BindView(R.id.amount_view)
    IPOAmontDataView amountView;
    @BindView(R.id.btn_ipo)
    Button btnIpo;
    @BindView(R.id.iv_market_icon)
    ImageView ivMarketIcon;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_aviable_cash)
    TextView tvAviableCash;

    /**
     * Exchange number of the selected stock. An exchangeNum of 0 is stored as 9 both when read
     * from the intent bean and when picked from the popup, and show2521Datas compares list entries
     * against this value.
     */
    private int market;
    private String stockCode;
    private String stockName;
    private IPOCodeSwitchPopWindow codeSwitchPopWindow;

    /**
     * Filled by finishDeconfigMarketTag after decodeConfig and passed to ImageConfigUtils to
     * choose the market icon.
     */
    private List<MarketTagBean> supportMarkets;

    private SupportMarketPresenter marketPresenter;
    private IPO2521Presenter ipo2521Presenter;
    private IPO2522Presenter ipo2522Presenter;
    private IPO2528Presenter ipo2528Presenter;
    private IPO2530Presenter ipo2530Presenter;
    private Trade2502Presenter trade2502Presenter;
    private IPOTradePresenter ipoTradePresenter;

    /**
     * Last non-empty list received in show2521Datas. The code-switch popup offers these entries
     * and opens only when there are more than one.
     */
    private List<IPOTradeBean> ipoDatas;
    /**
     * Page config from JsonConfig. While it is null, the hint row stays hidden, no column titles
     * are set, no confirmation rows are added and the 2530 request is skipped.
     */
    private IpoApplyPageConfigBean tableConfigBean;
    private IPOTradeBean curTradeBean;  //当前选中的交易项
    /**
     * Latest 2522 response. setCashFee reads its fees and ipoCommit reads its money type, which
     * shows as "--" while this is null.
     */
    private IPORelatedInfo relatedInfo;
    /**
     * Set by the entrust result callbacks and read when the result dialog's OK is pressed: true
     * closes the screen, false keeps it open for another try.
     */
    private boolean isSucess;
    @BindView(R.id.ipo_topview)
    IpoBuyTopView ipoTopView;
    private IPOConfirDialog confirDialog;

    /**
     * Bean passed in the "data" extra. In amendment mode it supplies the original apply type and
     * entrust number, and it prefills the amount view.
     */
    private IPOTradeBean extraData;
    private int isChangeOrder;   //标记是否为修改单（0-不是修改单，1-是修改单）
    private TradePwdClearDialog clearDialog;
    private TradeHintDialog noTitleDialog;

    /**
     * Runs on every return to the screen. Presenters are registered again here because onPause
     * unregisters them, and the list and stock requests are repeated so the shown data is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // When the account's FirstLogin flag is non-zero and qsdm equals the value tested here,
        // finish() is called, but the lines below still run during this call.
        if (qlApp.newsAccountInfo.mBasicInfo.FirstLogin != 0) {
            if (qlApp.qsdm == QSDM.DONGFANG) {
                finish();
            }
        }
        // register() calls each presenter without a null check, so it relies on initData having
        // created all six of them before this runs.
        register();
        ipoTopView.initAccountInfo(); //初始化顶部数据--账户信息及申购类型

        requestIpoListDatas();
        requestStockDatas();
    }

    @Override
    protected void onPause() {
        // Presenters are unregistered and dialogs closed on every pause. EventBus stays registered
        // until onDestroy, so logout and disconnect events still reach a paused screen.
        super.onPause();
        unRegister();
        disMissDialgos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; the check skips unregistering when registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (ipoTopView != null) {
            ipoTopView.cancleVerifyDialog();
        }
    }

    /**
     * Closes the popups owned by the top view, the amount view and the code switcher so none
     * outlive the paused screen; each owner is null-checked first.
     */
    private void disMissDialgos(){
        if(ipoTopView != null){
            ipoTopView.disMissDialogs();
        }

        if(amountView != null) {
            amountView.disMissDialogs();
        }

        if (codeSwitchPopWindow != null && codeSwitchPopWindow.isShowing()) {
            codeSwitchPopWindow.dismiss();
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_ipo_buy;
    }

    @Override
    protected void initData() {
        // Registration happens before the presenters below are created. A sticky
        // SwitchAccountEvent delivered during register therefore finds marketPresenter null, and
        // onEvent only removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBack.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.GONE);
        // Lets a long configured tip scroll inside tvHint instead of being cut off.
        tvHint.setMovementMethod(ScrollingMovementMethod.getInstance());

        marketPresenter = new SupportMarketPresenter(this, this);
        ipo2521Presenter = new IPO2521Presenter(this);
        ipo2522Presenter = new IPO2522Presenter(this);
        ipo2528Presenter = new IPO2528Presenter(this);
        ipo2530Presenter = new IPO2530Presenter(this);
        trade2502Presenter = new Trade2502Presenter(this);
        ipoTradePresenter = new IPOTradePresenter(this);


        // Parses the trade file; the parsed market list comes back through finishDeconfigMarketTag
        // into supportMarkets.
        marketPresenter.decodeConfig(qlApp.qsTradeFile);

        initListener();

        // The order matters: getIntentData sets market, code and amendment mode, and setStockInfo,
        // setRelatedTitles and initTitleAndImage all read them.
        getIntentData();    //  获取跳转该界面携带的数据--用户区分是否是申购和修改单
        setStockInfo();          //  设置股票数据信息
        initTableConfig();       //  初始化表格配置信息
        initTitleAndImage();     //  初始化Title 以及 MarketImage信息

        // The list is requested here and again in onResume. Stock-specific requests go out only
        // from onResume, the code switch and the account switch.
        requestIpoListDatas();
    }

    private void initListener() {
        ipoTopView.setTypeChangeListener(typeChangeListener);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, a new application; only the value 1 is treated as an
        // amendment anywhere below.
        isChangeOrder = intent.getIntExtra("ischangeorder", 0);
        extraData = (IPOTradeBean) intent.getSerializableExtra("data");
        // Without the bean, market stays 0 and stockCode and stockName stay null, so the title,
        // the code views and the requests all use those values.
        if (extraData != null) {
            market = extraData.exchangeNum;
            // Example: a bean with exchangeNum 0 sets market to 9; any other number is kept as it
            // is.
            if (market == 0) {
                market = 9;
            }
            stockCode = extraData.stockCode;
            stockName = extraData.stockName;
            // In amendment mode the top view is fixed to the original apply type and the button
            // switches to the change-order label. onClick also refuses the code switch, and
            // show2521Datas hides the arrow.
            if (isChangeOrder == 1) {
                //表示为修改单
                ipoTopView.setIpoChangeOrderType(extraData.applyType);
                btnIpo.setText("改    单");
            }
        }
        amountView.setIschangeOrder(isChangeOrder == 1);
    }

    private void setStockInfo() {
        tvCode.setText(stockCode);
        tvCodeName.setText(stockName);
    }

    private void initTableConfig() {
        tableConfigBean = JsonConfig.getInstance().getIpoApplyPage();
        setIpoHintMsg();
        setRelatedTitles();
    }

    private void initTitleAndImage() {
        // The title joins the market name, the subscription label and a suffix that
        // getBuySellTitle picks from the amendment flag.
        tvTitle.setText(NewTradeGlobalUtil.getMarketNameByMarket(market) + "新股申购" + NewTradeGlobalUtil.getBuySellTitle(isChangeOrder));
        int imageResource = ImageUtils.getMipmapImageResource(mContext, ImageConfigUtils.getImageNameByMarketId(market, supportMarkets));
        // A resource id of 0 means no icon matched. INVISIBLE rather than GONE keeps the icon's
        // space in the layout.
        if (imageResource != 0) {
            ivMarketIcon.setVisibility(View.VISIBLE);
            ivMarketIcon.setImageResource(imageResource);
        } else {
            ivMarketIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the per-stock requests for the current stockCode. 2530 is sent only when the finance
     * columns include letter F, which ipoCommit labels as the financing rate.
     */
    private void requestStockDatas() {
        if (ipo2528Presenter != null) {
            ipo2528Presenter.request_2528(stockCode);
        }

        if (ipo2522Presenter != null) {
            ipo2522Presenter.request0X2522(stockCode);
        }

        if (tableConfigBean != null) {
            List<String> financeLeft = tableConfigBean.getApply_finance_left_columns();
            List<String> financeRight = tableConfigBean.getApply_finance_right_columns();
            // Example: finance left ["A","F"] with right ["B"] sends 2530. Left ["A"] with right
            // ["B"] skips it, and the amount view's rate beans are not refreshed.
            if (financeLeft.contains("F") || financeRight.contains("F")) {
                if (ipo2530Presenter != null)
                    ipo2530Presenter.request0X2530(stockCode);
            }
        }
    }

    private void requestIpoListDatas() {
        if (ipo2521Presenter != null) {
            ipo2521Presenter.request0X2521();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_ipo, R.id.rl_code})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_ipo) {
            ipoCommit();
        } else if (id == R.id.rl_code) {
            // Switching is refused when the list is missing, holds one entry, or the screen is in
            // amendment mode. Example: a list of two entries in new-application mode opens the
            // popup.
            if (ipoDatas == null || ipoDatas.size() <= 1 || isChangeOrder == 1) {
                return;
            }
            ipoCodeSwitch();
        }
    }

    private void setIpoHintMsg() {
        if (tableConfigBean == null) {
            llHint.setVisibility(View.GONE);
        } else {
            // An empty or null tip hides the whole hint row, the same as a missing config.
            String hintMsg = tableConfigBean.getIpo_tip();
            if (!TextUtils.isEmpty(hintMsg)) {
                llHint.setVisibility(View.VISIBLE);
                tvHint.setText(hintMsg);
            } else {
                llHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type id 1 selects the cash column lists and id 2 the finance lists. Any other id, or a null
     * type, leaves the current titles unchanged. typeChangeListener calls this again on every type
     * change.
     */
    private void setRelatedTitles() {
        if (tableConfigBean != null) {
            SubType curType = ipoTopView.getCurType();
            if (curType != null) {
                if (curType.id == 1) {
                    //现金申购
                    amountView.setShowDataTitles(tableConfigBean.getApply_cash_left_columns(), tableConfigBean.getApply_cash_right_columns());
                } else if (curType.id == 2) {
                    //融资申购
                    amountView.setShowDataTitles(tableConfigBean.getApply_finance_left_columns(), tableConfigBean.getApply_finance_right_columns());
                }
            }
        }

        // In amendment mode the original order's amount and money are pushed into the amount view
        // each time the titles are set, including after a type change.
        if (isChangeOrder == 1 && extraData != null) {
            amountView.setChangeAmountAndMoney(extraData);
        }

    }

    /**
     * IPO提交
     */
    private void ipoCommit() {
        // Rows follow the order of the configured order more-columns list. Each letter maps to one
        // amount view value, and letters outside A to G are skipped.
        List<IPOConfirmBean> datas = new ArrayList<>();
        if (tableConfigBean != null) {
            SubType curType = ipoTopView.getCurType();
            if (curType != null) {
                // Example: cash type with order_cash_more_columns ["B","D"] gives two rows, the
                // applied total from getBViewValue and then the cash used from getDViewValue.
                if (curType.id == 1) {
                    List<String> cashMoreColumns = tableConfigBean.getOrder_cash_more_columns();
                    for (int i = 0; i < cashMoreColumns.size(); i++) {
                        String column = cashMoreColumns.get(i);
                        if (TextUtils.equals(column, "A")) {
                            datas.add(new IPOConfirmBean("缴纳总额：", amountView.getAViewValue()));
                        } else if (TextUtils.equals(column, "B")) {
                            datas.add(new IPOConfirmBean("申购总额：", amountView.getBViewValue()));
                        } else if (TextUtils.equals(column, "C")) {
                            datas.add(new IPOConfirmBean("融资金额：", amountView.getCViewValue()));
                        } else if (TextUtils.equals(column, "D")) {
                            datas.add(new IPOConfirmBean("占用现金：", amountView.getDViewValue()));
                        } else if (TextUtils.equals(column, "E")) {
                            datas.add(new IPOConfirmBean("融资比例：", amountView.getEViewValue()));
                        } else if (TextUtils.equals(column, "F")) {
                            datas.add(new IPOConfirmBean("融资利率：", amountView.getFViewValue()));
                        } else if (TextUtils.equals(column, "G")) {
                            datas.add(new IPOConfirmBean("利息总额：", amountView.getGViewValue()));
                        }
                    }
                } else if (curType.id == 2) {
                    List<String> financeMoreColumns = tableConfigBean.getOrder_finance_more_columns();
                    for (int i = 0; i < financeMoreColumns.size(); i++) {
                        String column = financeMoreColumns.get(i);
                        if (TextUtils.equals(column, "A")) {
                            datas.add(new IPOConfirmBean("缴纳总额：", amountView.getAViewValue()));
                        } else if (TextUtils.equals(column, "B")) {
                            datas.add(new IPOConfirmBean("申购总额：", amountView.getBViewValue()));
                        } else if (TextUtils.equals(column, "C")) {
                            datas.add(new IPOConfirmBean("融资金额：", amountView.getCViewValue()));
                        } else if (TextUtils.equals(column, "D")) {
                            datas.add(new IPOConfirmBean("占用现金：", amountView.getDViewValue()));
                        } else if (TextUtils.equals(column, "E")) {
                            datas.add(new IPOConfirmBean("融资比例：", amountView.getEViewValue()));
                        } else if (TextUtils.equals(column, "F")) {
                            datas.add(new IPOConfirmBean("融资利率：", amountView.getFViewValue()));
                        } else if (TextUtils.equals(column, "G")) {
                            datas.add(new IPOConfirmBean("利息总额：", amountView.getGViewValue()));
                        }
                    }
                }
            }
        }

        // An open confirmation dialog is closed and replaced, so repeated taps never stack two
        // dialogs.
        if (confirDialog != null && confirDialog.isShowing()) {
            confirDialog.cancel();
            confirDialog.dismiss();
            confirDialog = null;
        }

        confirDialog = new IPOConfirDialog(mContext);
        confirDialog.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Confirming does not submit directly; it goes through the trade-password routing
                // first.
                isNeedTradePassword();
            }

            @Override
            public void onClickCancel() {

            }
        });
        confirDialog.show();

        //设置弹窗数据
        confirDialog.setQsNameAndAccount(ipoTopView.getQsName(), ipoTopView.getUserAccount());
        // The dialog content is filled after show(). The fee is copied as displayed, so "--" or
        // the exemption label appears unchanged.
        confirDialog.setStock(stockCode, stockName, amountView.getAmount());
        confirDialog.setServeceFeeAndMoneyType(tvFee.getText().toString(), relatedInfo == null ? "--" : NewTradeGlobalUtil.getSubNameByMoneyType(relatedInfo.moneyType));
        confirDialog.setRelatedViews(datas);

        // The type name falls back to "--" when the top view has no current type.
        SubType curType = ipoTopView.getCurType();
        if (curType != null) {
            confirDialog.setIPOType(curType.name);
        } else {
            confirDialog.setIPOType("--");
        }
    }

    /**
     * 股票切换
     */
    private void ipoCodeSwitch() {
        // A new popup is built on each open. Choosing an entry clears the fee, cash and amounts,
        // applies the entry's market, code and name, then reloads the title, icon and stock data.
        codeSwitchPopWindow = new IPOCodeSwitchPopWindow(mContext, rlCode, new IPOCodeSwitchPopWindow.OnSgClickListener() {
            @Override
            public void onClick(IPOTradeBean chooseItem) {
                resetData();

                market = chooseItem.exchangeNum;
                // Same rule as getIntentData: exchangeNum 0 becomes market 9.
                if (market == 0) {
                    market = 9;
                }
                stockCode = chooseItem.stockCode;
                stockName = chooseItem.stockName;
                // curTradeBean is set directly here, so show2522Info can use its finanPercen for
                // the newly chosen stock.
                curTradeBean = chooseItem;

                setStockInfo();
                initTitleAndImage();
                requestStockDatas();
            }
        });
        codeSwitchPopWindow.updateMarketDatas(ipoDatas, tvCode.getText().toString(), market);
        codeSwitchPopWindow.showPopupWindow(rlCode, getWindow().getDecorView());
    }

    //判断是否需要交易密码
    private void isNeedTradePassword() {
        //需要交易密码
        if (qlApp.newsAccountInfo.mBasicInfo.NeedTradePassword == 1) {
            // When a password is needed: setting "A" always shows the clear dialog. "B" submits at
            // once if qlApp.isClearTradePwd is true and otherwise shows the dialog. Any other
            // non-empty value submits directly, and an empty setting shows the dialog.
            String clearSeting = qlApp.spUtils.getString("setting_clear");
            if (!TextUtils.isEmpty(clearSeting)) {

                if (TextUtils.equals(clearSeting, "A")) {
                    clearTradePwd();//弹出交易密码确认框
                    return;
                }

                if (TextUtils.equals(clearSeting, "B")) {
                    if (qlApp.isClearTradePwd) {
                        doCommitCheck();
                        return;
                    }
                    clearTradePwd();
                    return;
                }

                doCommitCheck();

            } else {
                clearTradePwd();
            }
        } else {
            //不需要交易密码
            doCommitCheck();

        }

    }

    //清除交易密码弹窗
    private void clearTradePwd() {
        // A still-open password dialog is dismissed before a new one is built, so only one is
        // live. Confirming it proceeds to doCommitCheck; cancelling does nothing.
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
        // Filled after show() with the account, broker name and icon taken from the top view.
        clearDialog.setQsAndAccountInfos(ipoTopView.getUserAccount(), ipoTopView.getQsName(), ipoTopView.getQsIcon());
    }

    /**
     * 提交IPO数据
     */
    private void doCommitCheck() {
        // An amendment goes to request_2305 and a new application to request_2303, each with its
        // own bean. Amounts, money and fee text pass through DigitFormatUtil.removeStr before
        // sending.
        if (isChangeOrder == 1) {
            //表示为修改单
            IPOTradeBean tradeBean = new IPOTradeBean();
            tradeBean.stockCode = stockCode;
            if (extraData != null) {
                // The amendment keeps the original apply type and entrust number from the intent
                // bean, not the type now selected in the top view. Without the bean, both stay as
                // the new bean holds them.
                tradeBean.applyType = extraData.applyType;
                tradeBean.entrustNo = extraData.entrustNo;
                // Type 1 sends the financing total and rate as "0.0". Type 2 sends the amount
                // view's C and E values; other types leave both fields unset.
                if (tradeBean.applyType == 1) {
                    tradeBean.financeRate = "0.0";
                    tradeBean.financeTotal = "0.0";
                } else if (tradeBean.applyType == 2) {
                    tradeBean.financeTotal = DigitFormatUtil.removeStr(amountView.getCViewValue());
                    tradeBean.financeRate = DigitFormatUtil.removeStr(amountView.getEViewValue());
                }
            }
            tradeBean.applyFee = DigitFormatUtil.removeStr(tvFee.getText().toString());
            tradeBean.entrustAmount = DigitFormatUtil.removeStr(amountView.getAmount());
            tradeBean.entrustMoney = DigitFormatUtil.removeStr(amountView.getBViewValue());

            ipoTradePresenter.request_2305(tradeBean);
        } else {
            IPOTradeBean tradeBean = new IPOTradeBean();
            tradeBean.stockCode = stockCode;
            // With no current type, applyType keeps the new bean's value, so the type-2 branch
            // below is skipped.
            if (ipoTopView.getCurType() != null) {
                tradeBean.applyType = ipoTopView.getCurType().id;
            }


            // Finance fields are filled only for type 2; a cash application leaves them as the new
            // bean holds them.
            if (tradeBean.applyType == 2) {
                tradeBean.financeTotal = DigitFormatUtil.removeStr(amountView.getCViewValue());
                tradeBean.financeRate = DigitFormatUtil.removeStr(amountView.getEViewValue());
            }
            tradeBean.entrustAmount = DigitFormatUtil.removeStr(amountView.getAmount());
            tradeBean.entrustMoney = DigitFormatUtil.removeStr(amountView.getBViewValue());
            tradeBean.applyFee = DigitFormatUtil.removeStr(tvFee.getText().toString());

            ipoTradePresenter.request_2303(tradeBean);
        }
    }

    @Override
    public void show2521Datas(List<IPOTradeBean> ipoTradeDatas) {
        // An empty or null list hides the chooser arrow and keeps the previous ipoDatas, so the
        // switch guard in onClick still sees the old list.
        if (ipoTradeDatas == null || ipoTradeDatas.isEmpty()) {
            ivChoose.setVisibility(View.INVISIBLE);
            return;
        }

        ipoDatas = ipoTradeDatas;
        if (isChangeOrder == 1) {
            ivChoose.setVisibility(View.INVISIBLE);
        } else {
            // Example: three entries show the arrow; one entry hides it.
            ivChoose.setVisibility(ipoDatas.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }

        // The first entry matching both code and market becomes curTradeBean and supplies the
        // displayed name. With no match, curTradeBean keeps its previous value.
        for (IPOTradeBean bean : ipoDatas) {
            if (bean.stockCode.equals(stockCode) && bean.exchangeNum == market) {
                curTradeBean = bean;
                stockName = curTradeBean.stockName;
                tvCodeName.setText(stockName);
                break;
            }
        }

    }

    @Override
    public void show2522Info(IPORelatedInfo relatedInfo) {
        // Stored even when null. After that, setCashFee does nothing and the confirmation dialog
        // shows "--" for the money type.
        this.relatedInfo = relatedInfo;
        if (relatedInfo != null) {
            ipoTopView.updateCashIpo(relatedInfo.isFinance);

            if (curTradeBean != null) {
                // The per-stock financing percent wins; when it is empty, the value from this
                // response is used.
                String finanPercen = TextUtils.isEmpty(curTradeBean.finanPercen) ?
                        relatedInfo.finanPercent : curTradeBean.finanPercen;
                amountView.setFinanPercent(finanPercen);
            }


            // The fee is set before setRelatedDatas, so updateServiceFee has already given the
            // amount view the current fee text.
            setCashFee();

            // For the qsdm value tested here, available cash comes from a separate 2502 request
            // keyed by money type and is shown in showTrade0X2502Info. Otherwise ipoAvailable from
            // this response is shown.
            if(qlApp.qsdm == QSDM.DONGFANG) {
                trade2502Presenter.request_2502(Integer.valueOf(relatedInfo.moneyType));
            }else {
                //可申购金额
                tvAviableCash.setText(DigitFormatUtil.getQianfeiwei(relatedInfo.ipoAvailable, true));
            }
            amountView.setRelatedDatas(relatedInfo);
        }
    }

    /**
     * Uses cashFee for type 1 and applyFee for type 2. An empty value shows "--", a value equal to
     * zero such as "0.00" shows the exemption label, and anything else is formatted by
     * getQianfeiwei. The shown text is then passed to amountView, even when no type branch
     * matched.
     */
    private void setCashFee() {
        if (relatedInfo != null) {
            //现金手续费
            SubType curType = ipoTopView.getCurType();
            if (curType != null) {
                if (curType.id == 1) {
                    //现金类型
                    if(TextUtils.isEmpty(relatedInfo.cashFee)){
                        tvFee.setText("--");
                    }else{
                        tvFee.setText(Double.valueOf(relatedInfo.cashFee) == 0.0 ? "豁免" : DigitFormatUtil.getQianfeiwei(relatedInfo.cashFee, true));
                    }
                } else if (curType.id == 2) {
                    //融资类型
                    if(TextUtils.isEmpty(relatedInfo.applyFee)){
                        tvFee.setText("--");
                    }else{
                        tvFee.setText(Double.valueOf(relatedInfo.applyFee) == 0.0 ? "豁免" : DigitFormatUtil.getQianfeiwei(relatedInfo.applyFee, true));
                    }
                }
            }
            amountView.updateServiceFee(tvFee.getText().toString());
        }
    }

    @Override
    public void showBuyPlanDatas(List<IPOBuyPlanData> buyPlanDatas) {
        amountView.setAmountDatas(buyPlanDatas);
    }

    @Override
    public void show2530Data(List<FinancRateBean> rateBeans) {
        amountView.setRateBeans(rateBeans);
    }

    @Override
    public void showIPOEntrustInfo(OrderResultBean resultBean) {
        //申购成功提示
        isSucess = true;
        // isSucess is already true, but only the two qsdm values tested here show a result dialog.
        // The first uses a fixed success text and the second uses the server's entrustMsg.
        if (qlApp.qsdm == QSDM.DONGFANG) {
            showNoTitleDialog("委托成功");
        } else if (qlApp.qsdm == QSDM.JIAYIN) {
            showNoTitleDialog(resultBean.entrustMsg);
        }
    }

    @Override
    public void showEntrustError(String msg) {
        // A failed entrust shows the given message and leaves the screen open when OK is pressed.
        isSucess = false;
        showNoTitleDialog(msg);
    }

    /**
     * 委托结果提示弹窗，委托成功时点击确定关闭界面
     *
     * @param msg
     */
    private void showNoTitleDialog(String msg) {
        // Replaces any result dialog still showing. The OK handler reads isSucess at click time,
        // and exceptions thrown while building or showing the dialog are swallowed.
        try {
            if (noTitleDialog != null && noTitleDialog.isShowing()) {
                noTitleDialog.cancel();
                noTitleDialog.dismiss();
                noTitleDialog = null;
            }
            noTitleDialog = new TradeHintDialog(this, msg, "确定", true, new TradeHintDialog.SureClickListener() {
                @Override
                public void okClick() {
                    if (isSucess) {
                        finish();
                    }
                }
            });
            noTitleDialog.show();
        } catch (Exception e) {

        }

    }

    private void register() {
        ipo2521Presenter.register();
        ipo2522Presenter.register();
        ipo2528Presenter.register();
        ipo2530Presenter.register();
        trade2502Presenter.register();
        ipoTradePresenter.register();
    }

    /**
     * Unlike register, each presenter is checked for null before it is unregistered.
     */
    private void unRegister() {
        if (ipo2521Presenter != null) {
            ipo2521Presenter.unregister();
        }

        if (ipo2522Presenter != null) {
            ipo2522Presenter.unregister();
        }

        if (ipo2528Presenter != null) {
            ipo2528Presenter.unregister();
        }

        if (ipo2530Presenter != null) {
            ipo2530Presenter.unregister();
        }
        if (ipoTradePresenter != null) {
            ipoTradePresenter.unregister();
        }
        if (trade2502Presenter != null) {
            trade2502Presenter.unregister();
        }
    }

    @Override
    public void finishDeconfigMarketTag(List<MarketTagBean> marketList) {
        // Only stores the list; the icon is chosen from it the next time initTitleAndImage runs.
        supportMarkets = marketList;
    }

    /**
     * A switch between cash and financing reselects the column titles and the fee, then asks the
     * amount view to recompute its related values.
     */
    private IpoBuyTopView.IPOTypeChangeListener typeChangeListener = new IpoBuyTopView.IPOTypeChangeListener() {
        @Override
        public void ipoTypeChanged() {
            setRelatedTitles();
            setCashFee();
            amountView.updateRelateDatas();
        }
    };

    private void resetData() {
        // Clears the views filled by the 2522 and 2502 callbacks, so values from the previous
        // stock or account are not shown while new responses are pending.
        tvFee.setText("");
        tvAviableCash.setText("");
        amountView.resetData();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        finish();
    }

    /**
     * 多账户情形下切换账户
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchAccountEvent event) {
        // Dropped when setup has not yet created the presenters; see the note at the registration
        // in initData.
        if (marketPresenter == null) {
            EventBus.getDefault().removeStickyEvent(SwitchAccountEvent.class);
            return;
        }
        // Reloads config, table settings, the list and stock data for the new account, then
        // removes the sticky event so it is not delivered again. stockCode is not reset, so the
        // stock requests use the current code.
        FirstLoginUtil.JumpToChangeLoginPwd(mContext);
        resetData();
        marketPresenter.decodeConfig(qlApp.qsTradeFile);
        initTableConfig();
        requestIpoListDatas();
        requestStockDatas();
        //用完该粘性事件，进行移除操作
        EventBus.getDefault().removeStickyEvent(SwitchAccountEvent.class);
    }

    /**
     * 统一处理交易连接回推的错误码
     *
     * @param event 连接中断事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        // Only new-trade connection events are handled. Disconnect, lock and login-elsewhere close
        // the screen, and every new-trade event closes the top view's progress dialog, even right
        // after finish().
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        finish();
                        break;
                    default:

                        break;

                }
                ipoTopView.closeProgressDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void showTrade0X2502Info(TradeBuyInfoBean infoBean) {
        // A null bean leaves the available cash as it was, which is blank after resetData.
        if(infoBean != null){
            tvAviableCash.setText(DigitFormatUtil.getQianfeiwei(
                    infoBean.ipoAviable, true));
        }
    }
}

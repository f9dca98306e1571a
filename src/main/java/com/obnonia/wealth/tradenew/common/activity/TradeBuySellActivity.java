/*
 * Runs one order-entry screen for buying (nt001) or selling (nt002), either as a fresh order, as a
 * change to an existing order (wherefrom 1) or with a prefilled stock (wherefrom 2). initData
 * reads the intent, builds one presenter per request type and sends the first holdings,
 * market-config, funds and quote requests. Each presenter answers through the matching show*
 * callback, which stores the result in fields and redraws the price, ten-level, trend and
 * PriceAmountView widgets. Quotes come from 0600 data (hqData 1); when that data is missing, fails
 * or lacks real-time rights, they come from hq36 (hqData 2). Three Timers re-poll quotes, holdings
 * and funds between onResume and onPause. Submitting validates the input, fetches a 14636 fee
 * estimate, shows a confirmation dialog and, when needed, a trade-password dialog, then picks a
 * commit path from isChangeOrder and marketid.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.ImageConfigUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.common.widget.StickyNavLayout;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.tradenew.common.bean.HoldStockInfo;
import com.obnonia.wealth.tradenew.common.bean.MarketSubBean;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.OrderFeeBean;
import com.obnonia.wealth.tradenew.common.bean.OrderResultBean;
import com.obnonia.wealth.tradenew.common.bean.SubType;
import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.bean.TradeSearchBean;
import com.obnonia.wealth.tradenew.common.bean.TradeStockBean;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.event.SwitchAccountEvent;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.presenter.SupportMarketPresenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade0X0600Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade14636Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2304Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2309Presenter;
import com.obnonia.wealth.tradenew.common.presenter.Trade2502Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeEntrustPresenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeHq36Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeNewListPresenter;
import com.obnonia.wealth.tradenew.common.utils.DecodeHoldStockUtil;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.common.view.IMarketView;
import com.obnonia.wealth.tradenew.common.view.ITrade0X0600View;
import com.obnonia.wealth.tradenew.common.view.ITrade14636View;
import com.obnonia.wealth.tradenew.common.view.ITrade2304View;
import com.obnonia.wealth.tradenew.common.view.ITrade2309View;
import com.obnonia.wealth.tradenew.common.view.ITrade2502View;
import com.obnonia.wealth.tradenew.common.view.ITradeEntrustView;
import com.obnonia.wealth.tradenew.common.view.ITradeNewListView;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.widget.BuySellTenView;
import com.obnonia.wealth.tradenew.widget.BuySellTopView;
import com.obnonia.wealth.tradenew.widget.HoldStockPopWindow;
import com.obnonia.wealth.tradenew.widget.OrderConfirDialog;
import com.obnonia.wealth.tradenew.widget.PriceAmountView;
import com.obnonia.wealth.tradenew.widget.TradeHintDialog;
import com.obnonia.wealth.tradenew.widget.TradePwdClearDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新委托买卖页面
 */
public class TradeBuySellActivity extends BaseActivity
        implements ITradeNewListView,
        IHq10View, IHq33View,
        IMarketView,
        ITrade0X0600View,
        IHq36View,
        ITrade14636View,
        ITradeEntrustView,
        ITrade2502View,
        ITrade2304View,
        ITrade2309View {

    /**
     * ButterKnife binds these views from ql_activity_trade_buy_sell. buySellTopView also holds the
     * account, the broker info and the selected quotation type; several order beans read that type
     * through getCurQuoType().
     */
    @BindView(R.id.buy_sell_top)
    BuySellTopView buySellTopView;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    /**
     * Submit button. initData relabels it for change and sell modes, and chargeBtnBg recolours it
     * and sets isCanClick.
     */
    @BindView(R.id.btn_sub_mr)
    Button btnSubMr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_yanshi_hint)
    LinearLayout llYanshi;
    @BindView(R.id.iv_marketIcon)
    ImageView ivMarketIcon;
    @BindView(R.id.iv_hq)
    ImageView ivHq;
    @BindView(R.id.iv_hold)
    ImageView ivHoldStock;
    @BindView(R.id.sn_layout)
    StickyNavLayout snLyaout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Placeholder text shown while no code is chosen. It is hidden once mTvCode holds a code, and
     * shown again after an order succeeds or the account is switched.
     */
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.tv_zqtitle)
    TextView tvZqTitle;
    @BindView(R.id.layout_trend)
    StockTrendLayout mTrendLayout;
    @BindView(R.id.buy_sell_ten_view)
    BuySellTenView mBuySellTenView;
    /**
     * Latest price, which may end in the upLogo or downLogo arrow. The ll_price_zdf click strips
     * that arrow before it copies the price into the input field.
     */
    @BindView(R.id.new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_zFudu)
    TextView tvZdf;
    @BindView(R.id.tv_yanshi)
    TextView tvYanshiHInt;
    /**
     * Separator made visible only after quote data has been drawn; resetData hides it again.
     */
    @BindView(R.id.line)
    FrameLayout line;

    /**
     * Custom keyboards, rebuilt on every touch of the price or amount field. hideKeyboard checks
     * both before hiding them.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    @BindView(R.id.price_amount_view)
    PriceAmountView mPriceAmountView;

    /**
     * One presenter per request type, each answering through a show* callback.
     * tradeNewListPresenter is built in requestHoldStock and the rest in initData. All of them
     * except marketPresenter are registered in register() and unregistered in unRegister().
     */
    private SupportMarketPresenter marketPresenter;
    private TradeNewListPresenter tradeNewListPresenter;
    private TradeEntrustPresenter tradeEntrustPresenter;
    private Trade0X0600Presenter trade0X0600Presenter;
    private TradeHq36Presenter mHq36Presenter;
    private Trade14636Presenter trade14636Presenter;
    private Trade2502Presenter trade2502Presenter;
    private Trade2304Presenter trade2304Presenter;
    private Trade2309Presenter trade2309Presenter;
    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;

    /**
     * Market configs filled by finishDeconfigMarketTag. They supply the currency, icon, quotation
     * types and minimum steps for marketid.
     */
    private List<MarketTagBean> markets;
    /**
     * Polling timers: refreshTimer every 3 s for quotes, holdTimer every 6 s for holdings, and
     * moneyTimer every 10 s for funds in buy mode only. timerCancel stops all three.
     */
    private Timer refreshTimer;
    private Timer holdTimer;
    private Timer moneyTimer;

    private Activity mActivity;
    /**
     * Last quote from 0600 (stock60info) or from hq36 (stock36info). requestMaxNum takes the lot
     * unit from whichever one matches hqData, and doHSOrderCommit takes the stock type from
     * stock60info.
     */
    private TradeStockBean stock60info;
    private StockInfo stock36info;
    /**
     * Latest hq10 snapshot. It is used for the trend permission checks and to open the stock
     * detail page.
     */
    private StockInfo mStockInfo;
    /**
     * Fee estimate from 14636, set to null after a 14636 error. It is handed to the confirmation
     * dialog.
     */
    private OrderFeeBean orderFeeBean;
    /**
     * buy2304info holds the 2304 max-quantity reply and buy2502Info holds the 2502 funds reply.
     * Both always go to updateBuyDatas together, so a reply of either kind refreshes the buy
     * panel.
     */
    private TradeBuyInfoBean buy2304info;
    private TradeBuyInfoBean buy2502Info;
    private OrderConfirDialog orderConfirDialog;
    private TradePwdClearDialog clearDialog;
    private TradeHintDialog noTitleDialog;
    /**
     * Decoded holdings rows. Latest hq36 prices (page HQ_HOLD_PAGE_ID) are merged into them before
     * the pop-up window shows them.
     */
    private List<TradeListContentModel> holdStockInfo;
    private MDBFNew mdbfNew;
    /**
     * Set only by doTradeCommit. The next 14636 reply, success or error, then opens the
     * confirmation dialog. 14636 replies triggered only by editing refresh the fee display and
     * nothing else.
     */
    private boolean isCommitClicked;
    /**
     * Last stock picked from search or from the holdings pop-up. Quote requests and polling use it
     * when the screen is not in change mode.
     */
    private TradeSearchBean searchBean;

    /**
     * Order read from the intent when wherefrom is 1 or 2.
     */
    private TradeOrderBean changeOrderBean;
    private HomePageConfigBean mHomePageConfigBean;
    private TableProtocolConfigBean protocolConfigBean;

    private HoldStockPopWindow popWindow;

    /**
     * Ids and icons of every configured market, passed to TradeSearchActivity as the "markets"
     * extra.
     */
    private MarketSubBean marketSubBean = new MarketSubBean();

    private String tradeType;
    /**
     * Arrow appended to the latest price: upLogo when compareFlag is 0, downLogo when it is -2,
     * and no arrow when it is -1.
     */
    private String upLogo = "↑";
    private String downLogo = "↓";

    /**
     * resetTitleAndMarketIcon overwrites marketid when the picked stock belongs to another trade
     * market. resetData sets isChangeOrder back to 0 and hqData to 0, which means no quote has
     * arrived yet.
     */
    private int marketid;/*交易市场*/
    private int isChangeOrder;/*来源，1表示改单*/
    private int hqData;/*1是60协议，2是36协议*/
    /**
     * Recomputed from each 0600 price string. For example, now "12.345" has '.' at index 2 and
     * length 6, so 6 - 2 - 1 = 3 decimals.
     */
    private int priceTimes = 2;/*小数位数*/

    private static final String TAG = TradeBuySellActivity.class.getSimpleName();
    /**
     * Page ids that tag hq36 replies: 22 for the traded stock's quote and 95 for holdings prices.
     * showHq36Info dispatches on these values.
     */
    private static final int HQ_ORDER_ID = 22;
    private static final int HQ_HOLD_PAGE_ID = 95;

    /**
     * Toggled by the iv_hq click and overwritten by the stick listener, so it follows whether the
     * trend or the ten-level view is showing.
     */
    private boolean trendViewVisiable = false;
    /**
     * orderSccess is cleared again when a new stock is picked. isJingjia becomes true when the
     * quotation type with id 1 is chosen; it then stops price checks and keeps price input locked.
     */
    private boolean orderSccess;/*下单成功后不再更新行情*/
    private boolean isJingjia;
    private boolean holdStockCanClick = false;/*持仓点击事件*/
    private boolean llSearCodeCanClick = false;/*代码搜索点击事件*/
    /**
     * isCanClick is true only when the code, price and amount are all non-empty. It gates both the
     * submit button and the keyboard confirm key.
     */
    private boolean isCanClick;/*更改立即买入按钮btnSubMr的背景使用*/

    private boolean hqCanShow;/*走势图是否可显示*/
    /**
     * resetData sets isFristLoad back to true, so the funds reply after a new pick fills the
     * bottom items again.
     */
    private boolean isFristLoad = true;/*是否为第一次请求2502，将买入底部明细中的总可用初始化*/

    /**
     * EventBus registration lasts from initData until here, so events still arrive while the
     * screen is paused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (buySellTopView != null) {
            buySellTopView.cancleVerifyDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For QSDM.DONGFANG, a non-zero FirstLogin closes the screen. register() must run before
        // refreshDatas so that replies to the timers' requests reach registered presenters.
        if (qlApp.newsAccountInfo.mBasicInfo.FirstLogin != 0 && qlApp.qsdm == QSDM.DONGFANG) {
            finish();
        }
        register();
        freshQSInfo();
        refreshDatas();
    }

    /**
     * Stops callbacks and polling and closes pop-ups while the screen is hidden; onResume restarts
     * both.
     */
    @Override
    public void onPause() {
        super.onPause();

        unRegister();
        timerCancel();
        disMissDialgos();
    }

    /**
     * Closes the hint dialog, the holdings pop-up and the dialogs owned by the top view and the
     * price view. Each one is checked for null first.
     */
    private void disMissDialgos() {
        if (noTitleDialog != null && noTitleDialog.isShowing()) {
            noTitleDialog.dismiss();
        }

        if (buySellTopView != null) {
            buySellTopView.disMissDialogs();
        }

        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        if (mPriceAmountView != null) {
            mPriceAmountView.disMissDialogs();
        }
    }

    /**
     * Reloads the account info and markets of the top view on every resume.
     */
    private void freshQSInfo() {
        buySellTopView.initAccountInfoAndMarkets();
    }

    /**
     * Builds the title from the market name, the trade name and the buy/sell/change title. An
     * image id of 0 means no mipmap matched, and the icon is then made INVISIBLE so it keeps its
     * space.
     */
    private void initTitleAndImage() {
        tvTitle.setText(
                NewTradeGlobalUtil.getMarketNameByMarket(marketid)
                        + NewTradeGlobalUtil.getTradeNameByTradeId(tradeType)
                        + NewTradeGlobalUtil.getBuySellTitle(isChangeOrder)
        );

        mTvHint.setHint("输入" + NewTradeGlobalUtil.getMarketNameByMarket(marketid) + "代码");
        int imageId = ImageUtils.getMipmapImageResource(mContext
                , ImageConfigUtils.getImageNameByMarketId(marketid,markets)
        );
        if (imageId != 0) {
            ivMarketIcon.setVisibility(View.VISIBLE);
            ivMarketIcon.setImageResource(imageId);
        } else {
            ivMarketIcon.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_buy_sell;
    }

    /**
     * getIntentData must run first, because tradeType, marketid and changeOrderBean feed
     * everything below. initTableConfig must run before requestHoldStock, because the list
     * presenter needs protocolConfigBean.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        ivBack.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.GONE);
        mActivity = this;
        getIntentData();
        // In change mode the sell hint applies only to nt002. Outside change mode nt002 is
        // relabelled to sell, and nt001 keeps the layout's own label.
        if (isChangeOrder == 1) {/*改单*/
            btnSubMr.setText("改    单");
            if (tradeType.equals("nt002"))
                mPriceAmountView.setSellHint();
        } else if (tradeType.equals("nt002")) {/*卖出*/
            btnSubMr.setText("卖    出");
            mPriceAmountView.setSellHint();
        }
        // All fields are still empty at this point, so this starts with a disabled button.
        chargeBtnBg();

        marketPresenter = new SupportMarketPresenter(this, this);
        hq10Presenter = new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        tradeEntrustPresenter = new TradeEntrustPresenter(this);
        trade0X0600Presenter = new Trade0X0600Presenter(this);
        mHq36Presenter = new TradeHq36Presenter(this);
        trade14636Presenter = new Trade14636Presenter(this);
        trade2304Presenter = new Trade2304Presenter(this);
        trade2309Presenter = new Trade2309Presenter(this);
        trade2502Presenter = new Trade2502Presenter(this);

        buySellTopView.setIvHIntVisiable(isChangeOrder == 1 ? true : false);
        initTableConfig();
        requestHoldStock();
        initListener();

        // The decoded markets come back through finishDeconfigMarketTag, which fills markets and
        // applies quotation info and minimum steps for marketid.
        marketPresenter.decodeConfig(qlApp.qsTradeFile);

        // Change mode: the holdings button is hidden and llSearCodeCanClick stays false, so the
        // code cannot be changed. The quotation type is fixed to the original order's type, and
        // 0600 and hq10 requests go out for the original stock.
        if (isChangeOrder == 1 && changeOrderBean != null) {//改单
            ivHoldStock.setVisibility(View.INVISIBLE);
            buySellTopView.setchangeOrderQuoType(marketid, changeOrderBean.orderType);
            mTvHint.setVisibility(View.GONE);
            mTvCode.setText(changeOrderBean.stockCode);
            mTvCodeName.setText(changeOrderBean.stockName);
            // The 0600 presenter is registered before request_0600 so that this first reply can be
            // delivered.
            trade0X0600Presenter.register();
            trade0X0600Presenter.request_0600(changeOrderBean.stockCode, changeOrderBean.exchangeNum);
            sendHqRequest((byte) TradeHqMarketUtil.getTradeHqMarketByTradeNo(this
                    , changeOrderBean.exchangeNum).getHq_mid(), changeOrderBean.stockCode
            );

            mPriceAmountView.setIsChangeOrder(true);
            // The original price is copied only when the quotation type is not the id-1 auction
            // type; the amount is copied in both cases.
            if (!isJingjia)
                mPriceAmountView.setTradePrice(changeOrderBean.entrustPrice);
            mPriceAmountView.setTradeAmount(changeOrderBean.entrustAmount);
        } else if (isChangeOrder == 2) {
            llSearCodeCanClick = true;
            mTvHint.setVisibility(View.GONE);
            mTvCode.setText(changeOrderBean.stockCode);
            mTvCodeName.setText(changeOrderBean.stockName);

            trade0X0600Presenter.register();
            trade0X0600Presenter.request_0600(changeOrderBean.stockCode, changeOrderBean.exchangeNum);
            sendHqRequest((byte) TradeHqMarketUtil.getTradeHqMarketByTradeNo(this
                    , changeOrderBean.exchangeNum).getHq_mid(), changeOrderBean.stockCode
            );
        } else {
            llSearCodeCanClick = true;
        }
        initTitleAndImage();
        requestZjOrsetSellMoneyType();
    }

    /**
     * Connects the child views' callbacks to the listener fields declared below.
     */
    private void initListener() {
        snLyaout.setOnStickStateChangeListener(mOnstickListener);
        buySellTopView.setQuotationSwitchListener(mSwithListener);
        mPriceAmountView.setEditChangedListener(mEditChangedListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mBuySellTenView.setTenViewItemClickListener(tenViewItemClickListener);
    }

    /**
     * In buy mode this asks 2502 for funds in the change order's currency when one is given,
     * otherwise in the market's currency. In sell mode it only passes the currency to
     * PriceAmountView and, when price and amount are already filled, refreshes the fee estimate
     * and the order money.
     */
    private void requestZjOrsetSellMoneyType() {
        if (tradeType.equals("nt001")) {/*请求账户资金*/
            if ((isChangeOrder == 1 || isChangeOrder == 2) && !TextUtils.isEmpty(changeOrderBean.moneyType)) {
                /*如果是改单请求对应币种*/
                trade2502Presenter.request_2502(Integer.valueOf(changeOrderBean.moneyType));
            } else {
                trade2502Presenter.request_2502(
                        NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid)
                );
            }
        } else if (tradeType.equals("nt002")) {
            /*对应选择市场的币种*/
            if ((isChangeOrder == 1 || isChangeOrder == 2) && !TextUtils.isEmpty(changeOrderBean.moneyType)) {
                /*如果是改单请求对应币种*/
                mPriceAmountView.updateSellMoneyType(Integer.valueOf(changeOrderBean.moneyType));
            } else {
                mPriceAmountView.updateSellMoneyType(
                        NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid)
                );
            }
            if (!mPriceAmountView.isAmountisEmpty() && !mPriceAmountView.isPriceisEmpty()) {
                send14636Request();
                mPriceAmountView.setOrderMoney(tradeType);
            }
        }
    }

    /**
     * Sends a 2304 max-quantity request built from the code, the typed price, the currency, the
     * order type and the lot unit. Nothing is sent without a code or when the price string
     * contains "--". The order type falls back to "0" when no quotation type is selected. The unit
     * comes from stock60info when hqData is 1, from stock36info when it is 2, and stays unset
     * otherwise.
     */
    private void requestMaxNum() {
        TradeStockInfo stockInfo = new TradeStockInfo();

        stockInfo.stockCode = mTvCode.getText().toString();
        if (!TextUtils.isEmpty(stockInfo.stockCode)) {
            stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
            if (!TextUtils.isEmpty(stockInfo.entrustPrice) && !stockInfo.entrustPrice.contains("--")) {
                if (isChangeOrder == 1) {
                    stockInfo.moneyType = changeOrderBean.moneyType;
                    stockInfo.orderType = changeOrderBean.orderType;
                } else {
                    stockInfo.moneyType = String.valueOf(
                            NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
                    if (buySellTopView.getCurQuoType() != null) {
                        stockInfo.orderType = String.valueOf(buySellTopView.getCurQuoType().id);
                    } else {
                        stockInfo.orderType = "0";
                    }
                }
                stockInfo.exchangeNum = marketid;
                if (hqData == 1 && stock60info != null)
                    stockInfo.unit = String.valueOf(stock60info.unit);
                else if (hqData == 2 && stock36info != null)
                    stockInfo.unit = String.valueOf(stock36info.VOLUNIT);
                trade2304Presenter.request_2304(stockInfo, tradeType);
            }
        }
    }

    @OnClick({
            R.id.iv_back,
            R.id.ll_code,
            R.id.btn_sub_mr,
            R.id.iv_hq,
            R.id.iv_hold,
            R.id.ll_price_zdf,
            R.id.id_topview
    })
    public void onClick(View view) {
        // One handler for every bound click; branches that can follow text input hide the custom
        // keyboard first.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_code:/*不改单，前面才可点击，即不能是改单时点击搜索*/
                hideKeyboard();
                if (llSearCodeCanClick) swithToSearch();
                break;
            // Runs only when isCanClick is true. QSDM.JIAYIN first runs the 2309 pre-check, and
            // showTrade2309Sucess then continues with doTradeCommit.
            case R.id.btn_sub_mr:
                hideKeyboard();
                if (isCanClick) {
                    if (qlApp.qsdm == QSDM.JIAYIN) {//下单前检查仓位及输入限制，成功后再检查资金
                        jiayinOrderPreCheck();
                    } else {
                        doTradeCommit();
                    }
                }
                break;
            // Switches between showing the trend (resetNav) and sticking the nav to show the
            // ten-level view.
            case R.id.iv_hq:
                trendViewVisiable = trendViewVisiable ? false : true;
                if (trendViewVisiable)
                    snLyaout.resetNav();
                else
                    snLyaout.setStickNavAndScrollToNav();
                break;
            case R.id.iv_hold:
                if (holdStockCanClick)
                    popWindow.showUp(tvZqTitle);
                break;
            // Copies the latest price into the price field. Text containing '-', such as "--", is
            // ignored, and a trailing arrow is cut off: "12.30↑" becomes "12.30". In auction mode
            // nothing is copied.
            case R.id.ll_price_zdf:
                String nowPrice = tvNewPrice.getText().toString();
                if (!nowPrice.contains("-")) {
                    if (nowPrice.endsWith(upLogo) || nowPrice.endsWith(downLogo)) {
                        nowPrice = nowPrice.substring(0, nowPrice.length() - 1);
                    }
                    if (!isJingjia) {
                        mPriceAmountView.setTradePrice(nowPrice);
                        mPriceAmountView.resetPriceSubType();
                    }
                }
                break;
            // Opens stock detail. Market 16 also needs isHqUserLogin and isHasUsPerm(), because &&
            // binds tighter than || here.
            case R.id.id_topview:
                if (mStockInfo != null && !TextUtils.isEmpty(mStockInfo.zqdm)) {
                    if (mStockInfo.market != 16 || qlApp.isHqUserLogin && PermissionsUtils.isHasUsPerm()) {
                        PageSwitchUtils.jumpToStockDetail(this, mStockInfo);
                    }
                }
                break;
        }
    }

    /**
     * 下单前检查仓位及输入限制，成功后再检查资金
     */
    private void jiayinOrderPreCheck() {
        // Change mode sends 2309 in mode 1 with the original entrust number and order type.
        // Otherwise it sends mode 2 with the selected quotation type and the market currency.
        // available is the buy maximum for nt001 and the maximum sellable amount for nt002.
        if (isChangeOrder == 1) {/*如果为改单，走此段程序*/
            TradeOrderBean orderBean = new TradeOrderBean();
            orderBean.exchangeNum = marketid;
            orderBean.entrustNo = changeOrderBean.entrustNo;
            orderBean.stockCode = mTvCode.getText().toString();
            orderBean.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
            orderBean.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
            if (tradeType.equals("nt001"))
                orderBean.available = mPriceAmountView.getBuyAvaliableNum();
            else if (tradeType.equals("nt002"))
                orderBean.available = mPriceAmountView.getMaxSellAmount();
            orderBean.orderType = changeOrderBean.orderType;
            orderBean.bsType = NewTradeGlobalUtil.getTradeType(tradeType);
            trade2309Presenter.request_2309(orderBean, 1);
        } else {
            TradeOrderBean orderBean = new TradeOrderBean();

            orderBean.stockCode = mTvCode.getText().toString();
            orderBean.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
            orderBean.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
            orderBean.exchangeNum = marketid;
            /*订单类型*/
            if (buySellTopView.getCurQuoType() != null)
                orderBean.orderType = String.valueOf(buySellTopView.getCurQuoType().id);
            /*货币类型*/
            orderBean.moneyType = String.valueOf(
                    NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
            if (tradeType.equals("nt001"))
                orderBean.available = mPriceAmountView.getBuyAvaliableNum();
            else if (tradeType.equals("nt002"))
                orderBean.available = mPriceAmountView.getMaxSellAmount();
            orderBean.bsType = NewTradeGlobalUtil.getTradeType(tradeType);

            trade2309Presenter.request_2309(orderBean, 2);
        }
    }

    /**
     * 买入卖出进行立即买入或者立即卖出先检查一下输入数据
     */
    private void doTradeCommit() {
        // Collects every validation message into one string joined by "，" instead of stopping at
        // the first problem. For example, under JIAYIN with hqData 1, an empty price and an amount
        // of 0 give "价格不得为空，数量不得为0，请重新输入！".
        StringBuilder builder = new StringBuilder();
        // In auction mode the price is not checked at all.
        if (!isJingjia) {
            float price = mPriceAmountView.getTradePrice();/*检查价格合理性*/
            String priceUnit = mPriceAmountView.getTradePriceUnit();/*最小价格*/
            if (mPriceAmountView.isPriceisEmpty()) {
                builder.append("价格不得为空");
            } else if (price == 0) {
                if (!TextUtils.isEmpty(builder.toString())) builder.append("，");
                builder.append("价格不得为0");
            }
            // The tick-multiple check is skipped for QSDM.JIAYIN; its submit path reaches this
            // method only after the 2309 pre-check succeeds.
            if (qlApp.qsdm != QSDM.JIAYIN)
                if (!DigitFormatUtil.ismultipled(mPriceAmountView.getTradePriceStr(), priceUnit)) {
                    if (!TextUtils.isEmpty(builder.toString())) builder.append("，");
                    builder.append("价格必须为" + priceUnit + "的整数倍");
                }
        }
        long amount = mPriceAmountView.getTradeAmount();/*检查数量合理性*/
        int amountUnit = mPriceAmountView.getTradeAmountUnit();
        if (mPriceAmountView.isAmountisEmpty()) {
            if (!TextUtils.isEmpty(builder.toString())) builder.append("，");
            builder.append("数量不得为空");
        } else if (amount == 0) {
            if (!TextUtils.isEmpty(builder.toString())) builder.append("，");
            builder.append("数量不得为0");
        }
        if (qlApp.qsdm != QSDM.JIAYIN)
            if (!DigitFormatUtil.ismultipled(String.valueOf(amount), String.valueOf(amountUnit))) {
                if (!TextUtils.isEmpty(builder.toString())) builder.append("，");
                builder.append("数量必须为" + amountUnit + "的整数倍");
            }
        // Messages are shown only once a quote has arrived (hqData 1 or 2). With hqData 0 the fee
        // request is sent whatever the checks found.
        if (hqData == 1 || hqData == 2) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("，请重新输入！");
                showNoTitleDialog(builder.toString(), false);
            } else {
                // This flag makes the coming 14636 reply open the confirmation dialog.
                isCommitClicked = true;
                send14636Request();
            }
        } else {
            isCommitClicked = true;
            send14636Request();
        }
    }


    /**
     * 10档买卖点击
     */
    private BuySellTenView.TenViewItemClickListener tenViewItemClickListener = new BuySellTenView.TenViewItemClickListener() {
        // A tapped level's price goes into the price field unless the auction type is active; the
        // price sub-type is reset before the new price is set.
        @Override
        public void onPoistionClick(String position) {
            if (!isJingjia) {
                mPriceAmountView.resetPriceSubType();
                mPriceAmountView.setTradePrice(position);
            }
        }
    };

    /**点击输入框弹出自定义键盘*/
    private PriceAmountView.editTouchListener mEditPriceTouchedListener
            = new PriceAmountView.editTouchListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            // In auction mode the price field gets no keyboard. Otherwise a new mode-1 keyboard
            // replaces the previous one, the system IME is suppressed, and its confirm key submits
            // the same way the button does.
            boolean isTrue = isJingjia;

            if (isTrue) {
                hideKeyboard();
            } else {
                keyboardPriceUtil = new KeyboardPriceUtil(mContext
                        , editText, 1, mActivity, tradeType
                );
                keyboardPriceUtil.hideSoftInputMethod();
                keyboardPriceUtil.showKeyboard();
                keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
            }
        }

        // The amount keyboard uses mode 2 and also wires mAmountClickListener, which hands the
        // chosen amount option to doClickAmount.
        @Override
        public void editAmountTouched(EditText editText) {
            keyboardAmountUtil = new KeyboardPriceUtil(mContext,
                    editText, 2, mActivity, tradeType
            );
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };

    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener
            = new KeyboardPriceUtil.OnConfirmClickListener() {
        // The confirm key on either keyboard follows the same path as btn_sub_mr, including the
        // isCanClick gate and the JIAYIN pre-check.
        @Override
        public void OnConfirmClick() {
            hideKeyboard();
            if (isCanClick) {
                if (qlApp.qsdm == QSDM.JIAYIN) {//下单前检查仓位及输入限制，成功后再检查资金
                    jiayinOrderPreCheck();
                } else {
                    doTradeCommit();
                }
            }

        }
    };

    /**点击输入框弹出自定义键盘占比*/
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener
            = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String amount) {
            mPriceAmountView.doClickAmount(amount);
        }
    };

    /**
     * 走势图显示处理
     */
    private StickyNavLayout.onStickStateChangeListener mOnstickListener
            = new StickyNavLayout.onStickStateChangeListener() {
        // When the trend is not allowed (hqCanShow false), any un-stick is undone by sticking
        // again. When it is allowed, stick means the ten-level view is showing and un-stick means
        // the trend is showing; trendViewVisiable records this so the iv_hq toggle starts from the
        // right state.
        @Override
        public void isStick(boolean stick) {
            if (!hqCanShow && !stick) {
                trendViewVisiable = false;
                snLyaout.setStickNavAndScrollToNav();
            }

            if (hqCanShow) {
                if (stick) {//显示买卖十档
                    trendViewVisiable = false;
                } else {//显示走势图
                    trendViewVisiable = true;
                }
            }
        }

        @Override
        public void scrollPercent(float v) {
        }
    };

    /**
     * 报价类型切换
     */
    private BuySellTopView.QuotationSwitchListener mSwithListener
            = new BuySellTopView.QuotationSwitchListener() {
        // Quotation type id 1 turns on auction mode and clears the price sub-type. Any other type,
        // or null, means normal pricing. PriceAmountView is told the mode, trade type and current
        // code in every case.
        @Override
        public void quoSwitch(SubType curQuo) {
            if (curQuo != null) {
                if (curQuo.id == 1) {
                    isJingjia = true;
                    mPriceAmountView.resetPriceSubType();
                    mPriceAmountView.setQuotationInfoAndTradeType(true
                            , tradeType, mTvCode.getText().toString());
                } else {
                    isJingjia = false;
                    mPriceAmountView.setQuotationInfoAndTradeType(false
                            , tradeType, mTvCode.getText().toString());
                }
            } else {
                isJingjia = false;
                mPriceAmountView.setQuotationInfoAndTradeType(false
                        , tradeType, mTvCode.getText().toString());
            }
        }

        /**
         * 切换账户时停止定时刷新
         */
        @Override
        public void switchAccount() {
            timerCancel();
        }
    };

    private PriceAmountView.EditChangedListener mEditChangedListener
            = new PriceAmountView.EditChangedListener() {
        // Every price edit rechecks the button and recomputes the order money. For a usable price
        // (non-empty, no "--") it also asks 2304 for the buy maximum when in nt001 with a code,
        // and 14636 for fees when both fields are filled.
        @Override
        public void editPriceChanged(String changed) {
            chargeBtnBg();
            mPriceAmountView.setOrderMoney(tradeType);
            L.i(TAG, "editPriceChanged:" + changed);
            if (!TextUtils.isEmpty(changed) && !changed.contains("--")) {
                if (tradeType.equals("nt001")
                        && !TextUtils.isEmpty(mTvCode.getText().toString())) {
                    requestMaxNum();
                }
                if (!mPriceAmountView.isAmountisEmpty() && !mPriceAmountView.isPriceisEmpty())
                    send14636Request();
            }
        }

        // Amount edits send no 2304 request; they only refresh the button, the order money and the
        // fees.
        @Override
        public void editAmountChanged(String changed) {
            chargeBtnBg();
            mPriceAmountView.setOrderMoney(tradeType);
            if (!mPriceAmountView.isAmountisEmpty() && !mPriceAmountView.isPriceisEmpty())
                send14636Request();
        }
    };

    /**
     * Reads the holdstock_protocol table layout and the page configs from the JsonConfig
     * singleton, then builds a new HoldStockPopWindow. This also runs on account switch. In change
     * mode no item listener is set, so tapping a holding does nothing.
     */
    private void initTableConfig() {
        JsonConfig jsonConfig = JsonConfig.getInstance();
        protocolConfigBean = jsonConfig
                .getTableProtocolMap()
                .get("holdstock_protocol")
        ;
        mHomePageConfigBean = jsonConfig.getHomePage();

        mPriceAmountView.setBuySellRelateDatas(
                jsonConfig.getBuySellPage(), tradeType
        );
        popWindow = new HoldStockPopWindow(mContext
                , protocolConfigBean, "holdstock_protocol");
        if (isChangeOrder != 1)
            popWindow.setOnHoldStockItemClickListener(mHoldStockClickListener);
    }

    /**
     * Creates and registers a new list presenter on each call, including on account switch. It
     * then requests the 0X2501 holdings list, whose reply arrives in showTradeNewListContentData.
     */
    private void requestHoldStock() {
        tradeNewListPresenter = new TradeNewListPresenter(mContext
                , this, protocolConfigBean
        );
        tradeNewListPresenter.register();
        tradeNewListPresenter.request_0X2501();
    }

    /**
     * Decodes the holdings off the UI thread through RxJavaUtils. Back on the UI thread it asks
     * hq36 for their prices under page HQ_HOLD_PAGE_ID and, in sell mode, builds the sellable
     * amount for each stock. An empty list disables the holdings button.
     */
    @Override
    public void showTradeNewListContentData(MDBFNew mdbf) {
        mdbfNew = mdbf;
        new RxJavaUtils<List<TradeListContentModel>>()
                .handleDataByThread(new RxScheduler<List<TradeListContentModel>>() {
                    @Override
                    public List<TradeListContentModel> doInThread() {
                        return DecodeHoldStockUtil.decodeData(
                                mdbfNew, protocolConfigBean, mContext);
                    }

                    @Override
                    public void doInUI(List<TradeListContentModel> acceptData) {
                        if (!acceptData.isEmpty() && acceptData.size() > 0) {
                            holdStockInfo = acceptData;
                            /*请求hq36获取最新价并做处理持仓列表*/
                            NewTradeGlobalUtil.requestHq36ByHold(mContext
                                    , acceptData, mHq36Presenter, HQ_HOLD_PAGE_ID);
                            /*卖出时，可卖仓位赋值*/
                            if (tradeType.equals("nt002")) {
                                HoldStockInfo mInfo;
                                List<HoldStockInfo> mInfos
                                        = new ArrayList<>();
                                for (TradeListContentModel model : acceptData) {
                                    mInfo = new HoldStockInfo();
                                    mInfo.stockCode = model
                                            .getFieldAllDataMap()
                                            .get(183);
                                    // In change mode the original order's amount is added back to
                                    // the sellable count. For example, 300 sellable plus 200 on
                                    // the order being changed gives 500.
                                    if (isChangeOrder == 1) {//改单-- 在可售数量上新增改单转换（原单可售数量）
                                        if (changeOrderBean != null) {
                                            mInfo.holdCount = DigitFormatUtil.getaddOrSubValue(changeOrderBean.entrustAmount
                                                    , model.getFieldAllDataMap()
                                                            .get(212), true);
                                        } else {
                                            mInfo.holdCount = model
                                                    .getFieldAllDataMap()
                                                    .get(212);
                                        }
                                    } else {
                                        mInfo.holdCount = model
                                                .getFieldAllDataMap()
                                                .get(212);
                                    }
                                    mInfo.moneyType = model
                                            .getFieldAllDataMap()
                                            .get(200);
                                    mInfos.add(mInfo);
                                }
                                // PriceAmountView uses these per-stock sellable counts and
                                // currencies to fill the sell maximum.
                                mPriceAmountView.setSellTradeInfos(mInfos);
                            }
                        } else {
                            holdStockCanClick = false;
                            ivHoldStock.setBackgroundResource(R.mipmap.hold_position_disable_icon);
                        }
                    }
                });

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Filters the pop-up's rows to marketid. The holdings button is enabled only when
     * changeTradeList returns more than 0; a result of 0, or no pop-up at all, gives the disabled
     * icon.
     */
    private void chargeHoldStockIvState() {
        if (popWindow != null) {
            int position = popWindow.changeTradeList(marketid);
            if (position > 0) {
                holdStockCanClick = true;
                ivHoldStock.setBackgroundResource(R.drawable.image_hold_bg);
            } else {
                holdStockCanClick = false;
                ivHoldStock.setBackgroundResource(R.mipmap.hold_position_disable_icon);
            }
        } else {
            holdStockCanClick = false;
            ivHoldStock.setBackgroundResource(R.mipmap.hold_position_disable_icon);
        }
    }

    /**
     * The change payload carries the original entrust number plus the current code, amount, price
     * and available count.
     */
    private void doChangeOrderCommit() {
        TradeOrderBean orderBean = new TradeOrderBean();

        orderBean.exchangeNum = marketid;
        orderBean.entrustNo = changeOrderBean.entrustNo;
        orderBean.stockCode = mTvCode.getText().toString();
        orderBean.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        if (tradeType.equals("nt001"))
            orderBean.available = mPriceAmountView.getBuyAvaliableNum();
        else if (tradeType.equals("nt002"))
            orderBean.available = mPriceAmountView.getMaxSellAmount();
        tradeEntrustPresenter.send_ChangeOrder_Request(orderBean, tradeType);
    }

    /**
     * Unlike doUSOrderCommit, this payload also carries the selected order type and the market
     * currency.
     */
    private void doHKOrderCommit() {
        TradeOrderBean orderBean = new TradeOrderBean();

        orderBean.stockCode = mTvCode.getText().toString();
        orderBean.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        /*订单类型*/
        if (buySellTopView.getCurQuoType() != null)
            orderBean.orderType = String.valueOf(buySellTopView.getCurQuoType().id);
        /*货币类型*/
        orderBean.moneyType = String.valueOf(
                NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
        if (tradeType.equals("nt001"))
            orderBean.available = mPriceAmountView.getBuyAvaliableNum();
        else if (tradeType.equals("nt002"))
            orderBean.available = mPriceAmountView.getMaxSellAmount();
        tradeEntrustPresenter.send_HKOrder_Request(orderBean, tradeType);
    }

    /**
     * Carries only code, amount, price and market; no order type or currency is set.
     */
    private void doUSOrderCommit() {
        TradeOrderBean orderBean = new TradeOrderBean();

        orderBean.stockCode = mTvCode.getText().toString();
        orderBean.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        tradeEntrustPresenter.send_USOrder_Request(orderBean, tradeType);
    }

    /**
     * Adds the stock type from the 0600 quote when one exists, plus the market currency.
     */
    private void doHSOrderCommit() {
        TradeOrderBean orderBean = new TradeOrderBean();

        orderBean.stockCode = mTvCode.getText().toString();
        orderBean.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        if (stock60info != null) orderBean.stockType = stock60info.stocktype;
        orderBean.moneyType = String.valueOf(
                NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
        tradeEntrustPresenter.send_HSOrder_Request(orderBean, tradeType);
    }

    /**
     * The 2309 pre-check passed, so the normal validation and fee step runs.
     */
    @Override
    public void showTrade2309Sucess() {
        doTradeCommit();
    }

    @Override
    public void showTrade2309Error(String msg) {
        showNoTitleDialog(msg, false);
    }

    /**
     * Marks success so that late quote callbacks are dropped. After a sell it reloads holdings so
     * the sellable amounts reflect the sale. It then shows the result, including the entrust
     * number for new orders. resetData clears the screen and sets isChangeOrder to 0, so the next
     * order is a fresh one.
     */
    @Override
    public void showTradeEntrustInfo(OrderResultBean mOrderResultBean) {
        orderSccess = true;
        if (tradeType.equals("nt002"))
            tradeNewListPresenter.request_0X2501();
        if (isChangeOrder == 1)
            showNoTitleDialog("改单成功", true);
        else {
            showNoTitleDialog("委托成功,合约编号：" + mOrderResultBean.enrustNo, false);
        }
        hideKeyboard();
        resetData();
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setHint("输入" + NewTradeGlobalUtil.getMarketNameByMarket(marketid) + "代码");
    }

    @Override
    public void showEntrustError(String msg) {
        hideKeyboard();
        showNoTitleDialog(msg, false);
    }

    /**
     * Replaces any visible hint dialog with a new one. Any exception thrown while showing it is
     * swallowed.
     */
    private void showNoTitleDialog(String msg, boolean isCenter) {
        try {
            if (noTitleDialog != null && noTitleDialog.isShowing()) {
                noTitleDialog.cancel();
                noTitleDialog.dismiss();
                noTitleDialog = null;
            }
            noTitleDialog = new TradeHintDialog(this, msg
                    , "确定"
                    , isCenter, null);
            noTitleDialog.show();
        } catch (Exception rne) {
        }
    }

    /**
     * Fills the dialog after show(). OK continues to isNeedTradePassword and cancel does nothing.
     * setHintVisiable shows the warning when isOverTotalMoney reports that the order money exceeds
     * the funds.
     */
    private void showOrderCongfirmDialog() {
        String title = "订单明细";
        if (orderConfirDialog != null && orderConfirDialog.isShowing()) {
            orderConfirDialog.cancel();
            orderConfirDialog.dismiss();
            orderConfirDialog = null;
        }
        orderConfirDialog = new OrderConfirDialog(this, title);
        orderConfirDialog.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                isNeedTradePassword();
            }

            @Override
            public void onClickCancel() {
            }
        });
        orderConfirDialog.show();
        orderConfirDialog.setAccount(buySellTopView.getUserAccount());
        orderConfirDialog.setTradeType(tradeType);
        orderConfirDialog.setStockCode(mTvCode.getText().toString());
        orderConfirDialog.setStockName(mTvCodeName.getText().toString());
        orderConfirDialog.setAmount(mPriceAmountView.getTradeAmount());//数量
        orderConfirDialog.setPrice(isJingjia, mPriceAmountView.getTradePrice()
                , mPriceAmountView.getOrderMoney());
        orderConfirDialog.setOrderFee(orderFeeBean);
        orderConfirDialog.setQsInfoAndPbAndMoneyType(buySellTopView.getQsName()
                , buySellTopView.getCurQuoType() == null
                        ? "" : buySellTopView.getCurQuoType().name
                , mPriceAmountView.getMoneyType()
        );
        orderConfirDialog.setHintVisiable(mPriceAmountView.isOverTotalMoney());
    }

    /*判定是否需要交易密码*/
    private void isNeedTradePassword() {
        // When the account needs a trade password, setting_clear empty or "A" always asks for it.
        // "B" asks only while qlApp.isClearTradePwd is false, and any other value goes straight to
        // doCommitCheck.
        if (qlApp.newsAccountInfo.mBasicInfo.NeedTradePassword == 1) {
            String clearSeting = qlApp.spUtils.getString("setting_clear");
            if (TextUtils.isEmpty(clearSeting) || TextUtils.equals(clearSeting, "A")) {
                clearTradePwd();
            } else if (TextUtils.equals(clearSeting, "B") && !qlApp.isClearTradePwd) {
                clearTradePwd();
            } else {
                doCommitCheck();
            }
        } else
            doCommitCheck();
    }

    /*输入交易密码*/
    private void clearTradePwd() {
        // OK in the password dialog continues to doCommitCheck. Account, broker name and icon are
        // set after show().
        if (clearDialog != null && clearDialog.isShowing())
            clearDialog.dismiss();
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
        clearDialog.setQsAndAccountInfos(buySellTopView.getUserAccount()
                , buySellTopView.getQsName(), buySellTopView.getQsIcon());
    }

    private void doCommitCheck() {
        // Routes first by mode, then by marketid: change mode, then 9, then 32, then 12 or 128.
        // Any other marketid sends nothing.
        if (isChangeOrder == 1)
            doChangeOrderCommit();
        else if (marketid == 9)
            doHKOrderCommit();
        else if (marketid == 32)
            doUSOrderCommit();
        else if (marketid == 12 || marketid == 128)
            doHSOrderCommit();
    }

    /**
     * Builds the fee-estimate request from the current inputs. Change mode reuses the original
     * currency and order type; otherwise it uses the market currency and the selected quotation
     * type, or "0" when none is selected.
     */
    private void send14636Request() {
        TradeOrderBean orderBean = new TradeOrderBean();
        orderBean.bsType = NewTradeGlobalUtil.getTradeType(tradeType);
        orderBean.stockCode = mTvCode.getText().toString();
        orderBean.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        orderBean.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        orderBean.exchangeNum = marketid;
        /*货币类型*/
        if (isChangeOrder == 1) {
            orderBean.moneyType = changeOrderBean.moneyType;
            orderBean.orderType = changeOrderBean.orderType;
        } else {
            orderBean.moneyType = String.valueOf(
                    NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
            /*订单类型*/
            if (buySellTopView.getCurQuoType() != null)
                orderBean.orderType = String.valueOf(buySellTopView.getCurQuoType().id);
            else
                orderBean.orderType = "0";
        }

        trade14636Presenter.send_Request(orderBean);
    }

    @Override
    public void show14636Data(OrderFeeBean orderFee) {
        // The fee is stored before the dialog opens, because showOrderCongfirmDialog reads
        // orderFeeBean.
        orderFeeBean = orderFee;
        if (isCommitClicked) {
            isCommitClicked = false;
            showOrderCongfirmDialog();
        }

        mPriceAmountView.updateTaxData(orderFeeBean, tradeType);
    }

    @Override
    public void show14636error(String msg) {
        // On error the fee becomes null, but a pending submit still opens the confirmation dialog,
        // just without fee data.
        orderFeeBean = null;
        if (isCommitClicked) {
            isCommitClicked = false;
            showOrderCongfirmDialog();
        }
        mPriceAmountView.updateTaxData(null, tradeType);
    }

    /**
     * Opens TradeSearchActivity with request code 101. onActivityResult checks resultCode 200 and
     * the tradeType, not the request code.
     */
    private void swithToSearch() {
        Intent intent = new Intent(this, TradeSearchActivity.class);
        intent.putExtra("title", tvTitle.getText().toString());
        intent.putExtra("marketid", marketid);
        intent.putExtra("tradeType", tradeType);
        intent.putExtra("markets", marketSubBean);
        startActivityForResult(intent, 101);
    }

    private void getIntentData() {
        Intent intent = getIntent();

        // wherefrom 1 or 2 takes the market and the buy/sell type from the serialized order.
        // Otherwise they come from the extras, where a missing marketid gives -1 and 0 is mapped
        // to 9.
        isChangeOrder = intent.getIntExtra("wherefrom", 0);
        if (isChangeOrder == 1 || isChangeOrder == 2) {
            changeOrderBean = (TradeOrderBean) intent.getSerializableExtra("tradeOrder");
            marketid = changeOrderBean.exchangeNum;
            tradeType = NewTradeGlobalUtil.getTradeTypeByBStype(changeOrderBean.bsType);
        } else {
            marketid = intent.getIntExtra("marketid", -1);
            if (marketid == 0) marketid = 9;
            tradeType = intent.getStringExtra("tradeType");
        }
    }

    /**
     * 处理代码搜索返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only resultCode 200 with a matching tradeType. A picked code clears the screen
        // and may switch market. It then sets the minimum lot by trade market (1 for 32, 1000 for
        // 9, 100 otherwise) and requests 0600 and hq10 quotes.
        if (resultCode == 200) {
            searchBean = (TradeSearchBean) data.getSerializableExtra("searchBean");
            String type = data.getStringExtra("tradeType");

            if (type.equals(tradeType)) {
                if (searchBean != null && !TextUtils.isEmpty(searchBean.zqdm)) {
                    resetData();
                    resetTitleAndMarketIcon(searchBean);

                    orderSccess = false;/*请求行情数据*/
                    mTvHint.setVisibility(View.GONE);
                    mTvCode.setText(searchBean.zqdm);
                    mTvCodeName.setText(searchBean.zqmc);

                    if (searchBean.tradeMarket == 32)
                        mPriceAmountView.setMinTradeAmountUnit(1);
                    else if (searchBean.tradeMarket == 9)
                        mPriceAmountView.setMinTradeAmountUnit(1000);
                    else
                        mPriceAmountView.setMinTradeAmountUnit(100);

                    trade0X0600Presenter.request_0600(searchBean.zqdm, searchBean.tradeMarket);
                    sendHqRequest(searchBean.market, searchBean.zqdm);
                }
            }
        }
    }

    @Override
    public void show0X0600Data(TradeStockBean tStockInfo) {
        // A null reply, or a timeLiness not above the market's permitted level, falls back to
        // hq36. With real-time data the hq market byte comes from the last pick, or, when there
        // was none, from the exchange-number mapping.
        if (tStockInfo == null) {
            sendHq36Request();
        } else {
            /*如果后台返回实时数据，进行赋值，否则用36协议请求*/
            if (tStockInfo.timeLiness
                    > qlApp.tradeMarketPermMap.get(marketid).timeLiness) {/*有实时权限*/
                if (searchBean == null) {
                    tStockInfo.market = (byte) TradeHqMarketUtil.getTradeHqMarketByTradeNo(
                            TradeBuySellActivity.this, tStockInfo.exchangeNum
                    ).getHq_mid();
                } else {
                    tStockInfo.market = searchBean.market;
                }
                stock60info = tStockInfo;
                setHqInfo(tStockInfo);
            } else {
                sendHq36Request();
            }
        }
    }

    @Override
    public void show0X0600Error(String msg) {
        L.d(TAG, "show0X0600Error" + msg);
        // A failed 0600 request falls back to the hq36 quote.
        sendHq36Request();
    }

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        // Only the first item's page id is checked. HQ_ORDER_ID updates the traded stock;
        // HQ_HOLD_PAGE_ID merges prices into the holdings and refreshes the pop-up and its button.
        if (stockInfos != null && !stockInfos.isEmpty()) {
            if (stockInfos.get(0).pageId == HQ_ORDER_ID) {
                stock36info = stockInfos.get(0);
                setHqInfo(stockInfos.get(0));
            } else if (stockInfos.get(0).pageId == HQ_HOLD_PAGE_ID) {
                NewTradeGlobalUtil.setLastHoldStockInfo(stockInfos, holdStockInfo, null, mHomePageConfigBean);
                popWindow.loadContentListData(holdStockInfo);

                chargeHoldStockIvState();
            }
        }
    }

    private void sendHq36Request() {
        List<StockInfo> mStockList = new ArrayList<>();
        StockInfo mStock = new StockInfo();
        // The stock is taken from the change order when there is one, otherwise from the last
        // pick. No request is sent when no code results. The field ids are sent as listed, under
        // HQ_ORDER_ID, so the reply reaches setHqInfo(StockInfo).
        if ((isChangeOrder == 1 || isChangeOrder == 2) && changeOrderBean != null) {
            mStock.zqdm = changeOrderBean.stockCode;
            mStock.market = (byte) TradeHqMarketUtil.getTradeHqMarketByTradeNo(this
                    , changeOrderBean.exchangeNum).getHq_mid();
        } else if (searchBean != null) {
            mStock.zqdm = searchBean.zqdm;
            mStock.market = searchBean.market;
        }

        if (!TextUtils.isEmpty(mStock.zqdm)) {
            mStockList.add(mStock);
            List<Integer> mHqFiled = new ArrayList<>();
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
            mHq36Presenter.request_hq_36(mStockList, mHqFiled, HQ_ORDER_ID);
        }

    }

    /**
     * 请求10档买卖行情数据，先重置走势图
     */
    private void sendHqRequest(byte market, String code) {
        // Clears the trend first, then asks hq10 under page id 12 for nt001 and 13 otherwise.
        // showHq10Info drops replies whose page id does not match the current trade type.
        mTrendLayout.initView();
        hq10Presenter.request_hq_10(market, code
                , TextUtils.equals(tradeType, "nt001") ? 12 : 13);
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {
        // A null snapshot is ignored. After a successful order the trend is cleared instead of
        // updated.
        if (stockInfo != null) {
            /*下单成功后不再更新行情*/
            if (orderSccess) {
                mTrendLayout.clear();
            } else if (tradeType.equals("nt001")
                    && stockInfo.pageId == 12) {
                updateHq10(stockInfo);
            } else if (tradeType.equals("nt002")
                    && stockInfo.pageId == 13) {
                updateHq10(stockInfo);
            }
        }
    }

    private void updateHq10(StockInfo stockInfo) {
        mStockInfo = stockInfo;

        // Requests the whole-day trend (startTime 0) through hq33 only while a stock name is
        // shown, so nothing is requested after a reset.
        if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            TrendBean trendBean = new TrendBean();
            trendBean.code = stockInfo.zqdm;
            trendBean.market = stockInfo.market;
            trendBean.startTime = 0;
            hq33Presenter.request_hq_33(trendBean);
        }
    }

    private void updatePrice(TradeStockBean bean) {
        // For exchange 9 the delay hint shows unless timeLiness is exactly 4; for every other
        // exchange it stays hidden.
        if (bean.exchangeNum == 9) {
            llYanshi.setVisibility(bean.timeLiness != 4 ? View.VISIBLE : View.INVISIBLE);
        } else {
            llYanshi.setVisibility(View.INVISIBLE);
        }

        // priceTimes keeps its previous value when the price has no '.'.
        int index = bean.now.trim().indexOf(".");
        if (index != -1) {
            priceTimes = bean.now.length() - index - 1;
        }

        /*2. 新价格进行设置*/
        StockItemData nowItem = DigitFormatUtil.getStockItemByPrice(this, bean.now, bean.close);
        tvNewPrice.setTextColor(nowItem.colorId);
        if (nowItem.compareFlag == 0) {
            tvNewPrice.setText(nowItem.stockItem + upLogo);
        } else if (nowItem.compareFlag == -2) {
            tvNewPrice.setText(nowItem.stockItem + downLogo);
        } else if (nowItem.compareFlag == -1) {
            tvNewPrice.setText(nowItem.stockItem);
        }

        /*3. 涨跌和涨跌幅度*/
        StockItemData zdItem = DigitFormatUtil.getDifferentials(this
                , bean.now, bean.close, priceTimes);// 计算涨跌
        StockItemData fdItem = DigitFormatUtil.getDiffRatio(this
                , bean.now, bean.close, 2);// 计算涨跌幅
        /**4.更新涨幅值，颜色*/
        tvZdf.setText("(" + zdItem.stockItem + "\b\b" + fdItem.stockItem + "%)");
        tvZdf.setTextColor(zdItem.colorId);
    }

    /**
     * 实时权限时用60协议行情赋值
     * */
    private void setHqInfo(TradeStockBean tradeStockBean) {
        // 有可能这里下单成功了，已经有其他数据了，直接丢弃接口回调数据
        if (!orderSccess) {
            // Exchange 32 with timeLiness below 3 leaves the screen and hqData as they were.
            if (tradeStockBean.exchangeNum == 32
                    && tradeStockBean.timeLiness < 3) {/*美股没有实时权限*/
                /*美股不进行代码替换*/
            } else {
                hqData = 1;/*给予60实时协议赋值等于1*/
                // 改单时用行情返回的名称
                if (!TextUtils.isEmpty(tradeStockBean.stockname) && isChangeOrder == 1) {
                    mTvCodeName.setText(tradeStockBean.stockname);
                }

                updatePrice(tradeStockBean);
                mPriceAmountView.setStockInfo(tradeStockBean, tradeType); // 涨跌，保护价的设置
                mBuySellTenView.loadTenDatas(tradeStockBean);// 十档的数据显示
                line.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setHqInfo(StockInfo stockInfo) {
        if (orderSccess) {
            ;
        } else {
            // Market 16 is drawn only with isHqUserLogin and isHasUsPerm(); otherwise the quote is
            // ignored and hqData keeps its value.
            if (stockInfo.market != 16
                    || (qlApp.isHqUserLogin && PermissionsUtils.isHasUsPerm())) {
                hqData = 2;/*36协议给与赋值置2*/
                if (!TextUtils.isEmpty(stockInfo.zqmc) && isChangeOrder == 1)
                    mTvCodeName.setText(stockInfo.zqmc);
                mPriceAmountView.setStockInfo(stockInfo, tradeType); // 涨跌，保护价的设置
                updatePrice(stockInfo);
                mBuySellTenView.loadTenDatas(stockInfo);// 十档的数据显示
                line.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updatePrice(StockInfo stockInfo) {
        // For market 3 the delay hint shows unless isRealTimeHKPerm(); for any other market it is
        // hidden.
        if (stockInfo.market == 3) // 港股行情有无显示延时字样
            llYanshi.setVisibility(PermissionsUtils.isRealTimeHKPerm()
                    ? View.INVISIBLE : View.VISIBLE);
        else
            llYanshi.setVisibility(View.INVISIBLE);

        /*2. 最新价给值*/
        StockItemData nowItem = StockUtils.getStockItemByPrice(this
                , stockInfo.now, stockInfo.yesterday
                , stockInfo.priceTimes, stockInfo.priceTimes
        );// 计算新价
        tvNewPrice.setTextColor(nowItem.colorId);
        // A placeholder containing "--" is shown without an arrow.
        if (nowItem.stockItem.contains("--"))
            tvNewPrice.setText(nowItem.stockItem);
        else {
            if (nowItem.compareFlag == 0) {
                tvNewPrice.setText(nowItem.stockItem + upLogo);
            } else if (nowItem.compareFlag == -2) {
                tvNewPrice.setText(nowItem.stockItem + downLogo);
            } else if (nowItem.compareFlag == -1) {
                tvNewPrice.setText(nowItem.stockItem);
            }
        }
        /*3. 保留2位小数，涨跌和涨跌幅度*/
        StockItemData zdItem = StockUtils.getStockItemByPrice_QQ(this
                , stockInfo.zd, stockInfo.priceTimes
                , stockInfo.priceTimes, true);// 计算涨跌
        StockItemData fdItem = StockUtils.getStockItemByPrice_QQ(this
                , stockInfo.zf, 2, 2, true);// 计算涨跌幅
        /**4.更新涨幅值，颜色*/
        tvZdf.setText("(" + zdItem.stockItem + "\b\b" + fdItem.stockItem + "%)");
        tvZdf.setTextColor(zdItem.colorId);
    }

    @Override
    public void showHq33Info(TrendData listData) {
        // Only trend replies tagged page 33 are handled.
        if (listData == null || listData.pageId != 33)
            return;

        /*美股行情没有权限*/
        if (mStockInfo.market == 16
                && !(qlApp.isHqUserLogin && PermissionsUtils.isHasUsPerm())) {
            ivHq.setVisibility(View.INVISIBLE);
            snLyaout.setStickNavAndScrollToNav();
        } else {

            if ((mStockInfo.market == 3) &&
                    !PermissionsUtils.isRealTimeHKPerm() && !PermissionsUtils.isDelayTimeHKPerm()) {
                /*港股行情没有权限*/
                ivHq.setVisibility(View.INVISIBLE);
                hqCanShow = false;
            } else {
                ivHq.setVisibility(View.VISIBLE);
                hqCanShow = true;
            }

            mTrendLayout.updateTrend(listData);
            mTrendLayout.updateStock(mStockInfo);

            // For market 3 the trend's delay hint is shown unless real-time permission exists.
            if (mStockInfo.market == 3) {
                tvYanshiHInt.setVisibility(PermissionsUtils.isRealTimeHKPerm()
                        ? View.GONE : View.VISIBLE);
            }

        }
    }

    @Override
    public void showTrade2304Info(TradeBuyInfoBean tradeBuyInfoBean) {
        // Stores the 2304 maximum and refreshes the buy panel together with the last funds reply.
        buy2304info = tradeBuyInfoBean;
        mPriceAmountView.updateBuyDatas(buy2304info, buy2502Info, tradeType);

    }

    @Override
    public void showTrade2304Error(String msg) {
        // On error the maximum is cleared, but the panel still refreshes with the funds data.
        buy2304info = null;
        mPriceAmountView.updateBuyDatas(buy2304info, buy2502Info, tradeType);
    }

    @Override
    public void showTrade0X2502Info(TradeBuyInfoBean tradeInfo) {
        // Ignored when null or outside nt001.
        if (null == tradeInfo || !tradeType.equals("nt001"))
            return;
        buy2502Info = tradeInfo;

        if (isFristLoad) {/*如果是第一次再底部明细设置可用，通知资金等信息*/
            isFristLoad = false;
            mPriceAmountView.setBuyBottomShowItems(tradeInfo);
        }
        // With a code and a price, this recomputes the order money and the maximum and, when an
        // amount is filled, the fees. With a code but no price, it only refreshes the buy panel.
        if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
            if (!mPriceAmountView.isPriceisEmpty()) {
                mPriceAmountView.setOrderMoney(tradeType);
                if (tradeType.equals("nt001"))
                    requestMaxNum();
                if (!mPriceAmountView.isAmountisEmpty())
                    send14636Request();
            } else {
                mPriceAmountView.updateBuyDatas(buy2304info, buy2502Info, tradeType);
            }
        }
    }

    /**
     * Called on every resume. tradeNewListPresenter must already exist from requestHoldStock.
     */
    private void register() {
        hq10Presenter.register();
        hq33Presenter.register();
        tradeEntrustPresenter.register();
        trade0X0600Presenter.register();
        mHq36Presenter.register();
        tradeNewListPresenter.register();
        trade14636Presenter.register();
        trade2502Presenter.register();
        trade2304Presenter.register();
        trade2309Presenter.register();
    }

    /**
     * Each presenter is null-checked before it is unregistered.
     */
    private void unRegister() {
        if (hq10Presenter != null)
            hq10Presenter.unregister();

        if (hq33Presenter != null)
            hq33Presenter.unregister();

        if (tradeEntrustPresenter != null)
            tradeEntrustPresenter.unregister();

        if (trade0X0600Presenter != null)
            trade0X0600Presenter.unregister();

        if (mHq36Presenter != null)
            mHq36Presenter.unregister();

        if (tradeNewListPresenter != null)
            tradeNewListPresenter.unregister();

        if (trade14636Presenter != null)
            trade14636Presenter.unregister();

        if (trade2502Presenter != null)
            trade2502Presenter.unregister();

        if (trade2304Presenter != null)
            trade2304Presenter.unregister();

        if (trade2309Presenter != null)
            trade2309Presenter.unregister();
    }


    private HoldStockPopWindow.OnHoldStockItemClickListener mHoldStockClickListener
            = new HoldStockPopWindow.OnHoldStockItemClickListener() {
        @Override
        public void onHoldStockItemClick(TradeSearchBean bean) {
            // Same flow as onActivityResult, but with no trade-type check. searchBean is replaced
            // even when the picked item has no code.
            if (bean != null) {
                searchBean = bean;
                if (!TextUtils.isEmpty(bean.zqdm)) {
                    resetData();
                    resetTitleAndMarketIcon(bean);

                    orderSccess = false;
                    mTvHint.setVisibility(View.GONE);
                    mTvCode.setText(bean.zqdm);
                    mTvCodeName.setText(bean.zqmc);

                    if (bean.tradeMarket == 32)
                        mPriceAmountView.setMinTradeAmountUnit(1);
                    else if (bean.tradeMarket == 9)
                        mPriceAmountView.setMinTradeAmountUnit(1000);
                    else
                        mPriceAmountView.setMinTradeAmountUnit(100);

                    trade0X0600Presenter.request_0600(bean.zqdm, bean.tradeMarket);
                    sendHqRequest(bean.market, bean.zqdm);
                }
            }
        }
    };

    /**
     * Hides whichever custom keyboard is showing; both may be null before the first touch.
     */
    private void hideKeyboard() {
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
    }

    private void chargeBtnBg() {
        // Enables submit only when code, price and amount are all filled. nt001 uses the red full
        // style and nt002 the sell style. Any other tradeType leaves isCanClick as it was.
        if (tradeType.equals("nt001")) {
            if (!TextUtils.isEmpty(mTvCode.getText().toString())
                    && !mPriceAmountView.isPriceisEmpty()
                    && !mPriceAmountView.isAmountisEmpty()) {
                isCanClick = true;
                btnSubMr.setBackgroundResource(R.drawable.btn_trade_red_full);
                btnSubMr.setTextColor(SkinManager.getInstance().
                        getColor(R.color.color_main_text_btn_enable));
            } else {
                isCanClick = false;
                btnSubMr.setBackgroundResource(R.drawable.btn_buy_nouse);
                btnSubMr.setTextColor(SkinManager.getInstance().
                        getColor(R.color.color_buy_text_btn_disable));
            }
        } else if (tradeType.equals("nt002")) {
            if (!TextUtils.isEmpty(mTvCode.getText().toString())
                    && !mPriceAmountView.isPriceisEmpty()
                    && !mPriceAmountView.isAmountisEmpty()) {
                isCanClick = true;
                btnSubMr.setBackgroundResource(R.drawable.sell_btn_full);
                btnSubMr.setTextColor(SkinManager.getInstance()
                        .getColor(R.color.color_sell_text_btn_enable));
            } else {
                isCanClick = false;
                btnSubMr.setBackgroundResource(R.drawable.sell_btn_disable);
                btnSubMr.setTextColor(SkinManager.getInstance()
                        .getColor(R.color.color_sell_text_btn_disable));
            }
        }
    }

    /**
     * Sticky, so a logout event posted before registration still closes the screen once it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent outOffLoginEvent) {
        finish();
    }

    /*切换账户刷新页面*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchAccountEvent event) {
        // initData registers with EventBus before marketPresenter exists, so a sticky switch
        // delivered at registration is simply discarded. Later switches reset the screen, reload
        // config, holdings and funds, restart the timers, and then remove the sticky event so it
        // is not delivered again.
        if (marketPresenter == null)
            EventBus.getDefault().removeStickyEvent(SwitchAccountEvent.class);
        else {
            FirstLoginUtil.JumpToChangeLoginPwd(mContext);
            holdStockCanClick = false;
            ivHoldStock.setBackgroundResource(R.mipmap.hold_position_disable_icon);
            resetData();

            mTvHint.setVisibility(View.VISIBLE);
            mTvHint.setHint("输入" + NewTradeGlobalUtil.getMarketNameByMarket(marketid) + "代码");
            marketPresenter.decodeConfig(qlApp.qsTradeFile);
            initTableConfig();
            requestHoldStock();
            requestZjOrsetSellMoneyType();
            refreshDatas();
            EventBus.getDefault().removeStickyEvent(SwitchAccountEvent.class);
        }
    }

    /**
     * Restarts all three timers. Each refresh method cancels its old Timer first, so repeated
     * calls never stack timers.
     */
    private void refreshDatas() {
        refreshHoldStock();
        refreshHqData();
        refreshMoney();
    }

    /**
     * Every 3 s after a 3 s delay, runs on the Timer's own thread and re-polls from the source of
     * the last quote. hqData 1 polls 0600 for the change order's stock or the last pick, 2 polls
     * hq36, and 0 polls nothing.
     */
    private void refreshHqData() {/*3s刷新*/
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (hqData == 1) {
                    if ((isChangeOrder == 1 || isChangeOrder == 2) && changeOrderBean != null) {
                        trade0X0600Presenter.request_0600(changeOrderBean.stockCode
                                , changeOrderBean.exchangeNum);
                    } else if (isChangeOrder != 1 && searchBean != null) {//除去改单
                        trade0X0600Presenter.request_0600(searchBean.zqdm, searchBean.tradeMarket);
                    }
                } else if (hqData == 2)
                    sendHq36Request();
            }
        }, 3000, 3000);
    }

    private void refreshHoldStock() {
        if (holdTimer != null) {
            holdTimer.cancel();
            holdTimer.purge();
            holdTimer = null;
        }

        holdTimer = new Timer();
        holdTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Catching here keeps the 6 s polling going, because an exception escaping run()
                // would stop the Timer.
                try {
                    tradeNewListPresenter.request_0X2501();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

            }
        }, 6000, 6000);

    }

    private void refreshMoney() {/*10s刷新*/
        // Funds are polled every 10 s only in nt001, using the same currency choice as
        // requestZjOrsetSellMoneyType.
        if (tradeType.equals("nt001")) {
            if (moneyTimer != null) {
                moneyTimer.cancel();
                moneyTimer.purge();
                moneyTimer = null;
            }
            moneyTimer = new Timer();
            moneyTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if ((isChangeOrder == 1 || isChangeOrder == 2) &&
                            !TextUtils.isEmpty(changeOrderBean.moneyType)) {
                        trade2502Presenter.request_2502(Integer.valueOf(changeOrderBean.moneyType));
                    } else {
                        trade2502Presenter.request_2502(
                                NewTradeGlobalUtil.getMoneyTypeByMarketId(markets, marketid));
                    }
                }
            }, 10000, 10000);
        }
    }

    private void resetTitleAndMarketIcon(TradeSearchBean bean) {
        // Does nothing when the picked stock is in the current market. Otherwise it switches
        // marketid, redoes the title and icon, applies the quotation types and minimum steps from
        // the matching markets entry, and then refreshes the currency or funds and the holdings
        // button.
        if (bean.tradeMarket != marketid) {
            marketid = bean.tradeMarket;
            tvTitle.setText(
                    NewTradeGlobalUtil.getMarketNameByMarket(marketid)
                            + NewTradeGlobalUtil.getTradeNameByTradeId(tradeType)
                            + NewTradeGlobalUtil.getBuySellTitle(isChangeOrder)
            );

            int imageId = ImageUtils.getMipmapImageResource(mContext
                    , ImageConfigUtils.getImageNameByMarketId(marketid, markets)

            );
            if (imageId != 0) {
                ivMarketIcon.setVisibility(View.VISIBLE);
                ivMarketIcon.setImageResource(imageId);
            } else {
                ivMarketIcon.setVisibility(View.INVISIBLE);
            }

            for (MarketTagBean tagBean : markets) {
                if (marketid == tagBean.tradeMarketId) {
                    buySellTopView.setQuotationinfo(tagBean.quotationInfo, marketid);
                    mPriceAmountView.setMinStep(tagBean.minStepBean, tagBean.minTradeBean, marketid);
                }
            }
            requestZjOrsetSellMoneyType();
            chargeHoldStockIvState();
        }
    }

    private void resetData() {
        // Returns the screen to an empty fresh-order state. isChangeOrder 0 makes later requests
        // use the market currency and the selected quotation type, and hqData 0 pauses quote
        // polling until a new quote arrives.
        isFristLoad = true;
        isChangeOrder = 0;
        hqData = 0;
        mTvCode.setText("");
        mTvCodeName.setText("");
        llYanshi.setVisibility(View.INVISIBLE);
        tvNewPrice.setText("");
        tvZdf.setText("");
        ivHq.setVisibility(View.INVISIBLE);
        hqCanShow = false;
        snLyaout.setStickNavAndScrollToNav();
        tvYanshiHInt.setVisibility(View.GONE);
        mPriceAmountView.doReset();/*重置输入框，弹框消失*/
        mBuySellTenView.resetData();/*重置10档信息*/
        line.setVisibility(View.GONE);
        mTrendLayout.clear();
        chargeBtnBg();
    }

    /*所有分市场的市场代码都在这里处理,*/
    @Override
    public void finishDeconfigMarketTag(List<MarketTagBean> marketTagBeanList) {
        // Rebuilds the market id list for search, records each market's icon, and applies
        // quotation info and minimum steps for the current marketid. Market permissions are pushed
        // into qlApp first.
        markets = marketTagBeanList;
        NewTradeGlobalUtil.setMarketPermissions(marketTagBeanList, qlApp);
        marketSubBean.markets.clear();
        for (MarketTagBean bean : marketTagBeanList) {
            marketSubBean.markets.add(bean.tradeMarketId);
            marketSubBean.icons.put(bean.tradeMarketId, bean.icon);
            if (marketid == bean.tradeMarketId) {/*初始化当前市场设置*/
                buySellTopView.setQuotationinfo(bean.quotationInfo, marketid);
                mPriceAmountView.setMinStep(bean.minStepBean, bean.minTradeBean, marketid);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent de) {
        // Only new-trade connection events are handled. Disconnect, lock or login elsewhere close
        // the screen, and every new-trade event closes the top view's progress dialog.
        int type = de.getType();
        int errorType = de.getErrorType();
        switch (type) {
            /* 交易连接断开 */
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
                buySellTopView.closeProgressDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Cancels and purges each Timer, then drops the reference so the next refresh call creates a
     * new one.
     */
    private void timerCancel() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }

        if (holdTimer != null) {
            holdTimer.cancel();
            holdTimer.purge();
            holdTimer = null;
        }

        if (moneyTimer != null) {
            moneyTimer.cancel();
            moneyTimer.purge();
            moneyTimer = null;
        }
    }
}

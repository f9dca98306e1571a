/*
 * Runs an order-entry screen for one stock that carries a contract number (约定号) and a counterparty
 * seat (对手席位). A stock can be chosen from the holdings list, the code search fragment, a
 * StockChangeEvent or the quick-order preferences, and each of these paths requests 0600 stock
 * info. show0600Data then picks the shareholder account by exchange, applies price limits and the
 * amount unit, and requests hq10 quotes, whose non-push reply fills in a default price. Price
 * edits request the maximum quantity, and submitting validates the form, asks for confirmation and
 * sends 0320. Every presenter is built with this fragment as its view, is registered while the
 * fragment is visible and is unregistered when it is hidden.
 */
package com.obnonia.wealth.trade.stocktrade.guz.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.Trade0500Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.presenter.TradeQueryPresenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0500View;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.guz.presenter.Trade0320Presenter;
import com.obnonia.wealth.trade.stocktrade.guz.presenter.Trade0612Presenter;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0320View;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0612View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements one view interface for each presenter created in initData, so each presenter's
 * replies land in this same instance.
 */
public class GzxycjFragment extends BaseFragment implements ITrade0600View, IHq10View, IHq33View, ITrade0502View, ITrade0500View, ITrade0501View, ITradeQueryView, ITrade0320View, ITrade0612View {

    private static final String TAG = GzxycjFragment.class.getSimpleName();

    /**
     * Read from the "trade_type" argument. The value 158 enables the maximum-quantity request, the
     * held-amount match and quote page 12. A buy order sends this value unchanged, while a sell
     * order sends 300.
     */
    private int tradeType;  //交易类型

    @BindView(R.id.priceAmountView)
    TradePriceAmountView mPriceAmountView;
    @BindView(R.id.fiveView)
    StockFiveView mStockFiveView;
    @BindView(R.id.stock_trend_layout)
    StockTrendLayout mTrendLayout;
    @BindView(R.id.stickyHeadView)
    StickyHeadView mStickyHeadView;
    @BindView(R.id.HVListView)
    HVListView mHVListView;

    @BindView(R.id.mPosition)
    LinearLayout mPosition;

    @BindView(R.id.tv_mmfx)
    TextView tvMmfx;

    @BindView(R.id.et_sub_amount)
    EditText etSubAmount;

    @BindView(R.id.et_sub_price)
    EditText mPrice;

    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;

    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;

    @BindView(R.id.ds)
    EditText mDs;
    @BindView(R.id.yd)
    EditText mYd;

    @BindView(R.id.rl_sub_Gdh)
    EditText mRlSubGdh;

    @BindView(R.id.btn_sub_mr)
    Button mSubMr;
    @BindView(R.id.btn_sub_mr2)
    Button mSubMr2;

    private QlMobileApp mobileApp;
    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;

    private Trade0500Presenter trade0500Presenter;
    private Trade0501Presenter trade0501Presenter;
    private Trade0600Presenter trade0600Presenter;
    private Trade0502Presenter mTrade0502Presenter;
    private QLSearchCodeFragment searchCodeFragment;

    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    /**
     * Index into mobileApp.stockAccountInfo.gdzhList. It starts at 0 and is changed only by
     * showGdzhDialog and matchGdzh; doOrderCommit reads the gdzh at this index.
     */
    private int gdzhSelection;
    /**
     * Quote-side code and market. It is set by a list click, a StockChangeEvent or a quick order,
     * and is replaced wholesale by a non-push hq10 reply; sendHqRequest and the trend header read
     * it.
     */
    private StockInfo mStockInfo;
    private TradeQueryPresenter mQueryPresenter;
    /**
     * Read from the "list_id" argument and passed to initConfig to load the holdings table layout.
     */
    int listId;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    /**
     * Decoded holdings rows; a clicked row's position indexes straight into this list.
     */
    private List<List<StockItemData>> mListData;
    /**
     * Latest 0600 reply (an empty TradeStockInfo until the first reply). Its exchangeNum and
     * stockType feed requests and orders, and its prices seed the default price.
     */
    private TradeStockInfo mTradeStockInfo;

    private Trade0320Presenter trade0320Presenter;

    @BindView(R.id.tv_avaiableMoney)
    TextView mTvAvaiableMoney;


    @BindView(R.id.tv_avaiableAmount)
    TextView mTvAvaiableAmount;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    private Trade0612Presenter mTrade0612Presenter;

    @BindView(R.id.tv_avaiableMoney_text)
    TextView tvAvaiableMoneyText;

    /**
     * Holdings list from the 0501 reply, searched by code in matchMaxSellAmount.
     */
    private List<TradeStockInfo> mTradeStockList;

    @BindView(R.id.tv_money_all)
    TextView mTvMoneyAll;

    /**
     * Used as an exact length: doTradeCommit rejects any code that is not exactly 6 characters.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;

    /**
     * Stores both values under "trade_type" and "list_id", the keys initBundleData reads back.
     */
    public static GzxycjFragment newInstance(int tradeType, int listId) {

        Bundle args = new Bundle();
        args.putInt("trade_type", tradeType);
        args.putInt("list_id", listId);
        GzxycjFragment fragment = new GzxycjFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_guz_trade_operate;
    }

    @BindView(R.id.tv_gzdh)
    TextView mTvGdzh;

    /**
     * initBundleData runs after initListener and the first account label are set up. The listeners
     * read tradeType only when they fire later, so by then they see the argument value.
     */
    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        mTradeStockInfo = new TradeStockInfo();
        mTradeStockList = new ArrayList<>();
        mStockInfo = new StockInfo();
        hq10Presenter = new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0500Presenter = new Trade0500Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        mQueryPresenter = new TradeQueryPresenter(this);
        trade0320Presenter = new Trade0320Presenter(this);
        mTrade0612Presenter = new Trade0612Presenter(this);
        mobileApp = QlMobileApp.getInstance();
        mPrice.setHint("委托价格");
        etSubAmount.setHint("委托数量");
        mPosition.setVisibility(View.GONE);
        mSubMr.setText("下单");
        mRlSubGdh.setVisibility(View.GONE);
        mTvAvaiableAmount.setVisibility(View.GONE);

        // Sets the available-quantity caption from the direction label already in the layout; any
        // other label leaves the caption unchanged.
        if (tvMmfx.getText().toString().equals("卖出")){
            tvAvaiableMoneyText.setText("可卖数量");
        }else if (tvMmfx.getText().toString().equals("买入")){
            tvAvaiableMoneyText.setText("可买数量");
        }
        initListener();
        // Shows the account at index 0, or an empty label when the account list is empty.
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        initBundleData();
        updateView();

    }


    private void updateView() {
        if (tradeType == 158) {

        }
        // Clears the available-quantity value so nothing from a previous stock is shown.
        mTvAvaiableMoney.setText("");
    }

    /**
     * Called each time the fragment becomes visible, paired with unRegister when it is hidden.
     */
    private void register() {
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0500Presenter.register();
        trade0320Presenter.register();
        trade0600Presenter.register();
        mTrade0502Presenter.register();
        trade0501Presenter.register();
        mTrade0612Presenter.register();
    }

    /**
     * Each presenter is null-checked, so this can run whether or not initData has built it.
     */
    private void unRegister() {
        if (hq10Presenter != null) hq10Presenter.unregister();
        if (hq33Presenter != null) hq33Presenter.unregister();
        if (mQueryPresenter != null) mQueryPresenter.unregister();

        if (trade0500Presenter != null) trade0500Presenter.unregister();
        if (trade0600Presenter != null) trade0600Presenter.unregister();
        if (trade0501Presenter != null) trade0501Presenter.unregister();
        if (mTrade0502Presenter != null) mTrade0502Presenter.unregister();
        if (trade0320Presenter != null) trade0320Presenter.unregister();
        if (mTrade0612Presenter != null) mTrade0612Presenter.unregister();
    }

    /**
     * Builds "gdzhmc:gdzh" for the account at pos, or "" when pos is past the end; with two
     * accounts, pos 2 gives "". showOrderCongfirmDialog splits on this colon.
     */
    private String getDdzhText(int pos) {
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ? mobileApp.stockAccountInfo.gdzhList
                .get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh : "";
    }

    /**
     * Without arguments, tradeType and listId keep their default of 0.
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    /**
     * textWatcher2 is attached only when mTvCode already holds text at this point; if the code
     * starts empty, later code changes do not run it.
     */
    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        tvMmfx.addTextChangedListener(textWatcher);
        if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
            mTvCode.addTextChangedListener(textWatcher2);
        }
    }

    /**
     * Any change to the direction label, including one made by showMxFxDialog, reruns showMmfx.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showMmfx();
        }
    };

    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Builds a request that holds only the current code and sends 0612 with type 158 for buy
        // and 300 for sell; any other label sends nothing.
        @Override
        public void afterTextChanged(Editable s) {
            TradeStockInfo stockInfo = new TradeStockInfo();
            String code = mTvCode.getText().toString();
            tvMmfx.getText().toString();
            stockInfo.stockCode = code;
            if (tvMmfx.getText().toString().equals("买入")) {
                mTrade0612Presenter.request_0612(stockInfo, 158);
            } else if (tvMmfx.getText().toString().equals("卖出")) {
                mTrade0612Presenter.request_0612(stockInfo, 300);
            }


        }
    };

    /**
     * Tapping a price level in the five-level view copies that price into the price field.
     */
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new
            StockFiveView.FiveViewItemClickLiestener() {
                @Override
                public void onPoistionClick(String price) {
                    mPriceAmountView.setTradePrice(price);
                }
            };

    //keyboard listener
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new
            TradePriceAmountView.editTouchedListener() {
                @Override
                public void editPriceTouched(EditText editText) {
                    // A new keyboard helper is built on every touch (mode 1 for price, 2 for
                    // amount). The latest instance is kept in the field so hideKeyboard can close
                    // it.
                    keyboardPriceUtil = new KeyboardPriceUtil(mContext, editText,
                            1, rootView, tradeType);
                    keyboardPriceUtil.hideSoftInputMethod();
                    keyboardPriceUtil.showKeyboard();
                    keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
                }

                @Override
                public void editAmountTouched(EditText editTex) {
                    keyboardAmountUtil = new KeyboardPriceUtil(mContext, editTex,
                            2, rootView, tradeType);
                    keyboardAmountUtil.hideSoftInputMethod();
                    keyboardAmountUtil.showKeyboard();
                    keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
                    keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
                }
            };

    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil
            .OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {
            mPriceAmountView.doClickAmount(type);
        }
    };

    /**
     * Confirm on the custom keyboard runs the same validation path as the submit button.
     */
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new
            KeyboardPriceUtil.OnConfirmClickListener() {
                @Override
                public void OnConfirmClick() {
                    doTradeCommit();
                }
            };

    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new
            TradePriceAmountView.editPriceChangedListener() {
                @Override
                public void editPriceChanged(String price) {
                    // Every price change recomputes the maximum quantity.
                    L.i(TAG, "editPriceChanged:" + price);
                    requestMaxNum();
                }
            };
    /**
     * Last maximum amount from 0500. The tv_money_all click copies it into the amount field, and
     * that click clears it first when no code is entered.
     */
    String maxAm = "";

    /**
     * Assembles the request from the shown code, the current price and the stock type and exchange
     * from the last 0600 reply. An exchange of 0 is replaced by one derived from the code.
     */
    private void requestMaxNum() {
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        stockInfo.stockType = mTradeStockInfo.stockType;
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        if (stockInfo.exchangeNum == 0) {
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }
        // Forces stockType 11 for exchange 1 with prefix "204" or exchange 2 with prefix "131".
        // For example, exchange 1 and code "204001" give 11, while exchange 2 and code "204001"
        // keep the original type.
        if (stockInfo.stockType != 11) { //逆回购国债标识
            if (stockInfo.exchangeNum == 1 && stockInfo.stockCode.startsWith("204")) {
                stockInfo.stockType = 11;
            }
            if (stockInfo.exchangeNum == 2 && stockInfo.stockCode.startsWith("131")) {
                stockInfo.stockType = 11;
            }
        }
        // Runs only for tradeType 158 with a code and a non-zero price. Buy sends 0500 with the
        // full stock info; sell sends 0501 with only tradeType, and its reply list is matched by
        // code later in matchMaxSellAmount.
        if (tradeType == 158 && !TextUtils.isEmpty(mTvCode.getText()
                .toString())
                && mPriceAmountView.getTradePrice() != 0) {
            if (tvMmfx.getText().toString().equals("买入")) {
                trade0500Presenter.request_0500(stockInfo, tradeType);
            } else if (tvMmfx.getText().toString().equals("卖出")) {
                trade0501Presenter.request_0501(tradeType);
            }
        }
    }

    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Decodes the clicked row with the table's key list. resetData then clears the
            // previous price, contract number and seat so they do not carry over to the new stock.
            TradeStockInfo info = HVSItemData.decodeStockInfo(mListData.get(position),
                    mTradeQueryConfigBean.keyList, 100021);
            resetData();

            mTvCode.setText(info.stockCode);
            mTvCodeName.setText(info.stockName);
            trade0600Presenter.request_0600(info.stockCode);
            // The quote-side code and market are set here because show0600Data reads them for the
            // hq10 request.
            mStockInfo.zqdm = info.stockCode;
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(info.stockCode);
            // Refreshes the available quantity against whatever 0501 list is already held.
            matchMaxSellAmount();
        }
    };

    /**
     * Checks run in this order: code present, code length exactly 6, price non-zero, amount
     * non-zero, contract number valid, seat present. The first failure shows a tip, and only a
     * form that passes every check reaches the confirmation dialog.
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
            return;
        }
        if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
            return;
        }
        float price = mPriceAmountView.getTradePrice();
        if (price == 0) {
            showTipDialog("请输入您买入证券的价格！");
            return;
        }
        float amount = mPriceAmountView.getTradeAmount();
        if (amount == 0) {
            showTipDialog("请输入您买入证券的数量！");
            return;
        }
        if (TextUtils.isEmpty(mYd.getText().toString())
                || !isContractNoValid(mYd.getText().toString())) {
            showTipDialog("约定序号必须大于等于100W。请重新输入！");
        } else {
            if (mDs.getText().toString().equals("")) {
                showTipDialog("请输入对手席位");
            } else {
                showOrderCongfirmDialog();
            }
        }
    }

    /**
     * Accepts only integers of at least 1,000,000. "999999" gives false and "1000000" gives true;
     * text that does not parse, such as "12a" or a value beyond the int range, falls into the
     * catch and gives false.
     */
    private static boolean isContractNoValid(String text) {
        try {
            return Integer.parseInt(text) >= 1000000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showOrderCongfirmDialog() {
        // Each string becomes one line of the confirmation dialog; the empty entry adds a blank
        // line before the question.
        List<String> strings = new ArrayList<>();
        strings.add("账户：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        String s = mTvGdzh.getText().toString();
        String tvGd;
        // The label comes from getDdzhText as name + ":" + account. Everything after the last ":"
        // is kept, and an empty label stays empty.
        tvGd = s.substring(s.lastIndexOf(":") + 1);
        strings.add("股东账号：" + tvGd);
        strings.add("代码：" + mTvCode.getText().toString());
        strings.add("名称：" + mTvCodeName.getText().toString());
        if (tvMmfx.getText().toString().equals("买入")) {
            strings.add("交易类型：" + "成交确认买入");
        } else {
            strings.add("交易类型：" + "成交确认卖出");
        }
        // Price and amount are shown in their float form, so an amount of 100 appears as "100.0".
        strings.add("申报价格：" + String.valueOf(mPriceAmountView.getTradePrice()));
        strings.add("申报数量：" + String.valueOf(mPriceAmountView.getTradeAmount()));
        strings.add("约定号：" + mYd.getText().toString());
        strings.add("对手席位号：" + mDs.getText().toString());
        strings.add("");
        strings.add("你是否确认以上委托");
        String title = "协议成交确认";
        String message = "";
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, message, strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            // OK submits the order through doOrderCommit and clears the funds text; cancel only
            // dismisses the dialog.
            @Override
            public void onClickOk() {
                doOrderCommit();
                mTvPrice.setText("");
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Builds the order from the form and the last 0600 reply. gdzhList.get(gdzhSelection) throws
     * IndexOutOfBoundsException when the list has no entry at that index.
     */
    private void doOrderCommit() {
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.stockName = mTvCodeName.getText().toString();
        stockInfo.SAccount = mobileApp.stockAccountInfo.gdzhList.get(gdzhSelection).gdzh;
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        // Both flags are fixed for every order sent from this screen.
        stockInfo.entrustFlag = "4";
        stockInfo.flag  = "2";
        stockInfo.contractNo = mYd.getText().toString();
        stockInfo.seatNO = mDs.getText().toString();
        stockInfo.stockType = mTradeStockInfo.stockType;

        // exchangeNum is filled from the code only when 0600 left it at 0. The stockType override
        // below reads the value after this fill.
        if (stockInfo.exchangeNum == 0) {
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }

        // Uses the same prefix rule as requestMaxNum, applied to the exchange after the fill
        // above.
        if (stockInfo.stockType != 11) { //逆回购国债标识
            if (stockInfo.exchangeNum == 1 && stockInfo.stockCode.startsWith("204")) {
                stockInfo.stockType = 11;
            }
            if (stockInfo.exchangeNum == 2 && stockInfo.stockCode.startsWith("131")) {
                stockInfo.stockType = 11;
            }
        }

        // An exchange of 5 is sent as 2 unless the account label starts with "特A". The check reads
        // the displayed label, not gdzhList.
        if (stockInfo.exchangeNum == 5 && !mTvGdzh.getText().toString().startsWith("特A")) {
            stockInfo.exchangeNum = 2;
        }

        // Buy sends tradeType and sell sends 300; any other label sends no order.
        if (tvMmfx.getText().toString().equals("买入")) {
            trade0320Presenter.request_0320CJ(stockInfo, tradeType);
        }else if(tvMmfx.getText().toString().equals("卖出")){
            trade0320Presenter.request_0320CJ(stockInfo, 300);
        }
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * Applies only to tradeType 158 and codes that start with neither "204" nor "131"; otherwise
     * the text is left as it is.
     */
    private void matchMaxSellAmount() {
        if (tradeType == 158 && !mTvCode.getText().toString()
                .startsWith("204") && !mTvCode.getText().toString()
                .startsWith("131")) {
            if (mTradeStockList.size() != 0) {
                // Every non-matching entry writes "0" and a match writes its amount and returns.
                // For a list [A, B] with code B, the text becomes "0" and then B's amount; with no
                // match it ends at "0".
                for (TradeStockInfo info : mTradeStockList) {
                    if (TextUtils.equals(mTvCode.getText().toString(), info.stockCode)) {

                        mTvAvaiableMoney.setText(info.availableAmount);
                        return;
                    }else{
                        mTvAvaiableMoney.setText("0");
                    }
                }
            }else{
                mTvAvaiableMoney.setText("0");
            }
        }
    }

    /**
     * Clears the shown flag and pops the child back stack that initStockQueryFragment pushed onto.
     */
    private void hideStockQueryFragment() {
        if (searchCodeFragment != null) {
            searchCodeFragment.isShow = false;
        }
        getChildFragmentManager().popBackStack();
    }

    /**
     * Clearing mTvCode also fires textWatcher2 when that watcher is attached.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mTvAvaiableMoney.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        mTrendLayout.clear();
        mDs.setText("");
        mYd.setText("");
    }

    /**
     * The form is reset on both show and hide. Showing closes the custom keyboard, registers with
     * EventBus once, registers the presenters and reloads the holdings list. EventBus stays
     * registered after hiding until onDetach.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        resetData();
        if (!hidden) {
            hideKeyboard();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
        } else {
            // Hiding closes the search fragment, unregisters the presenters and clears the form
            // and the funds text.
            hideStockQueryFragment();
            unRegister();
            resetData();
            mTvPrice.setText("");
        }
    }

    private void queryListData() {
        mQueryPresenter.initConfig(listId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // Only events for this tradeType with a non-empty code are handled; a market of 0 is
        // derived from the code.
        if (event.type == tradeType && !TextUtils.isEmpty(event.zqdm)) {
            if (event.market == 0) {
                event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
            }
            resetData();
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);
            trade0600Presenter.request_0600(event.zqdm);

            TradeStockInfo stockInfo = new TradeStockInfo();
            String code = event.zqdm;
            tvMmfx.getText().toString();
            stockInfo.stockCode = code;
            // Sell sends 0612 with type 158 and the "可卖数量" caption; buy sends 300 with "可买数量".
            if (tvMmfx.getText().toString().equals("卖出")) {
                tvAvaiableMoneyText.setText("可卖数量");
                mTrade0612Presenter.request_0612(stockInfo, 158);
            } else if (tvMmfx.getText().toString().equals("买入")) {
                tvAvaiableMoneyText.setText("可买数量");
                mTrade0612Presenter.request_0612(stockInfo, 300);
            }

            // The quote-side stock is stored here for the hq10 request that show0600Data makes.
            mStockInfo.zqdm = event.zqdm;
            mStockInfo.zqmc = event.zqmc;
            mStockInfo.market = event.market;
            lastMarket = mStockInfo.market;
        }
    }

    //快速下单时的响应事件
    private void doQuickOrder() {
        if (mobileApp.isQuickOrder) {
            mobileApp.isQuickOrder = false;
            String zqdm = mobileApp.spUtils.getString("quick_order_stock_code");
            String zqmc = mobileApp.spUtils.getString("quick_order_stock_name");
            int market = mobileApp.spUtils.getInt("quick_order_stock_market");

            if (!TextUtils.isEmpty(zqdm)) {
                mTvCode.setText(zqdm);
                mTvCodeName.setText(zqmc);
                trade0600Presenter.request_0600(zqdm);
                mStockInfo.zqdm = zqdm;
                mStockInfo.market = (byte) market;
            }
        }
    }

    /**
     * On a direction change this updates the caption and sends 0612, recomputes the maximum
     * quantity, and re-requests 0600 for the current code, even when the code is empty.
     */
    private void showMmfx() {
        TradeStockInfo stockInfo = new TradeStockInfo();
        String code = mTvCode.getText().toString();
        tvMmfx.getText().toString();
        stockInfo.stockCode = code;
        if (tvMmfx.getText().toString().equals("卖出")) {
            tvAvaiableMoneyText.setText("可卖数量");
            mTrade0612Presenter.request_0612(stockInfo, 158);
        } else if (tvMmfx.getText().toString().equals("买入")) {
            tvAvaiableMoneyText.setText("可买数量");
            mTrade0612Presenter.request_0612(stockInfo, 300);
        }
        requestMaxNum();

        trade0600Presenter.request_0600(mTvCode.getText().toString());
    }

    @OnClick({R.id.tv_mmfx, R.id.btn_sub_mr, R.id.tv_gzdh, R.id.rl_sub_code, R.id.btn_sub_mr2, R
            .id.tv_money_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mmfx:
                showMxFxDialog();
                break;
            case R.id.btn_sub_mr:
                hideKeyboard();
                doTradeCommit();
                break;
            case R.id.tv_gzdh:
                // The account picker stays closed while the search fragment is shown.
                if (searchCodeFragment == null || !searchCodeFragment.isShow) {
                    showGdzhDialog();
                }
                break;
            case R.id.rl_sub_code:
                // Opens code search seeded with the current code and requests 0502, whose reply
                // fills mTvPrice.
                initStockQueryFragment(mTvCode.getText().toString());
                mTrade0502Presenter.request_0502();
                break;
            case R.id.btn_sub_mr2:
                resetData();
                mTvPrice.setText("");
                break;

            case R.id.tv_money_all:
                // With no code entered, the stored maximum is cleared first, so the line below
                // writes an empty amount rather than a stale maximum.
                if (mTvCode.getText().toString().equals("")) {
                    maxAm = "";
                    etSubAmount.setText("");
                }
                etSubAmount.setText(maxAm);
                break;
        }
    }


    /**
     * Picking an item sets tvMmfx, whose textWatcher then runs showMmfx.
     */
    private void showMxFxDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item = new SheetItem("买入");
        SheetItem item2 = new SheetItem("卖出");
        sheetItemList.add(item);
        sheetItemList.add(item2);
        dialog.builder().setTitle("选择买卖方向").setSheetItems(sheetItemList, new
                SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        tvMmfx.setText(item.name);
                    }
                });
        dialog.show();
    }

    /**
     * Adds a new search fragment over fl_content on the back stack under its class name, which
     * hideStockQueryFragment later pops. isShow is set after commit, and the tv_gzdh click reads
     * it.
     */
    private void initStockQueryFragment(String code) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class
                .getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    private void hideKeyboard() {
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) keyboardPriceUtil.hideKeyboard();
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow())
            keyboardAmountUtil.hideKeyboard();
    }

    /**
     * Lists one label per account; the chosen index and label become the current account.
     */
    private void showGdzhDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            SheetItem item = new SheetItem(getDdzhText(i));
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("选择账户").setSheetItems(sheetItemList, new
                SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvGdzh.setText(item.name);
                        gdzhSelection = which;
                    }
                });
        dialog.show();
    }

    /**
     * Falls back to index 0, then picks the first account whose jysc equals tradeMarket. With jysc
     * values [2, 1] and market 1, index 1 is chosen; with no match, index 0 stays.
     */
    private void matchGdzh(int tradeMarket) {
        gdzhSelection = 0;
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            if (tradeMarket == mobileApp.stockAccountInfo.gdzhList.get(i).jysc) {
                gdzhSelection = i;
                mTvGdzh.setText(getDdzhText(gdzhSelection));
                break;
            }
        }
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        // Only tradeType 158 reaches updateHq10, for either quote page id 12 or 13.
        if (info != null) {
            if (tradeType == 158 && info.pageId == 12) {
                updateHq10(isPush, info);
            } else if (tradeType == 158 && info.pageId == 13) {
                updateHq10(isPush, info);
            }
        }
    }

    /**
     * The five-level data loads only when a stock name is shown, and the trend request goes out
     * only while the trend layout is visible.
     */
    private void updateHq10(boolean isPush, StockInfo info) {
        if (!TextUtils.isEmpty(mTvCodeName.getText().toString()))
            mStockFiveView.loadFiveDatas(info);
        if (mTrendLayout.getVisibility() == View.VISIBLE) {
            TrendBean trendBean = new TrendBean();
            trendBean.code = info.zqdm;
            trendBean.market = info.market;
            trendBean.startTime = 0;
            hq33Presenter.request_hq_33(trendBean);
        }
        // A non-push reply replaces mStockInfo. The default price comes from the 0600 reply, not
        // from this quote: buy tries sell1, then newPrice, then yesPrice, comparing each to
        // "0.00". For example, sell1 "0.00" and newPrice "10.52" give 10.52; sell tries buy1
        // first.
        if (!isPush) {
            mStockInfo = info;
            if (tvMmfx.getText().toString().equals("买入")) {
                if (!mTradeStockInfo.sellPrice1.toString().equals("0.00")) {//卖一
                    mPriceAmountView.setTradePrice(mTradeStockInfo.sellPrice1);
                } else if (!mTradeStockInfo.newPrice.toString().equals("0.00")) { //新价
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                } else { //昨收
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            } else {
                if (!mTradeStockInfo.buyPrice1.toString().equals("0.00")) {//买一
                    mPriceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
                } else if (!mTradeStockInfo.newPrice.toString().equals("0.00")) { //新价
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                } else { //昨收
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            }
            if (tvMmfx.getText().toString().equals("卖出")) {
                matchMaxSellAmount();
            }
        }
    }

    byte lastMarket;

    @Override
    public void showHq33Info(TrendData listData) {
        // Only page 33 replies update the trend, with mStockInfo supplying the header.
        if (listData != null) {
            if (listData != null && listData.pageId == 33) {
                mTrendLayout.updateTrend(listData);
                mTrendLayout.updateStock(mStockInfo);
            }
        }
    }

    @Override
    public void showTrade0500Info(String maxAmount) {
        L.i(TAG, "showTrade0500Info:maxAmount" + maxAmount);
        // Keeps the value for the tv_money_all click as well as displaying it.
        maxAm = maxAmount;
        mTvAvaiableMoney.setText(maxAmount);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // One specific server message is ignored; any other error shows a tip and clears the form.
        if (!msg.equals("-410612003行情服务器未运行.")) {
            showTipDialog(msg);
            resetData();
            hideKeyboard();
        }
    }

    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        // Replaces the held list, then redoes the code match against it.
        mTradeStockList = tradeInfoList;
        matchMaxSellAmount();
    }

    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbf) {
        // The first entry with moneyType "1" fills mTvPrice; if there is none, the text is
        // unchanged.
        for (MoneyInfoBean info : mMoneyInfoList) {
            if (TextUtils.equals(info.moneyType, "1")) {

                mTvPrice.setText(info.avaiable);
                break;
            }
        }
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        // Stores the reply for later requests and orders, then selects the account matching its
        // exchange.
        mTradeStockInfo = bean;
        matchGdzh(bean.exchangeNum);
        // Uses the code and market that the path choosing the stock stored in mStockInfo.
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
        mPriceAmountView.setPriceZT(bean.upPrice, getContext());
        mPriceAmountView.setPriceDT(bean.downPrice, getContext());
        mTvCode.setText(bean.stockCode);
        mTvCodeName.setText(bean.stockName);
        // Integer.parseInt throws NumberFormatException when unit is not an integer string.
        mPriceAmountView.setAmountUnit(Integer.parseInt(bean.unit));
    }

    @Override
    public void show0600Error(String msg) {

    }

    private void sendHqRequest(byte market, String zqdm) {
        // Requests page id 12 for tradeType 158 and 13 otherwise; showHq10Info accepts both.
        hq10Presenter.request_hq_10(market, zqdm, tradeType == 158 ? 12 : 13);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The EventBus registration made when the fragment is shown is released only here.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> stockItemDatas = new ArrayList<>();
        // A null bean leaves the table unset and sends no query.
        if (mTradeQueryConfigBean != null) {
            mStickyHeadView.setListView(mHVListView);
            mStickyHeadView.setScrollFiledNum(3);
            // Column 0 becomes the fixed head and columns 1 onward the scrolling group. The loop
            // starting at 1 means a one-column config yields an empty group.
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                stockItemDatas.add(mTradeQueryConfigBean.itemDataList.get(i));
            }
            mStickyHeadView.setHeadGroupData(stockItemDatas);
            if (mTradeQueryConfigBean.itemDataList.size() > 0) {
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }
            mStickyHeadView.setIsSupportSort(false); //不支持表头排序
            mStickyHeadView.setIsShowFixTextView(true);
            // The holdings query is sent only after the table layout is configured, and its rows
            // arrive in decodeQueryDataFinished.
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        // The new rows replace the list that the row-click listener indexes.
        mListData = datas;
        mStickyHeadView.loadListData(mListData);
    }

    @Override
    public void showTrade0320Info(OrderAnserBean mOrderAnserBean) {
        // Success is shown only when an order number comes back; otherwise the form is kept as it
        // is.
        if (!TextUtils.isEmpty(mOrderAnserBean.enrustNo)) {
            String message = "委托成功,合约编号：" + mOrderAnserBean.enrustNo;
            showTipDialog(message);
            hideKeyboard();
            resetData();
            mTvPrice.setText("");
        }
    }

    @Override
    public TradeQueryRequestBean getRequestBean() {
        // Recreates the bean if the field was set to null, so callers never receive null.
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does the same setup as unhiding, plus applying any pending quick order.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
            doQuickOrder();
        }
    }

    @Override
    public void showTrade0612Info(List<TradeStockInfo> tradeInfoList) {

    }

    @Override
    public void show0612Error(String msg) {
        // Restores the code and name shown from mStockInfo.
        mTvCode.setText(mStockInfo.zqdm);
        mTvCodeName.setText(mStockInfo.zqmc);
    }
}

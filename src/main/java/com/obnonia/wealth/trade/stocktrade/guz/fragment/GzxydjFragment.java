/*
 * Runs an order-entry screen where the user picks a buy or sell direction, a shareholder account
 * and a security code, enters price and amount, confirms in a dialog, and sends the order through
 * Trade0320Presenter. A code can come from a tap on the holdings list, a StockChangeEvent or the
 * search child fragment. Choosing a code starts a 0600 request. Its reply selects the account,
 * sets price limits and the amount unit, and starts a quote request; the quote reply fills the
 * five-level view and trend chart and sets a default price. Presenters are registered in onResume
 * or when the fragment is shown, and unregistered on pause or hide. Their replies come back
 * through this fragment's view callbacks, which share mTvCode, tvMmfx, mTradeStockInfo and
 * mStockInfo as state.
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
 * @Describe:股转协议定价交易
 */
public class GzxydjFragment extends BaseFragment implements ITrade0600View, ITrade0612View, ITrade0500View,
        ITrade0501View, IHq33View, IHq10View, ITradeQueryView, ITrade0502View, ITrade0320View {
    private static final String TAG = GzxydjFragment.class.getSimpleName();
    /**
     * doTradeCommit rejects any code whose length is not exactly this value, so it works as a
     * required length rather than an upper bound; for example, "12345" is refused.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;

    @BindView(R.id.rl_sub_code) RelativeLayout mRlCode;
    @BindView(R.id.tv_gzdh) TextView mTvGdzh;
    @BindView(R.id.et_sub_subscribe) EditText mDs;
    @BindView(R.id.et_sub_gdh) EditText mGdh;
    @BindView(R.id.et_sub_yd) EditText mYd;
    @BindView(R.id.ll_position) LinearLayout llPosition;
    @BindView(R.id.tv_mmfx) TextView tvMmfx;
    @BindView(R.id.tv_code) TextView mTvCode;
    @BindView(R.id.et_sub_price) EditText etSubPrice;
    @BindView(R.id.et_sub_amount) EditText etSubAmount;
    @BindView(R.id.tv_canbuy_money) TextView tvAvaiableMoneyText;
    @BindView(R.id.tv_canbuy_money_num) TextView mTvAvaiableMoney;
    @BindView(R.id.tv_code_name) TextView mTvCodeName;
    @BindView(R.id.btn_sub_mr) Button mSubMr;
    @BindView(R.id.btn_sub_mr2) Button mSubMr2;
    @BindView(R.id.tv_price) TextView mTvPrice;
    @BindView(R.id.hv_sticky_head) StickyHeadView mStickyHeadView;
    @BindView(R.id.slv) HVListView mHVListView;
    @BindView(R.id.stock_five_view) StockFiveView mStockFiveView;
    @BindView(R.id.stock_trend) StockTrendLayout mTrendLayout;
    @BindView(R.id.price_amount_view) TradePriceAmountView mPriceAmountView;
    @BindView(R.id.tv_money_all) TextView mTvMoneyAll;
    @BindView(R.id.tv_avaiable_amount) TextView mTvAvaiableAmount;


    /**
     * Handed to TradeQueryPresenter through getRequestBean, which recreates it if it has become
     * null.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    private QLSearchCodeFragment searchCodeFragment;
    /**
     * Index into mobileApp.stockAccountInfo.gdzhList. The account dialog and matchGdzh set it, and
     * doOrderCommit reads the account number at this index.
     */
    private int gdzhSelection;
    private Trade0600Presenter trade0600Presenter;
    private Trade0500Presenter trade0500Presenter;
    private Trade0320Presenter trade0320Presenter;
    private TradeQueryPresenter mQueryPresenter;
    private Trade0612Presenter mTrade0612Presenter;
    private Trade0502Presenter mTrade0502Presenter;
    private Trade0501Presenter trade0501Presenter;
    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;
    private QlMobileApp mobileApp;

    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    private StockInfo mStockInfo;
    /**
     * Holds the latest 0600 reply. Its exchangeNum and stockType are copied into the max-amount
     * and order requests, and its bid, ask, last and previous prices seed the default price in
     * updateHq10.
     */
    private TradeStockInfo mTradeStockInfo;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Rows are in list-position order, because onItemClick indexes this list directly with the
     * tapped position.
     */
    private List<List<StockItemData>> mListData;
    /**
     * Holdings from the 0501 reply; matchMaxSellAmount searches it by code.
     */
    private List<TradeStockInfo> mTradeStockList;
    /**
     * Read from the arguments. The value 156 gates max-amount requests and quote handling, and
     * selects page 12 rather than 13 in sendHqRequest.
     */
    private int tradeType;
    int listId;
    byte lastMarket;

    /**
     * initBundleData reads both values back into tradeType and listId during initData.
     */
    public static GzxydjFragment newInstance(int type, int list_id) {
        GzxydjFragment fragment = new GzxydjFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_guz_trade_operate;
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        mStockInfo = new StockInfo();
        mTradeStockList = new ArrayList<>();
        trade0600Presenter = new Trade0600Presenter(this);
        trade0500Presenter = new Trade0500Presenter(this);
        mQueryPresenter = new TradeQueryPresenter(this);
        mTrade0612Presenter = new Trade0612Presenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        trade0320Presenter = new Trade0320Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        hq10Presenter = new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        mTradeStockInfo = new TradeStockInfo();
        mobileApp = QlMobileApp.getInstance();


        llPosition.setVisibility(View.GONE);
        mDs.setVisibility(View.GONE);
        mGdh.setVisibility(View.GONE);
        mYd.setVisibility(View.GONE);
        mTvAvaiableAmount.setVisibility(View.GONE);
        etSubPrice.setHint("申报价格");
        etSubAmount.setHint("申报数量");

        if (tvMmfx.getText().toString().equals("卖出")) {
            tvAvaiableMoneyText.setText("可卖数量");

        } else if (tvMmfx.getText().toString().equals("买入")) {
            tvAvaiableMoneyText.setText("可买数量");
        }
        initListener();
        // gdzhSelection is still 0 here, so the first account is shown, or empty text if the list
        // is empty.
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        initBundleData();
        updateView();
    }

    @OnClick({R.id.tv_mmfx, R.id.btn_sub_mr, R.id.rl_sub_code, R.id.tv_gzdh, R.id.btn_sub_mr2,R.id.tv_money_all})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_mmfx) {
            showMxFxDialog();

        } else if (i == R.id.btn_sub_mr) {
            hideKeyboard();
            doTradeCommit();

        } else if (i == R.id.tv_gzdh) {
            // While the search child fragment is flagged as shown, taps on the account label are
            // ignored.
            if (searchCodeFragment == null || !searchCodeFragment.isShow) {
                showGdzhDialog();
            }

        } else if (i == R.id.rl_sub_code) {
            // Opens the search fragment with the current code and requests 0502. The 0502 reply
            // writes the available funds for money type "1" into mTvPrice.
            initStockQueryFragment(mTvCode.getText().toString());
            mTrade0502Presenter.request_0502();

        } else if (i == R.id.btn_sub_mr2) {
            // Clears the code, name, quotes and inputs; mTvPrice is not part of resetData, so it
            // is cleared here.
            resetData();
            mTvPrice.setText("");

        } else if (i == R.id.tv_money_all) {
            // Copies the displayed available quantity into the amount field. When no code is set,
            // both the amount and maxAm are cleared instead.
            if(mTvCode.getText().toString().equals("")){
                maxAm="";
                etSubAmount.setText("");
            }else{
                etSubAmount.setText(mTvAvaiableMoney.getText().toString());
            }

        }
    }

    /**
     * 显示股东账户切换对话框
     */
    private void showGdzhDialog() {
        // Builds one item per account, using the same text as getDdzhText, so the chosen item's
        // name becomes the label. The tapped index becomes gdzhSelection, which doOrderCommit uses
        // later.
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<SheetItem>();
        SheetItem item;
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            item = new SheetItem(getDdzhText(i));
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("选择账户")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvGdzh.setText(item.name);
                        gdzhSelection = which;
                    }
                });
        dialog.show();

    }

    private void showMxFxDialog() {
        // Changing tvMmfx's text fires textWatcher, so picking a direction runs showMmfx and
        // refreshes the caption and requests.
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<SheetItem>();
        SheetItem item;
        item = new SheetItem("买入");
        sheetItemList.add(item);

        item = new SheetItem("卖出");
        sheetItemList.add(item);

        dialog.builder().setTitle("选择买卖方向")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        tvMmfx.setText(item.name);
                    }
                });
        dialog.show();

    }

    private void matchGdzh(int tradeMarket) {
        // Picks the first account whose jysc equals tradeMarket, and falls back to index 0 when
        // none matches. For example, accounts with jysc [1, 2] and tradeMarket 2 give index 1.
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

    private String getDdzhText(int pos) {
        // Returns "name:account", or "" when pos is past the end of the list, which includes every
        // pos when the list is empty.
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc+ ":"+ mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh: "";
    }

    private void showMmfx() {
        // Sends 0612 with 100 for the sell label or 156 for the buy label. After that,
        // requestMaxNum and the 0600 request for the current code run whatever the label is.
        TradeStockInfo mTradeStockInfo = new TradeStockInfo();
        String stockCode = mTvCode.getText().toString();
        String tradeType = tvMmfx.getText().toString();
        mTradeStockInfo.stockCode = stockCode;
        if (tvMmfx.getText().toString().equals("卖出")) {
            tvAvaiableMoneyText.setText("可卖数量");
            mTrade0612Presenter.request_0612(mTradeStockInfo, 100);
        } else if (tvMmfx.getText().toString().equals("买入")) {
            tvAvaiableMoneyText.setText("可买数量");
            mTrade0612Presenter.request_0612(mTradeStockInfo, 156);
        }
        requestMaxNum();
        trade0600Presenter.request_0600(mTvCode.getText().toString());
    }

    private void initStockQueryFragment(String stockCode) {
        // The fragment is added on fl_content with a back-stack entry so that
        // hideStockQueryFragment can pop it. isShow is set after commit and blocks the account
        // dialog while the search fragment is open.
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(stockCode, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    private void hideKeyboard() {
        // Either keyboard is null until its field has been touched once.
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
    }


    private void matchMaxSellAmount() {
        // Acts only when tradeType is 156 and the code does not start with "204" or "131". An
        // empty holdings list shows "0". Otherwise every non-matching entry writes "0" until a
        // match writes its availableAmount and returns. For example, with list [A, B] and code B,
        // the first pass shows "0" and the second shows B's amount.
        if (tradeType != 156) {
            return;
        }
        if (mTvCode.getText().toString().startsWith("204")||mTvCode.getText().toString().startsWith("131")) {
            return;
        }
        if (mTradeStockList.size() == 0) {
            mTvAvaiableMoney.setText("0");
            return;
        }
        for (TradeStockInfo bean : mTradeStockList) {
            if (TextUtils.equals(mTvCode.getText().toString(), bean.stockCode)) {
                mTvAvaiableMoney.setText(bean.availableAmount);
                return;
            }
            mTvAvaiableMoney.setText("0");
        }
    }


    private void resetData() {
        // mStockInfo, mTradeStockInfo, gdzhSelection and mTvPrice are left untouched.
        mTvCode.setText("");
        mTvCodeName.setText("");
        mTvAvaiableMoney.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        mTrendLayout.clear();
    }

    private void initListener() {
        // mTvCode's watcher is attached only when the code field already has text at this point.
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        tvMmfx.addTextChangedListener(textWatcher);
        if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
            mTvCode.addTextChangedListener(textWatcher2);
        }
    }


    //委托价格发生变化
    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new TradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String price) {
            L.i(TAG, "editPriceChanged:" + price);
            requestMaxNum();
        }
    };
    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        // Decodes the tapped row with the config key list and 100021, then fills the code and
        // name. mStockInfo's code and market are set from the row because show0600Data reads them
        // to send the quote request. The holdings match runs at once against the current
        // mTradeStockList.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TradeStockInfo stockInfo = HVSItemData.decodeStockInfo(mListData.get(position), mTradeQueryConfigBean.keyList, 100021);
            resetData();
            mTvCode.setText(stockInfo.stockCode);
            mTvCodeName.setText(stockInfo.stockName);
            trade0600Presenter.request_0600(stockInfo.stockCode);
            mStockInfo.zqdm = stockInfo.stockCode;
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(stockInfo.stockCode);

            matchMaxSellAmount();
        }
    };

    /**
     * Any change to the direction label reruns showMmfx.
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
    /**
     * Unlike showMmfx, this sends 0612 with 156 for buy and 200 for sell, and makes no max-amount
     * or 0600 request.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            TradeStockInfo mTradeStockInfo = new TradeStockInfo();
            String stockCode = mTvCode.getText().toString();
            String tradeType = tvMmfx.getText().toString();
            mTradeStockInfo.stockCode = stockCode;
            if (tvMmfx.getText().toString().equals("买入")) {
                mTrade0612Presenter.request_0612(mTradeStockInfo, 156);
            } else if (tvMmfx.getText().toString().equals("卖出")) {
                mTrade0612Presenter.request_0612(mTradeStockInfo, 200);
            }
        }
    };

    /**
     * Tapping a level in the five-level view copies that level's price into the price field.
     */
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String price) {
            mPriceAmountView.setTradePrice(price);
        }
    };

    //点击快捷输入数量的监听接口
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String amount) {
            mPriceAmountView.doClickAmount(amount);
        }
    };
    /**
     * Written by showTrade0500Info and cleared by the "all" button when no code is set.
     */
    String maxAm="";
    /**
     * Each touch builds a new keyboard: mode 1 for price, 2 for amount. The field therefore refers
     * to the latest instance, which hideKeyboard closes. The confirm key goes to
     * mConfirmClickListener.
     */
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText mEtPrice) {
            keyboardPriceUtil = new KeyboardPriceUtil(mContext, mEtPrice, 1, rootView, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText mEtAmount) {
            keyboardAmountUtil = new KeyboardPriceUtil(mContext, mEtAmount, 2, rootView, tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };

    /**
     * The keyboard's confirm key runs the same checks and confirmation dialog as the submit
     * button.
     */
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            doTradeCommit();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event.type != tradeType || TextUtils.isEmpty(event.zqdm)) {
            return;
        }
        if (event.market == 0) {
            event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
        }
        resetData();
        mTvCode.setText(event.zqdm);
        mTvCodeName.setText(event.zqmc);
        trade0600Presenter.request_0600(event.zqdm);
        TradeStockInfo mTradeStockInfo = new TradeStockInfo();
        String stockCode = event.zqdm;
        String tradeType = tvMmfx.getText().toString();
        mTradeStockInfo.stockCode = stockCode;
        if (tvMmfx.getText().toString().equals("卖出")) {
            tvAvaiableMoneyText.setText("可卖数量");
            mTrade0612Presenter.request_0612(mTradeStockInfo, 100);
        } else if (tvMmfx.getText().toString().equals("买入")) {
            tvAvaiableMoneyText.setText("可买数量");
            mTrade0612Presenter.request_0612(mTradeStockInfo, 156);
        }
        mStockInfo.zqdm = event.zqdm;
        mStockInfo.zqmc = event.zqmc;
        mStockInfo.market = event.market;
        // lastMarket is written only here and holds the market of the last event.
        lastMarket = mStockInfo.market;

    }

    @Override
    public void onResume() {
        // Only a visible fragment registers. The isRegistered guard is needed because EventBus
        // throws when the same subscriber registers twice.
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegister();
    }

    /**
     * Must run before requests are sent so replies reach this view; unRegister undoes it.
     */
    private void register() {
        //注册10和33协议
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0500Presenter.register();
        mTrade0612Presenter.register();
        trade0320Presenter.register();
        trade0600Presenter.register();
        mTrade0502Presenter.register();
        trade0501Presenter.register();
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
        matchGdzh(bean.exchangeNum);
        sendHqRequest(mStockInfo.market,mStockInfo.zqdm);

        mPriceAmountView.setPriceZT(bean.upPrice, getContext());
        mPriceAmountView.setPriceDT(bean.downPrice, getContext());
        mTvCode.setText(bean.stockCode);
        mTvCodeName.setText(bean.stockName);
        mPriceAmountView.setAmountUnit(Integer.parseInt(bean.unit));
        L.i("他是" + bean.unit);
    }

    @Override
    public void show0600Error(String errorMsg) {

    }

    /**
     * Builds the request from the current code and price. A zero exchangeNum is filled in from the
     * code, and stockType becomes 11 for exchangeNum 1 with "204…" or 2 with "131…". For example,
     * code "131810" resolving to exchangeNum 2 gets stockType 11.
     */
    private void requestMaxNum() {
        TradeStockInfo mTradeStockInfo = new TradeStockInfo();
        mTradeStockInfo.stockCode = mTvCode.getText().toString();
        mTradeStockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        mTradeStockInfo.stockType = this.mTradeStockInfo.stockType;
        mTradeStockInfo.exchangeNum = this.mTradeStockInfo.exchangeNum;
        if (mTradeStockInfo.exchangeNum == 0) {
            mTradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTradeStockInfo.stockCode);
        }
        if (mTradeStockInfo.stockType != 11) {
            if (mTradeStockInfo.exchangeNum == 1 && mTradeStockInfo.stockCode.startsWith("204")) {
                mTradeStockInfo.stockType = 11;
            }
            if (mTradeStockInfo.exchangeNum == 2 && mTradeStockInfo.stockCode.startsWith("131")) {
                mTradeStockInfo.stockType = 11;
            }
        }
        // Sends nothing unless tradeType is 156 and both a code and a non-zero price are present.
        // Buy goes to 0500, answered in showTrade0500Info; sell goes to 0501, answered in
        // showTrade0501Info.
        if (tradeType == 156) {
            if (TextUtils.isEmpty(mTvCode.getText().toString()) || mPriceAmountView.getTradePrice() == 0) {
                return;
            }
            if (tvMmfx.getText().toString().equals("买入")) {
                trade0500Presenter.request_0500(mTradeStockInfo, tradeType);
            } else if(tvMmfx.getText().toString().equals("卖出")) {
                trade0501Presenter.request_0501(tradeType);
            }
        }

    }

    @Override
    public void showTrade0500Info(String amount) {
        L.i(TAG, "showTrade0500Info:maxAmount" + amount);
        maxAm=amount;
        mTvAvaiableMoney.setText(amount);
    }

    /**
     * The checks run in order (code present, code length 6, non-zero price, non-zero amount), and
     * the first failure shows a tip and stops. Only input that passes every check reaches the
     * confirmation dialog.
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

        showOrderCongfirmDialog();
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    private void showOrderCongfirmDialog() {
        // Any direction text other than the buy label is shown as a sell.
        List<String> strings = new ArrayList<>();
        strings.add("账户：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        String tvGd = mTvGdzh.getText().toString();
        // The label comes from getDdzhText as name + ":" + account. Everything after the last ":"
        // is kept, and an empty label stays empty.
        tvGd = tvGd.substring(tvGd.lastIndexOf(":") + 1);
        strings.add("股东账号：" + tvGd);
        strings.add("代码：" + mTvCode.getText().toString());
        strings.add("名称：" + mTvCodeName.getText().toString());

        if (tvMmfx.getText().toString().equals("买入")) {
            strings.add("交易类型：定价买入");
        }  else{
            strings.add("交易类型：定价卖出");
        }
        strings.add("申报价格：" + mPriceAmountView.getTradePrice());
        strings.add("申报数量：" + mPriceAmountView.getTradeAmount());
        strings.add("");
        String title = "协议定价委托";
        strings.add("你是否确认以上委托");

        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        // OK sends the order and clears mTvPrice; cancel only dismisses the dialog.
        dialogUtils.setonClick(new IClickCallBack() {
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

    private void doOrderCommit() {
        // Reads the account at gdzhSelection, so an empty account list throws
        // IndexOutOfBoundsException. exchangeNum and stockType are derived with the same rules as
        // requestMaxNum. exchangeNum 5 is changed to 2 unless the account label starts with "特A".
        TradeStockInfo mTradeStockInfo = new TradeStockInfo();
        mTradeStockInfo.stockCode = mTvCode.getText().toString();
        mTradeStockInfo.stockName = mTvCodeName.getText().toString();
        mTradeStockInfo.SAccount = mobileApp.stockAccountInfo.gdzhList.get(this.gdzhSelection).gdzh;
        mTradeStockInfo.exchangeNum = this.mTradeStockInfo.exchangeNum;
        mTradeStockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        mTradeStockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        mTradeStockInfo.entrustFlag = "1";
        mTradeStockInfo.stockType = this.mTradeStockInfo.stockType;
        if (mTradeStockInfo.exchangeNum == 0) {
            mTradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTradeStockInfo.stockCode);
        }
        if (mTradeStockInfo.stockType != 11) {
            if (mTradeStockInfo.exchangeNum == 1 && mTradeStockInfo.stockCode.startsWith("204")) {
                mTradeStockInfo.stockType = 11;
            }
            if (mTradeStockInfo.exchangeNum == 2 && mTradeStockInfo.stockCode.startsWith("131")) {
                mTradeStockInfo.stockType = 11;
            }
        }

        if (mTradeStockInfo.exchangeNum == 5 && !mTvGdzh.getText().toString().startsWith("特A")) {
            mTradeStockInfo.exchangeNum = 2;
        }
        // Buy sends tradeType as the 0320 type and sell sends 100. Any other label sends no order.
        if (tvMmfx.getText().toString().equals("买入")) {
            trade0320Presenter.request_0320(mTradeStockInfo, tradeType);
        }else if (tvMmfx.getText().toString().equals("卖出")) {
            trade0320Presenter.request_0320(mTradeStockInfo, 100);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void updateHq10(boolean isPush, StockInfo stockInfo) {

        if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mStockFiveView.loadFiveDatas(stockInfo);
        }

        if (mTrendLayout.getVisibility() == View.VISIBLE) {
            TrendBean trendBean = new TrendBean();
            trendBean.code = stockInfo.zqdm;
            trendBean.market = stockInfo.market;
            trendBean.startTime = 0;
            hq33Presenter.request_hq_33(trendBean);
        }

        if (!isPush) {
            mStockInfo = stockInfo;
            if (tvMmfx.getText().toString().equals("买入")) {
                if (!mTradeStockInfo.sellPrice1.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.sellPrice1);
                } else if (!mTradeStockInfo.newPrice.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                } else {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            }else{
                if (!mTradeStockInfo.buyPrice1.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
                } else if (!mTradeStockInfo.newPrice.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                } else {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            }
            if (tvMmfx.getText().toString().equals("卖出")) {
                matchMaxSellAmount();
            }

        }

    }

    /**
     * Null checks let this run before initData has created the presenters.
     */
    private void unRegister() {
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
        }
        if (hq33Presenter != null) {
            hq33Presenter.unregister();
        }
        if (mQueryPresenter != null) {
            mQueryPresenter.unregister();
        }
        if (trade0500Presenter != null) {
            trade0500Presenter.unregister();
        }
        if (trade0600Presenter != null) {
            trade0600Presenter.unregister();
        }
        if (trade0501Presenter != null) {
            trade0501Presenter.unregister();
        }
        if (mTrade0502Presenter != null) {
            mTrade0502Presenter.unregister();
        }
        if (trade0320Presenter != null) {
            trade0320Presenter.unregister();
        }
        if (mTrade0612Presenter != null) {
            mTrade0612Presenter.unregister();
        }
    }

    @Override
    public void showHq33Info(TrendData trendData) {

        if (trendData != null && trendData.pageId == 33) {
            mTrendLayout.updateTrend(trendData);
            mTrendLayout.updateStock(mStockInfo);

        }
    }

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
            hideStockQueryFragment();
            unRegister();
            resetData();
            mTvPrice.setText("");
        }
    }


    private void hideStockQueryFragment() {
        // Pops the child back stack whether or not the search fragment was added.
        if (searchCodeFragment != null) {
            searchCodeFragment.isShow = false;
        }
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {
        if (stockInfo == null) {
            return;
        }
        if (tradeType == 156 && stockInfo.pageId == 12) {
            updateHq10(isPush, stockInfo);
        } else if (tradeType == 156 && stockInfo.pageId == 13) {
            updateHq10(isPush, stockInfo);
        }
    }

    /**
     * The config reply arrives in initConfigFinished, which then starts the data query.
     */
    private void queryListData() {
        mQueryPresenter.initConfig(listId);
    }


    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> stockItemDatas = new ArrayList<>();
        if (mTradeQueryConfigBean != null) {
            mStickyHeadView.setListView(mHVListView);
            mStickyHeadView.setScrollFiledNum(3);
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                stockItemDatas.add(mTradeQueryConfigBean.itemDataList.get(i));
            }
            mStickyHeadView.setHeadGroupData(stockItemDatas);
            if (mTradeQueryConfigBean.itemDataList.size() > 0) {
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }
            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> listData) {
        mListData = listData;
        mStickyHeadView.loadListData(mListData);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTrade0320Info(OrderAnserBean bean) {
        if (!TextUtils.isEmpty(bean.enrustNo)) {
            showTipDialog("委托成功,合约编号：" + bean.enrustNo);
            hideKeyboard();
            resetData();
            mTvPrice.setText("");
        }
    }

    @Override
    public void showError(String errorMsg) {
        if (errorMsg.equals("-410612003行情服务器未运行.")) {

        } else if (errorMsg.endsWith("无此行情")) {

        } else {
            showTipDialog(errorMsg);
            resetData();
            hideKeyboard();

        }

    }

    @Override
    public TradeQueryRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }

    private void initBundleData() {
        // Without arguments, tradeType and listId stay 0, so every 156-gated path is skipped.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    /**
     * The tradeType check has an empty body; only the available-amount text is cleared.
     */
    private void updateView() {
        if (tradeType == 156) {
        }
        mTvAvaiableMoney.setText("");
    }

    private void sendHqRequest(byte market, String zqdm) {
        // Page 12 is requested when tradeType is 156, otherwise page 13.
        hq10Presenter.request_hq_10(market, zqdm, tradeType == 156 ? 12 : 13);
    }

    @Override
    public void showTrade0502Info(List<MoneyInfoBean> moneyInfoBeanList, MDBFNew mdbfNew) {
        for (MoneyInfoBean bean : moneyInfoBeanList) {
            if (TextUtils.equals(bean.moneyType, "1")) {
                mTvPrice.setText(bean.avaiable);
                break;
            }
        }

    }

    @Override
    public void showTrade0501Info(List<TradeStockInfo> listData) {
        mTradeStockList = listData;
        matchMaxSellAmount();
    }

    /**
     * A successful 0612 reply leaves the screen unchanged.
     */
    @Override
    public void showTrade0612Info(List<TradeStockInfo> listData) {
    }

    @Override
    public void  show0612Error(String errMsg) {
        mTvCode.setText(mStockInfo.zqdm);
        mTvCodeName.setText(mStockInfo.zqmc);
    }
}

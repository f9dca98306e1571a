/*
 * Runs an order-entry screen where the user picks a security, a buy or sell direction, a
 * shareholder account, a price and a quantity, then confirms and sends a limit order. The fragment
 * is the view for nine presenters. A 0600 lookup supplies price limits, lot unit and exchange,
 * which drive account matching and a level-10 quote request. The quote reply sets a default price,
 * and price changes trigger a maximum-quantity request (0500 for buy, 0501 for sell). Presenters
 * are registered while the fragment is resumed or shown and unregistered when paused or hidden,
 * and EventBus delivers security picks for this trade type.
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
import com.obnonia.wealth.trade.stocktrade.guz.presenter.Trade0601Presenter;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0320View;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0601View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each implemented view interface receives the replies of the presenter with the same number;
 * initData builds every presenter with this fragment as its view.
 */
public class GzlwtsFragment extends BaseFragment implements ITrade0600View, ITrade0500View, ITrade0601View, ITrade0501View,
        IHq33View, IHq10View, ITradeQueryView, ITrade0502View, ITrade0320View {

    private static final String TAG = GzlwtsFragment.class.getSimpleName();
    /**
     * Exact length a code must have before doTradeCommit lets an order through; a code of five or
     * seven characters is rejected.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;
    /**
     * Trade type this screen acts for; requestMaxNum, matchMaxSellAmount and showHq10Info do
     * nothing for any other value read from the arguments, and sendHqRequest picks another page.
     */
    private static final int GZLW = 159;
    /**
     * Passed to the 0320 order request in place of tradeType when the direction label reads sell.
     */
    private static final int GZ_LWTS2 = 400;

    @BindView(R.id.tv_mmfx)
    TextView tvMmfx;
    /**
     * Delist flag from the last 0601 reply, sent as delistFlag with each order; it stays 0 until a
     * reply carries a non-empty flag and keeps its old value when a later reply has none.
     */
    int newFlag = 0;
    @BindView(R.id.tv_avaiable_amount)
    TextView mTvAvaiableAmount;
    @BindView(R.id.tv_gzdh)
    TextView mTvGdzh;
    @BindView(R.id.tv_ds)
    EditText mDs;
    @BindView(R.id.et_gdh)
    EditText mGdh;
    @BindView(R.id.llPosition)
    LinearLayout llPosition;
    @BindView(R.id.et_yd)
    EditText mYd;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_price)
    TextView mTvPrice;
    @BindView(R.id.tv_avaiable_money)
    TextView mTvAvaiableMoney;
    @BindView(R.id.et_sub_price)
    EditText etSubPrice;
    @BindView(R.id.et_sub_amount)
    EditText etSubAmount;
    @BindView(R.id.btn_sub_mr)
    Button mSubMr;
    @BindView(R.id.btn_sub_mr2)
    Button mSubMr2;
    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;
    @BindView(R.id.stock_five)
    StockFiveView mStockFiveView;
    @BindView(R.id.trend_layout)
    StockTrendLayout mTrendLayout;
    @BindView(R.id.sticky_head_view)
    StickyHeadView mStickyHeadView;
    @BindView(R.id.hvlist_view)
    HVListView mHVListView;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.trade_price_amountview)
    TradePriceAmountView mPriceAmountView;
    @BindView(R.id.tv_money_all)
    TextView mTvMoneyAll;
    @BindView(R.id.tv_available_money_text)
    TextView tvAvaiableMoneyText;
    private Hq33Presenter hq33Presenter;
    private Hq10Presenter hq10Presenter;
    /**
     * Rows of the position list, one inner list per row; a clicked row index is looked up here, so
     * it must match what the sticky head view shows.
     */
    private List<List<StockItemData>> mListData;
    /**
     * Code, name and market of the current security; its market and code go into the quote
     * request, and a non-push quote reply replaces the whole object.
     */
    private StockInfo mStockInfo;
    private QlMobileApp mobileApp;
    private Trade0320Presenter trade0320Presenter;
    /**
     * Index into the shared account list; getDdzhText reads it for the label and doOrderCommit
     * reads it for the account sent with the order.
     */
    private int gdzhSelection;
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    /**
     * Kept so the account dialog is not opened while the search screen is flagged as showing.
     */
    private QLSearchCodeFragment searchCodeFragment;

    /**
     * initBundleData reads the two values back under the same keys.
     */
    public static GzlwtsFragment newInstance(int type, int list_id) {
        GzlwtsFragment fragment = new GzlwtsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    int listId;
    private int tradeType;
    private Trade0600Presenter trade0600Presenter;
    private Trade0500Presenter trade0500Presenter;
    private TradeQueryPresenter mQueryPresenter;
    private Trade0601Presenter trade0601Presenter;
    private Trade0501Presenter trade0501Presenter;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    private Trade0502Presenter mTrade0502Presenter;
    /**
     * Latest 0600 reply. requestMaxNum and doOrderCommit take stock type and exchange from it, and
     * updateHq10 takes its fallback prices from it, so before the first reply these hold the
     * defaults of a new TradeStockInfo.
     */
    private TradeStockInfo mTradeStockInfo;
    /**
     * Limit-up and limit-down price text from the last 0600 reply; while either is empty, the
     * price listener asks for the maximum quantity on every change.
     */
    String upLimitPrice;
    String downLimitPrice;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_guz_trade_operate;
    }

    /**
     * Builds every presenter before any listener is attached, because the listeners call them. The
     * account label is set before initBundleData and depends only on index 0 at that point. The
     * direction label is checked here as well as in showMmfx, because the watcher added in
     * initListener only reacts to changes made after it is attached.
     */
    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        mStockInfo = new StockInfo();
        mTradeStockList = new ArrayList<>();
        trade0600Presenter = new Trade0600Presenter(this);
        trade0500Presenter = new Trade0500Presenter(this);
        mQueryPresenter = new TradeQueryPresenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        trade0320Presenter = new Trade0320Presenter(this);
        trade0601Presenter = new Trade0601Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        hq10Presenter = new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        mTradeStockInfo = new TradeStockInfo();
        mobileApp = QlMobileApp.getInstance();
        llPosition.setVisibility(View.GONE);//隐藏持仓信息
        mDs.setVisibility(View.GONE);
        mGdh.setVisibility(View.GONE);
        mYd.setVisibility(View.GONE);
        mTvAvaiableAmount.setVisibility(View.GONE);//可卖数量
        if(tvMmfx.getText().toString().equals("卖出")){
            tvAvaiableMoneyText.setText("可卖数量");
        } else if (tvMmfx.getText().toString().equals("买入")) {
            tvAvaiableMoneyText.setText("可买数量");
        }
        initListener();
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        initBundleData();
        updateView();
    }
    /**
     * Runs after each change to the direction label. It relabels the quantity caption, asks for
     * the maximum buy or sell quantity and repeats the 0600 lookup for the shown code, which
     * reloads the limits and the quote. A label other than buy or sell leaves the caption
     * unchanged.
     */
    private void showMmfx() {
        if(tvMmfx.getText().toString().equals("卖出")){
            tvAvaiableMoneyText.setText("可卖数量");
        } else if (tvMmfx.getText().toString().equals("买入")) {
            tvAvaiableMoneyText.setText("可买数量");
        }
        requestMaxNum();
        trade0600Presenter.request_0600(mTvCode.getText().toString());
    }

    /**
     * The code area opens the search screen seeded with the shown code and also asks for 0502,
     * whose reply writes into mTvPrice. The second button clears the form.
     */
    @OnClick({R.id.tv_mmfx,R.id.btn_sub_mr, R.id.rl_sub_code, R.id.tv_gzdh, R.id.btn_sub_mr2, R.id.tv_money_all})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_mmfx) {
            showMxFxDialog();
        } else if (id == R.id.btn_sub_mr) {
            doTradeCommit();
        } else if (id == R.id.tv_gzdh) {
            // The account dialog is skipped while the search screen is flagged as showing.
            if (searchCodeFragment == null || !searchCodeFragment.isShow) {
                showGdzhDialog();
            }
        } else if (id == R.id.rl_sub_code) {
            initStockQueryFragment(mTvCode.getText().toString());
            mTrade0502Presenter.request_0502();
        } else if (id == R.id.btn_sub_mr2) {
            // mTvPrice is cleared separately because resetData leaves it alone.
            resetData();
            mTvPrice.setText("");
        } else if (id == R.id.tv_money_all) {
            // With no code the amount field is emptied. Otherwise the amount field takes whatever
            // the available-quantity view shows, for example "1200" after a 0500 reply.
            if (mTvCode.getText().toString().equals("")) {
                maxAm = "";
                etSubAmount.setText("");
            } else {
                etSubAmount.setText(mTvAvaiableMoney.getText().toString());
            }
        }
    }
    /**
     * Only sets the label; the text watcher on tvMmfx then runs showMmfx, so the dialog needs no
     * further calls.
     */
    private void showMxFxDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item = new SheetItem("买入");
        SheetItem item2 = new SheetItem("卖出");
        sheetItemList.add(item);
        sheetItemList.add(item2);
        dialog.builder().setTitle("选择买卖方向").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                tvMmfx.setText(item.name);
            }
        });
        dialog.show();
    }
    /**
     * Adds one sheet item per account in list order, so the clicked index maps straight onto
     * gdzhSelection.
     */
    private void showGdzhDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            SheetItem item = new SheetItem(getDdzhText(i));
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("选择账户").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvGdzh.setText(item.name);
                gdzhSelection = which;
            }
        });
        dialog.show();
    }

    /**
     * Selects the first account whose jysc equals the exchange number, and index 0 otherwise.
     * Example: for accounts with jysc 2 and 1, tradeMarket 1 selects index 1, while tradeMarket 5
     * matches neither and index 0 stays.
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

    /**
     * Returns "name:account" for an index inside the list and an empty string past its end, so an
     * empty list yields an empty label rather than an exception.
     */
    private String getDdzhText(int pos) {
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ?
                mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh : "";
    }

    /**
     * Both keyboards are created only on the first touch of their field, so either may still be
     * null.
     */
    private void hideKeyboard() {
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
    }

    /**
     * The keyboard is hidden first. The search screen is added over fl_content on the back stack,
     * so hideStockQueryFragment can remove it with a single pop.
     */
    private void initStockQueryFragment(String code) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    /**
     * Acts only for GZLW and codes that do not start with 204 or 131. With positions, the loop
     * stops at the first entry whose code equals the shown code and shows its available amount.
     * Each non-matching entry before it writes "0", so no match leaves "0". Example: entries
     * 600001 and 600002 with code 600002 show "0" and then the second entry's amount. With no
     * positions and a code on screen, the first call shows "0" and later calls show an empty
     * string.
     */
    private void matchMaxSellAmount() {
        if (tradeType == GZLW && !mTvCode.getText().toString().startsWith("204") && !mTvCode.getText().toString().startsWith("131")) {
            if (mTradeStockList.size() != 0) {
                for (TradeStockInfo info : mTradeStockList) {
                    if (TextUtils.equals(mTvCode.getText().toString(), info.stockCode)) {
                        // 返回可用，相当于可卖
                        mTvAvaiableMoney.setText(info.availableAmount);
                        return;
                    } else {
                        if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
                            mTvAvaiableMoney.setText("0");
                        }

                    }
                }
            } else {
                if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
                    if (isFirst) {
                        mTvAvaiableMoney.setText("0");
                        isFirst = false;
                    } else {

                        mTvAvaiableMoney.setText("");
                    }
                }
            }
        }
    }


    /**
     * Clears code, name, available quantity, the price/amount widget, the five-level view and the
     * trend; mTvPrice and the account selection are left as they are.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mTvAvaiableMoney.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        mTrendLayout.clear();
    }

    /**
     * Wires the widget callbacks to the listener fields below; the direction watcher makes every
     * label change rerun showMmfx.
     */
    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        tvMmfx.addTextChangedListener(textWatcher);//买卖方向监听事件
    }

    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Decodes the clicked row with the config keyList and the key 100021, so a config must
            // already be present, which it is once rows have loaded. The form is reset before the
            // new code is written. Then 0600, 0502 and 0601 are requested, and the market is
            // derived from the code for the later quote request.
            TradeStockInfo info = HVSItemData.decodeStockInfo(mListData.get(position), mTradeQueryConfigBean.keyList, 100021);
            resetData();
            mTvCode.setText(info.stockCode);
            mTvCodeName.setText(info.stockName);
            trade0600Presenter.request_0600(info.stockCode);
            mTrade0502Presenter.request_0502();
            trade0601Presenter.request_0601(info.stockCode);
            mStockInfo.zqdm = info.stockCode;
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(info.stockCode);
            matchMaxSellAmount();
        }
    };
    //买卖方向监听事件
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
     * Tapping a price in the five-level view copies it into the price field.
     */
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String price) {
            mPriceAmountView.setTradePrice(price);
        }
    };
    /**
     * Quick-amount keys on the amount keyboard are passed to the price/amount widget as their type
     * string.
     */
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {
            mPriceAmountView.doClickAmount(type);
        }
    };


    String maxAm = "";
    String unusedText = "";

    /**
     * Each touch builds a new custom keyboard for the touched field, mode 1 for price and 2 for
     * amount, and suppresses the system input. Its confirm key sends the order through
     * doTradeCommit, like the order button.
     */
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            keyboardPriceUtil = new KeyboardPriceUtil(mContext, editText, 1, rootView, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editTex) {
            keyboardAmountUtil = new KeyboardPriceUtil(mContext, editTex, 2, rootView, tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };

    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            doTradeCommit();
        }
    };
    /**
     * Makes matchMaxSellAmount show "0" once, on its first call with an empty position list, and
     * an empty string after that; nothing here sets it back to true.
     */
    Boolean isFirst = true;
    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new TradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String price) {
            L.i(TAG, "editPriceChanged:" + price);
            // Asks for the maximum quantity when either limit is unknown, or when the price lies
            // within the limits, bounds included. Example: with limits 9.50 and 10.50, a price of
            // 10.50 sends a request and 10.60 does not. Non-empty limit text must parse as a
            // float.
            if (TextUtils.isEmpty(upLimitPrice) || TextUtils.isEmpty(downLimitPrice)) {
                requestMaxNum();
            } else {
                if (!(mPriceAmountView.getTradePrice() > Float.parseFloat(upLimitPrice))
                        && !(mPriceAmountView.getTradePrice() < Float.parseFloat(downLimitPrice))) {
                    requestMaxNum();
                }
            }
        }
    };

    /**
     * Delivered on the main thread. Only events for this trade type with a non-empty code are
     * used, and a market of 0 is derived from the code. The 0501 request fetches the positions
     * that matchMaxSellAmount searches for the new code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event.type == tradeType && !TextUtils.isEmpty(event.zqdm)) {

            if (event.market == 0) {
                event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
            }
            resetData();
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);
            trade0600Presenter.request_0600(event.zqdm);
            trade0601Presenter.request_0601(event.zqdm);
            trade0501Presenter.request_0501(tradeType);
            mStockInfo.zqdm = event.zqdm;
            mStockInfo.zqmc = event.zqmc;
            mStockInfo.market = event.market;
        }
    }

    /**
     * Registration happens only while visible, as in onHiddenChanged; EventBus is registered once
     * and stays registered until onDetach.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
        }
    }

    /**
     * Registers all nine presenters; unRegister undoes the same set.
     */
    private void register() {
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0500Presenter.register();
        trade0320Presenter.register();
        trade0601Presenter.register();
        trade0600Presenter.register();
        mTrade0502Presenter.register();
        trade0501Presenter.register();
    }

    /**
     * Account match, quote request, limits and lot unit all come from this reply. The quote
     * request uses mStockInfo, so its code and market must be set before 0600 is requested, as the
     * row click and the event handler do. bean.unit must be integer text.
     */
    @Override
    public void show0600Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
        matchGdzh(bean.exchangeNum);//根据交易市场匹配股东账户
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
        mPriceAmountView.setPriceZT(bean.upPrice, getContext());
        mPriceAmountView.setPriceDT(bean.downPrice, getContext());
        upLimitPrice = bean.upPrice;
        downLimitPrice = bean.downPrice;
        mPriceAmountView.setAmountUnit(Integer.parseInt(bean.unit));

    }


    @Override
    public void show0600Error(String msg) {

    }

    /**
     * Builds a one-off request from the shown code, the current price and the last 0600 reply. An
     * exchange of 0 is derived from the code, and a code starting with 204 on exchange 1 or 131 on
     * exchange 2 is sent with stockType 11. Nothing is sent unless tradeType is GZLW, a code is
     * shown and the price is non-zero. Buy asks 0500 with the built info; sell asks 0501 with only
     * the trade type.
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
        if (stockInfo.stockType != 11) {
            if (stockInfo.exchangeNum == 1 && stockInfo.stockCode.startsWith("204")) {
                stockInfo.stockType = 11;
            }
            if (stockInfo.exchangeNum == 2 && stockInfo.stockCode.startsWith("131")) {
                stockInfo.stockType = 11;
            }
        }

        if (tradeType == GZLW && !TextUtils.isEmpty(mTvCode.getText().toString()) && mPriceAmountView.getTradePrice() != 0) {
            if(tvMmfx.getText().toString().equals("买入")){
                trade0500Presenter.request_0500(stockInfo, tradeType);
            }
            else if(tvMmfx.getText().toString().equals("卖出")){
                trade0501Presenter.request_0501(tradeType);
            }
        }
    }

    /**
     * Shows the maximum buy quantity text unchanged and keeps it in maxAm.
     */
    @Override
    public void showTrade0500Info(String maxAmount) {
        L.i(TAG, "showTrade0500Info:maxAmount" + maxAmount);
        maxAm = maxAmount;
        mTvAvaiableMoney.setText(maxAmount);
    }

    /**
     * Checks run in order and stop at the first failure: code present, code exactly six
     * characters, price non-zero, amount non-zero. Only then is the confirmation dialog shown; the
     * order itself is sent from its OK button.
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
        } else if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
        } else {
            float price = mPriceAmountView.getTradePrice();
            if (price == 0) {
                showTipDialog("请输入您买入证券的价格！");
            } else {
                float amount = mPriceAmountView.getTradeAmount();
                if (amount == 0) {
                    showTipDialog("请输入您买入证券的数量！");
                } else {
                    showOrderCongfirmDialog();
                }
            }
        }
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * Lists account, shareholder account, code, name, direction, price and amount for
     * confirmation; any direction label other than buy is shown as sell.
     */
    private void showOrderCongfirmDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("账户：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        String tvGd;
        String s = mTvGdzh.getText().toString();
        // The label comes from getDdzhText as name + ":" + account. Everything after the last ":"
        // is kept, and an empty label stays empty.
        tvGd = s.substring(s.lastIndexOf(":") + 1);
        strings.add("股东账号：" + tvGd);
        strings.add("代码：" + mTvCode.getText().toString());
        strings.add("名称：" + mTvCodeName.getText().toString());
        if(tvMmfx.getText().toString().equals("买入")){
            strings.add("交易类型：买入");
        }
        else{
            strings.add("交易类型：卖出");
        }
        strings.add("申报价格：" + mPriceAmountView.getTradePrice());
        strings.add("申报数量：" + mPriceAmountView.getTradeAmount());
        strings.add("");
        strings.add("你是否确认以上委托");
        String title = "两网退市或做市限价";
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // OK sends the order and then clears mTvPrice; this callback dismisses the dialog
                // only on cancel.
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
     * Assembles the order from the screen and the last 0600 reply. The account comes from the
     * shared list at gdzhSelection, which must be a valid index. entrustFlag is always "5", and
     * delistFlag is newFlag from the last 0601 reply.
     */
    private void doOrderCommit() {
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.stockName = mTvCodeName.getText().toString();
        stockInfo.SAccount = mobileApp.stockAccountInfo.gdzhList.get(gdzhSelection).gdzh;
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        stockInfo.entrustFlag = "5";
        stockInfo.delistFlag = "" + newFlag;
        stockInfo.stockType = mTradeStockInfo.stockType;

        if (stockInfo.exchangeNum == 0) {
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }

        // As in requestMaxNum, this check runs after the exchange fallback above, so it sees
        // the real market.
        if (stockInfo.stockType != 11) {
            if (stockInfo.exchangeNum == 1 && stockInfo.stockCode.startsWith("204")) {
                stockInfo.stockType = 11;
            }
            if (stockInfo.exchangeNum == 2 && stockInfo.stockCode.startsWith("131")) {
                stockInfo.stockType = 11;
            }
        }

        // Exchange 5 is sent as 2 unless the account label starts with 特A; the label begins with
        // the account name from getDdzhText.
        if(stockInfo.exchangeNum == 5 && !mTvGdzh.getText().toString().startsWith("特A")){
            stockInfo.exchangeNum = 2;
        }

        // Buy orders carry tradeType and sell orders carry GZ_LWTS2; any other label sends
        // nothing.
        if (tvMmfx.getText().toString().equals("买入")) {
            trade0320Presenter.request_0320LW(stockInfo, tradeType);
        } else if (tvMmfx.getText().toString().equals("卖出")) {
            trade0320Presenter.request_0320LW(stockInfo, GZ_LWTS2);
        }
    }

    /**
     * Counterpart of the EventBus registration in onResume and onHiddenChanged.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A quote with a name fills the five-level view and the name label. If the trend is visible, a
     * trend request goes out from time 0 and is answered in showHq33Info. For a non-push reply the
     * quote becomes mStockInfo, and a default price is taken from the 0600 reply, with "0.00"
     * counting as missing. Buy uses sellPrice1, else newPrice, else yesPrice; sell uses buyPrice1,
     * else newPrice, else yesPrice. Example: buy with sellPrice1 "0.00" and newPrice "3.21" sets
     * 3.21.
     */
    private void updateHq10(boolean isPush, StockInfo info) {
        if (!TextUtils.isEmpty(info.zqmc)) {
            mStockFiveView.loadFiveDatas(info);
            mTvCodeName.setText(info.zqmc);
        }
        if (mTrendLayout.getVisibility() == View.VISIBLE) {
            TrendBean trendBean = new TrendBean();
            trendBean.code = info.zqdm;
            trendBean.market = info.market;
            trendBean.startTime = 0;
            hq33Presenter.request_hq_33(trendBean);
        }
        if (!isPush) {
            mStockInfo = info;
            L.i("mPriceAmountView:" + mPriceAmountView);
            if(tvMmfx.getText().toString().equals("买入")){
                if (!mTradeStockInfo.sellPrice1.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.sellPrice1);
                } else if (!mTradeStockInfo.newPrice.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                } else {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            }
            else {
                if (!mTradeStockInfo.buyPrice1.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
                } else if (!mTradeStockInfo.newPrice.toString().equals("0.00")) {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                } else {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            }

            // For sell, the available quantity is matched again against the position list.
            if(tvMmfx.getText().toString().equals("卖出")){
                matchMaxSellAmount();
            }

        }
    }

    /**
     * The null checks let this run even if the presenters were never built.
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
        if (trade0601Presenter != null) {
            trade0601Presenter.unregister();
        }
    }

    /**
     * Presenters stop while paused, but EventBus stays registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegister();
    }

    /**
     * Replies for any page other than 33 are ignored; the trend is drawn for mStockInfo.
     */
    @Override
    public void showHq33Info(TrendData listData) {
        if (listData != null && listData.pageId == 33) {
            mTrendLayout.updateTrend(listData);
            mTrendLayout.updateStock(mStockInfo);
        }
    }

    /**
     * resetData runs on both transitions. Showing hides the keyboard, registers everything and
     * reloads the list. Hiding pops the search screen, unregisters the presenters and also clears
     * mTvPrice.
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
            hideStockQueryFragment();
            unRegister();
            resetData();
            mTvPrice.setText("");
        }
    }

    /**
     * popBackStack removes the top child entry, which is the search screen added by
     * initStockQueryFragment when one is present.
     */
    private void hideStockQueryFragment() {
        if (searchCodeFragment != null) {
            searchCodeFragment.isShow = false;
        }
        getChildFragmentManager().popBackStack();
    }

    /**
     * Only GZLW acts on replies, and pages 12 and 13 are handled the same way; other pages are
     * ignored.
     */
    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if (info != null) {
            if (tradeType == GZLW && info.pageId == 12) {
                updateHq10(isPush, info);
            } else if (tradeType == GZLW && info.pageId == 13) {
                updateHq10(isPush, info);
            }
        }
    }

    /**
     * Loads the list config for listId; the reply arrives in initConfigFinished, which then asks
     * for the rows.
     */
    private void queryListData() {
        mQueryPresenter.initConfig(listId);
    }

    /**
     * Entry 0 of itemDataList becomes the fixed first column, and entries from 1 onward become the
     * scrolling headers. Example: with four entries, entry 0 is fixed and entries 1 to 3 scroll. A
     * null bean leaves the list untouched and sends no query.
     */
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
            if (mTradeQueryConfigBean.itemDataList.size() > 0)
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    /**
     * Replaces the rows used by the row click handler and shows them.
     */
    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        mListData = datas;
        mStickyHeadView.loadListData(mListData);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Success is taken to be a non-empty entrust number; a reply without one changes nothing on
     * screen.
     */
    @Override
    public void showTrade0320Info(OrderAnserBean mOrderAnserBean) {
        if (!TextUtils.isEmpty(mOrderAnserBean.enrustNo)) {
            showTipDialog("委托成功,合约编号：" + mOrderAnserBean.enrustNo);
            hideKeyboard();
            resetData();
            mTvPrice.setText("");
        }
    }

    /**
     * Errors reported through this view show the message and clear the form.
     */
    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        resetData();
        hideKeyboard();
    }

    /**
     * Returns the same request object each time and creates a new one only if the field is null.
     */
    @Override
    public TradeQueryRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }

    /**
     * Without arguments, tradeType and listId keep 0.
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    private void updateView() {
        if (tradeType == GZLW) {
        }
        mTvAvaiableMoney.setText("");
    }

    /**
     * Uses page 12 for GZLW and 13 otherwise; showHq10Info accepts both.
     */
    private void sendHqRequest(byte market, String zqdm) {
        hq10Presenter.request_hq_10(market, zqdm, tradeType == GZLW ? 12 : 13);
    }

    /**
     * The first entry whose moneyType is "1" supplies the available amount, which is written into
     * the view bound as mTvPrice; later entries are not checked.
     */
    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbf) {
        for (MoneyInfoBean info : mMoneyInfoList) {
            if (TextUtils.equals(info.moneyType, "1")) {
                mTvPrice.setText(info.avaiable);
                break;
            }
        }
    }

    /**
     * Position list from the last 0501 reply; initData starts it empty.
     */
    private List<TradeStockInfo> mTradeStockList;

    /**
     * Stores the positions and reruns matchMaxSellAmount for the shown code.
     */
    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        mTradeStockList = tradeInfoList;
        matchMaxSellAmount();
    }

    /**
     * A non-empty flag must be integer text.
     */
    @Override
    public void showTrade0601Info(TradeStockInfo info) {
        String flag = info.flag;
        if (!TextUtils.isEmpty(flag)) {
            newFlag = Integer.parseInt(flag);
        }
    }

    @Override
    public void show0601Error(String msg) {

    }
}

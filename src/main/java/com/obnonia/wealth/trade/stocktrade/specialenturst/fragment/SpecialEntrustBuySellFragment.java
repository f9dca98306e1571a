/*
 * Drives one special order screen for a stock trade type passed in arguments, from picking a
 * security to sending the order. A security comes either from a tap on the holdings list or from a
 * StockChangeEvent posted by the search child fragment. Either path clears the form and asks
 * Trade0600Presenter for trade info. Its callback picks the account and requests an Hq10 quote,
 * which fills price, limits, five-level quotes, trend and the maximum amount. Commit runs
 * validation, a confirm dialog and finally a Trade0300 request; presenters are registered while
 * the screen is visible and unregistered on pause or hide.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.R2;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumberToCN;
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
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.BuySellQueryPresenter;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0500Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0500View;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for every presenter it creates, so each presenter's callback lands in one of
 * the show/init methods below and updates shared fields such as mStockInfo, mTradeStockInfo and
 * gdzhSelection.
 */
public class SpecialEntrustBuySellFragment extends BaseFragment implements ITradeQueryView, IHq10View,
        ITrade0500View, ITrade0300View, IHq33View, IStockKeyValueView, ITrade0600View, ITrade0501View {
    private static final String TAG = SpecialEntrustBuySellFragment.class.getSimpleName();

    @SuppressWarnings({"WeakerAccess", "unused"})
    @BindView(R2.id.ql_sticky_head_view)
    StickyHeadView mStickyHeadView;
    @BindView(R2.id.rl_sub_code)
    RelativeLayout mRlCode;

    @BindView(R2.id.trade_trend_layout)
    StockTrendLayout mTrendLayout;

    @BindView(R2.id.tv_sub_code)
    TextView mTvCode;
    @BindView(R2.id.tv_sub_code_name)
    TextView mTvCodeName;

    @BindView(R2.id.btn_sub_mr)
    Button mBtnCommit;
    @BindView(R2.id.stock_sale_five)
    StockFiveView mStockFiveView;

    @SuppressWarnings({"WeakerAccess", "unused"})
    @BindView(R2.id.hv_listview)
    HVListView mHVListView;
    /**
     * Despite the name, doTradeCommit requires the code to be exactly this length; a
     * five-character code such as "12345" is rejected.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;
    @BindView(R2.id.trade_price_amount_view)
    TradePriceAmountView mPriceAmountView;

    @BindView(R2.id.rl_sjwt_select)
    RelativeLayout rlSjwtSelect;
    @BindView(R2.id.iv_switch_land)
    ImageView mIvSwitchLand;
    @BindView(R2.id.tv_gzdh)
    TextView mTvGdzh;

    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;
    private BuySellQueryPresenter mQueryPresenter;
    private Trade0300Presenter trade0300Presenter;
    private Trade0500Presenter trade0500Presenter;
    private Trade0600Presenter trade0600Presenter;
    private Trade0501Presenter trade0501Presenter;

    private StockKeyValuePresenter keyValuePresenter;
    private QLSearchCodeFragment searchCodeFragment;
    /**
     * Rows of the holdings list in display order; mItemClickListener indexes it by the tapped
     * position.
     */
    private List<List<StockItemData>> mListData;
    /**
     * Column layout from initConfigFinished; its keyList is needed to decode a tapped row back
     * into a TradeStockInfo.
     */
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Quote-side state: zqdm and market must be set before the 0600 callbacks, because
     * sendHqRequest reads them there; updateHq10 later replaces the whole object.
     */
    private StockInfo mStockInfo;

    /**
     * Result of the last 0600 lookup; an error replaces it with a fresh object, so a zero
     * exchangeNum later falls back to a market derived from the code.
     */
    private TradeStockInfo mTradeStockInfo;
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();

    private int tradeType;
    private int listId;
    /**
     * Index into mobileApp.stockAccountInfo.gdzhList; doOrderCommit reads the account at this
     * index, so it must stay below the list size.
     */
    private int gdzhSelection = 0;

    /**
     * listFunc of the chosen entry in mTradeListBean, passed to both the 0500 and 0300 requests.
     */
    private String sjwtType;
    /**
     * Set by a list tap and consumed once by matchGdzh, which then matches the row's account
     * instead of matching by market.
     */
    private boolean isClickedItem;
    private String clickedItemSaccount;

    private List<TradeListBean> mTradeListBean;
    /**
     * Filled by showTrade0501Info; matchMaxSellAmount scans it for the current code.
     */
    private List<TradeStockInfo> mTradeStockList;

    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    private QlMobileApp mobileApp;

    /**
     * Stores the type and list id under "trade_type" and "list_id", which initBundleData reads
     * back in initData.
     */
    public static SpecialEntrustBuySellFragment newInstance(int type, int list_id) {
        SpecialEntrustBuySellFragment fragment = new SpecialEntrustBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_special_buy_sell;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Presenters are registered before the "trade_query_stock" query goes out, so the
            // query result reaches decodeQueryDataFinished.
            register();

            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible closes any custom keyboard, re-subscribes and reloads the holdings
            // list.
            hideKeyboard();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            mQueryPresenter.sendQueryRequest("trade_query_stock");

        } else {
            // Becoming hidden pops the search fragment, stops presenter callbacks and clears the
            // form, so the next show starts empty.
            hideStockQueryFragment();
            unregister();
            resetData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregister();
    }

    private void register() {
        hq10Presenter.register();
        hq33Presenter.register();
        trade0500Presenter.register();
        trade0300Presenter.register();
        trade0600Presenter.register();
        trade0501Presenter.register();
        mQueryPresenter.register();
    }

    /**
     * Each presenter is null-checked because onPause can run before initData has created them.
     */
    private void unregister() {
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
        if (trade0300Presenter != null) {
            trade0300Presenter.unregister();
        }
        if (trade0600Presenter != null) {
            trade0600Presenter.unregister();
        }
        if (trade0501Presenter != null) {
            trade0501Presenter.unregister();
        }
    }

    @Override
    public void initData() {
        mStockInfo = new StockInfo();
        mTradeStockInfo = new TradeStockInfo();
        mTradeQueryConfigBean = new TradeQueryConfigBean();
        mListData = new ArrayList<>();
        mTradeListBean = new ArrayList<>();
        mTradeStockList = new ArrayList<>();
        hq10Presenter = new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        mQueryPresenter = new BuySellQueryPresenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        trade0500Presenter = new Trade0500Presenter(this);
        trade0300Presenter = new Trade0300Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        updateView();
        initListener();
        // Shows the first account as "name:account", or an empty label when the account list is
        // empty.
        mTvGdzh.setText(getDdzhText(gdzhSelection));
    }


    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateView() {
        if (mIvSwitchLand != null) {
            mIvSwitchLand.setVisibility(View.GONE);
        }

        if (tradeType == 140 || tradeType == 142) {
            mBtnCommit.setBackgroundResource(R.drawable.btn_blue_full);
            mRlCode.setBackgroundResource(R.drawable.bg_rectangle_blue);
        }

        if (tradeType == 139 || tradeType == 140) {
            mTvGdzh.setVisibility(View.VISIBLE);
        }


        // The market-order type row is hidden; the type is still set from the first list entry in
        // initConfigFinished and can be changed through mSjwtTextClickedListener.
        rlSjwtSelect.setVisibility(View.GONE);
        mPriceAmountView.setViewType(tradeType);
        mBtnCommit.setText(TradeInfoUitls.getTradeTypeName(tradeType));
        mPriceAmountView.setTradeMaxAmount("0", tradeType);
        mQueryPresenter.initConfig(listId);
    }

    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        mPriceAmountView.setSjwtTextClickedListener(mSjwtTextClickedListener);
    }

    private TradePriceAmountView.sjwtTextClickedListener mSjwtTextClickedListener =
            new TradePriceAmountView.sjwtTextClickedListener() {
                @Override
                public void sjwtTextClicked() {
                    showSjwtTypeDialog();
                }
            };

    /**
     * Lists every entry's listName; choosing one updates the shown type, stores its listFunc in
     * sjwtType and asks again for the maximum amount, since it depends on that type.
     */
    private void showSjwtTypeDialog() {
        // Without any order types there is nothing to pick, so no dialog is shown.
        if (mTradeListBean == null || mTradeListBean.size() == 0)
            return;

        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<SheetItem>();
        for (int i = 0; i < mTradeListBean.size(); i++) {
            SheetItem item = new SheetItem(mTradeListBean.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("委托类别")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mPriceAmountView.setSjwtType(item.name);
                        sjwtType = mTradeListBean.get(which).listFunc;
                        requestMaxNum();
                    }
                });

        dialog.show();
    }

    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener =
            new TradePriceAmountView.editTouchedListener() {
                // Each touch builds a new keyboard bound to the touched field; mode 1 is used for
                // price and mode 2 for amount, and the system input method is hidden first.
                @Override
                public void editPriceTouched(EditText editText) {
                    keyboardPriceUtil = new KeyboardPriceUtil(getActivity(), editText, 1, rootView, tradeType);
                    keyboardPriceUtil.hideSoftInputMethod();
                    keyboardPriceUtil.showKeyboard();
                    keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
                }

                @Override
                public void editAmountTouched(EditText mEditText) {
                    keyboardAmountUtil = new KeyboardPriceUtil(getActivity(), mEditText, 2, rootView, tradeType);
                    keyboardAmountUtil.hideSoftInputMethod();
                    keyboardAmountUtil.showKeyboard();
                    keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
                    // Only the amount keyboard gets the amount shortcut listener, which forwards
                    // the chosen type to doClickAmount.
                    keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
                }
            };


    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener =
            new KeyboardPriceUtil.OnConfirmClickListener() {
                // Confirm on the custom keyboard goes straight to doTradeCommit, the same check
                // the commit button runs.
                @Override
                public void OnConfirmClick() {
                    doTradeCommit();
                }
            };

    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener =
            new KeyboardPriceUtil.OnAmountClickListener() {
                @Override
                public void OnAmountClick(String type) {
                    mPriceAmountView.doClickAmount(type);
                }
            };

    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener =
            new TradePriceAmountView.editPriceChangedListener() {
                @Override
                public void editPriceChanged(String s) {
                    if (TextUtils.isEmpty(mTvCode.getText().toString())
                            || mTvCode.getText().toString().length() != 6)
                        return;
                }
            };

    private StickyHeadView.OnItemClickListener mItemClickListener =
            new StickyHeadView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TradeStockInfo info = HVSItemData.decodeStockInfo(mListData.get(position),
                            mTradeQueryConfigBean.keyList, 100021);

                    resetData();
                    mTvCode.setText(info.stockCode);
                    mTvCodeName.setText(info.stockName);

                    trade0600Presenter.request_0600(info.stockCode);

                    mStockInfo.zqdm = info.stockCode;
                    // Market is derived from the code because a list row is decoded only into
                    // trade info, and sendHqRequest needs it when 0600 answers.
                    mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(info.stockCode);
                    // Runs before isClickedItem is set; it only changes the form for type 140,
                    // where it copies the held amount for the code from mTradeStockList.
                    matchMaxSellAmount();
                    isClickedItem = true;
                    // Remembered so matchGdzh can select the exact account this holding belongs to
                    // instead of the first account on the market.
                    clickedItemSaccount = info.SAccount;
                }
            };


    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener =
            new StockFiveView.FiveViewItemClickLiestener() {
                // Tapping a level in the five-level quote copies its price into the price field.
                @Override
                public void onPoistionClick(String price) {
                    mPriceAmountView.setTradePrice(price);
                }
            };


    @OnClick({R2.id.rl_sub_code, R2.id.btn_sub_mr, R2.id.id_topview,R2.id.tv_gzdh})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_sub_code) {
            initStockQueryFragment(mTvCode.getText().toString());

        } else if (id == R.id.btn_sub_mr) {
            hideKeyboard();
            doTradeCommit();

        }else if (id== R.id.id_topview){
            L.i(TAG,"onClick:mStockInfo");
            if (mStockInfo != null && !TextUtils.isEmpty(mStockInfo.zqdm)) {
                PageSwitchUtils.jumpToStockDetail(getContext(), mStockInfo);
            }

        }else if(id==R.id.tv_gzdh) {
            // The account picker is ignored while the search fragment is showing.
            if (null == searchCodeFragment || !searchCodeFragment.isShow) {
                showGdzhDialog();
            }
        }
    }

    /**
     * Builds one sheet item per account with getDdzhText; the chosen index becomes gdzhSelection,
     * which doOrderCommit uses as the order account.
     */
    private void showGdzhDialog(){
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            SheetItem item = new SheetItem(getDdzhText(i));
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
    /**
     * Checks in order: non-empty code, exactly six characters, non-zero price, non-zero amount;
     * the first failure shows a tip and stops, and only a fully valid form opens the confirm
     * dialog.
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");

        } else if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");

        } else {
            float price = mPriceAmountView.getTradePrice();
            if (price == 0) {
                showTipDialog("请输入您" + "买入证券的价格！");

            } else {
                float amount = mPriceAmountView.getTradeAmount();
                if (amount == 0) {
                    showTipDialog("请输入您" + "买入证券的数量！");

                } else {
                    showOrderCongfirmDialog();
                }
            }
        }
    }


    private void showOrderCongfirmDialog() {
        // Type 139 is labelled 买入 in every line; any other type is labelled 卖出.
        List<String> strings = new ArrayList<>();
        String tradeTypeString;
        if (tradeType == 139) {
            tradeTypeString = "买入";
        } else {
            tradeTypeString = "卖出";

        }
        strings.add("资金账号：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);

        // When 0600 gave no exchange number, one is derived from the code and stored, so
        // doOrderCommit copies it from mTradeStockInfo.
        if (mTradeStockInfo.exchangeNum == 0){
            mTradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTvCode.getText().toString());
        }

        // Passes the "name:account" label built by getDdzhText to STD.GetValue with field 2 and
        // ':' as separator.
        strings.add("股东账号：" + STD.GetValue(mTvGdzh.getText().toString().trim(), 2, ':'));

        strings.add(tradeTypeString + "证券：" + String.format("%s(%s)", mTvCode.getText(), mTvCodeName.getText()));
        strings.add("交易类型：" + tradeTypeString);
        strings.add(tradeTypeString + "类型：" + mPriceAmountView.getmTvSjwtTextView().getText());
        String mTradeAmount = "";
        // The Chinese reading of the amount is optional; if the conversion throws, the line shows
        // only the number, such as "1000.0".
        try {
            mTradeAmount = String.format("(%s)", NumberToCN.number2CNMontrayUnit(BigDecimal.valueOf(mPriceAmountView.getTradeAmount())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        strings.add(tradeTypeString + "数量：" + mPriceAmountView.getTradeAmount() + mTradeAmount);
        strings.add("");
        strings.add("确认委托吗?");
        String title = TradeInfoUitls.getTradeTypeName(tradeType) + "确认";
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Ok only sends the order; the dialog is not dismissed here.
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit() {
        // Builds a new TradeStockInfo from what the screen shows, so the order uses the visible
        // code, price and amount; a float price of 10.5 becomes the string "10.5".
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.stockName = mTvCodeName.getText().toString();
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());

        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        stockInfo.stockType = mTradeStockInfo.stockType;
        // Account comes from the list entry at gdzhSelection, not from the label text.
        stockInfo.SAccount = mobileApp.stockAccountInfo.gdzhList.get(gdzhSelection).gdzh;
        // Type 11 is forced for codes starting "204" on exchange 1 and "131" on exchange 2 unless
        // 0600 already gave 11; requestMaxNum applies the same rule.
        if(stockInfo.stockType!=11){
            if(stockInfo.exchangeNum==1&&stockInfo.stockCode.startsWith("204")){
                stockInfo.stockType = 11;
            }
            if(stockInfo.exchangeNum==2&&stockInfo.stockCode.startsWith("131")){
                stockInfo.stockType = 11;
            }
        }
        if (stockInfo.exchangeNum == 0){
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }
        // The result comes back through showTrade0300Info on success.
        trade0300Presenter.request_0300(stockInfo, tradeType, true, sjwtType);
    }


    /**
     * Adds the search fragment into fl_content on the back stack, which lets
     * hideStockQueryFragment remove it with popBackStack.
     */
    private void initStockQueryFragment(String keyValue) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(keyValue, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(null);
        ft.commit();
    }


    private void hideStockQueryFragment() {
        getChildFragmentManager().popBackStack();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event.type == tradeType) {
            L.i(TAG, "StockChangeEvent--->zqdm:" + event.zqdm + " market:" + event.market);
            if (!TextUtils.isEmpty(event.zqdm)) {
                // A market of 0 is treated as unknown and derived from the code before it is
                // stored in mStockInfo.
                if (event.market == 0) {
                    event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
                }

                // Clears the form before filling in the picked security; the quote and account
                // then follow from the 0600 callbacks.
                resetData();
                mStockInfo.zqdm = event.zqdm;
                mStockInfo.market = event.market;

                mTvCode.setText(event.zqdm);
                mTvCodeName.setText(event.zqmc);

                trade0600Presenter.request_0600(event.zqdm);
            }

        }
    }


    private void sendHqRequest(byte market, String code) {
        // Tags the request with page id 12 for type 139 and 13 otherwise; showHq10Info accepts
        // only the tag matching this screen's type.
        hq10Presenter.request_hq_10(market, code, tradeType == 139 ? 12 : 13);
    }


    @Override
    public void showHq10Info(boolean isRealTimePush, StockInfo mInfo) {
        if (mInfo == null)
            return;

        if (tradeType == 139 && mInfo.pageId == 12) {
            updateHq10(isRealTimePush, mInfo);

        } else if (tradeType == 140 && mInfo.pageId == 13) {
            updateHq10(isRealTimePush, mInfo);
        }
    }


    /**
     * Only a first answer, not a real-time push, replaces mStockInfo, fills price and limits,
     * picks the Shanghai or Shenzhen key-value config by market 1, and refreshes maximum amounts;
     * pushes only refresh quotes.
     */
    private void updateHq10(boolean isRealTimePush, StockInfo mInfo) {
        if (!isRealTimePush) {
            mStockInfo = mInfo;
            setHqViewData();
            if (mInfo.market == 1) {
                keyValuePresenter.decodeConfig("titles_市价委托_上海");
            } else {
                keyValuePresenter.decodeConfig("titles_市价委托_深圳");
            }
            requestMaxNum();
            matchMaxSellAmount();
        }

        // An empty name means the form was reset, so late quotes for the old security are not
        // drawn.
        if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mStockFiveView.loadFiveDatas(mInfo);

            if (mTrendLayout.getVisibility() == View.VISIBLE) {
                TrendBean trendBean = new TrendBean();
                trendBean.code = mInfo.zqdm;
                trendBean.market = mInfo.market;
                // Start time 0 requests the trend from the beginning; the result arrives in
                // showHq33Info.
                trendBean.startTime = 0;
                hq33Presenter.request_hq_33(trendBean);
                mTrendLayout.updateStock(mInfo);
            }
        }
    }

    @Override
    public void showHq33Info(TrendData listData) {
        if (listData != null) {
            if (listData.pageId == 33) {
                mTrendLayout.updateTrend(listData);
                mTrendLayout.updateStock(mStockInfo);
            }
        }
    }


    @Override
    public void show0600Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
        matchGdzh(bean.exchangeNum);
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);

    }

    @Override
    public void show0600Error(String error) {
        mTradeStockInfo = new TradeStockInfo();
        int market = TradeInfoUitls.getTradeMarketByCode(mTvCode.getText().toString());
        matchGdzh(market);
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);

    }

    /**
     * Resets to the first account, then looks for a better one: the account of a tapped list row,
     * otherwise the first account whose jysc equals market; with no match the first account stays
     * selected.
     */
    private void matchGdzh(int market) {
        gdzhSelection = 0;
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        if (isClickedItem){   //如果点击的列表里面的股票
            isClickedItem = false;
            for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
                String sa = mobileApp.stockAccountInfo.gdzhList.get(i).gdzh;
                if (TextUtils.equals(sa,clickedItemSaccount)){
                    gdzhSelection = i;
                    mTvGdzh.setText(getDdzhText(gdzhSelection));
                    break;
                }
            }
            // Cleared so a later search-selected stock does not reuse the tapped row's account.
            clickedItemSaccount = "";
        }else {
            for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
                if (market == mobileApp.stockAccountInfo.gdzhList.get(i).jysc) {
                    gdzhSelection = i;
                    mTvGdzh.setText(getDdzhText(gdzhSelection));
                    break;
                }
            }
        }
    }


    /**
     * The name is only set when empty, so a name from the list or search event wins over the quote
     * name.
     */
    private void setHqViewData() {
        if (TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mTvCodeName.setText(mStockInfo.zqmc);
        }
        mPriceAmountView.setPriceDots(mStockInfo.priceTimes);

        // Starting price fallback: type 140 takes the first sell price and others the first buy
        // price; a zero falls back to the last price, then to yesterday's close, for example 0
        // then 10.2 gives 10.2.
        if (tradeType == 140) {
            mPriceAmountView.setTradePrice(mStockInfo.sellprice[0]);
        } else {
            mPriceAmountView.setTradePrice(mStockInfo.buyprice[0]);
        }

        if (mPriceAmountView.getTradePrice() == 0) {
            mPriceAmountView.setTradePrice(mStockInfo.now);
        }
        if (mPriceAmountView.getTradePrice() == 0) {
            mPriceAmountView.setTradePrice(mStockInfo.yesterday);
        }

        // The low and high limit prices are passed on so the price view can show them.
        mPriceAmountView.setPriceDT(mStockInfo.downprice, getContext());
        mPriceAmountView.setPriceZT(mStockInfo.upprice, getContext());

    }


    /**
     * Fills the form from trade info with the same fallback order as setHqViewData; type 301 takes
     * the first sell price, others the first buy price.
     */
    private void setViewData() {
        mTvCode.setText(mTradeStockInfo.stockCode);
        mTvCodeName.setText(mTradeStockInfo.stockName);
        if (tradeType == 301) {
            mPriceAmountView.setTradePrice(mTradeStockInfo.sellPrice1);
        } else {
            mPriceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
        }

        if (mPriceAmountView.getTradePrice() == 0) {
            mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
        }
        if (mPriceAmountView.getTradePrice() == 0) {
            mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
        }

        mPriceAmountView.setPriceDT(mTradeStockInfo.downPrice, getContext());
        mPriceAmountView.setPriceZT(mTradeStockInfo.upPrice, getContext());

    }


    @Override
    public void showTrade0500Info(String maxAmount) {
        L.i(TAG, "showTrade0500Info:maxAmount" + maxAmount);
        mPriceAmountView.setTradeMaxAmount(maxAmount, tradeType);
    }

    private void showTipDialog(String message){
        DialogShow(getContext(), "提示", message);
    }
    @Override
    public void showTrade0300Info(OrderAnserBean mOrderAnserBean) {
        if ( !TextUtils.isEmpty( mOrderAnserBean.enrustNo)){
            showTipDialog("委托成功,合约编号："+mOrderAnserBean.enrustNo);
            hideKeyboard();
            resetData();
        }
    }

    @Override
    public void showError(String error) {
        showTipDialog(error);
        resetData();
        hideKeyboard();
    }


    @Override
    public TradeQueryRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }


    /**
     * Clears code, name, price and amount, five-level quotes and trend; the empty name also stops
     * updateHq10 from redrawing pushes.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        mTrendLayout.clear();
    }


    @Override
    public void initConfigFinished(TradeQueryConfigBean mTradeQueryConfigBean) {
        this.mTradeQueryConfigBean = mTradeQueryConfigBean;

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

        }

    }

    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> mListData) {
        this.mListData = mListData;
        mStickyHeadView.loadListData(mListData);

    }

    /**
     * Closes whichever custom keyboard is open; either may still be null if its field was never
     * touched.
     */
    private void hideKeyboard() {
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }

        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
    }

    @Override
    public void initConfigFinished(List<TradeListBean> mTradeListBean, String title) {
        this.mTradeListBean = mTradeListBean;
        if (mTradeListBean.size() > 0) {
            mPriceAmountView.setSjwtType(mTradeListBean.get(0).listName);
            this.sjwtType = mTradeListBean.get(0).listFunc;
            requestMaxNum();
        }

    }

    @Override
    public void showTrade0501Info(List<TradeStockInfo> mTradeStockInfoList) {
        mTradeStockList = mTradeStockInfoList;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Builds a request from the shown code and price and falls back to a market derived from the
     * code when exchangeNum is 0, then applies the type-11 prefix rule.
     */
    private void requestMaxNum() {
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;

        if (stockInfo.exchangeNum == 0) {
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }
        if(stockInfo.stockType!=11){
            if(stockInfo.exchangeNum==1&&stockInfo.stockCode.startsWith("204")){
                stockInfo.stockType = 11;
            }
            if(stockInfo.exchangeNum==2&&stockInfo.stockCode.startsWith("131")){
                stockInfo.stockType = 11;
            }
        }

        // Only type 139 with a code asks the 0500 service; other types get their limit from
        // matchMaxSellAmount.
        if (tradeType == 139 &&
                !TextUtils.isEmpty(mTvCode.getText().toString())) {
            trade0500Presenter.request_0500(stockInfo, tradeType, true, sjwtType);
        }
    }


    /**
     * For type 140 the maximum is the available amount of the first matching held code; without a
     * match the previous value stays.
     */
    private void matchMaxSellAmount() {
        if (tradeType == 140) {
            for (TradeStockInfo tradeStockInfo : mTradeStockList) {
                if (TextUtils.equals(mTvCode.getText().toString(), tradeStockInfo.stockCode)) {
                    mPriceAmountView.setTradeMaxAmount(tradeStockInfo.availableAmount, tradeType);
                    return;
                }
            }
        }
    }
    /**
     * Returns "gdzhmc:gdzh" for an existing account index, or an empty string when pos is past the
     * end of the list, such as index 0 on an empty list.
     */
    private String getDdzhText(int pos){
        return mobileApp.stockAccountInfo.gdzhList.size()>pos?
                mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc+":"+mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh :"";
    }

}

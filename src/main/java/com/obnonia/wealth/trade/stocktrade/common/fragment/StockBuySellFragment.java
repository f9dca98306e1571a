/*
 * Runs a single stock buy or sell order screen: a tradeType of 301 is a buy and 302 is a sell. A
 * stock is chosen in one of three ways: a click on the holdings list, a StockChangeEvent from the
 * search child fragment, or a pending quick order. Each of these sets the code field and
 * mStockInfo, then calls request_0600. The 0600 reply picks the shareholder account and asks for a
 * quote, and the quote fills in the price, the five-level view and the trend chart. A commit goes
 * through validation, a confirmation dialog, a 0601 warning check for buys, and finally the 0300
 * order request. Presenters are registered only while the screen is visible and resumed.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.STD;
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
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.bean.TradeStockWarnInfo;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.BuySellQueryPresenter;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0500Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0601Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0500View;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.view.ITrade0601View;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.common.activity.StockShowBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements one view callback interface per presenter, and each presenter gets this fragment as
 * its view, so every reply below arrives through one of these overrides.
 */
public class StockBuySellFragment extends BaseFragment implements ITradeQueryView, IHq10View, ITrade0500View, ITrade0300View, IHq33View, ITrade0600View, ITrade0501View, ITrade0601View {
    private static final String TAG = StockBuySellFragment.class.getSimpleName();
    /**
     * Used as an exact length, not an upper bound: doTradeCommit rejects a five-character code as
     * well as a seven-character one.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;
    @BindView(R.id.stickyHeadView)
    StickyHeadView mStickyHeadView;
    @BindView(R.id.hv_list_view)
    HVListView mHVListView;
    @BindView(R.id.tv_sub_code)
    TextView mTvCode;
    @BindView(R.id.tv_sub_code_name)
    TextView mTvCodeName;
    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;
    @BindView(R.id.stock_price_num_layout)
    TradePriceAmountView mPriceAmountView;
    @BindView(R.id.stock_five_view)
    StockFiveView mStockFiveView;
    @BindView(R.id.stock_trend_layout)
    StockTrendLayout mTrendLayout;
    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;
    @BindView(R.id.tv_gzdh)
    TextView mTvGdzh;
    /**
     * Rebuilt on every touch of the price or amount field; hideKeyboard checks both references for
     * null.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    private Fragment mFragment;
    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;
    /**
     * Read from the arguments. It picks the button style, the quote page id and the confirmation
     * text, filters incoming events, and is passed on to the keyboards and the search fragment.
     */
    private int tradeType;
    /**
     * Index into mobileApp.stockAccountInfo.gdzhList. It is set by the account dialog and reset by
     * matchGdzh, and doOrderCommit reads the account at this index, so it must be a valid index
     * when an order is sent.
     */
    private int gdzhSelection;
    private BuySellQueryPresenter mQueryPresenter;
    private Trade0500Presenter trade0500Presenter;
    private Trade0501Presenter trade0501Presenter;
    private Trade0600Presenter trade0600Presenter;
    private Trade0601Presenter trade0601Presenter;
    private Trade0300Presenter trade0300Presenter;
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    /**
     * Its zqdm and market are set by each stock selection path before request_0600, then read by
     * sendHqRequest; a non-push quote replaces the whole object.
     */
    private StockInfo mStockInfo;
    /**
     * Holds the last 0600 reply and supplies exchangeNum and stockType to requestMaxNum and
     * doOrderCommit. On a 0600 error it becomes a new empty object, so both methods fall back to
     * the exchange derived from the code.
     */
    private TradeStockInfo mTradeStockInfo;
    /**
     * Holdings filled by showTrade0501Info, searched by code in matchMaxSellAmount.
     */
    private List<TradeStockInfo> mTradeStockList;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Rows of the holdings list in display order; a list click uses its position to index into
     * this list.
     */
    private List<List<StockItemData>> mListData;
    private QlMobileApp mobileApp;
    /**
     * Set by a list click and consumed by the next matchGdzh, so that the account of the clicked
     * holding wins over the default account for the exchange.
     */
    private boolean isClickedItem;
    private String clickedItemSaccount;
    private int list_id;
    /**
     * Its isShow flag is set when it is added and cleared when it is popped, and onClick uses it
     * to stop the account dialog opening over the search page.
     */
    private QLSearchCodeFragment searchCodeFragment;

    /**
     * Stores both values under the keys that initBundleData reads back; without arguments both
     * stay 0.
     */
    public static StockBuySellFragment newInstance(int tradeType, int list_id) {
        StockBuySellFragment mBuySellFragment = new StockBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        bundle.putInt("list_id", list_id);
        mBuySellFragment.setArguments(bundle);
        return mBuySellFragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_buy_sell;
    }

    /**
     * Work is done only when the fragment is not hidden, because onHiddenChanged handles the show
     * path of hide and show switching. The isRegistered check matters because EventBus throws if
     * the same subscriber registers twice, and both paths register.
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
            doQuickOrder();
        }
    }

    private void queryListData() {
        mQueryPresenter.initConfig(list_id);
    }

    /**
     * resetData runs before the branch, so showing and hiding both clear the form. Hiding pops the
     * search page and unregisters the presenters but leaves EventBus registered; EventBus is only
     * unregistered in onDetach.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        resetData();//买卖界面切换时重置界面
        if (!hidden) {//界面显示时，注册监听并请求列表数据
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
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only the presenters are unregistered here, and onResume registers them again; the EventBus
     * subscription stays.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegister();
    }

    /**
     * mobileApp must be assigned before the last line, which reads its account list, and
     * initBundleData must run before updateView and initListener, which depend on tradeType. The
     * account label starts at index 0, or is empty when there are no accounts.
     */
    @Override
    public void initData() {
        mFragment = this;
        mStockInfo = new StockInfo();
        mTradeStockInfo = new TradeStockInfo();
        mTradeQueryConfigBean = new TradeQueryConfigBean();
        mListData = new ArrayList<>();
        mTradeStockList = new ArrayList<>();
        hq10Presenter = new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        mQueryPresenter = new BuySellQueryPresenter(this);
        trade0500Presenter = new Trade0500Presenter(this);
        trade0300Presenter = new Trade0300Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        trade0601Presenter = new Trade0601Presenter(this);

        mobileApp = QlMobileApp.getInstance();

        initBundleData();
        updateView();
        initListener();
        mTvGdzh.setText(getDdzhText(gdzhSelection));
    }

    private void initBundleData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            list_id = bundle.getInt("list_id");
        }
    }

    /**
     * Only the sell type restyles the button and code box; the buy screen keeps the layout
     * defaults. The maximum amount starts at "0" for both types.
     */
    private void updateView() {
        if (tradeType == 302) {
            mBtnCommit.setBackgroundResource(R.drawable.btn_blue_full);
            mRlCode.setBackgroundResource(R.drawable.bg_rectangle_blue);
            mBtnCommit.setText("卖出");
            mPriceAmountView.setViewType(tradeType);
        }
        mPriceAmountView.setTradeMaxAmount("0", tradeType);

    }

    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
    }

    /**
     * Called on every price edit. The local object shadows the field on purpose: code and price
     * come from the screen, while type and exchange come from the last 0600 reply.
     */
    private void requestMaxNum() {
        TradeStockInfo mTradeStockInfo = new TradeStockInfo();
        mTradeStockInfo.stockCode = mTvCode.getText().toString();
        mTradeStockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        mTradeStockInfo.stockType = this.mTradeStockInfo.stockType;
        mTradeStockInfo.exchangeNum = this.mTradeStockInfo.exchangeNum;

        // Exchange 0 means 0600 gave none, or it failed, so the exchange is derived from the code.
        if (mTradeStockInfo.exchangeNum == 0) {
            mTradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTradeStockInfo.stockCode);
        }

        // Example: on exchange 2 a code starting "131" gets stockType 11, and so does a code
        // starting "204" on exchange 1. A code starting "131" on exchange 1 keeps its type.
        if (mTradeStockInfo.stockType != 11) {
            if (mTradeStockInfo.exchangeNum == 1 && mTradeStockInfo.stockCode.startsWith("204"))
                mTradeStockInfo.stockType = 11;
            if (mTradeStockInfo.exchangeNum == 2 && mTradeStockInfo.stockCode.startsWith("131"))
                mTradeStockInfo.stockType = 11;
        }

        // Buys always ask 0500 for the maximum amount, but sells ask only for stockType 11. Other
        // sells take their maximum from the holdings list in matchMaxSellAmount, which skips the
        // same two prefixes.
        if (tradeType == 301 || (tradeType == 302 && mTradeStockInfo.stockType == 11)) {
            // Nothing is sent while the code is empty or the price is 0, so a cleared form sends
            // no request.
            if (!TextUtils.isEmpty(mTvCode.getText().toString()) && mPriceAmountView.getTradePrice() != 0)
                trade0500Presenter.request_0500(mTradeStockInfo, tradeType);
        }
    }

    /**
     * The code box opens the search page with the current code as its starting key. The top view
     * opens stock details only once a code is known.
     */
    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.id_topview, R.id.tv_gzdh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sub_code:
                initStockQueryFragment(mTvCode.getText().toString());
                break;
            case R.id.btn_sub_mr:
                hideKeyboard();
                doTradeCommit();
                break;
            case R.id.id_topview:
                L.i(TAG, "onClick:mStockInfo");
                if (mStockInfo != null && !TextUtils.isEmpty(mStockInfo.zqdm))
                    PageSwitchUtils.jumpToStockDetail(getContext(), mStockInfo);
                break;
            case R.id.tv_gzdh:
                if (searchCodeFragment==null || !searchCodeFragment.isShow)
                    showGdzhDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Lists one "name:number" entry per account, in gdzhList order, so the index of a choice maps
     * directly onto gdzhSelection. A later 0600 reply runs matchGdzh and overrides a manual
     * choice.
     */
    private void showGdzhDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            SheetItem item = new SheetItem(getDdzhText(i));
            sheetItemList.add(item);
        }

        dialog.builder()
                .setTitle("选择账户")
                .setSheetItems(sheetItemList,
                        new SingleChoiceIosDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, SheetItem item) {
                                mTvGdzh.setText(item.name);
                                gdzhSelection = which;
                            }
                        });
        dialog.show();
    }

    /**
     * Reached from the button and from the custom keyboard's confirm key. Checks run in order, and
     * the first failing one shows a tip and stops, so a price of 0 is reported before a missing
     * amount.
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

    /**
     * Builds the lines of the dialog body in display order, and the dialog title is the buy or
     * sell label. Price and amount are floats turned into strings, so an amount of 100 shows as
     * "100.0".
     */
    private void showOrderCongfirmDialog() {

        List<String> strings = new ArrayList<>();

        strings.add("资金账户：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        // The label text comes from getDdzhText as name:number, and STD.GetValue is given 2 and
        // ':' to take a field from it.
        strings.add("股东账户：" + STD.GetValue(mTvGdzh.getText().toString().trim(), 2, ':'));

        if (tradeType == 301)
            strings.add("买入证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        else
            strings.add("卖出证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");

        if (tradeType == 301) {
            String ty = "买入";
            strings.add("交易类型：" + ty);
            strings.add("买入价格：" + mPriceAmountView.getTradePrice());
            strings.add("买入数量：" + mPriceAmountView.getTradeAmount());
        } else {
            String ty = "卖出";
            strings.add("交易类型：" + ty);
            strings.add("卖出价格：" + mPriceAmountView.getTradePrice());
            strings.add("卖出数量：" + mPriceAmountView.getTradeAmount());
        }

        strings.add("");
        strings.add("你是否确认以上委托");

        String s = tradeType == 301 ? "买入" : "卖出";
        // Only OK moves on, to doCommitCheck; Cancel dismisses the dialog and nothing is sent.
        final DialogUtils dialogUtils = new DialogUtils(getContext(), s, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doCommitCheck();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });

    }

    /**
     * 买入时需要请求0601
     */
    private void doCommitCheck() {

        // The exchange passed to 0601 is derived from the code itself, not taken from the 0600
        // reply.
        if (tradeType == 301) {
            String stockCode = mTvCode.getText().toString();
            int exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockCode);
            trade0601Presenter.request_0601(stockCode, exchangeNum);
        } else {
            doOrderCommit();
        }

    }

    /**
     * retInfo from the 0601 reply becomes the message. OK opens StockShowBaseActivity and Cancel
     * only dismisses; neither button sends the 0300 order.
     */
    private void showWarnInfoDialog(TradeStockWarnInfo mTradeStockWarnInfo) {

        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", mTradeStockWarnInfo.retInfo, null, false);
        dialogUtils.show();
        dialogUtils.setBtnYesTitle("确定");
        dialogUtils.setBtnCancelTitle("取消");
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                trunToNewActivity();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * 警告信息确认后的页面跳转
     */
    private void trunToNewActivity() {
        Intent intent = new Intent(getContext(), StockShowBaseActivity.class);
        Bundle bundle = new Bundle();
        // Passed under the key "tradeType", which is not the key newInstance uses for its own
        // arguments.
        bundle.putInt("tradeType", tradeType);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Called once the order is confirmed, directly for sells and after the 0601 check for buys.
     * The order is built fresh from what the screen shows, and only type and exchange are copied
     * from the 0600 reply.
     */
    private void doOrderCommit() {

        TradeStockInfo mTradeStockInfo = new TradeStockInfo();
        mTradeStockInfo.stockCode = mTvCode.getText().toString();
        mTradeStockInfo.stockName = mTvCodeName.getText().toString();
        mTradeStockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        mTradeStockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        mTradeStockInfo.exchangeNum = this.mTradeStockInfo.exchangeNum;
        mTradeStockInfo.stockType = this.mTradeStockInfo.stockType;
        // The shareholder account is the one chosen through gdzhSelection, whether set by
        // matchGdzh or by the dialog.
        mTradeStockInfo.SAccount = mobileApp.stockAccountInfo.gdzhList.get(gdzhSelection).gdzh;

        if (mTradeStockInfo.exchangeNum == 0) {
            mTradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTradeStockInfo.stockCode);
        }

        // Same stockType 11 rule as in requestMaxNum. It runs after the exchangeNum fallback
        // above, so a zero exchange still gets this rule.
        if (mTradeStockInfo.stockType != 11) {
            if (mTradeStockInfo.exchangeNum == 1 && mTradeStockInfo.stockCode.startsWith("204"))
                mTradeStockInfo.stockType = 11;
            if (mTradeStockInfo.exchangeNum == 2 && mTradeStockInfo.stockCode.startsWith("131"))
                mTradeStockInfo.stockType = 11;
        }

        // The reply arrives in showTrade0300Info, or in showError on failure.
        trade0300Presenter.request_0300(mTradeStockInfo, tradeType);
    }

    /**
     * The keyboard confirm key runs the same validation chain as the commit button.
     */
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            doTradeCommit();
        }
    };

    /**
     * Quick amount keys on the amount keyboard pass their label to the amount view, which works
     * out the amount.
     */
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String strAmount) {
            mPriceAmountView.doClickAmount(strAmount);
        }
    };

    /**
     * A new keyboard is built on every touch and replaces the previous reference. The system input
     * method is hidden first so it does not open alongside the custom keyboard. Only the amount
     * keyboard gets the quick amount listener.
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

    /**
     * Each price change resends the maximum amount request, because for buys the maximum depends
     * on the price.
     */
    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new TradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String price) {
            L.i(TAG, "editPriceChanged:" + price);
            requestMaxNum();
        }

    };

    /**
     * The row is decoded using the config's keyList and field id 100021. resetData runs before the
     * new code is set, so the clear does not wipe it. matchMaxSellAmount then reads the new code
     * straight away, and the stored SAccount lets matchGdzh pick the account that holds this
     * stock.
     */
    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TradeStockInfo tradeStockInfo = HVSItemData.decodeStockInfo(mListData.get(position), mTradeQueryConfigBean.keyList, 100021);

            resetData();

            mTvCode.setText(tradeStockInfo.stockCode);
            mTvCodeName.setText(tradeStockInfo.stockName);
            trade0600Presenter.request_0600(tradeStockInfo.stockCode);
            mStockInfo.zqdm = tradeStockInfo.stockCode;
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(tradeStockInfo.stockCode);

            matchMaxSellAmount();
            isClickedItem = true;
            clickedItemSaccount = tradeStockInfo.SAccount;
        }
    };

    /**
     * Tapping a level in the five-level view copies its price into the price field.
     */
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String price) {
            mPriceAmountView.setTradePrice(price);
        }
    };

    /**
     * A new search fragment is created and stacked on every open; hideStockQueryFragment pops it
     * off the child back stack.
     */
    private void initStockQueryFragment(String key) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(key, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow=true;
    }

    private void hideStockQueryFragment() {
        if (searchCodeFragment!=null)
            searchCodeFragment.isShow = false;
        getChildFragmentManager().popBackStack();
    }

    /**
     * Delivered on the main thread. Only events whose type equals this screen's tradeType are
     * handled, and an empty code is ignored. Market 0 is replaced by the market derived from the
     * code, and this changes the event object itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent stockChangeEvent) {

        if (stockChangeEvent.type == tradeType) {
            L.i(TAG, " StockChangeEvent--->" + "zqdm:" + stockChangeEvent.zqdm + " market:" + (int) stockChangeEvent.market);
            if (!TextUtils.isEmpty(stockChangeEvent.zqdm)) {

                if (stockChangeEvent.market == 0)
                    stockChangeEvent.market = (byte) TradeInfoUitls.getHqMarketByCode(stockChangeEvent.zqdm);
                resetData();
                mTvCode.setText(stockChangeEvent.zqdm);
                mTvCodeName.setText(stockChangeEvent.zqmc);
                trade0600Presenter.request_0600(stockChangeEvent.zqdm);
                mStockInfo.zqdm = stockChangeEvent.zqdm;
                mStockInfo.market = stockChangeEvent.market;
            }
        }

    }

    /**
     * Buys accept only page 12 and sells only page 13, the ids sendHqRequest sends, so quotes
     * meant for the other screen are dropped.
     */
    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {
        if (stockInfo != null) {
            if (tradeType == 301 && stockInfo.pageId == 12) {
                updateHq10(isPush, stockInfo);
            } else if (tradeType == 302 && stockInfo.pageId == 13) {
                updateHq10(isPush, stockInfo);
            }
        }
    }

    /**
     * A non-push reply, the first snapshot, replaces mStockInfo, fills price and name, and sets
     * the sell maximum. Pushes only refresh the five-level view and trend, and only while a name
     * is shown, so pushes that arrive after resetData are ignored.
     */
    private void updateHq10(boolean isPush, StockInfo stockInfo) {
        if (!isPush) {
            mStockInfo = stockInfo;
            setHqInfo(stockInfo);
            matchMaxSellAmount();
        }

        if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mStockFiveView.loadFiveDatas(stockInfo);

            // The trend is asked for from start time 0, and only while its layout is visible.
            if (mTrendLayout.getVisibility() == View.VISIBLE) {
                TrendBean trendBean = new TrendBean();
                trendBean.code = stockInfo.zqdm;
                trendBean.market = stockInfo.market;
                trendBean.startTime = 0;
                hq33Presenter.request_hq_33(trendBean);
            }
        }
    }

    /**
     * A name set by the list, the event or a quick order is kept; the quote's name is used only
     * when the field is empty.
     */
    private void setHqInfo(StockInfo stockInfo) {
        if (TextUtils.isEmpty(mTvCodeName.getText().toString()))
            mTvCodeName.setText(stockInfo.zqmc);
        mPriceAmountView.setStockInfo(stockInfo, tradeType);
    }


    /**
     * Only page 33 replies are drawn. The stock passed alongside is mStockInfo, which is the
     * latest non-push quote.
     */
    @Override
    public void showHq33Info(TrendData listData) {
        if (listData == null || listData.pageId != 33)
            return;

        mTrendLayout.updateTrend(listData);
        mTrendLayout.updateStock(mStockInfo);
    }


    /**
     * The value is passed as a string straight to the view, together with the trade type.
     */
    @Override
    public void showTrade0500Info(String maxamount) {
        L.i(TAG, "showTrade0500Info:maxAmount" + maxamount);
        mPriceAmountView.setTradeMaxAmount(maxamount, tradeType);
    }


    private void showTipDialog(String msg) {
        this.DialogShow(getContext(), "提示", msg);
    }

    /**
     * Success is judged by a non-empty order number, which is shown and then clears the form. A
     * reply with an empty number changes nothing here.
     */
    @Override
    public void showTrade0300Info(OrderAnserBean mOrderAnserBean) {
        if (!TextUtils.isEmpty(mOrderAnserBean.enrustNo)) {
            showTipDialog("委托成功,合约编号：" + mOrderAnserBean.enrustNo);
            hideKeyboard();
            resetData();
        }
    }

    /**
     * matchGdzh runs before the quote request, so the account label is updated first. The quote
     * uses the market and code that the selection path stored in mStockInfo before calling 0600.
     */
    @Override
    public void show0600Data(TradeStockInfo tradeStockInfo) {
        mTradeStockInfo = tradeStockInfo;
        matchGdzh(tradeStockInfo.exchangeNum);
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
    }

    private void sendHqRequest(byte market, String zqdm) {
        hq10Presenter.request_hq_10(market, zqdm, tradeType == 301 ? 12 : 13);
    }

    /**
     * A failure is not shown. The empty TradeStockInfo makes later exchange lookups fall back to
     * the code, the account is matched on the exchange derived from the code, and the quote is
     * still requested.
     */
    @Override
    public void show0600Error(String msg) {
        mTradeStockInfo = new TradeStockInfo();
        String zqdm = mTvCode.getText().toString();
        int exchangeNum = TradeInfoUitls.getTradeMarketByCode(zqdm);
        matchGdzh(exchangeNum);
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
    }

    /**
     * The warning dialog appears only when the reply is for the code now shown and enableFlag is
     * 2. A null reply, a different code or any other flag commits at once.
     */
    @Override
    public void show0601Data(TradeStockWarnInfo warnInfo) {
        if (warnInfo == null || !TextUtils.equals(mTvCode.getText().toString(), warnInfo.stockCode) || warnInfo.enableFlag != 2) {
            doOrderCommit();
        } else {
            showWarnInfoDialog(warnInfo);
        }
    }

    /**
     * A failed check still commits the order, so 0601 can only hold an order back by returning a
     * warning.
     */
    @Override
    public void show0601Error(String msg) {
        doOrderCommit();
    }

    /**
     * Starts at index 0, which stays when nothing matches. A pending list click matches by account
     * number and is consumed, and clickedItemSaccount is cleared. Otherwise the first account
     * whose jysc equals exchangeNum wins: with jysc values [1, 2] and exchange 2, index 1 is
     * chosen.
     */
    private void matchGdzh(int exchangeNum) {
        gdzhSelection = 0;
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        if (isClickedItem) {
            isClickedItem = false;
            for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
                if (TextUtils.equals(mobileApp.stockAccountInfo.gdzhList.get(i).gdzh, clickedItemSaccount)) {
                    gdzhSelection = i;
                    mTvGdzh.setText(getDdzhText(gdzhSelection));
                    break;
                }
            }
            clickedItemSaccount = "";
        } else {
            for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
                if (exchangeNum == mobileApp.stockAccountInfo.gdzhList.get(i).jysc) {
                    gdzhSelection = i;
                    mTvGdzh.setText(getDdzhText(gdzhSelection));
                    break;
                }
            }
        }

    }

    /**
     * Applies to sells whose code does not start with "204" or "131", since requestMaxNum handles
     * those through 0500. The first holding with the same code sets the maximum; with no match the
     * previous maximum stays.
     */
    private void matchMaxSellAmount() {
        if (tradeType == 302 && !mTvCode.getText().toString().startsWith("204") && !mTvCode.getText().toString().startsWith("131")) {
            for (TradeStockInfo tradeStockInfo : mTradeStockList) {
                if (TextUtils.equals(mTvCode.getText().toString(), tradeStockInfo.stockCode)) {
                    mPriceAmountView.setTradeMaxAmount(tradeStockInfo.availableAmount, tradeType);
                    break;
                }
            }
        }
    }

    /**
     * Shared failure callback for the presenters. It shows the message, then clears the form and
     * hides the keyboards.
     */
    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        resetData();
        hideKeyboard();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Recreated if null, so presenters always receive a non-null bean.
     */
    @Override
    public TradeQueryRequestBean getRequestBean() {
        if (requestBean == null)
            requestBean = new TradeQueryRequestBean();
        return requestBean;
    }

    /**
     * Clears only what is on screen. mStockInfo, mTradeStockInfo and gdzhSelection keep their
     * values until the next selection overwrites them.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        mTrendLayout.clear();
    }

    /**
     * Item 0 of itemDataList becomes the fixed first column and the rest become scrolling headers:
     * five items give one fixed column and four headers. The holdings query is sent only after the
     * config is applied. A null config is stored, but nothing else is done.
     */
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
            if (mTradeQueryConfigBean.itemDataList.size() > 0)
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);

            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    /**
     * The decoded rows replace the list as a whole, and list clicks index into this new list.
     */
    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> list) {
        this.mListData = list;
        mStickyHeadView.loadListData(this.mListData);
    }

    private void hideKeyboard() {
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
    }

    /**
     * Returns "gdzhmc:gdzh" for the account at the index, or an empty string when the index is not
     * below the list size.
     */
    private String getDdzhText(int index) {
        return mobileApp.stockAccountInfo.gdzhList.size() > index ? mobileApp.stockAccountInfo.gdzhList.get(index).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(index).gdzh : "";
    }

    /**
     * Replaces the holdings used by matchMaxSellAmount.
     */
    @Override
    public void showTrade0501Info(List<TradeStockInfo> mTradeStockInfo) {
        mTradeStockList = mTradeStockInfo;
    }

    /**
     * Registers all eight presenters, and unRegister undoes each one.
     */
    private void register() {
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0500Presenter.register();
        trade0300Presenter.register();
        trade0600Presenter.register();
        trade0501Presenter.register();
        trade0601Presenter.register();
    }

    /**
     * Null checks guard each presenter.
     */
    private void unRegister() {
        if (hq10Presenter != null) hq10Presenter.unregister();
        if (hq33Presenter != null) hq33Presenter.unregister();
        if (mQueryPresenter != null) mQueryPresenter.unregister();
        if (trade0500Presenter != null) trade0500Presenter.unregister();
        if (trade0300Presenter != null) trade0300Presenter.unregister();
        if (trade0600Presenter != null) trade0600Presenter.unregister();
        if (trade0501Presenter != null) trade0501Presenter.unregister();
        if (trade0601Presenter != null) trade0601Presenter.unregister();
    }

    /**
     * The flag is cleared before the stored values are read, so a quick order is applied only
     * once. An empty stored code clears the flag and does nothing else. Otherwise the code and
     * name fill the form, and the same 0600 and quote sequence as an event runs.
     */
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
}

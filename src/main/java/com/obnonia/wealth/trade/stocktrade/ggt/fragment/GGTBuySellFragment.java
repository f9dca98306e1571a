/*
 * Builds one Hong Kong connect buy or sell order screen, picking buy or sell from the trade type
 * in its arguments (114 is sell, anything else buys). A stock code comes from a search child
 * fragment, a tap on the holdings list, or a StockChangeEvent; each route clears the form and
 * calls request_0600, and its callback then requests a quote. The quote fills the price, the
 * five-level view, the trend chart and the maximum amount. Validation and a confirm dialog come
 * before request_0900 submits the order. The presenters and the EventBus subscription are
 * registered only while the fragment is visible and unregistered when it is hidden or paused.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.fragment;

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
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.BuySellQueryPresenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;
import com.obnonia.wealth.trade.stocktrade.ggt.presenter.Trade0900Presenter;
import com.obnonia.wealth.trade.stocktrade.ggt.presenter.Trade0905Presenter;
import com.obnonia.wealth.trade.stocktrade.ggt.presenter.Trade0907Presenter;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0900View;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0905View;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0907View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements a view interface for each presenter it creates; each presenter gets this fragment in
 * its constructor and reports back through these callbacks on the shared fields below.
 */
public class GGTBuySellFragment extends BaseFragment implements IHq10View, IHq33View, ITradeQueryView
        , ITrade0905View, IStockKeyValueView, ITrade0900View, ITrade0600View, ITrade0907View {

    private static final String TAG = GGTBuySellFragment.class.getSimpleName();

    @BindView(R.id.mTv_gzdh2)
    TextView mTv_gzdh2;
    /**
     * Read from the "trade_type" argument. The code compares it with 113 (buy) and 114 (sell); it
     * chooses the button style, the config keys, the quote page id and the maximum-amount
     * requests.
     */
    private int tradeType;
    private StockKeyValuePresenter keyValuePresenter = null;

    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    private Hq10Presenter hq10Presenter;
    private QlMobileApp mobileApp;
    @BindView(R.id.sticky_head_view)
    StickyHeadView mStickyHeadView;

    @BindView(R.id.hv_list_view)
    HVListView mHVListView;

    private BuySellQueryPresenter mQueryPresenter;

    private TradeQueryConfigBean mTradeQueryConfigBean;
    private List<List<StockItemData>> mListData;

    @BindView(R.id.tv_wt_msgs)
    TextView mTvMsgs;
    @BindView(R.id.tv_wt_type)
    TextView mTvWtType;
    @BindView(R.id.tv_effect_type)
    TextView mTvEffectType;

    private List<TradeListBean> mWtlbListBean;
    private List<TradeListBean> mYxlxListBean;

    /**
     * Created eagerly, and getRequestBean also recreates it lazily, so the query presenter never
     * gets null.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    @BindView(R.id.price_amount_view)
    TradePriceAmountView mPriceAmountView;

    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;
    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;
    @BindView(R.id.stock_five_view)
    StockFiveView mStockFiveView;
    @BindView(R.id.ll_trend)
    StockTrendLayout mTrendLayout;

    @BindView(R.id.tv_gddm)
    TextView mTvCode;

    @BindView(R.id.tv_pditionName)
    TextView mTvCodeName;
    @BindView(R.id.iv_swich_land)
    ImageView mIvSwitchLand;
    /**
     * Holds the code and market of the current stock, and after a non-push quote the whole quote.
     * Reading from it comes after initData has created it.
     */
    private StockInfo mStockInfo;
    /**
     * Filled by show0600Data. doOrderCommit reads its exchangeNum and falls back to a market
     * derived from the code when that value is 0.
     */
    private TradeStockInfo mTradeStockInfo;

    private Trade0600Presenter trade0600Presenter;
    private Trade0905Presenter trade0905Presenter;
    private Hq33Presenter hq33Presenter;

    private QLSearchCodeFragment searchCodeFragment;

    /**
     * Codes must be exactly this many characters, not just at most, for validation, the max-amount
     * refresh and quote handling to accept them.
     */
    private static final int STOCKCODE_MAX_LENGTH = 5;

    /**
     * Function codes of the chosen order type and validity type. They are sent in the order, while
     * the matching TextViews hold the display names.
     */
    private String mWtType;
    private String mEffectType;

    private Trade0900Presenter trade0900Presenter;

    private Trade0907Presenter trade0907Presenter;
    private List<GGTOderBean> mPostionList;

    /**
     * Read from the "list_id" argument and handed to the query presenter's initConfig to choose
     * the holdings list configuration.
     */
    private int listId;

    private int gdzhSelection;


    /**
     * The two keys written here are the ones initBundleData reads back. Without arguments, both
     * fields stay at 0 and the screen acts as a buy screen.
     */
    public static GGTBuySellFragment newInstance(int type,int list_id) {
        GGTBuySellFragment fragment = new GGTBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_ggt_buy_sell;
    }

    /**
     * Registers only when not hidden, because a hidden fragment still gets onResume. The
     * isRegistered check stops EventBus from throwing on a second registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        }
    }

    /**
     * EventBus stays registered across onPause and is dropped only here. A hidden fragment keeps
     * its subscription, and onEvent then filters events by trade type.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Showing the fragment registers again and refreshes the holdings list. Hiding it pops any
     * search child, unregisters the presenters and clears the form, so an old stock is not kept
     * when the user comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hideKeyboard();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        } else {
            hideStockQueryFragment();
            unRegisiter();
            resetData();
        }
    }

    /**
     * Only the presenters are unregistered here; onResume registers them again if the fragment is
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegisiter();
    }

    /**
     * Every presenter is created before initBundleData and updateView, because updateView already
     * calls keyValuePresenter and mQueryPresenter.
     */
    @Override
    public void initData() {
        mStockInfo = new StockInfo();
        mTradeStockInfo = new TradeStockInfo();
        mPostionList = new ArrayList<>();
        mTradeQueryConfigBean = new TradeQueryConfigBean();
        mListData = new ArrayList<>();
        mWtlbListBean = new ArrayList<>();
        mYxlxListBean = new ArrayList<>();
        hq10Presenter = new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        mQueryPresenter = new BuySellQueryPresenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        trade0905Presenter = new Trade0905Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0907Presenter = new Trade0907Presenter(this);
        trade0900Presenter = new Trade0900Presenter(this);
        mobileApp = QlMobileApp.getInstance();

        initBundleData();
        updateView();

        initListener();

        //取第一个沪港通股东账号
        List<AccountInfo.StockHolderInfo> gdzhList = mobileApp.stockAccountInfo.gdzhList;
        // Each holder that does not match clears the label, and the first match sets it and stops.
        // The label ends up as the first matching holder, or empty if none matches, which later
        // blocks doTradeCommit. An empty list leaves the label untouched.
        for (int i = 0; i < gdzhList.size(); i++) {
            AccountInfo.StockHolderInfo stockHolderInfo= gdzhList.get(i);
            if (stockHolderInfo.gdzhmc.equals("沪港通")) {
                mTv_gzdh2.setText(mobileApp.stockAccountInfo.gdzhList.get(i).gdzhmc+":"+mobileApp.stockAccountInfo.gdzhList.get(i).gdzh);
                break;
            } else {
                mTv_gzdh2.setText("");
            }
        }
        // Loads the validity-type choices. The result comes back through the two-argument
        // initConfigFinished under this same key.
        keyValuePresenter.decodeConfig("titles_港股通有效类型");
    }

    private String getDdzhText(int pos) {
        return mobileApp.stockAccountInfo.gdzhList.size()> pos? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh
                : "";
    }

    /**
     * Without arguments, tradeType and listId keep their default 0.
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    /**
     * setBackground needs API 16, as TargetApi declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateView() {
        if(mIvSwitchLand != null){
            mIvSwitchLand.setVisibility(View.GONE);
        }
        // The sell screen switches the button and code box to the blue drawables and loads the
        // sell order-type list. Any other type loads the buy list. Only one of the two lists is
        // loaded per fragment.
        if (tradeType == 114) {
            mBtnCommit.setBackground(getResources().getDrawable(R.drawable.btn_blue_full));
            mRlCode.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_blue));
            mBtnCommit.setText("卖出");
            keyValuePresenter.decodeConfig("titles_港股通委托类别_卖");
        } else{
            keyValuePresenter.decodeConfig("titles_港股通委托类别_买");
        }
        mPriceAmountView.setViewType(tradeType);
        // Starts the maximum amount at "0" until a 0905 reply gives a real value.
        mPriceAmountView.setTradeMaxAmount("0", tradeType);

        // Starts the holdings list setup; initConfigFinished(TradeQueryConfigBean) continues it.
        mQueryPresenter.initConfig(listId);
    }


    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
    }


    /**
     * Needs both a code and a nonzero price, so it does nothing before a quote has set the price.
     * The 0905 reply arrives in showTrade0905Info and updates the maximum amount.
     */
    private void requestMaxNum() {
        if (!TextUtils.isEmpty(mTvCode.getText().toString()) && mPriceAmountView.getTradePrice() != 0) {
            TradeStockInfo stockInfo = new TradeStockInfo();
            stockInfo.stockCode = mTvCode.getText().toString();
            stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
            // Maps the order-type label to an order type code: the first label gives "0", the
            // second gives "1", and anything else, including the placeholder shown when no types
            // were loaded, gives "2".
            if (mTvWtType.getText().equals("竞价限价盘")) {
                stockInfo.orderType = "0";
            } else if (mTvWtType.getText().equals("增强限价盘")) {
                stockInfo.orderType = "1";
            } else {
                stockInfo.orderType = "2";
            }
            trade0905Presenter.request_0905(stockInfo, tradeType);
        }
    }

    /**
     * mTv_gzdh2 is bound to this handler but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.id_topview, R.id.tv_wt_type, R.id.tv_effect_type,R.id.mTv_gzdh2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sub_code:
                initStockQueryFragment(mTvCode.getText().toString());
                break;
            case R.id.btn_sub_mr:
                // Hides the custom keyboards before submitting, so the tip or confirm dialog is
                // not covered.
                hideKeyboard();
                doTradeCommit();
                break;
            case R.id.id_topview:
                L.i(TAG, "onClick:mStockInfo");
                // Opens the detail page only once a code is known.
                if (mStockInfo != null && !TextUtils.isEmpty(mStockInfo.zqdm)) {
                    PageSwitchUtils.jumpToStockDetail(getContext(), mStockInfo);
                }
                break;
            case R.id.tv_wt_type:
                showWtlbDialog();
                break;
            case R.id.tv_effect_type:
                showXylxDialog();
                break;
        }
    }

    /**
     * 股东账号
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
                mTv_gzdh2.setText(item.name);
                gdzhSelection = which;
            }
        });
        dialog.show();
    }
    /**
     * Checks run in order and stop at the first failure. For example, code "700" is not empty but
     * has length 3, so the user sees the incorrect-code tip and price is not checked. The keyboard
     * confirm button also comes here through mConfirmClickListener.
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
            return;
        } else if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
            return;
        } else if (mPriceAmountView.getTradePrice() == 0) {
            showTipDialog("请输入您买入证券的价格！");
            return;
        } else if (mPriceAmountView.getTradeAmount() == 0) {
            showTipDialog("请输入您买入证券的数量！");
            return;
        }
        if(TextUtils.isEmpty(mTv_gzdh2.getText().toString())){
            showTipDialog("股东账号为空，无法交易！");
            return;
        }
        showOrderCongfirmDialog();
    }

    /**
     * Lists the order details for the user to confirm. onClickOk goes on to doOrderCommit, and
     * cancel only dismisses the dialog.
     */
    private void showOrderCongfirmDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        strings.add("交易盘别：" + mTvWtType.getText().toString());
        // The validity line is left out for the two order types where doOrderCommit also sends it
        // blank, via the effect view being hidden by showWtlbDialog.
        if (!mTvWtType.getText().toString().equals("增强限价盘") && !mTvWtType.getText().toString().equals("零股盘")) {
            strings.add("有效类型：" + mTvEffectType.getText().toString());
        }
        strings.add("股东账号：" + mTv_gzdh2.getText().toString());
        // Turns full-width spaces (U+3000) in the name into ASCII spaces so trim() can remove them
        // at the ends.
        String name = mTvCodeName.getText().toString().replace('　',' ').trim();
        strings.add("买入证券：" + mTvCode.getText().toString() + "(" + name.toString().trim() + ")");
        strings.add("委托数量：" + mPriceAmountView.getTradeAmount());
        strings.add("");
        strings.add("你是否确认以上委托");
        // 113 gives the buy title, and every other type, including 114, gives the sell title.
        String title = tradeType == 113 ? "买入" : "卖出";
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });

    }

    /**
     * Builds the order from the values on screen. The price and amount are read again here, so
     * edits made while the dialog was open are included.
     */
    private void doOrderCommit() {
        GGTOderBean oderBean = new GGTOderBean();
        oderBean.stockCode = mTvCode.getText().toString();
        oderBean.stockName = mTvCodeName.getText().toString();
        oderBean.wtPrice = String.valueOf(mPriceAmountView.getTradePrice());
        oderBean.wtAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        oderBean.wtType = mWtType;
        oderBean.wtTypeName = mTvWtType.getText().toString();
        oderBean.wtUsuableType = mEffectType;
        oderBean.wtUsuableTypeName = mTvEffectType.getText().toString();
        // A hidden validity view means the chosen order type takes no validity type, so both the
        // code and the name are sent empty.
        if (mTvEffectType.getVisibility() == View.GONE) {
            oderBean.wtUsuableType = "";
            oderBean.wtUsuableTypeName = "";
        }
        oderBean.exchangeNum = mTradeStockInfo.exchangeNum;
        if (oderBean.exchangeNum == 0) {
            oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTvCode.getText().toString());
        }

        trade0900Presenter.request_0900(tradeType, oderBean);
    }

    /**
     * Adds the search fragment over fl_content on the child back stack; hideStockQueryFragment
     * removes it by popping that stack. isShow is set after commit, which only schedules the
     * transaction.
     */
    private void initStockQueryFragment(String code) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment)
                .addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    private void hideStockQueryFragment() {
        if (searchCodeFragment != null) {
            searchCodeFragment.isShow = false;
        }
        // Pops even when no search fragment was added; an empty back stack gives nothing to pop.
        getChildFragmentManager().popBackStack();
    }

    /**
     * Runs on the main thread because it touches views. Events for the other trade type are
     * ignored, so a buy screen does not pick up a stock chosen for a sell screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {

        if (event.type == tradeType) {
            L.i(TAG, "StockChangeEvent--->zqdm:" + event.zqdm + " market:" + event.market+"zqmc:"+event.zqmc);
            if (!TextUtils.isEmpty(event.zqdm)) {
                // Clears the old stock first so name, price and chart from the previous code do
                // not mix with the new one.
                resetData();
                mTvCode.setText(event.zqdm);
                mTvCodeName.setText(event.zqmc);
                // Whether the 0600 call succeeds or fails, its callback calls sendHqRequest, which
                // fetches the quote for the new code.
                trade0600Presenter.request_0600(event.zqdm);
                mStockInfo.market = event.market;
                mStockInfo.zqdm = event.zqdm;
            }
        }
    }

    private void sendHqRequest(byte market, String zqdm) {
        // Buy screens ask for page id 12 and others for 13. showHq10Info only accepts the matching
        // id, so replies for the other screen type are dropped.
        hq10Presenter.request_hq_10(17, zqdm, tradeType == 113 ? 12 : 13);
    }

    /**
     * A buy screen accepts only page 12 and a sell screen only page 13. Any other trade type
     * ignores every quote.
     */
    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if (info != null) {
            if (tradeType == 113) {
                if (info.pageId == 12) {
                    updateHq10(isPush, info);
                }
            } else if (tradeType == 114) {
                if (info.pageId == 13) {
                    updateHq10(isPush, info);
                }
            }
        }
    }

    /**
     * Quotes for codes that are not exactly 5 characters are ignored. A non-push snapshot replaces
     * mStockInfo, fills the price and asks for the maximum amount. Pushes and snapshots both
     * refresh the five-level view, but only once a name is shown, which resetData clears.
     */
    private void updateHq10(boolean isPush, StockInfo info) {
        if (info.zqdm.length() == STOCKCODE_MAX_LENGTH) {
            if (!isPush) {
                mStockInfo = info;
                setHqViewData();
                requestMaxNum();
            }

            if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
                mStockFiveView.loadFiveDatas(info);
                // The trend is requested only when the chart is visible. Start time 0 asks for it
                // from the beginning, and the reply comes through showHq33Info.
                if (mTrendLayout.getVisibility() == View.VISIBLE) {
                    TrendBean trendBean = new TrendBean();
                    trendBean.code = info.zqdm;
                    trendBean.market = info.market;
                    trendBean.startTime = 0;
                    hq33Presenter.request_hq_33(trendBean);
                }

            }
        }
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        // unit must be an integer string here; Integer.parseInt throws otherwise. It becomes the
        // amount step in the price/amount view.
        mTradeStockInfo = bean;
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
        mTvMsgs.setText(bean.unit);
        mPriceAmountView.setAmountUnit(Integer.parseInt(bean.unit));
    }

    @Override
    public void show0600Error(String msgs) {
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
    }

    @Override
    public void showHq33Info(TrendData listData) {
        // Only page 33 replies update the chart; the chart is also given the current quote.
        if (listData != null) {
            if (listData.pageId == 33) {
                mTrendLayout.updateTrend(listData);
                mTrendLayout.updateStock(mStockInfo);
            }
        }
    }


    /**
     * Keeps a name already shown, for example one from the search or event, and uses the quote's
     * name only when none is shown.
     */
    private void setHqViewData() {
        if (TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mTvCodeName.setText(mStockInfo.zqmc);
        }
        mPriceAmountView.setPriceDots(mStockInfo.priceTimes);
        if (tradeType == 301) {
            mPriceAmountView.setTradePrice(mStockInfo.sellprice[0]);
        } else {
            mPriceAmountView.setTradePrice(mStockInfo.buyprice[0]);
        }
        // Falls back whenever the view reads back 0. For example, with a first-level price of 0,
        // now 12.34 and yesterday 12.00, the price becomes 12.34. If now is also 0, it becomes
        // 12.00.
        if (mPriceAmountView.getTradePrice() == 0) {
            mPriceAmountView.setTradePrice(mStockInfo.now);
        }
        if (mPriceAmountView.getTradePrice() == 0) {
            mPriceAmountView.setTradePrice(mStockInfo.yesterday);
        }
        // The lower and upper limit prices are passed to the view along with a context.
        mPriceAmountView.setPriceDT(mStockInfo.downprice, getContext());
        mPriceAmountView.setPriceZT(mStockInfo.upprice, getContext());
    }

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
        mPriceAmountView.setPriceDT(mTradeStockInfo.downPrice, mContext);
        mPriceAmountView.setPriceZT(mTradeStockInfo.upPrice, mContext);
    }

    /**
     * Sets the maximum order amount from the 0905 reply as the string it arrived in.
     */
    @Override
    public void showTrade0905Info(String maxAmount) {
        L.i(TAG, "showTrade0905Info:maxAmount" + maxAmount);
        mPriceAmountView.setTradeMaxAmount(maxAmount, tradeType);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * Only a non-empty entrust number counts as success: it shows the number and clears the form.
     * Otherwise nothing happens and the form keeps its values.
     */
    @Override
    public void showTrade0900Info(OrderAnserBean mOrderAnserBean) {
        if (!TextUtils.isEmpty(mOrderAnserBean.enrustNo)) {
            showTipDialog("委托成功,合约编号：" + mOrderAnserBean.enrustNo);
            hideKeyboard();
            resetData();
        }
    }

    /**
     * Any reported error shows its message and also clears the entered stock, price and amount.
     */
    @Override
    public void showError(String msg) {
        showTipDialog(msg);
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
     * Clears the code, name, price and amount inputs, the five-level view, the chart and the unit
     * text. Account and order/validity type choices are kept.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        mTrendLayout.clear();
        mTvMsgs.setText("");
    }

    /**
     * Column 0 of the config becomes the fixed first column and columns 1 and up become the
     * scrollable group. For example, four columns give one fixed and three scrollable. An empty
     * config list sets neither. The holdings query is sent only after the list view is set up.
     */
    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> stockItemDatas = new ArrayList<>();
        if (mTradeQueryConfigBean != null) {
            mStickyHeadView.setListView(mHVListView);
            mStickyHeadView.setScrollFiledNum(3);

            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                StockItemData item = mTradeQueryConfigBean.itemDataList.get(i);
                stockItemDatas.add(item);
            }
            mStickyHeadView.setHeadGroupData(stockItemDatas);
            if(mTradeQueryConfigBean.itemDataList.size()>0){
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }
            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);

            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    /**
     * Replaces the rows that mItemClickListener later indexes by position.
     */
    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        mListData = datas;
        mStickyHeadView.loadListData(mListData);
    }

    /**
     * Handles the StockKeyValuePresenter results, told apart by config key. Each list preselects
     * its first entry, or shows a placeholder name with an empty function code when the list is
     * empty. The buy and sell keys both fill the same order-type list, because only one is
     * requested per screen.
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        if (title.equals("titles_港股通委托类别_买")) {
            mWtlbListBean = tradeListBean;
            mTvWtType.setText((tradeListBean.size() > 0 ? tradeListBean.get(0).listName : "请选择委托类别"));
            mWtType = (tradeListBean.size() > 0 ? tradeListBean.get(0).listFunc : "");

        } else if (title.equals("titles_港股通委托类别_卖")) {
            mWtlbListBean = tradeListBean;
            mTvWtType.setText((tradeListBean.size() > 0 ? tradeListBean.get(0).listName : "请选择委托类别"));
            mWtType = (tradeListBean.size() > 0 ? tradeListBean.get(0).listFunc : "");

        } else if (title.equals("titles_港股通有效类型")) {
            mYxlxListBean = tradeListBean;
            mTvEffectType.setText((tradeListBean.size() > 0 ? tradeListBean.get(0).listName : "请选择有效类型"));
            mEffectType = (tradeListBean.size() > 0 ? tradeListBean.get(0).listFunc : "");
        }

    }

    /**
     * 按交易市场匹配股东账号
     */
    private void matchGdzh(int tradeMarket) {
        gdzhSelection = 0;
        mTv_gzdh2.setText(getDdzhText(gdzhSelection));
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            if (tradeMarket == mobileApp.stockAccountInfo.gdzhList.get(i).jysc) {
                gdzhSelection = i;
                mTv_gzdh2.setText(getDdzhText(gdzhSelection));
                break;
            }
        }
    }

    /**
     * Nothing opens until an order-type list with entries has loaded.
     */
    private void showWtlbDialog() {
        if (mWtlbListBean == null||mWtlbListBean.size()==0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mWtlbListBean.size(); i++) {
            SheetItem item = new SheetItem(mWtlbListBean.get(i).listName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("委托类别").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvWtType.setText(item.name);
                mWtType = mWtlbListBean.get(which).listFunc;
                // The validity view is shown only for the first order type. That choice later
                // decides whether doOrderCommit sends a validity type and whether the confirm
                // dialog lists one.
                mTvEffectType.setVisibility(item.name.equals("竞价限价盘") ? View.VISIBLE : View.GONE);
            }
        });
        dialog.show();
    }

    /**
     * Nothing opens until a validity-type list with entries has loaded.
     */
    private void showXylxDialog() {
        if (mYxlxListBean == null|| mYxlxListBean.size()==0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mYxlxListBean.size(); i++) {
            SheetItem item = new SheetItem(mYxlxListBean.get(i).listName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("有效类型").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvEffectType.setText(item.name);
                mEffectType = mYxlxListBean.get(which).listFunc;
            }
        });
        dialog.show();
    }

    /**
     * A new KeyboardPriceUtil is built on each touch and replaces the field, so hideKeyboard only
     * reaches the latest one of each kind. Mode 1 is used for the price field and mode 2 for the
     * amount field.
     */
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            keyboardPriceUtil = new KeyboardPriceUtil(getActivity(), editText, 1, rootView, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editTex) {
            keyboardAmountUtil = new KeyboardPriceUtil(getActivity(), editTex, 2, rootView, tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            // Only the amount keyboard gets the amount-button listener, which is passed on to the
            // price/amount view.
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };

    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            doTradeCommit();
        }
    };

    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {

        @Override
        public void OnAmountClick(String type) {
            mPriceAmountView.doClickAmount(type);
        }
    };

    /**
     * Only buy screens with a complete 5-character code ask for a new maximum amount when the
     * price changes.
     */
    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new TradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String price) {
            if (!TextUtils.isEmpty(mTvCode.getText().toString()) && mTvCode.getText().toString().length() == STOCKCODE_MAX_LENGTH) {
                if (tradeType == 113) {
                    requestMaxNum();
                }
            }
        }
    };

    /**
     * Decodes the tapped holdings row into a stock using the config's key list, then loads it the
     * same way as the StockChangeEvent path. The market stored in mStockInfo comes from the code
     * and is cast to a byte.
     */
    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            TradeStockInfo info = HVSItemData.decodeStockInfo(mListData.get(pos), mTradeQueryConfigBean.keyList, 100021);

            resetData();
            mTvCode.setText(info.stockCode);
            mTvCodeName.setText(info.stockName);
            requestMaxNum();
            trade0600Presenter.request_0600(info.stockCode);
            mStockInfo.zqdm = info.stockCode;
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(info.stockCode);
        }
    };

    /**
     * Tapping a five-level price puts that price string into the price field.
     */
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String price) {
            mPriceAmountView.setTradePrice(price);
        }
    };

    @Override
    public void showTrade0907Info(List<GGTOderBean> bean) {
        mPostionList = bean;
    }

    private void matchMaxSellAmount() {
        if (tradeType == 114) {
            if(!TextUtils.isEmpty(mTvCode.getText().toString())){
                for (GGTOderBean bean : mPostionList) {
                    if(TextUtils.equals(mTvCode.getText().toString(),bean.stockCode)){
                        mPriceAmountView.setTradeMaxAmount(bean.availableAmount, tradeType);
                    }

                }
            }

        }
    }

    /**
     * Assumes initData has already created every presenter, because unlike unRegisiter it does no
     * null checks.
     */
    private void register() {
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0905Presenter.register();
        trade0600Presenter.register();
        trade0900Presenter.register();
        trade0907Presenter.register();
    }

    /**
     * Null-guarded, because this can run from onPause or onHiddenChanged, and safely does nothing
     * when the presenters have not been created yet.
     */
    private void unRegisiter() {
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
        }
        if (hq33Presenter != null) {
            hq33Presenter.unregister();
        }
        if (mQueryPresenter != null) {
            mQueryPresenter.unregister();
        }
        if (trade0905Presenter != null) {
            trade0905Presenter.unregister();
        }
        if (trade0900Presenter != null) {
            trade0900Presenter.unregister();
        }
        if (trade0600Presenter != null) {
            trade0600Presenter.unregister();
        }
        if (trade0907Presenter != null) {
            trade0907Presenter.unregister();
        }
    }

    /**
     * Hides each custom keyboard that exists and is showing. Either one may be null if its field
     * was never touched.
     */
    private void hideKeyboard() {
        if (keyboardPriceUtil != null) {
            if (keyboardPriceUtil.isShow()) {
                keyboardPriceUtil.hideKeyboard();
            }
        }
        if (keyboardAmountUtil != null) {
            if (keyboardAmountUtil.isShow()) {
                keyboardAmountUtil.hideKeyboard();
            }
        }
    }
}

/*
 * Runs a screen for buying or selling a stock by code: it shows quotes, five-level prices and a
 * trend chart, lists positions, and sends the order. A stock is chosen either through a
 * StockChangeEvent whose type equals tradeType, or by tapping a position row. Either way a 0600
 * contract-info request is sent, and its reply or error starts the hq10 quote request, whose
 * non-push reply fills the price and asks 0905 for the maximum quantity. Committing runs
 * validation, then a confirmation dialog, then a 0900 order. The visible texts of the code and
 * account views act as shared state. Presenters are registered on resume or when shown and
 * unregistered on pause or when hidden.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.fragment;

import android.annotation.TargetApi;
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
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.presenter.TradeQueryPresenter;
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
 * 港股通买入卖出
 */
public class SGTBuySellFragment extends BaseFragment implements IHq10View, IHq33View, ITradeQueryView, ITrade0905View, IStockKeyValueView, ITrade0900View, ITrade0600View, ITrade0907View {
    private static final String TAG = SGTCancleFragment.class.getSimpleName();
    /**
     * Codes are accepted for ordering and quote display only at exactly this length; for example
     * "00700" passes, while "700" is rejected with "股票代码不正确！".
     */
    private static final int STOCKCODE_MAX_LENGTH = 5;

    /**
     * These views are bound by ButterKnife from the layout. Several are read back as state rather
     * than only displayed: mTvCode holds the current code and mTv_gzdh2 holds the chosen account.
     */
    @BindView(R.id.tv_sub_code)
    TextView mTvCode;
    @BindView(R.id.tv_sub_codeName)
    TextView mTvCodeName;
    @BindView(R.id.tv_dt)
    TextView mTvDT;
    @BindView(R.id.tv_zt)
    TextView mTvZT;
    @BindView(R.id.hq10_view_five)
    StockFiveView mStockFiveView;
    @BindView(R.id.hq10_view_trend)
    StockTrendLayout mTrendLayout; // 走势视图
    @BindView(R.id.ll_sub_amount)
    TradePriceAmountView mPriceAmountView;//输入View
    @BindView(R.id.rl_sub_position)
    HVListView mHVListView; // 持仓列表
    @BindView(R.id.tv_sub_wtqylby)
    StickyHeadView mStickyHeadView;  // 自定义表格
    @BindView(R.id.tv_unit)
    TextView mTvMsgs;//显示单位
    /**
     * Its text has the form name + ":" + account. When it is empty, onEvent skips the 0600 request
     * and doTradeCommit refuses to proceed.
     */
    @BindView(R.id.tv_consign_dhid1)
    TextView mTv_gzdh2;//显示 股东账号
    /**
     * The text shown here decides the orderType sent in requestMaxNum and whether the validity
     * line appears in the confirmation dialog.
     */
    @BindView(R.id.tv_wt_type)
    TextView mTvWtType;//委托列表
    /**
     * While this view is GONE, doOrderCommit sends empty validity fields.
     */
    @BindView(R.id.tv_effect_type)
    TextView mTvEffectType;//有效列表
    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;
    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitchLand; // 横竖屏


    /**
     * Read from the arguments. 182 switches to sell styling and the sell order-type config, and
     * 191 labels the confirmation dialog "买入" and picks quote page id 12.
     */
    private int tradeType; // 交易类型
    /**
     * Passed to mQueryPresenter.initConfig to choose which position-table configuration is loaded.
     */
    private int listId;

    private StockKeyValuePresenter keyValuePresenter = null;//委托类别、有效类型配置
    private Trade0600Presenter trade0600Presenter;//合约基本信息
    private KeyboardPriceUtil keyboardPriceUtil;                         //输入键盘类
    private KeyboardPriceUtil keyboardAmountUtil;                         //输入键盘类

    private StockInfo mStockInfo; // 行情查询结果
    private TradeStockInfo mTradeStockInfo;
    private QlMobileApp mobileApp;

    private Hq10Presenter hq10Presenter;//这里代表本界面的股票，用于查询
    private Hq33Presenter hq33Presenter;

    /**
     * getRequestBean recreates this bean if it is ever null, so callers always receive an
     * instance.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean(); // 持仓查询列表
    private TradeQueryPresenter mQueryPresenter;
    private Trade0905Presenter trade0905Presenter;
    private Trade0900Presenter trade0900Presenter;//委托交易
    private Trade0907Presenter trade0907Presenter; //港股通持仓查询
    /**
     * Filled by showTrade0907Info and scanned by matchMaxSellAmount.
     */
    private List<GGTOderBean> mPostionList;//持仓列表
    private QLSearchCodeFragment searchCodeFragment; // 股票代码搜索
    private TradeQueryConfigBean mTradeQueryConfigBean; // 交易持仓查询列表配置
    /**
     * Rows of the position table, in the same order they are displayed; the row index from a click
     * is used directly on this list.
     */
    private List<List<StockItemData>> mListData;
    /**
     * This list and mYxlxListBean are filled by initConfigFinished(list, name). The dialogs map
     * the index of the tapped sheet item back into them to get listFunc.
     */
    private List<TradeListBean> mWtlbListBean;//委托列表
    private List<TradeListBean> mYxlxListBean;//有效列表
    /**
     * The listFunc of the selected order type, sent as the order's wtType; it is empty when the
     * config list is empty.
     */
    private String mWtType;//委托方式
    private String mEffectType;//有效类型
    /**
     * An index into stockAccountInfo.gdzhList, set by matchGdzh and by the account dialog.
     */
    private int gdzhSelection;

    /**
     * The two argument keys written here are the ones initBundleData reads back.
     */
    public static SGTBuySellFragment newInstance(int type, int list_id) {

        SGTBuySellFragment fragment = new SGTBuySellFragment();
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


    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not register here; onHiddenChanged registers it when it is shown.
        // The isRegistered check is needed because registering the same subscriber twice makes
        // EventBus throw.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On show, this refreshes the position list as well as registering. On hide, it pops the
        // search child, stops the presenters and clears the form, so a stale stock is not shown on
        // return.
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

    @Override
    public void onPause() {
        // Paired with onResume, which registers the presenters again when the fragment is visible.
        super.onPause();
        unRegisiter();
    }


    @Override
    public void initData() {
        mStockInfo = new StockInfo();
        mTradeStockInfo = new TradeStockInfo();
        mPostionList = new ArrayList<GGTOderBean>();
        mTradeQueryConfigBean = new TradeQueryConfigBean();
        mListData = new ArrayList<>();
        mWtlbListBean = new ArrayList<>();
        mYxlxListBean = new ArrayList<>();
        hq10Presenter = new Hq10Presenter(this);//查询页面股票行情
        hq33Presenter = new Hq33Presenter(this);//走势图
        mQueryPresenter = new TradeQueryPresenter(this);//持仓
        keyValuePresenter = new StockKeyValuePresenter(this);//委托类别、有效类型配置
        trade0905Presenter = new Trade0905Presenter(this);//最大可委托数量
        trade0600Presenter = new Trade0600Presenter(this);//合约基本信息
        trade0907Presenter = new Trade0907Presenter(this);//港股通持仓查询
        trade0900Presenter = new Trade0900Presenter(this);//委托交易
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        updateView();
        initListener();
        // Uses the first account whose name equals "深港通", writing "name:account". Each
        // non-matching entry seen before it clears the text, and an empty list leaves the text
        // untouched.
        List<AccountInfo.StockHolderInfo> gdzhList = mobileApp.stockAccountInfo.gdzhList;
        for (int a = 0; a < gdzhList.size(); a++) {
            AccountInfo.StockHolderInfo stockHolderInfo = gdzhList.get(a);
            if (stockHolderInfo.gdzhmc.equals("深港通")) {
                String account = mobileApp.stockAccountInfo.gdzhList.get(a).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(a).gdzh;
                mTv_gzdh2.setText(account);
                break;
            } else {
                mTv_gzdh2.setText("");
            }
        }
        // The order-type config was already requested in updateView. Both results come back
        // through initConfigFinished(list, name), told apart by the config name.
        keyValuePresenter.decodeConfig("titles_港股通有效类型");//有效类型

    }

    /**
     * Returns "name:account" for a valid index and "" otherwise; for example, with two accounts,
     * pos 2 gives "".
     */
    private String getDdzhText(int pos) {
        return mobileApp.stockAccountInfo.gdzhList.size() > pos
                ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh
                : "";
    }

    /**
     * 初始化设置
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        // Without arguments, tradeType and listId stay 0, so the screen gets buy styling and the
        // buy config.
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    /**
     * 交易模块一样 卖出，买入背景不一样 文本也有区别
     */
    @TargetApi(16)
    private void updateView() {
        if (mIvSwitchLand != null) {
            mIvSwitchLand.setVisibility(View.GONE);
        }
        // Only 182 gets the blue drawables, the "卖出" label and the sell order-type config. Every
        // other value, including 191, keeps the layout's own styling and loads the buy config.
        if (tradeType == 182) {
            mBtnCommit.setBackground(getResources().getDrawable(R.drawable.btn_blue_full));
            mRlCode.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_blue));
            mBtnCommit.setText("卖出");
            keyValuePresenter.decodeConfig("titles_港股通委托类别_卖");
        } else {
            keyValuePresenter.decodeConfig("titles_港股通委托类别_买");
        }
        mPriceAmountView.setViewType(tradeType); // 买入卖出都可以
        // The maximum quantity starts at "0" and is replaced when showTrade0905Info receives a
        // reply.
        mPriceAmountView.setTradeMaxAmount("0", tradeType);

        // The configuration arrives in initConfigFinished(TradeQueryConfigBean), which builds the
        // table header and then sends the position query.
        mQueryPresenter.initConfig(listId); // 配置持仓查询列表

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
    }

    /***
     * 请求可委托数量
     */

    private void requestMaxNum() {

        // Sends the request only when a code is shown and the price is non-zero; the result
        // arrives in showTrade0905Info.
        if (!TextUtils.isEmpty(mTvCode.getText().toString()) && mPriceAmountView.getTradePrice() != 0) {
            TradeStockInfo stockInfo = new TradeStockInfo();
            stockInfo.stockCode = mTvCode.getText().toString();
            stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
            // Maps the order-type text to orderType: "竞价限价盘" gives "0", "增强限价盘" gives "1", and any
            // other text, including the placeholder, gives "2".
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
     * 按钮监听
     */
    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.id_topview, R.id.tv_wt_type, R.id.tv_effect_type, R.id.tv_consign_dhid1})
    public void onClick(View view) {
        int id = view.getId();
        // Opens the search child prefilled with the current code.
        if (id == R.id.rl_sub_code) {//搜索股票
            initStockQueryFragment(mTvCode.getText().toString());
        } else if (id == R.id.btn_sub_mr) {
            // Any custom keyboard is closed first, so it is not left open under the tip or
            // confirmation dialogs.
            hideKeyboard();
            doTradeCommit();
        } else if (id == R.id.id_topview) {
            L.i(TAG, "onClick:mStockInfo");
            // Opens the detail page only once a quote with a code has been stored.
            if (mStockInfo != null && !TextUtils.isEmpty(mStockInfo.zqdm)) {
                PageSwitchUtils.jumpToStockDetail(getContext(), mStockInfo);
            }
        } else if (id == R.id.tv_wt_type) {//委托列表
            showWtlbDialog();
        } else if (id == R.id.tv_effect_type) {//有效类型
            showXylxDialog();
        }
    }

    /**
     * 选择股东账户
     */
    private void showGdzhDialog() {

        // Lists every account as "name:account". Choosing one writes both the text and
        // gdzhSelection.
        final SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            SheetItem item = new SheetItem(getDdzhText(i));
            sheetItemList.add(item);
        }


        dialog.builder().setTitle("选择账户")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTv_gzdh2.setText(item.name);
                        gdzhSelection = which;
                    }
                });
        dialog.show();
    }

    /**
     * 确认下单
     */
    private void doTradeCommit() {


        // Checks run in this order: empty code, code length, zero price, zero amount, empty
        // account. The first failure shows a tip and stops; for example, code "00700" with price 0
        // gets the price message. Only input that passes all checks reaches the confirmation
        // dialog.
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
            return;
        }
        if (mTvCode.getText().toString().length() == STOCKCODE_MAX_LENGTH) {
            float price = mPriceAmountView.getTradePrice();
            if (price == 0.0f) {
                showTipDialog("请输入您买入证券的价格！");
                return;
            }
            float amount = mPriceAmountView.getTradeAmount();
            if (amount == 0.0f) {
                showTipDialog("请输入您买入证券的数量！");
                return;
            }
            if (TextUtils.isEmpty(mTv_gzdh2.getText().toString())) {
                showTipDialog("股东账号为空，无法交易！");
                return;
            }
            showOrderCongfirmDialog();
        } else {
            showTipDialog("股票代码不正确！");
        }
    }

    /**
     * 委托确认弹框
     */
    private void showOrderCongfirmDialog() {
        // The dialog lines are the fund account, order type, validity (left out for "增强限价盘" and
        // "零股盘"), account number, stock code and name, quantity, a blank spacer and the question.
        // OK sends the order; Cancel dismisses the dialog.
        final List<String> strings = new ArrayList<String>();
        strings.add("资金账号：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        strings.add("交易盘别：" + mTvWtType.getText().toString());
        if (!mTvWtType.getText().toString().equals("增强限价盘") && !mTvWtType.getText().toString().equals("零股盘")) {
            strings.add("有效类型：" + mTvEffectType.getText().toString());
        }
        String s = mTv_gzdh2.getText().toString();
        String tvGd;
        // The account text is name + ":" + account. Everything after the last ":" is kept, and an
        // empty text stays empty.
        tvGd = s.substring(s.lastIndexOf(":") + 1);
        strings.add("股东账号：" + tvGd);
        strings.add("买入证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString().trim() + ")");
        strings.add("委托数量：" + mPriceAmountView.getTradeAmount());
        strings.add("");
        strings.add("你是否确认以上委托");
        // Only 191 is titled "买入"; every other trade type is titled "卖出".
        String s1 = tradeType == 191 ? "买入" : "卖出";
        final DialogUtils dialogUtils = new DialogUtils(getContext(), s1, "", strings, false);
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
     * 提交下单
     */
    private void doOrderCommit() {
        // Builds the order from what the views show at this moment, not from stored quote data.
        // Code, price and amount are all read back from the widgets.
        GGTOderBean oderBean = new GGTOderBean();
        oderBean.stockCode = mTvCode.getText().toString(); // 股票代码
        oderBean.stockName = mTvCodeName.getText().toString();
        oderBean.wtPrice = String.valueOf(mPriceAmountView.getTradePrice()); // 委托价格
        oderBean.wtAmount = String.valueOf(mPriceAmountView.getTradeAmount()); // 委托数量
        oderBean.wtType = mWtType;
        oderBean.wtTypeName = mTvWtType.getText().toString();
        oderBean.wtUsuableType = mEffectType;
        oderBean.wtUsuableTypeName = mTvEffectType.getText().toString();
        // A hidden validity view means the chosen order type takes no validity, so both fields are
        // blanked.
        if (mTvEffectType.getVisibility() == View.GONE) {//有效类型隐藏
            oderBean.wtUsuableType = "";
            oderBean.wtUsuableTypeName = "";
        }
        oderBean.exchangeNum = mTradeStockInfo.exchangeNum;
        // The exchange sent is derived from the code together with tradeType.
        oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTvCode.getText().toString(), tradeType);
        if (oderBean.exchangeNum == 0) {
            oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTvCode.getText().toString(), tradeType);
        }
        // Drops the account name and its colon, so only the account number is left.
        String gdzhText = mTv_gzdh2.getText().toString();
        String b = gdzhText.substring(gdzhText.indexOf(':') + 1);
        L.i("我是：+" + b);
        oderBean.gdzh = b;
        // A successful reply arrives in showTrade0900Info, and a failure in showError.
        trade0900Presenter.request_0900New(tradeType, oderBean);

    }


    /**
     * 选股票展示
     */
    private void initStockQueryFragment(String code) {
        hideKeyboard();
        // The search child goes into fl_content and onto the child back stack, so the popBackStack
        // in hideStockQueryFragment removes it.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    private void hideStockQueryFragment() {
        // popBackStack runs even when no search fragment was ever created, popping whatever child
        // entry is on top.
        if (searchCodeFragment != null) {
            searchCodeFragment.isShow = false;
        }
        getChildFragmentManager().popBackStack();
    }


    /**
     * 同步股票代码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // Only events whose type equals tradeType are handled, so a screen ignores stock changes
        // meant for another trade type.
        if (event.type == tradeType) {
            L.i(TAG, "StockChangeEvent--->zqdm:" + event.zqdm + " market:" + event.market + "zqmc:" + event.zqmc);
            if (!TextUtils.isEmpty(event.zqdm)) {
                // The form is cleared before the new code is written, so price, amount and charts
                // from the previous stock do not remain.
                resetData();
                mTvCode.setText(event.zqdm);
                if (!TextUtils.isEmpty(mTv_gzdh2.getText().toString())) {
                    mTvCodeName.setText(event.zqmc);
                }
                // 有股东账号时才请求 0600 合约代码
                if (!TextUtils.isEmpty(mTv_gzdh2.getText().toString())) {
                    trade0600Presenter.request_0600(event.zqdm);
                }
                //用于判断market  合约基本信息用
                mStockInfo.market = event.market;
                // show0600Data and show0600Error read this code and market to request the quote.
                mStockInfo.zqdm = event.zqdm;
            }

        }
    }


    /**
     * 请求行情
     */
    private void sendHqRequest(byte market, String zqdm) {

        // Page id 12 is used when tradeType is 191 and 13 otherwise; showHq10Info accepts only the
        // matching id.
        hq10Presenter.request_hq_10(market, zqdm, tradeType == 191 ? 12 : 13);
    }

    /**
     * 显示行情数据
     *
     * @param stockInfo
     */
    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {

        // Replies are filtered by page id. A 191 screen takes 12 and a 182 screen takes 13; with
        // any other tradeType the request uses 13 but no reply is accepted.
        if (stockInfo == null) {
            return;
        }
        if (tradeType == 191 && stockInfo.pageId == 12) {
            updateHq10(isPush, stockInfo);
        } else if (tradeType == 182 && stockInfo.pageId == 13) {
            updateHq10(isPush, stockInfo);
        }
    }

    /**
     * 更新行情
     *
     * @param isPush
     * @param stockInfo
     */
    private void updateHq10(boolean isPush, StockInfo stockInfo) {
        // Only codes of exactly five characters are handled. The five-level view and trend chart
        // refresh only while a name is shown, and a trend request goes out only when the chart is
        // visible.
        if (stockInfo.zqdm.length() == STOCKCODE_MAX_LENGTH) {
            if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
                mStockFiveView.loadFiveDatas(stockInfo); // 五档界面
                if (mTrendLayout.getVisibility() == View.VISIBLE) { // 走势
                    TrendBean trendBean = new TrendBean();
                    trendBean.code = stockInfo.zqdm;
                    trendBean.market = stockInfo.market;
                    trendBean.startTime = 0;
                    hq33Presenter.request_hq_33(trendBean);
                }
            }
            // Only a non-push reply replaces mStockInfo, fills the price and requests the maximum
            // quantity. Pushed updates leave the price the user entered alone.
            if (!isPush) {
                mStockInfo = stockInfo;
                setHqViewData();
                requestMaxNum();
            }
        }
    }


    /**
     * 合约基本信息返回
     *
     * @param stockInfo1
     */
    @Override
    public void show0600Data(TradeStockInfo stockInfo1) {
        // Stores the contract info, then requests the quote using the code and market saved in
        // mStockInfo by onEvent or the row click.
        mTradeStockInfo = stockInfo1;
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
        // TextUtils.isEmpty covers both null and "", so either case shows the placeholder text.
        if (TextUtils.isEmpty(stockInfo1.upPrice)) {
            mTvZT.setText("涨停：----");
        } else {
            mTvZT.setText(stockInfo1.upPrice.toString());
        }
        if (TextUtils.isEmpty(stockInfo1.downPrice)) {
            mTvDT.setText("跌停：----");
        } else {
            mTvDT.setText(stockInfo1.downPrice);
        }
        L.i("我是" + stockInfo1.unit);
        mTvMsgs.setText(stockInfo1.unit);//显示单位
        // unit must be an integer string; Integer.parseInt throws NumberFormatException on
        // anything else, including null.
        int unit = Integer.parseInt(stockInfo1.unit);
        mPriceAmountView.setAmountUnit(unit);//创建输入数值检测
    }

    /***
     * 0600请求失败，本地匹配股票所属市场，自动匹配股东代码
     */
    @Override
    public void show0600Error(String error) {
        //找到对应市场的股东账号  然后请求行情
        matchGdzh(TradeInfoUitls.getTradeMarketByCode(mTvCode.getText().toString()));
        // The quote is still requested after the error, so prices can load even without contract
        // info.
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
    }

    /**
     * 显示走势图数据
     *
     * @param trendData
     */
    @Override
    public void showHq33Info(TrendData trendData) {
        // Only trend data tagged with page id 33 is drawn, and the chart is paired with the stored
        // quote.
        if (trendData != null && trendData.pageId == 33) {
            mTrendLayout.updateTrend(trendData);
            mTrendLayout.updateStock(mStockInfo);
        }
    }

    /**
     * 设置行情数据
     */
    private void setHqViewData() {
        //priceTimes : 点击涨停价和跌停价自动填充，需要跟mStockInfo.priceTimes 小数点位数一致
        mPriceAmountView.setPriceDots(mStockInfo.priceTimes);
        // 依次取卖一价或买一价、最新价、昨收价
        if (tradeType == 301) {
            mPriceAmountView.setTradePrice(mStockInfo.sellprice[0]);

        } else {
            mPriceAmountView.setTradePrice(mStockInfo.buyprice[0]);
        }

        // Fallback chain: if the first-level price is 0, use the latest price, and if that is also
        // 0, use the previous close. For example, a first level of 0 and a latest price of 12.5
        // gives 12.5.
        if (mPriceAmountView.getTradePrice() == 0.0f) {
            mPriceAmountView.setTradePrice(mStockInfo.now);
        }

        if (mPriceAmountView.getTradePrice() == 0.0f) {
            mPriceAmountView.setTradePrice(mStockInfo.yesterday); // 昨日收盘价
        }

        mPriceAmountView.setPriceDT(mStockInfo.downprice, getContext()); // 跌停
        mPriceAmountView.setPriceZT(mStockInfo.upprice, getContext()); // 涨停
    }


    /**
     * 设置合约数据
     */
    private void setViewData() {
        // Fills the code, name and price from the contract info, with the same zero-price fallback
        // as setHqViewData.
        mTvCode.setText(mTradeStockInfo.stockCode);
        mTvCodeName.setText(mTradeStockInfo.stockName);
        if (tradeType == 301) {
            mPriceAmountView.setTradePrice(mTradeStockInfo.sellPrice1);
        } else {
            mPriceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
        }

        if (mPriceAmountView.getTradePrice() == 0.0f) {
            mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
        }

        if (mPriceAmountView.getTradePrice() == 0.0f) {
            mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
        }

        mPriceAmountView.setPriceDT(mTradeStockInfo.downPrice, mContext); // 跌停
        mPriceAmountView.setPriceZT(mTradeStockInfo.upPrice, mContext); // 涨停
    }


    /**
     * 最大可委托
     * @param maxAmount
     */
    @Override
    public void showTrade0905Info(String maxAmount) {
        L.i(TAG, "showTrade0905Info:maxAmount" + maxAmount);
        // The maximum quantity string is passed through unchanged.
        mPriceAmountView.setTradeMaxAmount(maxAmount, tradeType);
    }

    /**
     * 提示框
     *
     * @param msg
     */
    private void showTipDialog(String msg) {
        // Every tip shown on this screen uses the title "提示".
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * 委托结果
     *
     * @param mOrderAnserBean
     */
    @Override
    public void showTrade0900Info(OrderAnserBean mOrderAnserBean) {
        // An order counts as successful only when an entrust number comes back. The form is then
        // cleared; an empty number shows nothing.
        if (!TextUtils.isEmpty(mOrderAnserBean.enrustNo)) {
            showTipDialog("委托成功,合约编号：" + mOrderAnserBean.enrustNo);
            hideKeyboard();
            resetData();
        }
    }

    /**
     * Both loading callbacks do nothing, so no progress indicator is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // Any presenter error shows its message and clears the form, so a failed quote or order
        // request also wipes the entered code.
        showTipDialog(errorMsg);
        resetData(); // 清理界面显示
        hideKeyboard();
    }

    @Override
    public TradeQueryRequestBean getRequestBean() {
        // Never returns null.
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }


    /**
     * Clears the code, name, price and amount, five-level view, trend and unit. The account text,
     * order and validity choices and the position list are kept.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType); // 数据清理
        mStockFiveView.resetData();
        mTrendLayout.clear();
        mTvMsgs.setText("");
    }

    /**
     * 持仓列表
     *
     * @param configBean
     */
    @Override
    public void initConfigFinished(TradeQueryConfigBean configBean) {
        // Column 0 of the configuration becomes the fixed head and columns 1 onward become the
        // scrolling group; for example, 6 configured columns give 1 fixed and 5 scrollable. A null
        // configuration skips the table setup and the query.
        mTradeQueryConfigBean = configBean;

        List<StockItemData> stockItemDatas = new ArrayList<>();
        if (mTradeQueryConfigBean != null) {
            mStickyHeadView.setListView(mHVListView);
            mStickyHeadView.setScrollFiledNum(3);
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                StockItemData item = mTradeQueryConfigBean.itemDataList.get(i);
                stockItemDatas.add(item);
            }
            mStickyHeadView.setHeadGroupData(stockItemDatas);
            if (mTradeQueryConfigBean.itemDataList.size() > 0) {
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }

            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);
            // The position query is sent only after the header is set up, so rows arrive into a
            // configured table.
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    /**
     * 持仓列表 查询返回数据
     */
    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> listDatas) {
        mListData = listDatas;
        // The list replaces the previous rows and is kept so item clicks can decode them.
        mStickyHeadView.loadListData(mListData);
    }


    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Decodes row i into code and name using the configured key list and the key 100021.
            TradeStockInfo stockInfo = HVSItemData.decodeStockInfo(mListData.get(i), mTradeQueryConfigBean.keyList, 100021);
            // After clearing, the row's code and name are shown. The 0600 request then restarts
            // the same quote path as onEvent, with the market derived locally from the code.
            resetData();
            mTvCode.setText(stockInfo.stockCode);
            mTvCodeName.setText(stockInfo.stockName);
            requestMaxNum();

            trade0600Presenter.request_0600(stockInfo.stockCode);
            mStockInfo.zqdm = stockInfo.stockCode;
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(stockInfo.stockCode);

        }
    };

    //点击 仓位按钮
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String value) {
            // Forwards the keyboard's quick-amount value to the input view, which applies it.
            mPriceAmountView.doClickAmount(value);
        }
    };


    //价格编辑框弹出输入键盘
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            // A new keyboard is built on each touch. The price keyboard gets mode 1 and the amount
            // keyboard mode 2, and the system input method is hidden first. Either keyboard's
            // confirm key submits through mConfirmClickListener.
            keyboardPriceUtil = new KeyboardPriceUtil(getActivity(), editText, 1, rootView, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editText) {

            keyboardAmountUtil = new KeyboardPriceUtil(getActivity(), editText, 2, rootView, tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            // Only the amount keyboard gets the quick-amount listener.
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };


    //输入键盘确定回调
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            // Goes through the same validation as the commit button, but without closing the
            // keyboard first.
            doTradeCommit();

        }
    };

    //价格变化时重新请求可委托数量
    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new TradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String value) {
            // The maximum is recomputed only for a code of exactly five characters and only when
            // tradeType is 191.
            if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
                if (mTvCode.getText().toString().length() == STOCKCODE_MAX_LENGTH) {
                    if (tradeType == 191) {
                        requestMaxNum();
                    }
                }
            }
        }
    };

    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        /** 监听五档回调 **/
        @Override
        public void onPoistionClick(String  value) {
            // A tapped five-level price is written into the price field.
            mPriceAmountView.setTradePrice(value);
        }
    };

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBeen, String listName) {
        // The config name picks the target. The buy and sell order-type configs fill the same list
        // the same way, and the first entry becomes the default. An empty list shows a placeholder
        // and leaves the func empty.
        if (listName.equals("titles_港股通委托类别_买")) {
            mWtlbListBean = tradeListBeen;
            mTvWtType.setText(tradeListBeen.size() > 0 ? tradeListBeen.get(0).listName : "请选择委托类别");
            mWtType = tradeListBeen.size() > 0 ? tradeListBeen.get(0).listFunc : "";
        } else if (listName.equals("titles_港股通委托类别_卖")) {
            mWtlbListBean = tradeListBeen;
            mTvWtType.setText(tradeListBeen.size() > 0 ? tradeListBeen.get(0).listName : "请选择委托类别");
            mWtType = tradeListBeen.size() > 0 ? tradeListBeen.get(0).listFunc : "";
        } else if (listName.equals("titles_港股通有效类型")) {
            //有效类型
            mYxlxListBean = tradeListBeen;
            mTvEffectType.setText(tradeListBeen.size() > 0 ? tradeListBeen.get(0).listName : "请选择有效类型");
            mEffectType = tradeListBeen.size() > 0 ? tradeListBeen.get(0).listFunc : "";
        }
    }


    private void matchGdzh(int market) {
        // Falls back to the first account, then switches to the first account whose jysc equals
        // market. With no match, index 0 stays; with no accounts, the text becomes "", which
        // blocks commit.
        gdzhSelection = 0;
        mTv_gzdh2.setText(getDdzhText(gdzhSelection));
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            if (market == mobileApp.stockAccountInfo.gdzhList.get(i).jysc) {
                gdzhSelection = i;
                mTv_gzdh2.setText(getDdzhText(gdzhSelection));
                break;
            }

        }
    }

    /**
     * 委托列表dlg
     */
    private void showWtlbDialog() {
        // Does nothing until the order-type config has loaded at least one entry.
        if (mWtlbListBean == null || mWtlbListBean.size() == 0) {
            return;
        }
        final SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mWtlbListBean.size(); i++) {
            SheetItem item = new SheetItem(mWtlbListBean.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("委托类别")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvWtType.setText(item.name);

                        // Choosing "竞价限价盘" shows the validity selector; any other type hides it,
                        // which also blanks validity in doOrderCommit.
                        mWtType = mWtlbListBean.get(which).listFunc;
                        mTvEffectType.setVisibility(item.name.equals("竞价限价盘")?View.VISIBLE:View.GONE);

                    }
                });
        dialog.show();
    }


    /**
     * 有效类型dlg
     */
    private void showXylxDialog() {

        // Does nothing until the validity config has loaded at least one entry.
        if (mYxlxListBean == null || mYxlxListBean.size() == 0) {
            return;
        }
        final SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mYxlxListBean.size(); i++) {
            SheetItem item = new SheetItem(mYxlxListBean.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("有效类型")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvEffectType.setText(item.name);
                        mEffectType = mYxlxListBean.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    @Override
    public void showTrade0907Info(List<GGTOderBean> gOrderBeanList) {

        // Replaces the stored position list.
        mPostionList = gOrderBeanList;

    }

    /**
     * 港股通 持仓匹配最大可卖数量
     */
    private void matchMaxSellAmount() {
        // Runs only when tradeType is 182 and a code is shown. Each position whose code matches
        // sets the maximum, so with duplicates the last match wins.
        if (tradeType == 182 && !TextUtils.isEmpty(mTvCode.getText().toString())) {
            for (GGTOderBean gOderBean : mPostionList) {
                if (TextUtils.equals(mTvCode.getText().toString(), gOderBean.stockCode)) {  // 可用余额
                    mPriceAmountView.setTradeMaxAmount(gOderBean.availableAmount, tradeType);
                }
            }
        }
    }

    private void register() {
        // Must run again after each unRegisiter; onResume and onHiddenChanged(false) call it.
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0905Presenter.register();
        trade0600Presenter.register();
        trade0900Presenter.register();
        trade0907Presenter.register();
    }

    private void unRegisiter() {

        // The null checks let this run safely even if it is reached before initData has created
        // the presenters.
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

    private void hideKeyboard() {
        // Each keyboard is closed only if one was built and it is showing.
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }

    }
}

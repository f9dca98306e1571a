/*
 * Drives an order screen that pairs a scrollable query list with a code, price and amount form. On
 * a visible resume or unhide, the fragment registers its presenters and asks TradeQueryPresenter
 * for a list config. initConfigFinished sets up the sticky header and sends the query, and
 * decodeQueryDataFinished fills the list. Picking a row, receiving a StockChangeEvent of the same
 * trade type, or tapping the code row issues a 0610 request. Its reply, in show0610Data, selects
 * the matching account and sets the available figure and the price. Submitting validates the form
 * and shows a confirmation list; on OK it builds a TradeStockInfo for a 0300 request, and a reply
 * carrying an entrust number or any error passed to showError clears the form.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.R2;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.presenter.TradeQueryPresenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.presenter.Trade0610Presenter;
import com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.view.ITrade0610View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters, each created in initData with this fragment as its
 * callback target; results come back through the interface methods below.
 */
public class QzxqFragment extends BaseFragment implements ITradeQueryView, ITrade0600View, ITrade0300View, ITrade0610View {
    private static final String TAG = QzxqFragment.class.getSimpleName();

    @BindView(R2.id.stick_head)
    StickyHeadView mStickyHeadView;
    @BindView(R2.id.hvlist)
    HVListView mHVListView;

    /**
     * Set by initConfigFinished; its keyList is used together with the matching row of mListData
     * to decode a tapped row.
     */
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Rows as last decoded by the query presenter, indexed by the same position the sticky list
     * reports on click.
     */
    private List<List<StockItemData>> mListData;

    private TradeQueryPresenter mQueryPresenter;
    private Trade0600Presenter trade0600Presenter; //交易0600接口
    private Trade0300Presenter trade0300Presenter;
    private Trade0610Presenter trade0610Presenter;
    /**
     * Last 0610 reply; doOrderCommit copies its exchangeNum and stockType into the order. It
     * starts as an empty TradeStockInfo, so the order can read it before any reply arrives.
     */
    private TradeStockInfo mTradeStockInfo;


    /**
     * Query list id from the arguments, passed to initConfig on every queryListData call.
     */
    int listId;
    /**
     * Index into gdzhList; set by the picker dialog or by matchGdzh, and reset to 0 by matchGdzh
     * when nothing matches.
     */
    private int gdzhSelection;//当前选择的股东账户
    private int tradeType;  //交易类型
    private QLSearchCodeFragment searchCodeFragment; //搜索股票代码界面
    /**
     * Passed unchanged as the last argument of request_0300.
     */
    private String sjwtType;
    /**
     * Exact code length that doTradeCommit demands; shorter or longer codes are rejected, not
     * truncated.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;
    private QlMobileApp mobileApp;

    @BindView(R2.id.tv_code)
    TextView mTvCode; //代码
    @BindView(R2.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R2.id.et_sub_price)
    EditText mEtSubPrice;  //行权价格
    @BindView(R2.id.et_sub_amount)
    EditText mEtSubAmount;//委托数量
    @BindView(R2.id.tv_gzdh)
    TextView mTvGdzh;
    @BindView(R2.id.tv_avaiable_money)
    TextView mTvAvaiableMoney; //可用金额or可用数量
    @BindView(R2.id.ll_Position)
    LinearLayout mLlPosition;
    @BindView(R2.id.tv_avaiable_amount)
    TextView mTvAvaiableAmount;
    @BindView(R2.id.rl_dt_zt)
    RelativeLayout mRlDtZt;
    @BindView(R2.id.rl_sub_code)
    RelativeLayout mRlSubCode; //股票代码选择

    @BindView(R2.id.priceamountView)
    TradePriceAmountView mPriceAmountView; //买入卖出view

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_sjwt_qzxq;
    }

    /**
     * initBundleData reads the arguments back under the same keys; without them, tradeType and
     * listId stay 0.
     */
    public static QzxqFragment newInstance(int type, int list_id) {
        QzxqFragment fragment = new QzxqFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Each presenter receives this fragment as its view; they are registered later by
        // register().
        mQueryPresenter = new TradeQueryPresenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0610Presenter = new Trade0610Presenter(this);
        trade0300Presenter = new Trade0300Presenter(this);
        mTradeStockInfo = new TradeStockInfo();
        mobileApp = QlMobileApp.getInstance();
        // gdzhSelection is still 0 here, so the first account label is shown; getDdzhText gives an
        // empty label if the list is empty.
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        // Reads tradeType and listId, which resetData, queryListData and the search child depend
        // on later.
        initBundleData();
        mEtSubPrice.setHint("行权价格");
        mEtSubAmount.setHint("委托数量");
        // The position block, the rl_dt_zt row and the amount label are hidden, leaving
        // mTvAvaiableMoney as the only available figure on screen.
        mLlPosition.setVisibility(View.GONE);
        mRlDtZt.setVisibility(View.GONE);
        mTvAvaiableAmount.setVisibility(View.GONE);
        initListener();
    }

    private void initListener() {
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
    }

    /**
     * Row tap: decodes the row with key 100021 against the config's keyList, clears the form,
     * shows the code and name, then asks 0610 for that code. The reset comes first so the old
     * available figure and price disappear until show0610Data refills them.
     */
    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TradeStockInfo info = HVSItemData.decodeStockInfo(mListData.get(position), mTradeQueryConfigBean.keyList, 100021);
            resetData();
            mTvCode.setText(info.stockCode);
            mTvCodeName.setText(info.stockName);
            trade0610Presenter.request_0610(info.stockCode);
        }
    };

    /**
     * Formats entry pos as its gdzhmc field, a colon, then its gdzh field. Returns an empty string
     * when pos is past the end of gdzhList, e.g. pos 2 with a two-entry list.
     */
    private String getDdzhText(int pos) {
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh : "";
    }

    @OnClick({R2.id.tv_gzdh, R2.id.rl_sub_code, R2.id.btn_xq, R2.id.tv_money_all})
    public void onClick(View view) {
        int i = view.getId();
        // The account picker opens only while no code search child is marked as shown.
        if (i == R.id.tv_gzdh) {
            //选择股东代号
            if (searchCodeFragment == null || !searchCodeFragment.isShow) {
                showGdzhDialog();
            }
        } else if (i == R.id.rl_sub_code) {
            //股票代码选择
            initStockQueryFragment(mTvCode.getText().toString());
            trade0610Presenter.request_0610(mTvCode.getText().toString());
        } else if (i == R.id.btn_xq) {
            //行权
            doTradeCommit();
        } else if (i == R.id.tv_money_all) {
            // Copies the available figure into the amount box as text, so an empty figure empties
            // the box.
            mEtSubAmount.setText(mTvAvaiableMoney.getText().toString());
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty code, code length not 6, price 0,
     * amount 0; only then does the confirmation open. E.g. code "60000" fails the length check
     * before the price is looked at. Price and amount come from mPriceAmountView rather than from
     * the EditTexts directly.
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
        } else if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
        } else if (mPriceAmountView.getTradePrice() == 0) {
            showTipDialog("请输入行权价格！");
        } else if (mPriceAmountView.getTradeAmount() == 0) {
            showTipDialog("请输入行权数量！");
        } else {
            showOrderCongfirmDialog();
        }
    }

    /**
     * Builds the confirmation lines from the current screen state; nothing is sent until OK calls
     * doOrderCommit.
     */
    private void showOrderCongfirmDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("资金账户：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        String tvGd;
        String s = mTvGdzh.getText().toString();
        // The label comes from getDdzhText as name + ":" + account. Everything after the last ":"
        // is kept, and an empty label stays empty.
        tvGd = s.substring(s.lastIndexOf(":") + 1);
        strings.add("股东账号：" + tvGd);
        strings.add("代码：" + mTvCode.getText().toString());
        strings.add("名称：" + mTvCodeName.getText().toString());
        strings.add("交易类型：" + "行权");
        strings.add("行权价格：" + mPriceAmountView.getTradePrice());
        strings.add("行权数量：" + mPriceAmountView.getTradeAmount());
        // The empty entry gives a blank line before the closing question.
        strings.add("");
        strings.add("确认委托吗？");
        String title = "权证行权";
        // The listener is attached after show(); cancel dismisses the dialog, and OK only calls
        // doOrderCommit.
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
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
     * Builds a fresh TradeStockInfo from the form, taking only exchangeNum and stockType from the
     * last 0610 reply. Price and amount are turned into strings with String.valueOf.
     */
    private void doOrderCommit() {

        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.stockName = mTvCodeName.getText().toString();
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        stockInfo.stockType = mTradeStockInfo.stockType;

        if (stockInfo.exchangeNum == 0) {
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }
        // A code starting with "204" on market 1 or "131" on market 2 is sent as stock type 11
        // unless the 0610 reply already gave type 11. exchangeNum comes from the 0610 reply, or
        // from the code when the reply left it at 0.
        if (stockInfo.stockType != 11) {
            if (stockInfo.exchangeNum == 1 && stockInfo.stockCode.startsWith("204")) {
                stockInfo.stockType = 11;
            }
            if (stockInfo.exchangeNum == 2 && stockInfo.stockCode.startsWith("131")) {
                stockInfo.stockType = 11;
            }
        }
        // tradeType and the true flag are passed as given; the presenter answers through this
        // view's callbacks.
        trade0300Presenter.request_0300(stockInfo, tradeType, true, sjwtType);
    }

    /**
     * Lists one entry per account, labelled by getDdzhText. A choice updates both the label and
     * gdzhSelection, and the confirmation dialog reads the account back from the label text.
     */
    private void showGdzhDialog() {
        SingleChoiceIosDialog mSingleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            SheetItem item = new SheetItem(getDdzhText(i));
            sheetItemList.add(item);
        }
        mSingleChoiceIosDialog.builder().setTitle("选择账户")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvGdzh.setText(item.name);
                        gdzhSelection = which;
                    }
                });
        mSingleChoiceIosDialog.show();
    }

    /**
     * 匹配股东账户
     *
     * @param tradeMarket
     */
    private void matchGdzh(int tradeMarket) {
        // Falls back to the first account, then takes the first entry whose jysc equals
        // tradeMarket. E.g. market 2 with entries of jysc 1, 2, 2 picks index 1; with no match,
        // the fallback label stays.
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
     * Adds the search child into fl_content on the back stack so hideStockQueryFragment can pop
     * it. isShow is set after commit so onClick stops opening the account picker meanwhile.
     */
    private void initStockQueryFragment(String code) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        // Missing arguments leave both fields at their current values.
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    private void queryListData() {//获取查询配置信息
        // The config answer comes back in initConfigFinished.
        mQueryPresenter.initConfig(listId);
    }

    /**
     * A null config leaves the list untouched and sends no query. Otherwise item 0 becomes the
     * fixed header and items 1 onward the scrolling group, e.g. five config items give one fixed
     * column and four scrolling ones. The data query is sent only after the header is set up.
     */
    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {//初始化配置数据完成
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

    /**
     * Keeps the rows so a later click can decode by position, then shows them.
     */
    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {//创建数据完成
        mListData = datas;
        mStickyHeadView.loadListData(datas);
    }

    /**
     * Loading callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only a reply with a non-empty enrustNo counts as success here; it shows the number, then
     * closes the custom keyboards and clears the form. A reply with an empty number leaves the
     * screen unchanged.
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
     * Every reported error clears the form as well as showing the message, so the code must be
     * entered again.
     */
    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        resetData();
        hideKeyboard();
    }

    /**
     * Returns the shared request bean, creating it first if it is null.
     */
    @Override
    public TradeQueryRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * Clears the code, name and available figure; mPriceAmountView resets price and amount for the
     * current tradeType. mTradeStockInfo is kept, so a later commit still uses the last 0610
     * market and type.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mTvAvaiableMoney.setText("");
        mPriceAmountView.doReset(tradeType);
    }

    /**
     * Closes either custom keyboard if one was created and is open; the system input method is not
     * handled here.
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
     * Runs on the main thread because it updates views. Events of another tradeType or with an
     * empty code are ignored. A market of 0 is filled in from the code before the form is reset
     * and a 0610 request is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event.type == tradeType) {
            if (!TextUtils.isEmpty(event.zqdm)) {
                if (event.market == 0) {
                    event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
                }
                resetData();
                mTvCode.setText(event.zqdm);
                mTvCodeName.setText(event.zqmc);
                trade0610Presenter.request_0610(event.zqdm);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // EventBus stays registered from the first visible resume or show until onDetach. The
        // presenters are registered again on every visible resume or unhide, and unregistered on
        // pause or hide.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            // The list config and data are fetched again on each visible resume.
            queryListData();
        }

    }

    /**
     * Ends the EventBus subscription, which pause and hide leave active.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers all four presenters; unRegister undoes this and skips any presenter that is still
     * null.
     */
    private void register() {
        mQueryPresenter.register();
        trade0300Presenter.register();
        trade0600Presenter.register();
        trade0610Presenter.register();
    }

    private void unRegister() {
        if (mQueryPresenter != null) {
            mQueryPresenter.unregister();
        }
        if (trade0300Presenter != null) {
            trade0300Presenter.unregister();
        }
        if (trade0600Presenter != null) {
            trade0600Presenter.unregister();
        }
        if (trade0610Presenter != null) {
            trade0610Presenter.unregister();
        }
    }

    /**
     * 0600 results are not shown on this screen.
     */
    @Override
    public void show0600Data(TradeStockInfo bean) {

    }

    @Override
    public void show0600Error(String msg) {

    }


    /**
     * Created anew on each edit touch in the listener below, replacing any previous instance;
     * hideKeyboard closes whichever instance is current.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    /**
     * Created eagerly; getRequestBean recreates it only if it becomes null.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();

    /**
     * Forwards amount shortcut keys from the amount keyboard to mPriceAmountView.
     */
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {
            mPriceAmountView.doClickAmount(type);
        }
    };


    /**
     * A confirm press has no effect in this fragment.
     */
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener=new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            //点击键盘确认按钮
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Presenters stop on pause while the EventBus registration stays.
        unRegister();
    }

    /**
     * The form is cleared on both show and hide. Showing closes keyboards, ensures EventBus
     * registration, registers the presenters and fetches the list again. Hiding pops the search
     * child, unregisters the presenters and clears the form once more.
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
        }
    }

    /**
     * Marks the search child as not shown and pops the child back stack; popping an empty stack
     * has no effect.
     */
    private void hideStockQueryFragment() {
        if (searchCodeFragment != null) {
            searchCodeFragment.isShow = false;
        }
        getChildFragmentManager().popBackStack();
    }


    /**
     * Stores the reply for doOrderCommit and selects the account whose jysc matches exchangeNum.
     * It then fills the available figure and price, using "0" and "0.0" when the reply leaves them
     * empty.
     */
    @Override
    public void show0610Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
        matchGdzh(bean.exchangeNum);
        if (TextUtils.isEmpty(bean.entrustAmount)) {
            mTvAvaiableMoney.setText("0");
        } else {
            mTvAvaiableMoney.setText(bean.entrustAmount);
        }
        if (TextUtils.isEmpty(bean.entrustPrice)) {
            mPriceAmountView.setTradePrice("0.0");
        } else {
            mPriceAmountView.setTradePrice(bean.entrustPrice);
        }
    }

    /**
     * 0610 errors are ignored, so the form keeps its current values.
     */
    @Override
    public void show0610Error(String msg) {

    }


    /**
     * Each touch builds a new custom keyboard on rootView, with 1 for price and 2 for amount,
     * suppresses the system input method and shows it. Only the amount keyboard gets the shortcut
     * listener.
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
}

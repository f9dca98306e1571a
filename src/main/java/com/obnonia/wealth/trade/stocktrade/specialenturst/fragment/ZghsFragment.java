/*
 * Drives an order screen for convertible-bond sell-back (可转债回售) and conversion (可转债转股) orders. A
 * holdings table is built from TradeQueryPresenter config and query results. Tapping a row or
 * receiving a matching StockChangeEvent fills the code and name and sends a 0600 request;
 * show0600Data then picks the account and sends an hq10 quote request, whose reply fills the
 * five-level view, the default price and the trend. Submitting validates the form, asks for
 * confirmation and sends a 0300 order. The shared field tradeType picks the quote page id, the
 * order mode and which events are accepted, and presenters are registered only while the fragment
 * is visible.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment;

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
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.presenter.TradeQueryPresenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter created in initData calls back into the matching view methods below; showError,
 * showLoading and hideLoading are shared by them.
 */
public class ZghsFragment extends BaseFragment implements ITrade0501View,
        IHq33View,ITrade0600View,IHq10View,ITradeQueryView,ITrade0300View{
    
    @BindView(R.id.tv_code)
    TextView mTvCode;       // 回售代码
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;   // 证券名称
    @BindView(R.id.tv_gzdh)
    TextView mTvGdzh;       // 股东账户
    @BindView(R.id.price_amount_view)
    TradePriceAmountView mPriceAmountView;
    @BindView(R.id.tv_avaiable_tag)
    TextView mTvAvaiableAmount;  // 可用数量
    @BindView(R.id.btn_sub_mr)
    Button mBtnSubMr;
    @BindView(R.id.et_sub_price)
    EditText mEtSubPrice;       // 委托价格
    @BindView(R.id.et_sub_amount)
    EditText mEtSubAmount;      // 委托数量
    @BindView(R.id.tv_avaiable_money)
    TextView mTvAvaiableMoney;  // 可用额度
    @BindView(R.id.ll_bottom_group)
    LinearLayout mLlPosition;
    @BindView(R.id.stv)
    StickyHeadView mStickyHeadView;
    @BindView(R.id.lv)
    HVListView mHVListView;
    @BindView(R.id.stock_fiveView)
    StockFiveView mStockFiveView;
    @BindView(R.id.trending)
    StockTrendLayout mTrendLayout;
    @BindView(R.id.rl_dt_zt)
    RelativeLayout mRlDtZt;
    @BindView(R.id.tv_wtlx)
    TextView mTvWtlX;
    /**
     * Created anew on each touch of the price or amount field, so they stay null until the first
     * touch; hideKeyboard checks for that.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    /**
     * Starts from the arguments, then textWatcher sets it to 142 (sell-back text) or 111111 (any
     * other text); the value is also passed to the keyboards, the search fragment, resetData and
     * the order request.
     */
    private int tradeType;

    /**
     * Holds the current code and quote market used by sendHqRequest; a non-push hq10 reply
     * replaces the whole object.
     */
    private StockInfo mStockInfo;
    /**
     * Last 0600 reply; supplies exchangeNum, stockType and the fallback prices used in updateHq10
     * and doOrderCommit.
     */
    private TradeStockInfo mTradeStockInfo;

    private Trade0501Presenter trade0501Presenter;
    private Trade0600Presenter trade0600Presenter;
    private Trade0300Presenter trade0300Presenter;
    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;
    private TradeQueryPresenter mQueryPresenter;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Table rows in display order; a row click reads the row at the clicked position.
     */
    private List<List<StockItemData>> mListData;
    /**
     * Holdings from the 0501 reply; while it is empty, matchMaxSellAmount shows "0".
     */
    private List<TradeStockInfo> mTradeStockList;
    private QlMobileApp mobileApp;
    /**
     * Index into gdzhList; defaults to 0 and is changed by the account dialog or matchGdzh.
     */
    private int gdzhSelection;
    private QLSearchCodeFragment searchCodeFragment;
    /**
     * doTradeCommit requires exactly this length, so shorter codes are rejected too.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    private String sjwtType;
    /**
     * Config id from the arguments, passed to initConfig each time the list is queried.
     */
    int listId;
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_sjwt_zghs;
    }

    /**
     * The arguments are read back in initBundleData when initData runs.
     */
    public static ZghsFragment newInstance(int type,int list_id) {
        ZghsFragment fragment = new ZghsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds all presenters and collaborators before reading arguments, so register() in onResume
     * finds them set.
     */
    @Override
    protected void initData() {

        mEtSubPrice.setHint("委托价格");
        mEtSubAmount.setHint("委托数量");
        mLlPosition.setVisibility(View.GONE);
        mTvAvaiableAmount.setVisibility(View.GONE);
        mobileApp = QlMobileApp.getInstance();
        mTradeStockInfo = new TradeStockInfo();
        trade0501Presenter = new Trade0501Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0300Presenter = new Trade0300Presenter(this);
        mQueryPresenter = new TradeQueryPresenter(this);
        mListData = new ArrayList<>();
        mTradeStockList = new ArrayList<>();
        hq33Presenter = new Hq33Presenter(this);
        mStockInfo = new StockInfo();
        hq10Presenter = new Hq10Presenter(this);
        mTradeStockInfo = new TradeStockInfo();
        // Shows the first account, or an empty label when gdzhList is empty, until matchGdzh or
        // the dialog changes the selection.
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        // tradeType comes from the arguments here and keeps that value until the order-type label
        // changes.
        initBundleData();
        initListener();
    }

    private void initListener() {
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mTvWtlX.addTextChangedListener(textWatcher);   // 委托类型改变
    }

    /**
     * Keeps the submit button label and tradeType in step with the order-type label, whether it is
     * set from showWtlxDialog or from a row click.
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
            // Only the exact sell-back label selects 142; any other text, even empty text, selects
            // conversion mode 111111.
            if (mTvWtlX.getText().toString().equals("可转债回售")){
                mBtnSubMr.setText("可转债回售");
                tradeType = 142;
            }else{
                mBtnSubMr.setText("可转债转股");
                tradeType = 111111;
            }
        }
    };
    /**
     * Builds "name:account" for the given index, or returns "" when the index is past the end of
     * the list; for example, pos 0 with an empty list gives "".
     */
    private String getDdzhText(int pos) {
        return (mobileApp.stockAccountInfo.gdzhList.size() > pos) ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc
                + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh : "";
    }

    /**
     * The items are added in gdzhList order, so the clicked index `which` is stored directly as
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
     * Resets to the first account, then picks the first account whose jysc equals the market; with
     * markets [1, 2] and tradeMarket 2, index 1 is chosen, and with no match index 0 stays.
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
    @OnClick({R.id.tv_gzdh, R.id.tv_wtlx, R.id.rl_sub_code, R.id.tv_money_all, R.id.btn_sub_mr})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_gzdh) {
            showGdzhDialog();
        } else if (id == R.id.tv_wtlx) {
            showWtlxDialog();
        } else if (id == R.id.rl_sub_code) {
            initStockQueryFragment(mTvCode.getText().toString());
        } else if (id == R.id.tv_money_all) {
            // The "all" action copies the shown available quota text into the amount field
            // unchanged.
            mEtSubAmount.setText(mTvAvaiableMoney.getText().toString());
        } else if (id == R.id.btn_sub_mr) {
            doTradeCommit();
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty code, a code not exactly 6
     * characters long (for example "12345"), then a zero price, then a zero amount. Only a form
     * that passes all of them reaches the confirmation dialog.
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
        } else if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
        } else {
            float price = mPriceAmountView.getTradePrice();
            if (price == 0) {
                showTipDialog("请输入行权价格！");
            } else {
                float amount = mPriceAmountView.getTradeAmount();
                if (amount == 0) {
                    showTipDialog("请输入行权数量！");
                } else {
                    showOrderCongfirmDialog();
                }
            }
        }
    }

    /**
     * Lists the order details built from the current screen text and price view; OK sends the
     * order through doOrderCommit and Cancel only dismisses the dialog.
     */
    private void showOrderCongfirmDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("资金账户：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        String s = mTvGdzh.getText().toString();
        String tvGd;
        // Strips the account-name prefix from the "name:account" label by keeping the characters
        // after the last ':'; an empty label stays empty.
        tvGd = s.substring(s.lastIndexOf(":") + 1);
        strings.add("股东账号：" + tvGd);
        strings.add("回售证券：" + mTvCode.getText().toString());
        strings.add("名称：" + mTvCodeName.getText().toString());
        strings.add("交易类型：回售");
        strings.add("回售价格：" + mPriceAmountView.getTradePrice());
        strings.add("回售数量：" + mPriceAmountView.getTradeAmount());
        strings.add("");
        strings.add("确认委托吗？");
        String title = "转股回售";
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
     * Builds a fresh order object from the screen values and the last 0600 reply, fills in a
     * missing market and a special stockType, then sends it through the 0300 presenter.
     */
    private void doOrderCommit(){
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.stockName = mTvCodeName.getText().toString();
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        // A security whose shown name equals this literal is forced to exchangeNum 1, overriding
        // the 0600 value.
        if (mTvCodeName.getText().equals("14德兴债")){
            stockInfo.exchangeNum = 1;
        }
        stockInfo.stockType = mTradeStockInfo.stockType;
        // exchangeNum 0 means the market is unknown and is derived from the code, before the
        // stockType checks below read it.
        if (stockInfo.exchangeNum == 0) {
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }
        // When stockType is not already 11, a market-1 code starting "204" or a market-2 code
        // starting "131" is given stockType 11; for example, "131810" on market 2 becomes 11.
        if (stockInfo.stockType != 11) {
            if (stockInfo.exchangeNum == 1) {
                if (stockInfo.stockCode.startsWith("204")) {
                    stockInfo.stockType = 11;
                }
            }
            if (stockInfo.exchangeNum == 2) {
                if (stockInfo.stockCode.startsWith("131")) {
                    stockInfo.stockType = 11;
                }
            }
        }
        // The order-type label text is sent with the order, and the conversion label forces
        // tradeType to 111111 even if it was changed elsewhere.
        sjwtType = mTvWtlX.getText().toString();
        if (mTvWtlX.getText().toString().equals("可转债转股")){
            tradeType = 111111;
        }
        trade0300Presenter.request_0300(stockInfo, tradeType, true, sjwtType);
    }


    /**
     * Adds the search fragment over fl_content with a back-stack entry, so the popBackStack in
     * hideStockQueryFragment removes it; the custom keyboards are hidden first so they don't cover
     * it.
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
     * With no arguments, tradeType and listId keep their default of 0.
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Each keyboard exists only after its field has been touched, hence the null checks.
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
    }
    /**
     * Offers the two fixed order types; picking one sets the label, which fires textWatcher to
     * update the button and tradeType.
     */
    private void showWtlxDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item = new SheetItem("可转债回售");
        SheetItem item2 = new SheetItem("可转债转股");
        sheetItemList.add(item);
        sheetItemList.add(item2);
        dialog.builder().setTitle("委托类型").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvWtlX.setText(item.name);
            }
        });
        dialog.show();
    }

    /**
     * 点击键盘上方数字时回调
     */
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {
            // Forwards the quick-amount key type to the price view, which works out the amount.
            mPriceAmountView.doClickAmount(type);
        }
    };

    /**
     * Each touch builds a new keyboard for the touched field (mode 1 for price, 2 for amount) and
     * replaces the previous reference; only the amount keyboard gets the quick-amount listener.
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


        }
    };
    /**
     * Decodes the clicked row into a security and restarts the quote flow for it: resetData clears
     * the old values, request_0600 leads on to show0600Data, and setting the sell-back label
     * switches tradeType to 142 before the quota is matched.
     */
    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is read by position, so mListData must be in the same order as the rows
            // shown.
            TradeStockInfo info = HVSItemData.decodeStockInfo(mListData.get(position), mTradeQueryConfigBean.keyList,
                    100021);

            resetData();
            mTvCode.setText(info.stockCode);
            mTvCodeName.setText(info.stockName);
            trade0600Presenter.request_0600(info.stockCode);

            mStockInfo.zqdm = info.stockCode;
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(info.stockCode);
            mTvWtlX.setText("可转债回售");
            matchMaxSellAmount();
        }
    };


    /**
     * Only events whose type equals the current tradeType are handled, and an empty code is
     * ignored. Unlike a row click, it also requests the 0501 holdings and keeps the current order
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event.type == tradeType) {
            if (!TextUtils.isEmpty(event.zqdm)) {
                // Market 0 is taken as unknown and is derived from the code before it is stored in
                // mStockInfo.
                if (event.market == 0) {
                    event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
                }
                resetData();
                mTvCode.setText(event.zqdm);
                mTvCodeName.setText(event.zqmc);

                trade0600Presenter.request_0600(event.zqdm);
                trade0501Presenter.request_0501(tradeType);
                mStockInfo.zqdm = event.zqdm;
                mStockInfo.market = event.market;
            }
        }
    }
    /**
     * Clears the code, name, quota, price view, five-level view and trend, but keeps the account
     * selection and the holdings list.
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
     * Registration is skipped while hidden, since onHiddenChanged does it when shown; the
     * isRegistered check avoids a second EventBus registration, which EventBus rejects.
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
     * Each of the six presenters must be registered again after unRegister before its callbacks
     * arrive.
     */
    private void register() {
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0300Presenter.register();
        trade0600Presenter.register();
        trade0501Presenter.register();
    }
    /**
     * Starts the table chain: initConfigFinished, then sendQueryRequest, then
     * decodeQueryDataFinished.
     */
    private void queryListData() {
        mQueryPresenter.initConfig(listId);
    }

    /**
     * EventBus is released only here, so events can still arrive while paused even though the
     * presenters were unregistered in onPause.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Saves the holdings and refreshes the shown quota for the current code.
     */
    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        mTradeStockList = tradeInfoList;
        matchMaxSellAmount();
    }

    /**
     * The null checks let this run even if initData has not yet created the presenters.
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
    public void onPause() {
        super.onPause();
        unRegister();
    }
    /**
     * Resets the form on both transitions. Showing repeats the onResume registration and list
     * query and also hides the keyboards; hiding pops the search fragment and unregisters the
     * presenters but keeps the EventBus registration.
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
     * popBackStack removes the top child entry, and it does nothing when the child back stack is
     * empty.
     */
    private void hideStockQueryFragment() {
        if (searchCodeFragment != null) {
            searchCodeFragment.isShow = false;
        }
        getChildFragmentManager().popBackStack();
    }



    /**
     * Uses the 0600 reply to pick the account for its market, asks for a quote with the code and
     * market stored before the 0600 request, and sets the limit-up and limit-down prices.
     */
    @Override
    public void show0600Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
        matchGdzh(bean.exchangeNum);
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
        mPriceAmountView.setPriceZT(bean.upPrice,getContext());
        mPriceAmountView.setPriceDT(bean.downPrice,getContext());
    }

    @Override
    public void show0600Error(String msg) {

    }




    /**
     * The page id tells the two modes apart: 12 for tradeType 142 and 13 otherwise; showHq10Info
     * checks it on return.
     */
    private void sendHqRequest(byte market, String code) {
        hq10Presenter.request_hq_10(market, code, tradeType == 142 ? 12 : 13);
    }

    /**
     * Drops replies whose page id does not match the current mode, so a reply sent before a mode
     * switch is not applied.
     */
    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if (info != null) {
            if (tradeType == 142 && info.pageId == 12) {
                updateHq10(isPush, info);
            } else if (tradeType == 111111 && info.pageId == 13) {
                updateHq10(isPush, info);
            }
        }
    }
    /**
     * Pushes only refresh the five-level view and the trend. The first reply also replaces
     * mStockInfo, sets the price and shows the quota from entrustAmount, or "0" when it is empty.
     */
    private void updateHq10(boolean isPush, StockInfo info) {
        // An empty name means the form was just reset, so the five-level view is left empty.
        if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mStockFiveView.loadFiveDatas(info);
        }

        if (mTrendLayout.getVisibility() == View.VISIBLE) {
            TrendBean trendBean = new TrendBean();
            trendBean.code = info.zqdm;
            trendBean.market = info.market;
            // Start time 0 asks for the trend from the start.
            trendBean.startTime = 0;
            hq33Presenter.request_hq_33(trendBean);
        }
        if (!isPush) {
            mStockInfo = info;
            L.i("mPriceAmountView:"+mPriceAmountView);
            // Takes the first price whose text is not "0.00", in the order buy price 1, latest,
            // previous close; for example, buy 1 "0.00" and latest "101.20" give 101.20.
            if (!mTradeStockInfo.buyPrice1.toString().equals("0.00")) {
                mPriceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
            } else if (!mTradeStockInfo.newPrice.toString().equals("0.00")) {
                mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
            } else {
                mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
            }
            if (TextUtils.isEmpty(mTradeStockInfo.entrustAmount)) {
                mTvAvaiableMoney.setText("0");
            } else {
                mTvAvaiableMoney.setText(mTradeStockInfo.entrustAmount);
            }

            matchMaxSellAmount();
        }
    }

    /**
     * 匹配最大回售额度
     */
    private void matchMaxSellAmount() {
        if (tradeType == 142 && !mTvCode.getText().toString().startsWith("204")
                && !mTvCode.getText().toString().startsWith("131")) {
            if (mTradeStockList.size() != 0) {
                for (TradeStockInfo info : mTradeStockList) {
                    if (TextUtils.equals(mTvCode.getText().toString(), info.stockCode)) {
                        mTvAvaiableMoney.setText(info.availableAmount);
                        break;
                    }
                }
            }else {
                mTvAvaiableMoney.setText("0");
            }
        }
    }

    /**
     * Only page 33 replies update the trend, drawn with the latest mStockInfo.
     */
    @Override
    public void showHq33Info(TrendData listData) {
        if (listData != null && listData.pageId == 33) {
            mTrendLayout.updateTrend(listData);
            mTrendLayout.updateStock(mStockInfo);
        }
    }

    /**
     * The first config column becomes the fixed header and the rest become scrolling headers, so a
     * config with one column has none that scroll. A null config leaves the table unset and sends
     * no query.
     */
    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> stockItemDatas = new ArrayList<>();
        if (mTradeQueryConfigBean != null) {
            mStickyHeadView.setListView(mHVListView);
            mStickyHeadView.setScrollFiledNum(3);//滑动列数
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                stockItemDatas.add(mTradeQueryConfigBean.itemDataList.get(i));
            }
            mStickyHeadView.setHeadGroupData(stockItemDatas);   // 页面滑动部分表头数据
            if (mTradeQueryConfigBean.itemDataList.size() > 0) {
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);    // 固定表头第一列
            }
            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);

            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }


    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        // Replaces the rows that row clicks index into.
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
     * Success is taken as a non-empty entrust number; a reply without one shows nothing and keeps
     * the form.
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
     * Shows the message, then clears the form and hides the keyboards, so any entered order data
     * is lost.
     */
    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        resetData();
        hideKeyboard();
    }

    /**
     * Recreates the request bean if it was cleared, so the query presenter never gets null.
     */
    @Override
    public TradeQueryRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }
    /**
     * 提示对话框
     *
     * @param msg 提示信息
     */
    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }
}

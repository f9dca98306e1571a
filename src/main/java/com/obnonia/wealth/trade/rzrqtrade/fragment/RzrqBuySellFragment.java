/*
 * Runs a single-security margin trading order screen for one trade type, passed in as arguments. A
 * stock arrives either from the embedded list (ListItemClickItem event) or from the search child
 * fragment (StockChangeEvent). Either one starts a 0600 query; its reply, success or error, starts
 * a quote-10 request, and the quote fills the price fields and loads the market-specific strategy
 * list. Price edits and strategy toggles re-query the maximum amount through 0500, and a confirmed
 * commit sends a 0300 order. The four presenters are registered only while the fragment is resumed
 * and visible, and the form is cleared on hide, on order success and on most errors.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmenex.garvira.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0500Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0500View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for five presenters; each presenter calls back through one of the implemented
 * interfaces, so replies re-enter the fragment through showHq10Info, show0600Data/show0600Error,
 * showTrade0500Info, showTrade0300Info, initConfigFinished and showError.
 */
public class RzrqBuySellFragment extends BaseFragment implements IHq10View, ITrade0500View, ITrade0300View, IStockKeyValueView, ITrade0600View {

    private static final String TAG = RzrqBuySellFragment.class.getSimpleName();

    @BindView(R.id.iv_sjwt_select)
    ImageView ivSjwtSelect;

    @BindView(R.id.Rl_sjwt_select)
    RelativeLayout rlSjwtSelect;

    /**
     * When true, both the 0500 and 0300 requests carry the flag, the confirm dialog shows the
     * strategy name instead of a price, and tapping the strategy text opens the choice dialog.
     */
    private boolean isSjwtSelected = false;

    private Fragment mFragment;

    /**
     * A code must have exactly this many characters before an order is accepted or a price change
     * triggers a max-amount query.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;

    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;

    @BindView(R.id.tradePriceAmount)
    TradePriceAmountView mPriceAmountView;

    @BindView(R.id.stockFiveView)
    StockFiveView mStockFiveView;

    @BindView(R.id.ll_sub_mr)
    LinearLayout mLlCommit;

    @BindView(R.id.tv_sub_mr)
    TextView mTvCode;

    @BindView(R.id.tv_sub_mrmc)
    TextView mTvCodeName;

    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;

    private QLSearchCodeFragment searchCodeFragment;

    /**
     * Holds the code and market used by the quote request; set from the stock events, then
     * replaced wholesale by the first non-push quote reply.
     */
    private StockInfo mStockInfo;

    /**
     * Result of the 0600 query, or a fresh empty bean after a 0600 error; the order takes
     * exchangeNum and stockType from it, and the price view shows its newPrice.
     */
    private TradeStockInfo mTradeStockInfo;

    private StockKeyValuePresenter keyValuePresenter;
    /**
     * Strategy entries from the key-value config; the dialog lists their names in list order, and
     * the chosen entry's listFunc becomes rzrqSjwtType.
     */
    private List<TradeListBean> mTradeListBean;

    private Hq10Presenter hq10Presenter;
    private Trade0500Presenter trade0500Presenter;
    private Trade0300Presenter trade0300Presenter;
    private Trade0600Presenter trade0600Presenter;

    /**
     * Read from the arguments; it picks button colours and labels, the side of the book used for
     * the default price, and it filters both event types.
     */
    private int tradeType;
    private int listId;

    /**
     * Stays null until a config reply or a dialog choice sets it, and is sent with every 0500 and
     * 0300 request.
     */
    private String rzrqSjwtType;

    /**
     * Both keyboard helpers are rebuilt on every touch of their field, so hideKeyboard only
     * reaches the most recent instance of each.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;

    QlMobileApp mobileApp;

    private TradePriceAmountView.sjwtTextClickedListener mSjwtTextClickedListener = new TradePriceAmountView.sjwtTextClickedListener() {
        @Override
        public void sjwtTextClicked() {
            // Ignores taps while the strategy mode is off, so a strategy can only be picked after
            // the toggle row is selected.
            if (isSjwtSelected) {
                showSjwtTypeDialog();
            }

        }
    };

    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            // Mode 1 is used for the price field here and mode 2 for the amount field below; both
            // helpers share the confirm listener, so confirming on either keyboard runs the same
            // checks as the commit button.
            keyboardPriceUtil = new KeyboardPriceUtil(getActivity(), editText, 1, rootView,tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editText) {
            keyboardAmountUtil = new KeyboardPriceUtil(getActivity(), editText, 2, rootView,tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            // Only the amount keyboard gets the amount-shortcut listener, which passes the chosen
            // value to doClickAmount on the price/amount view.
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
        public void OnAmountClick(String amount) {
            mPriceAmountView.doClickAmount(amount);
        }
    };

    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new TradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String price) {
            // Queries the maximum amount only once a full-length code is present; requestMaxNum
            // then also requires a non-zero price.
            if (!TextUtils.isEmpty(mTvCode.getText().toString()) &&
                    mTvCode.getText().toString().length() == STOCKCODE_MAX_LENGTH) {
                requestMaxNum();
            }
        }
    };

    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String price) {
            // Tapping a level in the five-level quote board copies that level's price into the
            // order price field.
            mPriceAmountView.setTradePrice(price);
        }
    };

    /**
     * Stores the trade type and list id under the keys initBundleData reads back; a fragment
     * created without these arguments keeps both at 0.
     */
    public static RzrqBuySellFragment newInstance(int position, int listId) {
        RzrqBuySellFragment fragment = new RzrqBuySellFragment();
        Bundle b = new Bundle();
        b.putInt("trade_type", position);
        b.putInt("list_id", listId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return com.obnonia.wealth.R.layout.ql_fragment_rzrq_buy_sell;
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus is registered here and on showing again via onHiddenChanged, and released
        // only in onDetach.
        if (!isHidden()) {
            // The isRegistered check prevents a double registration when onResume and
            // onHiddenChanged both run while the fragment is shown.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<Fragment> fragments = getChildFragmentManager().getFragments();  //子Fragment继续分发
        // Forwards the hidden state so child fragments, such as the embedded list, see the same
        // visibility change.
        childFragmentHiddenChanged(fragments, hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        } else {
            // On hide, the search fragment is popped, the presenters stop, and the form is
            // cleared, so showing the fragment again starts with an empty order.
            hideStockQueryFragment();
            unregister();
            resetData();
        }

    }

    /**
     * Dereferences all four presenters without null checks, unlike unregister, so initData must
     * have created them before the fragment is resumed or shown.
     */
    private void register() {
        hq10Presenter.register();
        trade0500Presenter.register();
        trade0600Presenter.register();
        trade0300Presenter.register();
    }

    /**
     * Null-checked so it is harmless if pause or hide arrives before initData has built the
     * presenters.
     */
    private void unregister() {
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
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

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the presenters stop here; the EventBus subscription stays until onDetach, so stock
        // events can still arrive while paused.
        unregister();
    }

    @Override
    public void initData() {
        // Presenters are built before initBundleData, but updateView and initFragment must run
        // after it, because both read tradeType and listId from the arguments.
        mFragment = this;
        mTradeStockInfo = new TradeStockInfo();
        mStockInfo = new StockInfo();
        mTradeListBean = new ArrayList<>();
        hq10Presenter = new Hq10Presenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        trade0500Presenter = new Trade0500Presenter(this);
        trade0300Presenter = new Trade0300Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        updateView();
        initListener();
        initFragment();
    }

    private void initBundleData() {
        Bundle b = getArguments();
        if (b != null) {
            tradeType = b.getInt("trade_type");
            listId = b.getInt("list_id");
        }
    }

    @TargetApi(16)
    private void updateView() {
        // Trade types 202, 205, 207 and 230 switch to blue drawables and pass their type to the
        // price view; type 205 also hides the strategy toggle row, and every other type keeps the
        // layout's defaults.
        if (tradeType == 202 || tradeType == 205 ||
                tradeType == 207 || tradeType == 230) {
            mBtnCommit.setBackgroundResource(com.obnonia.wealth.R.drawable.btn_blue_full);
            mRlCode.setBackgroundResource(com.obnonia.wealth.R.drawable.bg_rectangle_blue);
            mLlCommit.setBackgroundResource(com.obnonia.wealth.R.drawable.bg_rectangle_blue);
            mPriceAmountView.setViewType(tradeType);

            if (tradeType == 205) {
                rlSjwtSelect.setVisibility(View.GONE);
            }

        }
        // The button label comes from the trade type, and the maximum amount and current price
        // start at "0" and "0.00" until a stock is chosen.
        mBtnCommit.setText(TradeInfoUitls.getTradeTypeName(tradeType));
        mPriceAmountView.setTradeMaxAmount("0", tradeType);
        mPriceAmountView.setPriceNow("0.00");
    }

    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        mPriceAmountView.setSjwtTextClickedListener(mSjwtTextClickedListener);

    }

    private void initFragment() {
        // The embedded list gets the same trade type and list id; its item taps come back as
        // ListItemClickItem events handled below.
        getChildFragmentManager().beginTransaction().replace(com.obnonia.wealth.R.id.rl_content, RzrqListFragment.newInstance(tradeType, listId)).commit();
    }

    //股票点击回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {   //两融记录股票点击事件
        int tradeType = event.getTradeType();
        // Only events whose trade type matches this fragment's tradeType are handled; all others
        // are ignored.
        if (this.tradeType == tradeType) {
            Object obj = event.getClickItemBean();
            if (obj instanceof TradeStockInfo) {
                TradeStockInfo bean = (TradeStockInfo) obj;
                // Clears the previous code, name, price, amount and quote board before filling in
                // the tapped stock.
                resetData();
                mTvCode.setText(bean.stockCode);
                mTvCodeName.setText(bean.stockName);
                // The 0600 reply triggers the quote request using mStockInfo.zqdm and market,
                // which are assigned just after this call, so the chain depends on that reply
                // arriving after these assignments.
                trade0600Presenter.request_0600(bean.stockCode, "trade_query_rzrq");
                mStockInfo.zqdm = bean.stockCode;
                mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(bean.stockCode);
            }
        }
    }

    private void requestMaxNum() {
        // Needs both a code and a non-zero price, otherwise no query is sent.
        if (!TextUtils.isEmpty(mTvCode.getText().toString()) && mPriceAmountView.getTradePrice() != 0) {
            TradeStockInfo tradeStockInfo = new TradeStockInfo();
            tradeStockInfo.stockCode = mTvCode.getText().toString();
            tradeStockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
            tradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(tradeStockInfo.stockCode);
            // Marks the bean as stockType 11 by code prefix: "204" codes when exchangeNum is 1,
            // and "131" codes when exchangeNum is 2; for example "204001" on exchange 1 becomes
            // type 11, but the same code on exchange 2 does not.
            if(tradeStockInfo.stockType != 11){
                if(tradeStockInfo.exchangeNum == 1 && tradeStockInfo.stockCode.startsWith("204")){
                    tradeStockInfo.stockType = 11;
                }
                if(tradeStockInfo.exchangeNum == 2 && tradeStockInfo.stockCode.startsWith("131")){
                    tradeStockInfo.stockType = 11;
                }
            }
            trade0500Presenter.request_0500(tradeStockInfo, tradeType, isSjwtSelected, rzrqSjwtType);
        }
    }

    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.Rl_sjwt_select})
    public void onClick(View view) {
        int id = view.getId();
        // The code row opens the search fragment pre-filled with the current code, the commit
        // button hides the custom keyboards before validating, and the toggle row flips the
        // strategy mode.
        if (id == com.obnonia.wealth.R.id.rl_sub_code) {
            initStockQueryFragment(mTvCode.getText().toString());
        } else if (id == com.obnonia.wealth.R.id.btn_sub_mr) {
            hideKeyboard();
            doTradeCommit();
        } else if (id == com.obnonia.wealth.R.id.Rl_sjwt_select) {
            changeSjwtSelected();
        }
    }

    /**
     * Flips the strategy flag and its icon, switches the price view between price and strategy
     * entry, then re-queries the maximum amount, because the 0500 request carries the flag.
     */
    private void changeSjwtSelected() {
        if (isSjwtSelected) {
            isSjwtSelected = false;
            ivSjwtSelect.setImageResource(com.obnonia.wealth.R.mipmap.icon_unselected);
        } else {
            isSjwtSelected = true;
            ivSjwtSelect.setImageResource(com.obnonia.wealth.R.mipmap.icon_select);
        }
        mPriceAmountView.setPirceType(isSjwtSelected);
        requestMaxNum();
    }

    /**
     * Checks run in order (empty code, length other than six, zero price, zero amount), and the
     * first failure shows a tip and stops; the order itself is only sent after the confirm
     * dialog's OK.
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
            return;
        } else {
            if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
                showTipDialog("股票代码不正确！");
                return;
            }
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
     * Builds the confirmation lines as account, security, trade type, amount, then either the
     * strategy or the price, a blank line and the question. Types 229, 230 and 204 have their own
     * labels, and any other type, for example 201, falls into the last branch of each chain.
     */
    private void showOrderCongfirmDialog() {
        String title = TradeInfoUitls.getTradeTypeName(tradeType);
        List<String> list = new ArrayList<>();
        list.add("资金账号：" + mobileApp.rzrqAccountInfo.mBasicInfo.ZJZH);
        if (tradeType == 229) {
            list.add("买入证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        } else if (tradeType == 230) {
            list.add("卖出证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        } else if (tradeType == 204) {
            list.add("融资买入证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        } else {
            list.add("融资卖出证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        }
        if (tradeType == 229) {
            String s = "买入";
            list.add("交易类型：" + s);
            list.add("买入数量：" + mPriceAmountView.getTradeAmount());
        } else if (tradeType == 230) {
            String s = "卖出";
            list.add("交易类型：" + s);
            list.add("卖出数量：" + mPriceAmountView.getTradeAmount());
        } else if (tradeType == 204) {
            String s = "融资买入";
            list.add("交易类型：" + s);
            list.add("融资买入数量：" + mPriceAmountView.getTradeAmount());
        } else {
            String s = "融资卖出";
            list.add("交易类型：" + s);
            list.add("融资卖出数量：" + mPriceAmountView.getTradeAmount());
        }
        if (isSjwtSelected) {
            list.add("委托策略：" + mPriceAmountView.getSjwtType());
        } else {
            if (tradeType == 229) {
                list.add("买入价格：" + mPriceAmountView.getTradePrice());
            } else if (tradeType == 230) {
                list.add("卖出价格：" + mPriceAmountView.getTradePrice());
            } else if (tradeType == 204) {
                list.add("融资买入价格：" + mPriceAmountView.getTradePrice());
            } else {
                list.add("融资卖出价格：" + mPriceAmountView.getTradePrice());
            }
        }

        list.add("");
        list.add("您是否确认以上" + title + "委托？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title,
                "", list, false);
        dialogUtils.show();
        // OK sends the order through doOrderCommit, and Cancel only dismisses the dialog.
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
     * Code, name, price and amount come from the form, while exchangeNum and stockType come from
     * the last 0600 result.
     */
    private void doOrderCommit() {
        TradeStockInfo tradeStockInfo = new TradeStockInfo();
        tradeStockInfo.stockCode = mTvCode.getText().toString();
        tradeStockInfo.stockName = mTvCodeName.getText().toString();
        tradeStockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        tradeStockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        tradeStockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        tradeStockInfo.stockType = mTradeStockInfo.stockType;
        // An exchange number of 0, as left by an empty bean after a 0600 error, is replaced by one
        // derived from the code, and the same prefix rule as in requestMaxNum then sets stockType
        // 11.
        if (tradeStockInfo.exchangeNum == 0)
            tradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(tradeStockInfo.stockCode);
        if(tradeStockInfo.stockType != 11){
            if(tradeStockInfo.exchangeNum == 1 && tradeStockInfo.stockCode.startsWith("204")){
                tradeStockInfo.stockType = 11;
            }
            if(tradeStockInfo.exchangeNum == 2 && tradeStockInfo.stockCode.startsWith("131")){
                tradeStockInfo.stockType = 11;
            }
        }
        trade0300Presenter.request_0300(tradeStockInfo, tradeType, isSjwtSelected, rzrqSjwtType);
    }

    private void initStockQueryFragment(String code) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        // The search fragment is added over fl_content on the back stack, so
        // hideStockQueryFragment can pop it; the stock it picks comes back as a StockChangeEvent.
        ft.add(com.obnonia.wealth.R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
    }

    private void hideStockQueryFragment() {
        // Pops the top back-stack entry, which is the search fragment when one is open; an empty
        // stack is left unchanged.
        getChildFragmentManager().popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // Unlike the list-click path, this does not call resetData, so any price or amount already
        // entered stays until the quote reply overwrites the price.
        if (event.type == tradeType) {
            L.i(TAG, " StockChangeEvent--->zqdm:" + event.zqdm + " market:" + (int) event.market + event.zqmc);
            if (!TextUtils.isEmpty(event.zqdm)) {
                // A market of 0 is treated as unknown and derived from the code before it is
                // stored in mStockInfo.
                if (event.market == 0) {
                    event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
                }
                mTvCode.setText(event.zqdm);
                mTvCodeName.setText(event.zqmc);
                trade0600Presenter.request_0600(event.zqdm, "trade_query_rzrq");
                mStockInfo.zqdm = event.zqdm;
                mStockInfo.market = event.market;
            }
        }
    }

    private void sendHqRequest(byte market, String code) { //发一次行情10的请求
        hq10Presenter.request_hq_10(market, code);
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        // Only page 10 replies are used. A non-push reply replaces mStockInfo, fills the price
        // fields and loads the strategy config for market 1 or for any other market; pushed
        // updates only refresh the board.
        if (info.pageId == 10) {
            if (!isPush) {
                mStockInfo = info;
                setHqViewData();
                if (info.market == 1) {
                    keyValuePresenter.decodeConfig("titles_市价委托_上海");
                } else {
                    keyValuePresenter.decodeConfig("titles_市价委托_深圳");
                }
            }
            // The board only loads while a name is shown, so after resetData clears the name,
            // pushed quotes no longer refresh it.
            if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
                mStockFiveView.loadFiveDatas(info);
            }
        }
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        // Both the success and the error path continue to the quote request; the error path just
        // drops the previous 0600 result.
        mTradeStockInfo = bean;
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);
    }

    @Override
    public void show0600Error(String msg) {
        mTradeStockInfo = new TradeStockInfo();
        sendHqRequest(mStockInfo.market, mStockInfo.zqdm);

    }

    private void setHqViewData() {
        // Keeps a name that an event has already set, and only falls back to the quote's name when
        // the field is empty.
        if (TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mTvCodeName.setText(mStockInfo.zqmc);
        }
        mPriceAmountView.setPriceDots(mStockInfo.priceTimes);
        // Types 201, 204, 209 and 229 default to the first ask price, and all others to the first
        // bid price. A zero falls back to the latest price, then to the previous close; for
        // example, an ask of 0 with a latest price of 12.34 gives 12.34.
        if (tradeType == 201 || tradeType == 204 ||
                tradeType == 209 || tradeType == 229) {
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
        mPriceAmountView.setPriceDT(mStockInfo.downprice, getContext());
        mPriceAmountView.setPriceZT(mStockInfo.upprice, getContext());
        // The current price shown comes from the 0600 result, not from the quote, so after a 0600
        // error it reflects the fresh empty bean.
        mPriceAmountView.setPriceNow(mTradeStockInfo.newPrice);
    }

    private void setViewData() {
        mTvCode.setText(mTradeStockInfo.stockCode);
        mTvCodeName.setText(mTradeStockInfo.stockName);
        if (tradeType == 201 || tradeType == 204 ||
                tradeType == 209) {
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
        mPriceAmountView.setPriceNow(mTradeStockInfo.newPrice);
    }

    @Override
    public void showTrade0500Info(String maxAmount) {
        L.i(TAG, "showTrade0500Info:" + "maxAmount" + maxAmount);
        // Shows the 0500 reply as given; the trade type is passed along so the view can format it
        // for this screen.
        mPriceAmountView.setTradeMaxAmount(maxAmount, tradeType);
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    private void showSjwtTypeDialog() {
        // Does nothing until a config reply has supplied entries.
        if (mTradeListBean == null || mTradeListBean.size() == 0) {
            return;
        }

        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mTradeListBean.size(); i++) {
            SheetItem item = new SheetItem(mTradeListBean.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("委托类别").setSheetItems(sheetItemList,
                new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mPriceAmountView.setSjwtType(item.name);
                        // The index maps straight to mTradeListBean, because the sheet items were
                        // built from it in the same order.
                        rzrqSjwtType = mTradeListBean.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    @Override
    public void initConfigFinished(List<TradeListBean> valueList, String configName) {
        mTradeListBean = valueList;
        // Defaults the strategy to the first entry; an empty list keeps whatever strategy was set
        // before.
        if (valueList.size() > 0) {
            mPriceAmountView.setSjwtType(valueList.get(0).listName);
            rzrqSjwtType = mTradeListBean.get(0).listFunc;
        }
    }

    @Override
    public void showTrade0300Info(OrderAnserBean mOrderAnserBean) {
        // Only a reply with a non-empty entrust number counts as success, and only then is the
        // form cleared; any other reply shows nothing.
        if (!TextUtils.isEmpty(mOrderAnserBean.enrustNo)) {
            showTipDialog("委托成功,合约编号：" + mOrderAnserBean.enrustNo);
            hideKeyboard();
            resetData();
        }
    }

    @Override
    public void showError(String msg) {
        // Messages containing this text are dropped silently and leave the form as it is; all
        // other errors show a tip, clear the form and hide the keyboards.
        if (msg.contains("无此证券")) {
            return;
        }
        showTipDialog(msg);
        resetData();
        hideKeyboard();
    }

    private void resetData() {
        // Clearing the code also blocks further max-amount queries until a new stock is chosen,
        // because both query paths check this text.
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
    }

    private void hideKeyboard() {
        if (keyboardPriceUtil != null) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null) {
            keyboardAmountUtil.hideKeyboard();
        }
    }


}

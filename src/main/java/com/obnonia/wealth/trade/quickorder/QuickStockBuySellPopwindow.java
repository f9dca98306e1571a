/*
 * Shows a quick buy/sell order panel for one stock and fills its price and quantity limits from
 * server replies. setStockInfo creates and registers the presenters, then requests the holdings
 * list (0501), the stock's trading details (0600) and a quote (hq 10). Each reply arrives on one
 * of the view callbacks here and updates mStockInfo, mTradeStockInfo, mTradeStockList or the
 * price/amount view. The commit button and the custom keyboard's confirm key both check the inputs
 * and hand them to IQuickBuySellListener. The order itself is sent only by the public
 * doOrderCommit (0300), so setStockInfo must have run first, since it creates the presenters.
 */
package com.obnonia.wealth.trade.quickorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0500Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0500View;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the five presenter view interfaces so that each presenter delivers its reply straight
 * to this window.
 */
public class QuickStockBuySellPopwindow extends PopupWindow implements ITrade0500View, ITrade0300View,
        ITrade0600View, IHq10View, ITrade0501View {
    private static final String TAG = QuickStockBuySellPopwindow.class.getSimpleName();
    /**
     * Passed to KeyboardPriceUtil when the price field or the amount field is touched.
     */
    public static final int KEY_BOARD_PRICE = 1;
    public static final int KEY_BOARD_CODE = 2;
    public static final int KEY_BOARD_AMOUNT = 2;
    /**
     * All presenters stay null until requestData runs, which is why unregister checks each one
     * before using it.
     */
    private Hq10Presenter mHq10Presenter = null;
    private Trade0500Presenter mTrade0500Presenter = null;
    private Trade0300Presenter mTrade0300Presenter = null;
    private Trade0600Presenter mTrade0600Presenter = null;
    private Trade0501Presenter mTrade0501Presenter = null;
    /**
     * 302 is the sell mode labelled 卖出. 301 takes its default price from the ask side and asks for
     * a new maximum quantity whenever the price changes.
     */
    private int tradeType;
    private int popupHeight;
    private Context mContext;
    private View view;
    private TextView tv_cancel;
    private Button mBtnCommit;
    private QuickTradePriceAmountView priceAmountView;
    private StockInfo mStockInfo;
    /**
     * Last 0600 reply. Its stockType and exchangeNum feed requestMaxNum and doOrderCommit.
     */
    private TradeStockInfo mTradeStockInfo;
    /**
     * Last 0501 reply. In sell mode it is searched by stock code to find the available quantity.
     */
    private List<TradeStockInfo> mTradeStockList;
    /**
     * Rebuilt on every touch of the matching field, so only the most recent keyboard is held here.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;

    public QuickStockBuySellPopwindow(Context context, int tradeType) {
        mContext = context;
        this.tradeType = tradeType;
        initConfig();
        initViews();
    }

    private void initConfig() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.ql_dialog_quick_buy_sell, null);
        this.setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the system soft keyboard is not raised for this window; input goes
        // through KeyboardPriceUtil instead.
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        update();
    }

    private void initViews() {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        priceAmountView = (QuickTradePriceAmountView) view.findViewById(R.id.price_amount_view);
        mBtnCommit = (Button) view.findViewById(R.id.btn_commit);
        priceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        priceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        tv_cancel.setOnClickListener(myClickListener);
        mBtnCommit.setOnClickListener(myClickListener);
        updateView();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateView() {
        priceAmountView.setViewType(tradeType);
        // Sell mode swaps the commit button's background and text.
        if (tradeType == 302) {
            mBtnCommit.setBackground(mContext.getResources().getDrawable(R.drawable.btn_blue_full));
            mBtnCommit.setText("卖出");
            priceAmountView.setViewType(tradeType);
        }
    }

    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                unregister();
                dismiss();
            } else if (id == R.id.btn_commit) {
                doOrderConirm();
            }
        }
    };


    /**
     * Asks 0500 for the maximum quantity at the price currently entered. It does nothing until a
     * stock code is known.
     */
    private void requestMaxNum() {
        if (mStockInfo != null && !TextUtils.isEmpty(mStockInfo.zqdm)) {
            TradeStockInfo info = new TradeStockInfo();
            info.stockCode = mStockInfo.zqdm;
            info.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
            info.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mStockInfo.zqdm);
            info.stockType = mTradeStockInfo.stockType;
            // A stockType that is already 11 is kept. Otherwise a code on exchange 1 that starts
            // with "204" (e.g. "204001"), or one on exchange 2 that starts with "131", is forced
            // to 11.
            if (info.stockType != 11) {
                if (info.exchangeNum == 1 && info.stockCode.startsWith("204")) {
                    info.stockType = 11;
                }
                if (info.exchangeNum == 2 && info.stockCode.startsWith("131")) {
                    info.stockType = 11;
                }
            }
            // The reply comes back through showTrade0500Info.
            mTrade0500Presenter.request_0500(info, tradeType);
        }
    }

    public void setStockInfo(StockInfo stockInfo) {
        // A stock with an empty code or market 0 is ignored, and no request is made.
        if (stockInfo != null && !TextUtils.isEmpty(stockInfo.zqdm) && stockInfo.market != 0) {
            if (mStockInfo == null) {
                mStockInfo = new StockInfo();
            }
            mStockInfo.market = stockInfo.market;
            mStockInfo.zqdm = stockInfo.zqdm;
            // requestData has to run before the next two lines because it creates the presenters
            // they call. It also swaps mStockInfo for an empty StockInfo, which the quote reply in
            // showHq10Info fills again.
            requestData();
            mTrade0600Presenter.request_0600(stockInfo.zqdm);
            mHq10Presenter.request_hq_10(stockInfo.market, stockInfo.zqdm);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Hq10Event event) {
    }

    /**
     * 申请相关数据
     */
    private void requestData() {
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mHq10Presenter == null) {
            mHq10Presenter = new Hq10Presenter(this);
        }
        if (mTrade0500Presenter == null) {
            mTrade0500Presenter = new Trade0500Presenter(this);
        }
        if (mTrade0300Presenter == null) {
            mTrade0300Presenter = new Trade0300Presenter(this);
        }
        if (mTrade0600Presenter == null) {
            mTrade0600Presenter = new Trade0600Presenter(this);
        }
        if (mTrade0501Presenter == null) {
            mTrade0501Presenter = new Trade0501Presenter(this);
        }
        // The presenters are registered again on every stock change, and unregistered in
        // unregister.
        mTrade0500Presenter.register();
        mTrade0300Presenter.register();
        mTrade0600Presenter.register();
        mTrade0501Presenter.register();
        mHq10Presenter.register();
        // Clears per-stock state so that data from the previous stock is never matched against the
        // new one.
        mTradeStockInfo = new TradeStockInfo();
        mStockInfo = new StockInfo();
        mTradeStockList = new ArrayList<>();
        mTrade0501Presenter.request_0501(tradeType);
    }

    @Override
    public void showTrade0500Info(String maxAmount) {
        // An empty reply leaves the previously shown maximum unchanged.
        if (!TextUtils.isEmpty(maxAmount)) {
            priceAmountView.setTradeMaxAmount(maxAmount);
        }
    }

    /**
     * 委托点击
     */
    private void doOrderConirm() {
        // Without a listener, nothing happens and there is no feedback.
        if (quickBuySellListener != null) {
            //判断下价格和数量
            try {
                // A price of 0 or an amount that parses to 0 stops here with a tip. The amount
                // goes through String.valueOf so that its text is parsed.
                if (priceAmountView.getTradePrice() == 0) {
                    quickBuySellListener.showTipMsg("请输入委托价格");
                    return;
                } else if (Double.parseDouble(String.valueOf(priceAmountView.getTradeAmount())) == 0) {
                    quickBuySellListener.showTipMsg("请输入委托数量");
                    return;
                }
            } catch (NumberFormatException e) {
                L.i(TAG, "priceAmountView.getTradeAmount:" + priceAmountView.getTradeAmount());
            }
            quickBuySellListener.showConfirmPopWindow(mStockInfo, tradeType, String.valueOf(priceAmountView.getTradePrice())
                    , String.valueOf(priceAmountView.getTradeAmount()));
        }
    }

    /**
     * Builds the 0300 order from the quote-filled mStockInfo (code and name) and the values
     * currently entered. The keyboards are hidden first.
     */
    public void doOrderCommit() {
        hidddenKeyBoard();
        TradeStockInfo mTradeStock = new TradeStockInfo();
        mTradeStock.stockCode = mStockInfo.zqdm;
        mTradeStock.stockName = mStockInfo.zqmc;
        mTradeStock.entrustPrice = String.valueOf(priceAmountView.getTradePrice());
        mTradeStock.entrustAmount = String.valueOf(priceAmountView.getTradeAmount());
        // Exchange number and type come from the last 0600 reply. An exchange number of 0 is
        // replaced by the market derived from the code before the stockType rule runs.
        mTradeStock.exchangeNum = mTradeStockInfo.exchangeNum;
        mTradeStock.stockType = mTradeStockInfo.stockType;
        if (mTradeStock.exchangeNum == 0) {
            mTradeStock.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mTradeStock.stockCode);
        }
        // Same stockType rule as in requestMaxNum, applied after exchangeNum has been settled.
        if (mTradeStock.stockType != 11) {
            if (mTradeStock.exchangeNum == 1 && mTradeStock.stockCode.startsWith("204")) {
                mTradeStock.stockType = 11;
            }
            if (mTradeStock.exchangeNum == 2 && mTradeStock.stockCode.startsWith("131")) {
                mTradeStock.stockType = 11;
            }
        }
        // The result comes back through showTrade0300Info, or through showError.
        mTrade0300Presenter.request_0300(mTradeStock, tradeType);
    }

    /**
     * Hides only the keyboards created by the latest field touches.
     */
    public void hidddenKeyBoard() {
        if (keyboardAmountUtil != null && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
    }

    /**
     * 响应0300协议返回
     */
    @Override
    public void showTrade0300Info(OrderAnserBean orderAnserBean) {
        String msg = "委托已发送";
        // An empty entrust number gives the plain "sent" message. Otherwise the number is
        // appended.
        if (!TextUtils.isEmpty(orderAnserBean.enrustNo)) {
            msg = "委托成功,合约编号：" + orderAnserBean.enrustNo;
        }
        showTip(msg);
    }

    /**
     * 响应行情10协议返回（忽略推送）
     */
    @Override
    public void showHq10Info(boolean ispush, StockInfo stockInfo) {
        // Pushed updates are ignored, so a live tick does not overwrite the price the user typed.
        // Only a full reply resets the panel.
        if (!ispush) {
            mStockInfo = stockInfo;
            // Clears the previous entry before the new quote sets the default price and limits.
            resetData();
            setHqViewData();
            // In sell mode the available quantity is matched again, because the 0501 list may have
            // arrived before this quote.
            if (tradeType == 302) {
                matchMaxSellAmount();
            }
        }
    }

    private void resetData() {
        priceAmountView.resetData();
    }

    // 按证券代码匹配可卖数量
    private void matchMaxSellAmount() {
        // The first entry with the same code wins. An empty list, which is the state before 0501
        // replies, changes nothing.
        for (TradeStockInfo info : mTradeStockList) {
            if (TextUtils.equals(mStockInfo.zqdm, info.stockCode)) {
                priceAmountView.setTradeMaxAmount(info.availableAmount);
                break;
            }
        }
    }

    /**
     * 响应0600协议返回
     */
    @Override
    public void show0600Data(TradeStockInfo bean) {
        // Replaces the stored details. requestMaxNum and doOrderCommit read them later.
        mTradeStockInfo = bean;
    }

    @Override
    public void show0600Error(String msg) {
    }

    /**
     * 设置股票历史数据
     */
    private void setViewData() {
        L.i(TAG, "setViewData");
        if (tradeType == 301) {
            priceAmountView.setTradePrice(mTradeStockInfo.sellPrice1);
        } else {
            priceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
        }
        if (priceAmountView.getTradePrice() == 0) {
            priceAmountView.setTradePrice(mTradeStockInfo.newPrice);
        }
        if (priceAmountView.getTradePrice() == 0) {
            priceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
        }
        priceAmountView.setPriceDT(mTradeStockInfo.downPrice, mContext);
        priceAmountView.setPriceZT(mTradeStockInfo.upPrice, mContext);
    }

    /**
     * 设置行情参数
     */
    private void setHqViewData() {
        L.i(TAG, "setHqViewData");
        priceAmountView.setPriceDots(mStockInfo.priceTimes);
        // The best opposite price is the default, then the latest price, then the previous close.
        // Example: in mode 301 with sellprice[0]=0 and now=10.5, the price is 10.5.
        if (tradeType == 301) {
            priceAmountView.setTradePrice(mStockInfo.sellprice[0]);
        } else {
            priceAmountView.setTradePrice(mStockInfo.buyprice[0]);
        }
        if (priceAmountView.getTradePrice() == 0) {
            priceAmountView.setTradePrice(mStockInfo.now);
        }
        if (priceAmountView.getTradePrice() == 0) {
            priceAmountView.setTradePrice(mStockInfo.yesterday);
        }
        // Sets the limit-down and limit-up prices from the quote.
        priceAmountView.setPriceDT(mStockInfo.downprice, mContext);
        priceAmountView.setPriceZT(mStockInfo.upprice, mContext);
    }

    /**
     * Toggles: if already showing, the window unregisters its listeners and closes. Otherwise it
     * opens aligned to the anchor.
     */
    public void showUp(View anchorView) {
        if (isShowing()) {
            unregister();
            dismiss();
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int vHeight = anchorView.getHeight();
            // The height is WRAP_CONTENT, so the content is measured at the root width to learn
            // its height before the window is placed.
            view.measure(View.MeasureSpec.makeMeasureSpec(anchorView.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupHeight = view.getMeasuredHeight();
            // The popup's bottom edge lines up with the anchor's bottom edge. Example: anchor top
            // 1500, height 120, popup 600 gives y=1020.
            showAtLocation(anchorView, Gravity.TOP, 0, location[1] - popupHeight + vHeight);
        }
    }

    /**
     * Called before each dismiss here so that later presenter replies and events no longer reach
     * this window.
     */
    private void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTrade0500Presenter != null) {
            mTrade0500Presenter.unregister();
        }
        if (mTrade0501Presenter != null) {
            mTrade0501Presenter.unregister();
        }
        if (mTrade0300Presenter != null) {
            mTrade0300Presenter.unregister();
        }
        if (mTrade0600Presenter != null) {
            mTrade0600Presenter.unregister();
        }
        if (mHq10Presenter != null) {
            mHq10Presenter.unregister();
        }
    }

    @Override
    public void showError(String msg) {
        showTip(msg);
    }

    /**
     * All messages are routed to the listener. Without a listener, nothing is shown.
     */
    public void showTip(String msg) {
        if (quickBuySellListener != null) {
            quickBuySellListener.showTipMsg(msg);
        }
    }

    private QuickTradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new QuickTradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String priceStr) {
            // Only mode 301 recomputes the maximum on a price change. Sell mode takes its maximum
            // from the holdings list.
            if (tradeType == 301) {
                requestMaxNum();
            }
        }
    };

    public void setTradePrice(String price) {
        // Empty text is ignored, as is any text containing "-", such as a negative value.
        if (!TextUtils.isEmpty(price) && !price.contains("-")) {
            priceAmountView.setTradePrice(price);
        }
    }

    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        // In sell mode the list is matched right away, in case the quote has already set
        // mStockInfo.
        mTradeStockList = tradeInfoList;
        if (tradeType == 302) {
            matchMaxSellAmount();
        }
    }

    private QuickTradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new QuickTradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            // Each touch builds a new keyboard bound to the touched field and suppresses the
            // system input method.
            keyboardPriceUtil = new KeyboardPriceUtil(mContext, editText, KEY_BOARD_PRICE, view, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard(mBtnCommit);
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editText) {
            keyboardAmountUtil = new KeyboardPriceUtil(mContext, editText, KEY_BOARD_AMOUNT, view, tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard(mBtnCommit);
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
        }
    };

    /**
     * The keyboard's confirm key takes the same validation path as the commit button.
     */
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            doOrderConirm();
        }
    };

    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String ratio) {
            // Passes the chosen quantity ratio to the price/amount view.
            priceAmountView.doClickAmount(ratio);
        }
    };

    /**
     * Hides the keyboards and unregisters the listeners, but does not dismiss the window itself.
     */
    public void dismissPopwindow() {
        hidddenKeyBoard();
        unregister();
    }

    /**
     * Callbacks to the owner. showConfirmPopWindow receives price and amount as strings.
     * showTipMsg carries validation tips, order results and errors.
     */
    public interface IQuickBuySellListener {
        void showConfirmPopWindow(StockInfo stockInfo, int tradeType, String price, String amount);

        void showTipMsg(String msg);
    }

    private IQuickBuySellListener quickBuySellListener;

    public void setQuickBuySellListener(IQuickBuySellListener quickBuySellListener) {
        this.quickBuySellListener = quickBuySellListener;
    }
}

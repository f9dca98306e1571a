/*
 * A vertical buy-or-sell panel that binds its child views and passes price edits and the commit
 * button to two presenters. Each price change sends a 0500 request built from the shown code, the
 * entered price and the last TradeStockInfo. The reply sets the maximum amount, or the holding's
 * available amount when selling. Commit checks the code, price and amount, then shows a confirm
 * dialog. Only OK sends a 0300 order, and its reply becomes a toast. The host must call
 * setTradeInfo before any price edit or commit, and may call setTradeType, setRootView and
 * setGdzh.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.OpenSearchCodeEvent;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0500Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0500View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 买入、卖出 的 交易操作view
 */

public class BuyOperView extends LinearLayout implements ITrade0500View, ITrade0300View {
    private static final String TAG = BuyOperView.class.getSimpleName();
    /**
     * doTradeCommit rejects any code whose length differs from this, so only six-character codes
     * reach the confirm dialog.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;  //股票代码长度
    private Context mContext;
    private View rootView;
    @BindView(R.id.price_amount_view)
    TradePriceAmountView mPriceAmountView;
    @BindView(R.id.tv_gzdh)
    TextView mTvGdzh;
    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;
    private TradeStockInfo mTradeStockInfo;

    /**
     * Index into the app's gdzhList, chosen by matchGdzh. doOrderCommit reads the gdzh of that
     * entry as the order's account. It starts at 0, the first entry.
     */
    private int gdzhSelection;
    /**
     * 301 buys and 302 sells. The view buys until setTradeType says otherwise, and the value is
     * passed to the keyboards, the presenters and the price view.
     */
    private int tradeType=301;
    /**
     * Available amount of the picked holding, kept by setTradeInfo and shown as the maximum when
     * selling instead of the 0500 reply.
     */
    private String mAvailable;

    private KeyboardPriceUtil keyboardPriceUtil;//价格调用系统键盘
    private KeyboardPriceUtil keyboardAmountUtil;//数量调用系统键盘
    /**
     * Both keyboards share this listener, and its body is empty, so confirming adds no action in
     * this view.
     */
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener=new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
        }
    };

    //委托价格 和数量 输入 点击的 键盘
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener=new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            // A new keyboard replaces the previous one on every touch. The third argument is 1
            // from the price field and 2 from the amount field, and rootView comes from
            // setRootView.
            keyboardPriceUtil=new KeyboardPriceUtil(mContext,editText, 1,rootView,tradeType);
            // The system input method is suppressed first, and only then is the custom keyboard
            // shown.
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editText) {
            keyboardAmountUtil=new KeyboardPriceUtil(mContext,editText, 2,rootView,tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            // Only the amount keyboard gets the amount click listener, and that listener's body is
            // empty.
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };

    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener=new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String amount) {
        }
    };
    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener=new TradePriceAmountView.editPriceChangedListener() {
        @Override
        public void editPriceChanged(String str) {
            L.i(TAG,"editPriceChanged:"+str);
            // Every price change asks again for the maximum amount, so the shown maximum tracks
            // the current price.
            requestMaxNum();
        }
    };

    private Trade0500Presenter trade0500Presenter;
    private Trade0300Presenter trade0300Presenter;
    /**
     * Both constructors, for code and for XML inflation, run the same initView.
     */
    public BuyOperView(Context context) {
        super(context);
        initView(context);
    }

    public BuyOperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext=context;
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children become children of this LinearLayout
        // before ButterKnife looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.ql_view_trade_buy_sell_left,this,true);
        // Binding must follow the inflate, and initListener uses mPriceAmountView, so it must
        // follow the binding.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        // The presenters call back into this view through showTrade0500Info, showTrade0300Info and
        // showError. They leave the event bus when the view is removed and come back if it is
        // added again.
        trade0500Presenter=new Trade0500Presenter(this);
        trade0500Presenter.register();
        trade0300Presenter=new Trade0300Presenter(this);
        trade0300Presenter.register();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        trade0500Presenter.register();
        trade0300Presenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering comes before super, so no presenter reply reaches this view after it is
        // detached.
        trade0500Presenter.unregister();
        trade0300Presenter.unregister();
        super.onDetachedFromWindow();
    }

    private void initListener() {
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
    }

    /**
     * 设置根布局
     * @param view
     */
    public void setRootView(View view) {
        rootView=view;
    }
    /**
     * 设置交易类型301=买入，302=卖出
     * @param type
     */
    public void setTradeType(int type) {
        // Only 302 changes the colours, button text and price view type. Any other value just
        // stores the type.
        tradeType=type;
        if (type==302){
            mTvGdzh.setBackgroundResource(R.drawable.bg_rectangle_blue_gray);
            mBtnCommit.setBackgroundResource(R.drawable.btn_blue_full);
            mRlCode.setBackgroundResource(R.drawable.bg_rectangle_blue);
            mBtnCommit.setText("卖出");
            mPriceAmountView.setViewType(tradeType);
        }

    }

    /**
     * 设置交易证券信息
     * @param mTradeStockInfo
     */
    public void setTradeInfo(TradeStockInfo mTradeStockInfo) {
        // A null argument is ignored and the previous info is kept. requestMaxNum and
        // doOrderCommit read stockType and exchangeNum from mTradeStockInfo, so it must be set
        // first. A holding row brings its available amount, the one sold against; an info for the
        // shown code that brings none, as the 0600 reply, keeps it.
        if (mTradeStockInfo!=null){
            // For example, if a code is already shown, an info for that same code with an empty
            // availableAmount keeps mAvailable. An info for another code replaces it, even with an
            // empty value.
            if (!TextUtils.isEmpty(mTradeStockInfo.availableAmount)||!TextUtils.equals(mTvCode.getText(),mTradeStockInfo.stockCode)){
                mAvailable=mTradeStockInfo.availableAmount;
            }
            this.mTradeStockInfo=mTradeStockInfo;
            mTvCode.setText(TextUtils.isEmpty(mTradeStockInfo.stockCode)?"":mTradeStockInfo.stockCode);
            mTvCodeName.setText(TextUtils.isEmpty(mTradeStockInfo.stockName)?"":mTradeStockInfo.stockName);
        }
    }

    /**
     * Shows the quote's code and name and hands the quote to the price view. It leaves
     * mTradeStockInfo and mAvailable untouched.
     */
    public void setStockInfo(StockInfo stockInfo) {
        if (stockInfo!=null){
            mTvCode.setText(TextUtils.isEmpty(stockInfo.zqdm)?"":stockInfo.zqdm);
            mTvCodeName.setText(TextUtils.isEmpty(stockInfo.zqmc)?"":stockInfo.zqmc);
            mPriceAmountView.setStockInfo(stockInfo,tradeType);
        }
    }

    /**
     * 设置价格
     * @param price
     */
    public void setPrice(String price) {
        mPriceAmountView.setTradePrice(price);
    }

    /**
     * 设置股东帐号
     * @param tradeMarket
     */
    public void setGdzh(int tradeMarket) {
        matchGdzh(tradeMarket);
    }

    /**
     * Picks the first gdzhList entry whose jysc equals tradeMarket. If none matches, index 0 and
     * its label stay. The label is set before the loop, so an empty list leaves it blank.
     */
    private void matchGdzh(int tradeMarket) {
        gdzhSelection=0;
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        QlMobileApp qlApp = QlMobileApp.getInstance();
        for (int i = 0; i <qlApp.stockAccountInfo.gdzhList.size(); i++) {
            if (tradeMarket==qlApp.stockAccountInfo.gdzhList.get(i).jysc){
                gdzhSelection=i;
                mTvGdzh.setText(getDdzhText(gdzhSelection));
                break;
            }
        }
    }

    /**
     * Returns gdzhmc, a colon and gdzh for the index, or an empty string when the index is at or
     * past the list end.
     */
    private String getDdzhText(int selection) {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        return qlApp.stockAccountInfo.gdzhList.size()>selection?qlApp.stockAccountInfo.gdzhList.get(selection).gdzhmc+":"+qlApp.stockAccountInfo.gdzhList.get(selection).gdzh:"";
    }

    /**
     * Opening the search is left to whatever subscriber handles OpenSearchCodeEvent on the default
     * bus.
     */
    @OnClick(R.id.rl_sub_code)
    public void ClickPopStockQuery(){
        //键盘隐藏
        hideKeyboard();
        //打开代码搜索
        EventBus.getDefault().post(new OpenSearchCodeEvent());
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Each keyboard exists only after its field has been touched once, hence the null checks.
        if (keyboardPriceUtil!=null&&keyboardPriceUtil.isShow()){
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil!=null&&keyboardAmountUtil.isShow()){
            keyboardAmountUtil.hideKeyboard();
        }
    }

    /**
     * A 0500 request goes out only when a code is shown and the price is non-zero. Otherwise
     * nothing is sent, and the shown maximum stays as it was.
     */
    private void requestMaxNum() {
        float price = mPriceAmountView.getTradePrice();
        String stockCode = mTvCode.getText().toString();
        if (!TextUtils.isEmpty(stockCode)&&price!=0){
            TradeStockInfo info = new TradeStockInfo();
            info.stockCode=stockCode;
            info.entrustPrice=String.valueOf(price);//委托价格
            info.stockType=mTradeStockInfo.stockType;//证券类别
            // The market is always derived from the code here, never taken from mTradeStockInfo.
            info.exchangeNum = TradeInfoUitls.getTradeMarketByCode(info.stockCode);
            // A code starting 204 on market 1, or starting 131 on market 2, is sent with stockType
            // 11 whatever the stored type is. For example, 204001 on market 1 with stockType 0
            // goes out as 11.
            if (info.stockType!=11){
                if (info.exchangeNum==1&&info.stockCode.startsWith("204")){
                    info.stockType=11;
                }
                if (info.exchangeNum==2&&info.stockCode.startsWith("131")){
                    info.stockType=11;
                }
            }
            trade0500Presenter.request_0500(info,tradeType);
        }
    }

    @Override
    public void showTrade0500Info(String enableMax) {
        L.i(TAG,"showTrade0500Info:maxAmount"+enableMax);
        // When selling, the enableMax from the response is not shown. mAvailable, kept by
        // setTradeInfo from the picked holding, is passed instead.
        if (tradeType==302){
            mPriceAmountView.setTradeMaxAmount(mAvailable,tradeType);
        }else {
            mPriceAmountView.setTradeMaxAmount(enableMax,tradeType);
        }

    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty code, code length
     * not 6, zero price, zero amount. A five-character code gets the wrong-code tip even when
     * price and amount are filled.
     */
    @OnClick(R.id.btn_sub_mr)
    public void doTradeCommit(){
        if (TextUtils.isEmpty(mTvCode.getText().toString())){
            showTipDialog("请输入股票代码！");
            return;
        }
        if (mTvCode.getText().toString().length()!=STOCKCODE_MAX_LENGTH){
            showTipDialog("股票代码不正确！");
            return;
        }
        float tradePrice = mPriceAmountView.getTradePrice();
        if (tradePrice==0){
            showTipDialog("请输入您买入证券的价格！");
            return;
        }

        float tradeAmount = mPriceAmountView.getTradeAmount();
        if (tradeAmount==0){
            showTipDialog("请输入您买入证券的数量！");
            return;
        }
        showOrderCongfirmDialog();
    }

    /**
     * Despite its name, this shows the tip as a short toast.
     */
    private void showTipDialog(String tip) {
        Toast.makeText(mContext,tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lists the fund account, code, name, price and amount, then a blank line and the question.
     * Any tradeType other than 301 gets the sell title.
     */
    private void showOrderCongfirmDialog() {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        List<String> info = new ArrayList<>();
        info.add("账户："+qlApp.stockAccountInfo.mBasicInfo.ZJZH);
        info.add("代码："+mTvCode.getText().toString());
        info.add("名称："+mTvCodeName.getText().toString());
        info.add("价格："+mPriceAmountView.getTradePrice());
        info.add("数量："+mPriceAmountView.getTradeAmount());
        info.add("");
        info.add("你是否确认以上委托");
        String title=tradeType==301?"委托买入确认":"委托卖出确认";
        DialogUtils dialogUtils = new DialogUtils(getContext(),title, "",
                info, false);
        dialogUtils.show();
        // The listener is set after show(). OK calls doOrderCommit without dismissing here, and
        // Cancel dismisses.
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                //点击确定
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });

    }

    /**
     * Code, name, price and amount come from the shown views. exchangeNum and stockType come from
     * mTradeStockInfo, and the account comes from the gdzhList entry at gdzhSelection.
     */
    private void doOrderCommit() {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        TradeStockInfo tradeStockInfo = new TradeStockInfo();
        tradeStockInfo.stockCode=mTvCode.getText().toString();//证券代码
        tradeStockInfo.stockName=mTvCodeName.getText().toString();//证券名称
        tradeStockInfo.entrustPrice=String.valueOf(mPriceAmountView.getTradePrice());//委托价格
        tradeStockInfo.entrustAmount= String.valueOf(mPriceAmountView.getTradeAmount());//委托数量
        tradeStockInfo.exchangeNum=mTradeStockInfo.exchangeNum;
        tradeStockInfo.stockType=mTradeStockInfo.stockType;
        tradeStockInfo.SAccount=qlApp.stockAccountInfo.gdzhList.get(gdzhSelection).gdzh;//股东帐户
        // An exchangeNum of 0 means none was given, so it is derived from the code before the
        // 204/131 rule reads it, as in requestMaxNum.
        if (tradeStockInfo.exchangeNum==0){
            tradeStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(tradeStockInfo.stockCode);
        }
        if (tradeStockInfo.stockType!=11){
            if (tradeStockInfo.exchangeNum==1&&tradeStockInfo.stockCode.startsWith("204")){
                tradeStockInfo.stockType=11;
            }
            if (tradeStockInfo.exchangeNum==2&&tradeStockInfo.stockCode.startsWith("131")){
                tradeStockInfo.stockType=11;
            }
        }

        // The reply arrives in showTrade0300Info or showError.
        trade0300Presenter.request_0300(tradeStockInfo,tradeType);
    }

    @Override
    public void showTrade0300Info(OrderAnserBean data) {
        // Only a reply with a non-empty enrustNo counts as success. An empty one shows nothing and
        // leaves the keyboards as they are.
        if (!TextUtils.isEmpty(data.enrustNo)){
            showTipDialog("委托成功,合约编号："+data.enrustNo);
            hideKeyboard();
        }
    }

    @Override
    public void showError(String tip) {
        showTipDialog(tip);
        hideKeyboard();
    }
}

/*
 * Drives an order-entry screen for an agreed-trade report ("协议互报成交确认"). The user picks a security,
 * a direction ("买入" buy or "卖出" sell) and a shareholder account, then enters price, amount,
 * agreement number, counterparty seat and counterparty shareholder number before confirming and
 * submitting. A security can come from the search child fragment through a StockChangeEvent, or
 * from a tap on the query list. Picking one requests 0600 data; its reply selects the account and
 * requests the hq10 quote. The quote reply fills the five-level view and a default price, and
 * price or direction changes request the maximum amount via 0500 or 0501. Presenters are
 * registered only while the fragment is visible and unregistered on pause or hide.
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
import com.obnonia.wealth.trade.stocktrade.guz.presenter.Trade0612Presenter;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0320View;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0612View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every presenter built in initData gets this fragment as its view, so the show* and decode/init
 * callbacks below are where their replies land.
 */
public class GzxyhbFragment extends BaseFragment
        implements ITrade0600View,
        IHq10View,
        IHq33View,
        ITrade0502View,
        ITrade0500View,ITrade0501View,
        ITradeQueryView,
        ITrade0320View,
        ITrade0612View
{
    private static final String TAG = GzxyhbFragment.class.getSimpleName();
    /**
     * doTradeCommit requires the code to have exactly this length, not at most this length: a 5-
     * or 7-character code is rejected with "股票代码不正确".
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;  //股票代码的最大长度

    /**
     * The text of tvMmfx is the direction state, either "买入" or "卖出". Many methods compare it
     * literally, and textWatcher reacts whenever it is set.
     */
    @BindView(R.id.tv_mmfx)
    TextView tvMmfx;
    @BindView(R.id.rl_sub_code)
    RelativeLayout mRlCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.tv_money_all)
    TextView mTvMoneyAll;
    @BindView(R.id.tv_avaiable_money)
    TextView mTvAvaiableMoney;
    @BindView(R.id.et_sub_amount)
    EditText etSubAmount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_available_amount)
    TextView mTvAvaiableAmount;
    @BindView(R.id.position)
    LinearLayout mPosition;
    @BindView(R.id.btn_sub_mr)
    Button mSubMr;
    @BindView(R.id.btn_sub_mr2)
    Button mSubMr2;
    @BindView(R.id.stockview)
    StockFiveView mStockFiveView;
    @BindView(R.id.sticky_head_view)
    StickyHeadView mStickyHeadView;
    @BindView(R.id.hv_list_view)
    HVListView mHVListView;
    @BindView(R.id.price_amount_layout)
    TradePriceAmountView mPriceAmountView;
    @BindView(R.id.stock_trend_layout)
    StockTrendLayout mTrendLayout;
    @BindView(R.id.tv_gzdh)
    TextView mTvGdzh;
    @BindView(R.id.tv_avaiable_money_text)
    TextView tvAvaiableMoneyText;
    /**
     * mDs, mYd and mGdh are the three agreed-trade inputs. doTradeCommit refuses an empty one, and
     * doOrderCommit copies them into seatNO, contractNo and specSAccountDf.
     */
    @BindView(R.id.rl_ds)
    EditText mDs;
    @BindView(R.id.rl_yd)
    EditText mYd;
    @BindView(R.id.rl_gdh)
    EditText mGdh;

    //五档点击去下单
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        // Tapping a price level of the five-level view copies that price into the price box of
        // mPriceAmountView.
        @Override
        public void onPoistionClick(String price) {//五档价格点击
            mPriceAmountView.setTradePrice(price);
         }
    };
    private QlMobileApp mobileApp;
    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;
    private Trade0502Presenter mTrade0502Presenter;
    private Trade0500Presenter trade0500Presenter;

    private TradeQueryPresenter mQueryPresenter;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Created eagerly here; getRequestBean still recreates it if it has become null.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    /**
     * Filled by decodeQueryDataFinished; mItemClickListener reads the row at the clicked position,
     * so it must match the rows shown by mStickyHeadView.
     */
    private List<List<StockItemData>> mListData;  //listview的数据，每项代表一行

    /**
     * Both keyboard helpers stay null until their input is first touched and are rebuilt on every
     * touch, which is why hideKeyboard null-checks them.
     */
    private KeyboardPriceUtil keyboardPriceUtil;   //键盘弹出对象
    private KeyboardPriceUtil keyboardAmountUtil;   //键盘弹出对象
    /**
     * Its isShow flag is set in initStockQueryFragment and cleared in hideStockQueryFragment; the
     * account dialog is blocked while it is true.
     */
    private QLSearchCodeFragment searchCodeFragment;

    /**
     * Handles the 0600 reply. It keeps the reply as mTradeStockInfo, which updateHq10 later uses
     * for the default price and requestMaxNum and doOrderCommit use for exchange and stock type.
     * It then matches the shareholder account to the exchange number and asks for the quote.
     */
    @Override
    public void show0600Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
        matchGdzh(bean.exchangeNum);
        // Uses hqMarket and mStockInfo.zqdm, which onEvent or mItemClickListener set when they
        // request 0600.
        sendHqRequest(hqMarket, mStockInfo.zqdm);
        mPriceAmountView.setPriceZT(bean.upPrice, getContext());
        mPriceAmountView.setPriceDT(bean.downPrice, getContext());
        mTvCode.setText(bean.stockCode);
        mTvCodeName.setText(bean.stockName);
        // Integer.parseInt throws NumberFormatException if unit is not a plain integer string, so
        // the amount unit is set last.
        mPriceAmountView.setAmountUnit(Integer.parseInt(bean.unit));
    }

    /**
     * A 0600 error shows nothing here.
     */
    @Override
    public void show0600Error(String msg) {

    }

    /**
     * Holds the latest 0600 reply. Until one arrives it is the empty object from initData.
     */
    private TradeStockInfo mTradeStockInfo;
    /**
     * Replaced by each 0501 reply and searched by matchMaxSellAmount for the current code.
     */
    private List<TradeStockInfo> mTradeStockList;
    private StockInfo mStockInfo;
    private Trade0600Presenter trade0600Presenter;
    private Trade0612Presenter mTrade0612Presenter;
    private Trade0320Presenter trade0320Presenter;

    /**
     * Read from the arguments in initBundleData. Quote handling, max-amount requests and sell
     * matching act only when it equals 157.
     */
    private int tradeType;  //交易类型
    /**
     * Index into mobileApp.stockAccountInfo.gdzhList. It is set by matchGdzh and showGdzhDialog
     * and read by doOrderCommit and getDdzhText.
     */
    private int gdzhSelection; //股东号选择
    byte hqMarket;       //行情市场
    int listId;         //列表id

    /**
     * The two argument keys are the ones initBundleData reads back. list_id selects the query
     * configuration loaded by queryListData.
     */
    public static GzxyhbFragment newInstance(int type, int list_id) {
        GzxyhbFragment fragment = new GzxyhbFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("trade_type",type);
        bundle.putInt("list_id",list_id);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_guz_trade_operate;
    }

    /**
     * Views and presenters are set up before the arguments are read. tradeType is still 0 when
     * initListener and getDdzhText run, and only updateView sees the real value.
     */
    @Override
    protected void initData() {
        mListData = new ArrayList();
        mTradeStockInfo = new TradeStockInfo();
        mTradeStockList = new ArrayList();
        mStockInfo = new StockInfo();

        hq10Presenter =  new Hq10Presenter(this);
        hq33Presenter = new Hq33Presenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        mTrade0612Presenter = new Trade0612Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        trade0500Presenter = new Trade0500Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        mQueryPresenter = new TradeQueryPresenter(this);
        trade0320Presenter = new Trade0320Presenter(this);
        mobileApp = QlMobileApp.getInstance();
        etSubAmount.setHint("委托数量");
        mPosition.setVisibility(View.GONE);
        mTvAvaiableAmount.setVisibility(View.GONE);
        mSubMr.setText("下单");
        // The label for the available field follows whatever direction text the layout starts
        // with; any other text leaves it untouched.
        if(tvMmfx.getText().toString().equals("卖出")){
            tvAvaiableMoneyText.setText("可卖数量");
        }else if(tvMmfx.getText().toString().equals("买入")){
            tvAvaiableMoneyText.setText("可买数量");
        }
        initListener();
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        initBundleData();
        updateView();
    }

    /**
     * Builds the account label as name + ":" + account for a valid index. Any index at or beyond
     * the list size, including 0 on an empty list, gives "". Example: with two accounts, pos 2
     * returns "".
     */
    private String getDdzhText(int pos){
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh
                : "";
    }

    //买入卖出切换
    private void showMmfx(){
        TradeStockInfo stockInfo = new TradeStockInfo();
        String tvCode =  mTvCode.getText().toString();
        String tvMmfxType = tvMmfx.getText().toString();
        stockInfo.stockCode = tvCode;
        if(tvMmfx.getText().toString().equals("卖出")){
            tvAvaiableMoneyText.setText("可卖数量");
            mTrade0612Presenter.request_0612(stockInfo,200);
        }else if(tvMmfx.getText().toString().equals("买入")){
            tvAvaiableMoneyText.setText("可买数量");
            mTrade0612Presenter.request_0612(stockInfo,157);
        }
        trade0600Presenter.request_0600(mTvCode.getText().toString());
    }

    /**
     * One handler for the six clickable views bound by ButterKnife.
     */
    @OnClick({R.id.tv_mmfx,R.id.btn_sub_mr,R.id.tv_gzdh,R.id.rl_sub_code,R.id.btn_sub_mr2,R.id.tv_money_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mmfx:{
                showMxFxDialog();   //显示买卖方向
            } break;
            // Hides any custom keyboard, then runs the same validation used by the keyboard
            // confirm button.
            case R.id.btn_sub_mr:{
                hideKeyboard();
                doTradeCommit();
            }
                break;
            case R.id.tv_gzdh:{
                // The account dialog is suppressed while the search fragment is showing.
                if(searchCodeFragment == null || !searchCodeFragment.isShow){
                    showGdzhDialog();
                }
            }
                break;
            case R.id.rl_sub_code:{
                // Opens the search fragment seeded with the current code and also requests 0502.
                // The 0502 reply writes available funds into mTvPrice.
                initStockQueryFragment(mTvCode.getText().toString());
                mTrade0502Presenter.request_0502();
            }
                break;
            case R.id.btn_sub_mr2:{
                // Clears the whole form, including mTvPrice, which resetData leaves alone.
                resetData();
                mTvPrice.setText("");
            }
                break;
            case R.id.tv_money_all:{
                // Copies the last 0500 result into the amount field. When no code is entered,
                // maxAm is cleared first, so the field ends up empty.
                if(mTvCode.getText().toString().equals("")){
                    maxAm = "";
                    etSubAmount.setText("");
                }
                etSubAmount.setText(maxAm);
            }break;
            default:
                break;
        }
    }

    /**
     * 显示买卖方向弹窗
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
     * The search fragment is added into fl_content on the back stack, so the popBackStack in
     * hideStockQueryFragment removes it. isShow is set after commit to block the account dialog.
     */
    private void initStockQueryFragment(String code){
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    /**
     * 隐藏键盘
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
     * Connects price changes, price and amount touches, list clicks and five-level clicks to the
     * handlers below, and watches the direction text.
     */
    private void initListener(){
        mPriceAmountView.setEditPriceChangedListener(mEditPriceChangedListener);
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        tvMmfx.addTextChangedListener(textWatcher);
        // textWatcher2 is attached only if the code view already has text at this point. Codes set
        // later do not attach it.
        if(!TextUtils.isEmpty(mTvCode.getText().toString())){
            mTvCode.addTextChangedListener(textWatcher2);
        }
    }


    /**
     * Attached to tvMmfx. After each direction change it refreshes stock data through showMmfx and
     * then the maximum amount through requestMaxNum.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            showMmfx();
            requestMaxNum();
        }
    };
    /**
     * On a code change it asks 0612 with 157 for buy or 200 for sell. Any other direction text
     * sends nothing.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            TradeStockInfo stockInfo = new TradeStockInfo();
            String tvCode =  mTvCode.getText().toString();
            String tvMmfxType = tvMmfx.getText().toString();
            stockInfo.stockCode = tvCode;
            if(tvMmfx.getText().toString().equals("买入")){
                mTrade0612Presenter.request_0612(stockInfo,157);
            }else if(tvMmfx.getText().toString().equals("卖出")){
                mTrade0612Presenter.request_0612(stockInfo,200);
            }
        }
    };

    //价格输入框点击事件，弹出键盘
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        // Mode 1 is passed for the price input and mode 2 for the amount input. Both keyboards
        // share mConfirmClickListener, so confirming on either one runs doTradeCommit.
        @Override
        public void editPriceTouched(EditText editText) {
            keyboardPriceUtil = new KeyboardPriceUtil(mContext, editText, 1,rootView,tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editTex) {
            keyboardAmountUtil = new KeyboardPriceUtil(mContext, editTex, 2,rootView,tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            // Only the amount keyboard forwards its extra amount buttons, to
            // mPriceAmountView.doClickAmount.
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };

    //键盘点击确定，判断并提交委托
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        @Override
        public void OnConfirmClick() {
            doTradeCommit();
        }
    };
    //数量键盘点击其他数量按钮
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {
            mPriceAmountView.doClickAmount(type);
        }
    };

    //价格改变后请求最大可委托数量
    private TradePriceAmountView.editPriceChangedListener mEditPriceChangedListener = new TradePriceAmountView.editPriceChangedListener() {
        // Every price edit re-runs requestMaxNum, which sends nothing while the price is 0.
        @Override
        public void editPriceChanged(String price) {
            L.i(TAG, "editPriceChanged:" + price);
            requestMaxNum();
        }
    };

    //判断是否弹出交易订单确认弹窗
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
        } else if (mTvCode.getText().toString().length()!=STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
        } else {
            float price = mPriceAmountView.getTradePrice();
            // Price and amount are compared exactly to 0f, so any non-zero value passes.
            if (price == 0f) {
                showTipDialog("请输入您买入证券的价格！");
            } else {
                float amount = mPriceAmountView.getTradeAmount();
                if (amount == 0f) {
                    showTipDialog("请输入您买入证券的数量！");
                } else if(mYd.getText().toString().equals("")){
                    showTipDialog("请输入约定序号");
                }else if(mDs.getText().toString().equals("")){
                    showTipDialog("请输入对手席位");
                }else if(mGdh.getText().toString().equals("")){
                    showTipDialog("请输入对手股东号");
                }else {
                    showOrderCongfirmDialog();
                }
            }
        }
    }
    /**
     * Lists the order for confirmation. The funds account comes from the account info, and the
     * shareholder account is cut out of the shown label. The remaining lines are taken from the
     * current inputs.
     */
    private void showOrderCongfirmDialog(){
        List<String> strings = new ArrayList<>();
        strings.add("账户：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        String s = mTvGdzh.getText().toString();
        String tvGd = "";
        // The label comes from getDdzhText as name + ":" + account. Everything after the last ":"
        // is kept, and an empty label stays empty.
        tvGd = s.substring(s.lastIndexOf(":") + 1);
        strings.add("股东账号：" + tvGd);
        strings.add("代码：" + mTvCode.getText().toString());
        strings.add("名称：" + mTvCodeName.getText().toString());
        // Any direction other than "买入" is labelled as a sell here.
        if( tvMmfx.getText().toString().equals("买入")){
            strings.add("交易类型：成交确认买入");
        }else {
            strings.add("交易类型：成交确认卖出");
        }

        // Price and amount are floats joined into text, so 10.5f shows as "10.5" and 1000f as
        // "1000.0".
        strings.add("申报价格：" + mPriceAmountView.getTradePrice());
        strings.add("申报数量：" + mPriceAmountView.getTradeAmount());
        strings.add("约定号：" + mYd.getText().toString());
        strings.add("对手席位号：" + mDs.getText().toString());
        strings.add("对手股东号：" + mGdh.getText().toString());
        strings.add("");
        strings.add("你是否确认以上委托");

        String title = "协议互报成交确认";
        DialogUtils dialogUtils = new DialogUtils(getContext(),title,"",strings,false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {

            // OK submits the order through doOrderCommit and clears mTvPrice; Cancel only
            // dismisses the dialog.
            @Override
            public void onClickOk() {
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
     * Builds the order from the inputs plus the exchange and stock type of the last 0600 reply. It
     * then adjusts exchange and type and sends 0320 by direction.
     */
    private void doOrderCommit() {
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.stockName = mTvCodeName.getText().toString();
        // gdzhSelection must index gdzhList; an empty list makes get throw.
        stockInfo.SAccount = mobileApp.stockAccountInfo.gdzhList.get(gdzhSelection).gdzh;
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        // String.valueOf of the floats, so an amount of 1000 is sent as "1000.0".
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        // Both flags are fixed for every order submitted from this screen.
        stockInfo.entrustFlag = "3";
        stockInfo.flag = "1";

        stockInfo.contractNo = mYd.getText().toString();
        stockInfo.seatNO = mDs.getText().toString();
        stockInfo.specSAccountDf = mGdh.getText().toString();
        stockInfo.stockType = mTradeStockInfo.stockType;

        // The type-11 promotion only applies when the exchange is 1 and the code starts with
        // "204", or the exchange is 2 and the code starts with "131". As in requestMaxNum, the
        // fallback for exchange 0 runs first.
        if(stockInfo.exchangeNum == 0){
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }
        if(stockInfo.stockType != 11){
            if(stockInfo.exchangeNum == 1 && stockInfo.stockCode.startsWith("204")){
                stockInfo.stockType = 11;
            }
            if(stockInfo.exchangeNum == 2 && stockInfo.stockCode.startsWith("131")){
                stockInfo.stockType = 11;
            }
        }
        // Exchange 5 is sent as 2 unless the account label starts with "特A". Example: exchange 5
        // with a label starting with another name gives exchangeNum 2.
        if(stockInfo.exchangeNum == 5 && !mTvGdzh.getText().toString().startsWith("特A")){
            stockInfo.exchangeNum = 2;
        }
        // Buy sends the fragment's tradeType and sell sends 200. Any other direction text submits
        // nothing.
        if( tvMmfx.getText().toString().equals("买入")){
            trade0320Presenter.request_0320HB(stockInfo,tradeType);
        }else if(tvMmfx.getText().toString().equals("卖出")){
            trade0320Presenter.request_0320HB(stockInfo,200);
        }
    }

    /**
     * 展示提示弹窗，只提示
     *
     * @param msg 提示消息
     */
    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * 展示股东账户选择，以及选择后操作
     */
    private void showGdzhDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item;
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            item = new SheetItem(getDdzhText(i));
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
     * 根据股票的市场标记，设置股东账户选择
     *
     * @param tradeMarket 市场标记
     */
    private void matchGdzh(int tradeMarket) {
        gdzhSelection = 0;
        mTvGdzh.setText(getDdzhText(gdzhSelection));
        for (int i = 0; i < mobileApp.stockAccountInfo.gdzhList.size(); i++) {
            if (tradeMarket == mobileApp.stockAccountInfo.gdzhList.get(i).jysc) {
                gdzhSelection = i;
                mTvGdzh.setText(getDdzhText(gdzhSelection));
                return;
            }
        }
    }


    /**
     * Without arguments, tradeType and listId stay 0, so every path gated on 157 stays inactive.
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    /**
     * The third argument is 12 for buy and 13 for any other direction text.
     */
    private void sendHqRequest(byte market,String zqdm){
        hq10Presenter.request_hq_10(market,zqdm,TextUtils.equals(tvMmfx.getText().toString(),"买入")?12:13);
    }

    /**
     * The five-level view is loaded only while a stock name is shown. A trend request starting at
     * time 0 is made only while the trend layout is visible. Pushed updates stop there, and only a
     * non-push reply replaces mStockInfo and resets the price.
     */
    private void updateHq10(boolean isPush, StockInfo info){
        if(!TextUtils.isEmpty(mTvCodeName.getText().toString())){
            mStockFiveView.loadFiveDatas(info);
        }
        if(mTrendLayout.getVisibility() == View.VISIBLE){
            TrendBean trendBean = new TrendBean();
            trendBean.code = info.zqdm;
            trendBean.market = info.market;
            trendBean.startTime = 0;
            hq33Presenter.request_hq_33(trendBean);
        }
        if(!isPush){
            mStockInfo = info;

            //设置价格为最新价格
            L.i("mPriceAmountView:" + mPriceAmountView);
            // The default price comes from the 0600 reply, not from info. Buy uses sellPrice1,
            // then newPrice, then yesPrice, skipping text "0.00"; sell uses buyPrice1 first.
            // Example: buy with sellPrice1 "0.00" and newPrice "10.20" sets 10.20.
            if(tvMmfx.getText().toString().equals("买入")){
                if(!mTradeStockInfo.sellPrice1.toString().equals("0.00")){
                    mPriceAmountView.setTradePrice(mTradeStockInfo.sellPrice1);
                }else if(!mTradeStockInfo.newPrice.toString().equals("0.00")){
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                }else{
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            }else {
                if(!mTradeStockInfo.buyPrice1.toString().equals("0.00")){
                    mPriceAmountView.setTradePrice(mTradeStockInfo.buyPrice1);
                }else if(!mTradeStockInfo.newPrice.toString().equals("0.00")){
                    mPriceAmountView.setTradePrice(mTradeStockInfo.newPrice);
                }else {
                    mPriceAmountView.setTradePrice(mTradeStockInfo.yesPrice);
                }
            }

            if( tvMmfx.getText().toString().equals("卖出")){
                matchMaxSellAmount();
            }
        }
    }

    /**
     * 根据输入的股票代码，匹配最大可卖数量
     */
    private void matchMaxSellAmount() {
        if(tradeType != 157){
            return;
        }
        if(mTvCode.getText().toString().startsWith("204") || mTvCode.getText().toString().startsWith("131")){
            return;
        }

        // An empty holdings list shows "0".
        if(mTradeStockList.size()==0){
            mTvAvaiableMoney.setText("0");
            return;
        }
        // Each non-matching entry writes "0" and a match overwrites it and returns, so the result
        // is the matched availableAmount or "0".
        for (TradeStockInfo info : mTradeStockList) {
            if (TextUtils.equals(mTvCode.getText().toString(), info.stockCode)) {
                mTvAvaiableMoney.setText(info.availableAmount);
                return;
            } else {
                mTvAvaiableMoney.setText("0");
            }
        }
    }

    /**
     * Pops the child back stack whether or not the search fragment is present.
     */
    private void hideStockQueryFragment(){
        if(searchCodeFragment != null){
            searchCodeFragment.isShow = false;
        }
        getChildFragmentManager().popBackStack();
    }
    /**
     * Clears the available field and hands tradeType to the price view. It runs after
     * initBundleData so the real type is used.
     */
    private void updateView(){
        if(tradeType == 157){

        }
        mTvAvaiableMoney.setText("");
        mPriceAmountView.setViewType(tradeType);
    }

    /**
     * Registers all nine presenters. Called from onResume and onHiddenChanged when the fragment is
     * visible.
     */
    private void register(){
        hq10Presenter.register();
        hq33Presenter.register();
        mQueryPresenter.register();
        trade0500Presenter.register();
        trade0320Presenter.register();
        trade0600Presenter.register();
        mTrade0502Presenter.register();
        mTrade0612Presenter.register();
        trade0501Presenter.register();
    }

    /**
     * Each presenter is null-checked, so this can run before initData has created them.
     */
    private void unRegister(){
        if(hq10Presenter != null){
            hq10Presenter.unregister();
        }
        if(hq33Presenter != null){
            hq33Presenter.unregister();
        }
        if(mQueryPresenter != null){
            mQueryPresenter.unregister();
        }
        if(trade0500Presenter != null){
            trade0500Presenter.unregister();
        }
        if(trade0600Presenter != null){
            trade0600Presenter.unregister();
        }
        if(trade0501Presenter != null){
            trade0501Presenter.unregister();
        }
        if(mTrade0502Presenter != null){
            mTrade0502Presenter.unregister();
        }
        if(trade0320Presenter != null){
            trade0320Presenter.unregister();
        }
        if(mTrade0612Presenter != null){
            mTrade0612Presenter.unregister();
        }
    }


    /**
     * Null quotes are ignored. A quote is applied only when tradeType is 157 and the direction is
     * buy or sell.
     */
    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if(info!= null){
            if(tradeType == 157 && TextUtils.equals(tvMmfx.getText().toString(),"买入")) {
                updateHq10(isPush, info);
            }else if(tradeType == 157 && TextUtils.equals(tvMmfx.getText().toString(),"卖出")){
                updateHq10(isPush, info);
            }
        }
    }



    /**
     * resetData runs on both show and hide. Showing registers EventBus if needed, registers the
     * presenters and reloads the list. Hiding pops the search fragment, unregisters the presenters
     * and clears mTvPrice; EventBus stays registered until onDetach.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        resetData();
        if(!hidden){
            hideKeyboard();
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
        }else{
            hideStockQueryFragment();
            unRegister();
            resetData();
            mTvPrice.setText("");
        }
    }

    /**
     * The config reply arrives in initConfigFinished, which sends the list query.
     */
    private void queryListData(){
        mQueryPresenter.initConfig(listId);
    }

    /**
     * Clears the form fields but keeps direction, account selection, maxAm and mTvPrice. If
     * textWatcher2 is attached, clearing the code fires it.
     */
    private void resetData(){
        mTvCode.setText("");
        mTvCodeName.setText("");
        mTvAvaiableMoney.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        mTrendLayout.clear();
        mDs.setText("");
        mYd.setText("");
        mGdh.setText("");
    }
    //接收选择股票以后事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if(event.type != tradeType || TextUtils.isEmpty(event.zqdm)){
            return;
        }
        if(event.market == 0){
            event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
        }
        resetData();
        mTvCode.setText(event.zqdm);
        mTvCodeName.setText(event.zqmc);
        trade0600Presenter.request_0600(event.zqdm);

        TradeStockInfo stockInfo = new TradeStockInfo();
        String tvCode =  event.zqdm;
        String tvMmfxType = tvMmfx.getText().toString();
        stockInfo.stockCode = tvCode;
        if(tvMmfx.getText().toString().equals("卖出")){
            tvAvaiableMoneyText.setText("可卖数量");
            mTrade0612Presenter.request_0612(stockInfo,200);
        }else if(tvMmfx.getText().toString().equals("买入")){
            tvAvaiableMoneyText.setText("可买数量");
            mTrade0612Presenter.request_0612(stockInfo,157);
        }

        // These fields feed sendHqRequest when the 0600 reply reaches show0600Data, and
        // show0612Error restores code and name from them.
        mStockInfo.zqdm = event.zqdm;
        mStockInfo.zqmc = event.zqmc;
        mStockInfo.market = event.market;
        hqMarket = mStockInfo.market;
    }

    /**
     * EventBus is unregistered only here; onPause and hiding leave it registered.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the request from the code, the price and the exchange and type of the last 0600
     * reply. Exchange 0 is derived from the code, and type 11 is set as in doOrderCommit. Example:
     * a code starting with "131" whose exchange resolves to 2 is sent with type 11.
     */
    private void requestMaxNum(){
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.entrustPrice = String.valueOf(mPriceAmountView.getTradePrice());
        stockInfo.stockType = mTradeStockInfo.stockType;
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        if(stockInfo.exchangeNum == 0){
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }
        if(stockInfo.stockType != 11){
            if(stockInfo.exchangeNum == 1 && stockInfo.stockCode.startsWith("204")){
                stockInfo.stockType = 11;
            }

            if(stockInfo.exchangeNum == 2 && stockInfo.stockCode.startsWith("131")){
                stockInfo.stockType = 11;
            }

        }
        // Nothing is sent unless tradeType is 157, a code is entered and the price is non-zero.
        if(tradeType != 157 || TextUtils.isEmpty(mTvCode.getText().toString()) || mPriceAmountView.getTradePrice() == 0f){
            return;
        }
        //当用户输入价格以后即去请求最大可买先买卖出数量
        if( tvMmfx.getText().toString().equals("买入")){
            trade0500Presenter.request_0500(stockInfo,tradeType);
        }else if(tvMmfx.getText().toString().equals("卖出")){
            // Sell asks 0501 for holdings, and showTrade0501Info then picks the amount for the
            // current code.
            trade0501Presenter.request_0501(tradeType);
        }
    }

    /**
     * 更新分时图信息
     * @param listData
     */
    @Override
    public void showHq33Info(TrendData listData) {
        if(listData != null && listData.pageId == 33){
            mTrendLayout.updateTrend(listData);
            mTrendLayout.updateStock(mStockInfo);
        }
    }

    /**
     * Stores the holdings and immediately re-matches the sellable amount for the current code.
     */
    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        mTradeStockList = tradeInfoList;
        matchMaxSellAmount();
    }

    /**
     * Created in initData with the other presenters.
     */
    private Trade0501Presenter trade0501Presenter;

    /**
     * 根据0502功能请求返回数据列表
     *
     * @param mMoneyInfoList
     * @param mdbf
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
     * 查询数据解析完成后，加载列表
     *
     * @param datas
     */
    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        mListData = datas;
        mStickyHeadView.loadListData(mListData);
    }

    //点击查询列表项，选中该股票
    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            TradeStockInfo info = HVSItemData.decodeStockInfo(mListData.get(position),mTradeQueryConfigBean.keyList, 100021);
            resetData();
            mTvCode.setText(info.stockCode);
            mTvCodeName.setText(info.stockName);
            trade0600Presenter.request_0600(info.stockCode);

            mStockInfo.zqdm = info.stockCode;
            // mStockInfo.market is derived from the code, and hqMarket follows it for the 0600
            // reply.
            mStockInfo.market = (byte) TradeInfoUitls.getHqMarketByCode(info.stockCode);
            hqMarket = mStockInfo.market;
            // Uses the holdings list already stored from 0501 to show the sellable amount at once.
            matchMaxSellAmount();
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Success is recognised only by a non-empty entrust number. The tip then shows that number and
     * the form is cleared; with an empty number nothing happens.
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

    @Override
    public void showTrade0612Info(List<TradeStockInfo> tradeInfoList) {

    }

    /**
     * On a 0612 error, code and name are restored from mStockInfo.
     */
    @Override
    public void show0612Error(String msg) {
        mTvCode.setText(mStockInfo.zqdm);
        mTvCodeName.setText(mStockInfo.zqmc);
    }

    /**
     * That one message is dropped silently; any other error shows a tip and clears the form.
     */
    @Override
    public void showError(String msg) {
        if(!msg.equals("-410612003行情服务器未运行.")){
            showTipDialog(msg);
            resetData();
            hideKeyboard();
        }
    }

    /**
     * Recreates the request bean if it was cleared.
     */
    @Override
    public TradeQueryRequestBean getRequestBean() {
        if(requestBean == null){
            requestBean = new TradeQueryRequestBean();
        }

        return requestBean;
    }

    /**
     * Item 0 of the config becomes the fixed head column and items 1 onward the scrolling headers.
     * Example: with 5 items, item 0 is fixed and 4 headers scroll. It then sends
     * "trade_query_stock", whose decoded rows arrive in decodeQueryDataFinished. A null config
     * does nothing.
     */
    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> stockItemDatas = new ArrayList<>();
        if(mTradeQueryConfigBean != null){
            mStickyHeadView.setListView(mHVListView);
            mStickyHeadView.setScrollFiledNum(3);
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                stockItemDatas.add(mTradeQueryConfigBean.itemDataList.get(i));
            }

            mStickyHeadView.setHeadGroupData(stockItemDatas);
            if(mTradeQueryConfigBean.itemDataList.size() > 0){
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }

            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    /**
     * Stops presenter callbacks while paused; onResume registers them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegister();
    }

    /**
     * Last maximum amount from 0500; the tv_money_all click copies it into the amount field.
     */
    String maxAm = "";
    @Override
    public void showTrade0500Info(String maxAmount) {
        L.i(TAG, "showTrade0500Info:maxAmount" + maxAmount);
        maxAm = maxAmount;
        mTvAvaiableMoney.setText(maxAmount);
    }

    /**
     * Registers only when not hidden, the same steps as onHiddenChanged(false), so a hidden
     * fragment gets no presenter replies.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden()){
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
        }
    }

}

/*
 * Drives a form that moves a chosen quantity of one security between an ordinary and a credit
 * account, in the direction the user picks. initData decodes the direction options and asks for
 * shareholder accounts; initConfigFinished then picks the first direction and shows its list
 * fragment. Choosing a stock by search or by an event resets the form, requests quotes and 0600
 * data, and recomputes the allowed amount from the 0723 or 0501 holdings. Commit runs validation
 * and a confirm dialog, then sends 0715 with the market and shareholder account. Presenters are
 * registered only while the fragment is visible.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmenex.garvira.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.bean.GDAccount;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.Trade0142Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0142View;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0715Presenter;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0723Presenter;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0715View;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0723View;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 担保品划转
 */

public class RzrqDbphzDtFragment extends BaseFragment implements IHq10View, IStockKeyValueView, ITrade0723View, ITrade0501View, ITrade0715View, ITrade0600View, ITrade0142View {
    private static final String TAG = RzrqDbphzDtFragment.class.getSimpleName();
    /**
     * A code must have exactly this many characters before a commit goes ahead, so "60000" (5
     * characters) is rejected.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6; //股票代码长度
    /**
     * A new instance is created each time the search panel opens; it is removed by popping the
     * child back stack, not by keeping this reference.
     */
    private QLSearchCodeFragment searchCodeFragment;

    @BindView(R.id.tv_sub_code)
    TextView mTvCode;//证券代码
    @BindView(R.id.tv_sub_code_name)
    TextView mTvCodeName;//证券名称
    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;//提交

    @BindView(R.id.fv_entrust)
    StockFiveView mStockFiveView;//五档行情

    @BindView(R.id.et_pwd)
    EditText mEtPwd;//交易密码
    @BindView(R.id.price_amount_view)
    TradePriceAmountView mPriceAmountView;

    @BindView(R.id.rl_sjwt_select)
    RelativeLayout rlSjwtSelect;

    private Hq10Presenter hq10Presenter;
    private StockKeyValuePresenter keyValuePresenter;
    private Trade0723Presenter trade0723Presenter;
    private Trade0501Presenter trade0501Presenter;
    private Trade0715Presenter trade0715Presenter;
    private Trade0600Presenter trade0600Presenter;
    private Trade0142Presenter trade0142Presenter;
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;

    private Fragment mFragment;
    /**
     * Holds the latest non-push quote snapshot, and setViewData reads its prices.
     */
    private StockInfo mStockInfo;

    /**
     * Result of 0723, searched for the allowed amount only when the direction is "1".
     */
    private List<TradeStockInfo> mStockHzList;
    /**
     * Result of 0501, searched for the allowed amount only when the direction is "2".
     */
    private List<TradeStockInfo> mStockPostionList;
    /**
     * Direction options from the decoded config; a position picked from this list is used directly
     * as an index into tabFragments.
     */
    private List<TradeListBean> mTradeListBean;
    /**
     * Starts as an empty list so the account loop in doOrderCommit can run before 0142 has
     * answered.
     */
    private List<GDAccount> mGdAccList = new ArrayList<>();
    /**
     * Holds the 0600 result for the current stock; an exchangeNum of 0 here makes doOrderCommit
     * derive the market from the code.
     */
    private TradeStockInfo mTradeStockInfo;
    private List<Fragment> tabFragments;

    private int tradeType; //进入的交易类型
    /**
     * Indexes into tabFragments of the requested and the currently shown list fragment.
     */
    private int currentPosition = 0, lastPosition = 0;
    /**
     * listFunc of the selected direction: "1" needs the password, "2" disables the password field;
     * it stays null until the config callback supplies options.
     */
    private String dbphzType;
    private QlMobileApp mobileApp;

    public static RzrqDbphzDtFragment newInstance(int tradeType) {
        RzrqDbphzDtFragment fragment = new RzrqDbphzDtFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return com.obnonia.wealth.R.layout.ql_fragment_rzrq_dbphz;
    }

    /**
     * A fragment hidden with FragmentTransaction.hide still gets onResume, so EventBus and
     * presenters are registered only while it is shown; the isRegistered check avoids EventBus
     * throwing on a second registration.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Child fragments are told first so the list fragments follow the parent's visibility; on
        // hide, the presenters stop and the search panel is popped, but EventBus stays registered
        // until onDetach.
        super.onHiddenChanged(hidden);
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        } else {
            unregister();
            hideStockQueryFragment();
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
        unregister();
    }

    @Override
    public void initData() {
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        mFragment = this;
        mStockInfo = new StockInfo();
        mTradeStockInfo = new TradeStockInfo();
        mStockHzList = new ArrayList<>();
        mStockPostionList = new ArrayList<>();
        mTradeListBean = new ArrayList<>();

        hq10Presenter = new Hq10Presenter(this);
        trade0600Presenter = new Trade0600Presenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        trade0723Presenter = new Trade0723Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        trade0715Presenter = new Trade0715Presenter(this);
        trade0142Presenter = new Trade0142Presenter(this);

        keyValuePresenter.decodeConfig("titles_划转方向");
        trade0142Presenter.request_0142("trade_query_rzrq");
        updateView();
        initListener();
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
        }
    }

    /**
     * Hides the market-order selector row and sets the allowed amount to "0" until a stock and
     * holdings are matched.
     */
    private void updateView() {
        mPriceAmountView.setPirceType(218);
        rlSjwtSelect.setVisibility(View.GONE);
        mBtnCommit.setText(TradeInfoUitls.getTradeTypeName(tradeType));
        //价格模块-可买最大值
        mPriceAmountView.setTradeMaxAmount("0", tradeType);
        mEtPwd.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        mPriceAmountView.setSjwtTextClickedListener(mSjwtTextClickedListener);
    }


    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.btn_sub_pwd})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.obnonia.wealth.R.id.rl_sub_code) {
            initStockQueryFragment(mTvCode.getText().toString());
        } else if (id == com.obnonia.wealth.R.id.btn_sub_mr) {
            hideKeyboard();
            doTradeCommit();
        }
    }

    //委托提交
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入证券代码！");
            return;
        }
        if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("证券代码不正确！");
            return;
        }
        if (mPriceAmountView.getTradeAmount() == 0) {
            showTipDialog("请输入过户数量！");
            return;
        }
        if ("1".equals(dbphzType) && TextUtils.isEmpty(mEtPwd.getText().toString())) {
            showTipDialog("请输入交易密码，即普通账号密码！");
            return;
        }
        showOrderCongfirmDialog();
    }

    /**
     * The direction label shown under 过户类别 is the text set by setSjwtType when a direction was
     * chosen. The empty string adds a blank line before the question, and only the OK button leads
     * to the 0715 request.
     */
    private void showOrderCongfirmDialog() {
        String tradeTypeName = TradeInfoUitls.getTradeTypeName(tradeType);
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + mobileApp.rzrqAccountInfo.mBasicInfo.ZJZH);
        strings.add("证券代码：" + mTvCode.getText().toString());
        strings.add("证券名称：" + mTvCodeName.getText().toString());
        strings.add("划转数量：" + mPriceAmountView.getTradeAmount());
        strings.add("过户类别：" + mPriceAmountView.getSjwtType());
        strings.add("");
        strings.add("您是否确认以上" + tradeTypeName + "委托？");

        final DialogUtils dialogUtils = new DialogUtils(getContext(), tradeTypeName, "", strings, false);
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
     * Uses the exchange from 0600 when known, or else one derived from the code, and then takes
     * the first shareholder account on that exchange. If no account matches, sAccountdf keeps
     * whatever value a new TradeStockInfo has.
     */
    private void doOrderCommit() {
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.exchangeNum = mTradeStockInfo.exchangeNum;
        if (stockInfo.exchangeNum == 0) {
            stockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(stockInfo.stockCode);
        }

        for (GDAccount account : mGdAccList) {
            if (account.exchangeNum == stockInfo.exchangeNum) {
                stockInfo.sAccountdf = account.SAccount;
                break;
            }
        }
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        stockInfo.normalPwd = mEtPwd.getText().toString();
        trade0715Presenter.request_0715(stockInfo, dbphzType);
    }

    //显示搜索股票弹窗
    private void initStockQueryFragment(String code) {
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(com.obnonia.wealth.R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
    }

    //隐藏搜索股票弹窗
    private void hideStockQueryFragment() {
        // Pops the top entry of the child back stack; if the stack is empty, nothing happens.
        getChildFragmentManager().popBackStack();
    }

    /**
     * 当股票变动时响应函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event.type == tradeType && !TextUtils.isEmpty(event.zqdm)) {
            if (event.market == 0) {
                event.market = (byte) (TradeInfoUitls.getHqMarketByCode(event.zqdm));
            }
            doStockReset();
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);

            requestStockInfo(event.market, event.zqdm);
            matchPositionData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                TradeStockInfo info = (TradeStockInfo) bean;
                doStockReset();
                setStockClickData(info);
                requestStockInfo(TradeInfoUitls.getHqMarketByCode(info.stockCode), info.stockCode);
                matchPositionData();
            }
        }
    }

    private void setStockClickData(TradeStockInfo info) {
        mTvCode.setText(info.stockCode);
        mTvCodeName.setText(info.stockName);
    }

    /**
     * The password is cleared only for direction "1"; for "2" the disabled field keeps its note
     * text.
     */
    private void doStockReset() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
        if ("1".equals(dbphzType)) {
            mEtPwd.setText("");
        }
    }

    /**
     * 选中股票时，依次请求得五档行情 0600
     *
     * @param market 市场
     * @param zqdm   证券代码
     */
    private void requestStockInfo(int market, String zqdm) {
        mTradeStockInfo = new TradeStockInfo();
        hq10Presenter.request_hq_10(market, zqdm);
        trade0600Presenter.request_0600(zqdm);
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if (info.pageId == 10) {
            if (!isPush) {
                mStockInfo = info;
                setViewData();
            }
            if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
                mStockFiveView.loadFiveDatas(info);
            }
        }
    }

    /**
     * For tradeType 201 the price starts at the best ask, otherwise at the best bid. If that price
     * is 0, for example with no bids, the last price is used instead. The name comes from the
     * quote only when none was set by the event.
     */
    private void setViewData() {
        if (TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mTvCodeName.setText(mStockInfo.zqmc);
        }
        //价格输入框
        mPriceAmountView.setPriceDots(mStockInfo.priceTimes);
        if (tradeType == 201) {
            mPriceAmountView.setTradePrice(mStockInfo.sellprice[0]);
        } else {
            mPriceAmountView.setTradePrice(mStockInfo.buyprice[0]);
        }

        if (mPriceAmountView.getTradePrice() == 0) {
            mPriceAmountView.setTradePrice(mStockInfo.now);
        }
        mPriceAmountView.setPriceDT(mStockInfo.downprice, getContext());
        mPriceAmountView.setPriceZT(mStockInfo.upprice, getContext());
        mPriceAmountView.setPriceNow(mStockInfo.now, getContext());
    }

    /**
     * 根据选中的划转类型匹配持仓数据
     */
    private void matchPositionData() {
        mPriceAmountView.setTradeMaxAmount("0", tradeType);

        if ("1".equals(dbphzType) && mStockHzList != null && mStockHzList.size() > 0) {
            for (int i = 0; i < mStockHzList.size(); i++) {
                if (mStockHzList.get(i).stockCode.equals(mTvCode.getText().toString())) {
                    float maount = Float.parseFloat(mStockHzList.get(i).availableAmount);
                    int intAmount = (int) maount;
                    mPriceAmountView.setTradeMaxAmount(intAmount + "", tradeType);
                }
            }
        }
        if ("2".equals(dbphzType) && mStockPostionList != null && mStockPostionList.size() > 0) {
            for (int i = 0; i < mStockPostionList.size(); i++) {
                if (mStockPostionList.get(i).stockCode.equals(mTvCode.getText().toString())) {
                    float maount = Float.parseFloat(mStockPostionList.get(i).availableAmount);
                    int intAmount = (int) maount;
                    mPriceAmountView.setTradeMaxAmount(intAmount + "", tradeType);
                }
            }
        }
    }

    /**
     * 提示dialog
     *
     * @param msg 信息
     */
    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }


    /**
     * 选择划转方向弹窗
     */
    private void showSjwtTypeDialog() {
        if (mTradeListBean == null || mTradeListBean.size() == 0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (int i = 0; i < mTradeListBean.size(); i++) {
            SheetItem item = new SheetItem(mTradeListBean.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("划转方向").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mPriceAmountView.setSjwtType(item.name);
                dbphzType = mTradeListBean.get(which).listFunc;
                changeListFragment(which);
                changeEditPwdState(dbphzType);
                if (!TextUtils.isEmpty(mTvCode.getText().toString()) && mTvCode.getText().toString().length() == 6) {
                    matchPositionData();
                }
            }
        });
        dialog.show();
    }

    /**
     * Direction "1" clears and masks the field for the ordinary-account password. Direction "2"
     * puts a plain-text note in it and disables it. Any other value leaves the field unchanged.
     */
    private void changeEditPwdState(String dbphzType) {
        if ("1".equals(dbphzType)) {//普通到信用
            mEtPwd.setText("");
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPwd.setEnabled(true);
        } else if ("2".equals(dbphzType)) {//信用到普通
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtPwd.setText("信用到普通不需要输入密码");
            mEtPwd.setEnabled(false);
        }
    }

    /**
     * A position past the end of tabFragments is ignored and lastPosition keeps pointing at the
     * fragment still shown.
     */
    private void changeListFragment(int position) {
        currentPosition = position;
        if (currentPosition != lastPosition) {
            if (currentPosition + 1 <= tabFragments.size()) {
                switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                lastPosition = currentPosition;
            }
        }
    }

    private TradePriceAmountView.sjwtTextClickedListener mSjwtTextClickedListener = new TradePriceAmountView.sjwtTextClickedListener() {
        @Override
        public void sjwtTextClicked() {
            showSjwtTypeDialog();
        }
    };

    /**
     * A new KeyboardPriceUtil is built on every touch, with mode 1 for the price field and 2 for
     * the amount field; they are kept in fields so hideKeyboard can close whichever is open.
     */
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            keyboardPriceUtil = new KeyboardPriceUtil(getActivity(), editText,
                    1, rootView, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editTex) {
            keyboardAmountUtil = new KeyboardPriceUtil(getActivity(), editTex,
                    2, rootView, tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);
        }
    };

    /**
     * Confirming on the custom keyboard runs the same validation and dialog as the submit button.
     */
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

    //五档交易监听
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String price) {
            mPriceAmountView.setTradePrice(price);
        }
    };

    /**
     * Adds one list fragment for each option whose name matches one of the two labels, then shows
     * the one at currentPosition. commitAllowingStateLoss does not throw if this config callback
     * arrives after the state has been saved.
     */
    private void initListFragment() {
        tabFragments = new ArrayList<>();
        for (int i = 0; i < mTradeListBean.size(); i++) {
            if (mTradeListBean.get(i).listName.equals("普通 —> 信用")) {
                tabFragments.add(RzrqListFragment.newInstance(tradeType, 120017));
            } else if (mTradeListBean.get(i).listName.equals("信用 —> 普通")) {
                tabFragments.add(RzrqListFragment.newInstance(tradeType, 100021));
            }
        }
        //tab对应的fragment
        if (currentPosition + 1 <= tabFragments.size()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(com.obnonia.wealth.R.id.rl_content, tabFragments.get(currentPosition));
            ft.commitAllowingStateLoss();
            lastPosition = currentPosition;
        }
    }

    /**
     * The target is added on its first display and only shown afterwards, so each list fragment
     * keeps its instance while hidden.
     */
    private void switchContent(Fragment from, Fragment to) {
        if (from != to) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                ft.hide(from).add(com.obnonia.wealth.R.id.rl_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    //0723，融资融券查询证券划转
    @Override
    public void showTrade0723Info(List<TradeStockInfo> stockList) {
        mStockHzList = stockList;
        matchPositionData();
    }

    //0501担保品持仓
    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        mStockPostionList = tradeInfoList;
        matchPositionData();
    }

    //委托提交结果
    @Override
    public void showTrade0715Info(OrderAnserBean bean) {
        if (!TextUtils.isEmpty(bean.enrustNo)) {
            showTipDialog("划转成功，合同号为：" + bean.enrustNo);
        }
        doStockReset();
    }

    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        doStockReset();
        hideKeyboard();
    }

    private void hideKeyboard() {
        if (keyboardPriceUtil != null) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null) {
            keyboardAmountUtil.hideKeyboard();
        }
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        mTradeListBean = tradeListBean;
        if (tradeListBean.size() > 0) {
            mPriceAmountView.setSjwtType(tradeListBean.get(0).listName);
            dbphzType = mTradeListBean.get(0).listFunc;
            initListFragment();
        }
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
    }

    @Override
    public void show0600Error(String msg) {
    }

    /*
      获取股东帐户
    */
    @Override
    public void showTrade0142Info(List<GDAccount> gdAccountList) {
        mGdAccList = gdAccountList;
    }

    /**
     * Assumes initData has already created every presenter, while unregister checks each one for
     * null because onPause can run without that.
     */
    private void register() {
        hq10Presenter.register();
        trade0723Presenter.register();
        trade0501Presenter.register();
        trade0600Presenter.register();
        trade0715Presenter.register();
        trade0142Presenter.register();
    }

    private void unregister() {
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
        }
        if (trade0723Presenter != null) {
            trade0723Presenter.unregister();
        }
        if (trade0501Presenter != null) {
            trade0501Presenter.unregister();
        }
        if (trade0600Presenter != null) {
            trade0600Presenter.unregister();
        }
        if (trade0715Presenter != null) {
            trade0715Presenter.unregister();
        }
        if (trade0142Presenter != null) {
            trade0142Presenter.unregister();
        }
    }
}

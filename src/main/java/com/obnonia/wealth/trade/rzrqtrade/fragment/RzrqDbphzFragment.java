/*
 * Drives a form that transfers a quantity of one security in the direction the user picks from a
 * config list, such as "普通 —> 信用" or "信用 —> 普通". A code arrives from the search child fragment or
 * a list-item click, both sent over EventBus and filtered by tradeType. A quote request then fills
 * the price fields and five-level view, and the maximum quantity is matched against one of two
 * position lists. The 0723 list is used for direction "1" and the 0501 list for direction "2".
 * Submitting validates the form, shows a confirmation dialog, then sends a 0715 request, and the
 * form is cleared on success or error.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.R2;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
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
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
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
 * @desc 担保品划转
 */

public class RzrqDbphzFragment extends BaseFragment implements IHq10View, IStockKeyValueView, ITrade0723View, ITrade0501View, ITrade0715View {
    private static final String TAG = RzrqDbphzFragment.class.getSimpleName();
    //证券代码长度
    private static final int STOCKCODE_MAX_LENGTH = 6;
    @BindView(R2.id.rl_sjwt_select)
    RelativeLayout rlSjwtSelect;
    @BindView(R2.id.tv_code)
    TextView mTvCode;
    @BindView(R2.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R2.id.stockFiveView)
    StockFiveView mStockFiveView;
    @BindView(R2.id.tradePriceAmountView)
    TradePriceAmountView mPriceAmountView;
    @BindView(R2.id.btn_sub_mr)
    Button mBtnCommit;

    /**
     * Read from the "trade_type" argument. It tags outgoing search and list fragments and filters
     * incoming events, so two instances with different types ignore each other's selections.
     */
    private int tradeType;
    private QLSearchCodeFragment searchCodeFragment;
    private Fragment mFragment;
    /**
     * Holds the latest non-push level-10 quote. Its market becomes the exchange number of the
     * submitted order.
     */
    private StockInfo mStockInfo;
    private StockKeyValuePresenter keyValuePresenter;
    private Hq10Presenter hq10Presenter;
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    /**
     * One child list fragment per recognised direction, built in initConfigFinished. Until then it
     * is null.
     */
    private List<Fragment> tabFragments;
    /**
     * currentPosition is the last chosen dialog index and lastPosition is the fragment currently
     * shown in rl_content. switchContent uses both to hide the old fragment and show the new one.
     */
    private int currentPosition = 0, lastPosition = 0;
    private List<TradeListBean> mTradeListBean;
    private Trade0501Presenter trade0501Presenter;
    private List<TradeStockInfo> mStockHzList;//0723查询的持仓，划转方向为"1"时匹配可用数量
    private List<TradeStockInfo> mStockPostionList;//0501查询的普通持仓，划转方向为"2"时匹配可用数量
    private Trade0715Presenter trade0715Presenter;
    private Trade0723Presenter trade0723Presenter;
    private String dbphzType;//划转方向代码
    private QlMobileApp mobileApp;

    /**
     * Passes the type through arguments rather than a constructor, so the framework can recreate
     * the fragment with the same type.
     */
    public static RzrqDbphzFragment newInstance(int type) {
        RzrqDbphzFragment fragment = new RzrqDbphzFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_rzrq_dbphz;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment subscribes, and onHiddenChanged covers the hide/show cases. The
        // isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        }
    }

    //当fragment嵌套时，同步子fragment的显示或隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden state is forwarded to nested children, such as the search and list fragments,
        // since they are not notified on their own.
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        } else {
            // Hiding pops the search fragment and detaches presenters, but the EventBus
            // subscription stays until onDetach.
            hideStockQueryFragment();
            unregister();
        }
    }

    /**
     * Assumes initData has already created all four presenters; there are no null checks here.
     */
    private void register() {
        hq10Presenter.register();
        trade0723Presenter.register();
        trade0501Presenter.register();
        trade0715Presenter.register();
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

    /**
     * Null checks let this run even if presenters were never created. keyValuePresenter is not
     * included.
     */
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
        if (trade0715Presenter != null) {
            trade0715Presenter.unregister();
        }
    }

    /**
     * Collections start empty rather than null, so matchPositionData and showSjwtTypeDialog can
     * run before any server or config callback.
     */
    @Override
    public void initData() {
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        mFragment = this;
        mStockInfo = new StockInfo();
        mStockHzList = new ArrayList<>();
        mStockPostionList = new ArrayList<>();
        mTradeListBean = new ArrayList<>();
        hq10Presenter = new Hq10Presenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        trade0723Presenter = new Trade0723Presenter(this);
        trade0501Presenter = new Trade0501Presenter(this);
        trade0715Presenter = new Trade0715Presenter(this);

        //读取划转方向配置
        keyValuePresenter.decodeConfig("titles_划转方向");

        // decodeConfig answers through initConfigFinished, which sets the default direction. Until
        // dbphzType is set, matchPositionData leaves the maximum at 0.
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
     * Hides the rl_sjwt_select row, labels the button by trade type and starts the maximum
     * quantity at "0".
     */
    private void updateView() {
        mPriceAmountView.setPirceType(210);
        rlSjwtSelect.setVisibility(View.GONE);
        mBtnCommit.setText(TradeInfoUitls.getTradeTypeName(tradeType));
        mPriceAmountView.setTradeMaxAmount("0", tradeType);
    }

    private void initListener() {
        mPriceAmountView.setEditTouchedListener(mEditPriceTouchedListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);
        mPriceAmountView.setSjwtTextClickedListener(mSjwtTextClickedListener);
    }

    /**
     * rl_sub_code opens the code search and the submit button runs validation. rl_main is bound
     * but has no branch.
     */
    @OnClick({R2.id.rl_sub_code, R2.id.btn_sub_mr, R2.id.rl_main})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_sub_code) {
            initStockQueryFragment(mTvCode.getText().toString());
        } else if (viewId == R.id.btn_sub_mr) {
            hideKeyboard();
            doTradeCommit();
        }
    }

    /**
     * 划转提交
     */
    private void doTradeCommit() {
        // Checks run in order and stop at the first failure: empty code, then a length other than
        // 6, then a zero amount. A 5-character code therefore reports "证券代码不正确！".
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入证券代码！");
        } else if (mTvCode.getText().toString().length() != 6) {
            showTipDialog("证券代码不正确！");
        } else if (mPriceAmountView.getTradeAmount() == 0.0f) {
            showTipDialog("请输入过户数量！");
        } else {
            showOrderCongfirmDialog();
        }
    }

    private void showOrderCongfirmDialog() {
        String tradeTypeName = TradeInfoUitls.getTradeTypeName(tradeType);
        List<String> strings = new ArrayList<>();
        // Reads the account number from the app-wide rzrqAccountInfo. That object must already be
        // filled when the dialog opens.
        strings.add("资金账号：" + mobileApp.rzrqAccountInfo.mBasicInfo.ZJZH);
        strings.add("证券代码：" + mTvCode.getText().toString());
        strings.add("证券名称：" + mTvCodeName.getText().toString());
        strings.add("划转数量：" + mPriceAmountView.getTradeAmount());
        strings.add("过户类别：" + mPriceAmountView.getSjwtType());
        strings.add("");
        strings.add("您是否确认以上" + tradeTypeName + "委托？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), tradeTypeName, "", strings, false);
        dialogUtils.show();
        // The 0715 request is sent only from the OK callback; cancel just dismisses.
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
     * 提交
     */
    private void doOrderCommit() {
        // Direction comes from dbphzType. An amount of 100.0f is sent as "100.0", because
        // String.valueOf of a float keeps the decimal.
        TradeStockInfo stockInfo = new TradeStockInfo();
        stockInfo.stockCode = mTvCode.getText().toString();
        stockInfo.exchangeNum = mStockInfo.market;
        stockInfo.entrustAmount = String.valueOf(mPriceAmountView.getTradeAmount());
        trade0715Presenter.request_0715(stockInfo, dbphzType);
    }

    private void initStockQueryFragment(String code) {
        hideKeyboard();
        // A new search fragment is added to fl_content on the back stack each time, so
        // hideStockQueryFragment's popBackStack removes it.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
    }

    private void hideStockQueryFragment() {
        getChildFragmentManager().popBackStack();
    }

    /**
     * Runs on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        //只接受本担保品划转搜索
        if (event.type == tradeType) {
            if (TextUtils.isEmpty(event.zqdm)) {
                return;
            }
            // A market of 0 means none was given, so one is derived from the code before the quote
            // request.
            if (event.market == 0) {
                event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
            }
            // The reset runs before the new code is set, because it clears the code, name and
            // quantity fields.
            doStockReset();
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);
            requestStockInfo(event.market, event.zqdm);
            // Matches against whatever position lists are already loaded. showHq10Info matches
            // again when the quote returns.
            matchPositionData();
        }
    }

    /**
     * 持仓列表点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                TradeStockInfo info = (TradeStockInfo) bean;
                doStockReset();
                setStockClickData(info);
                // Unlike the search event, the market is always derived from the code here.
                requestStockInfo(TradeInfoUitls.getHqMarketByCode(info.stockCode), info.stockCode);
                matchPositionData();
            }
        }
    }

    /**
     * 设置持仓Item点击后，重新配置数据
     */
    private void setStockClickData(TradeStockInfo info) {
        mTvCode.setText(info.stockCode);
        mTvCodeName.setText(info.stockName);
    }

    private void doStockReset() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType);
    }

    private void requestStockInfo(int market, String zqdm) {
        hq10Presenter.request_hq_10(market, zqdm);
    }

    @Override
    public void showHq10Info(boolean isPush, com.obnonia.wealth.hq.bean.StockInfo info) {
        //过滤10笔之外的数据
        if (info.pageId == 10) {
            if (!isPush) {
                mStockInfo = info;
                setViewData();
                //收到最新数据后，匹配仓位 可用余额
                matchPositionData();
            }
            //证券名称不为空时，刷新五档图
            if (!TextUtils.isEmpty(mTvCodeName.getText().toString())) {
                mStockFiveView.loadFiveDatas(info);
            }
        }
    }

    private void setViewData() {
        // A name already set by the event or list item is kept; the quote name fills it only when
        // blank.
        if (TextUtils.isEmpty(mTvCodeName.getText().toString())) {
            mTvCodeName.setText(mStockInfo.zqmc);
        }
        mPriceAmountView.setPriceDots(mStockInfo.priceTimes);
        // Type 201 takes the first sell price, others take the first buy price. If that yields
        // 0.0f, the latest price is used instead.
        if (tradeType == 201) {
            mPriceAmountView.setTradePrice(mStockInfo.sellprice[0]);
        } else {
            mPriceAmountView.setTradePrice(mStockInfo.buyprice[0]);
        }
        if (mPriceAmountView.getTradePrice() == 0.0f) {
            mPriceAmountView.setTradePrice(mStockInfo.now);
        }
        mPriceAmountView.setPriceDT(mStockInfo.downprice, getContext());
        mPriceAmountView.setPriceZT(mStockInfo.upprice, getContext());
        mPriceAmountView.setPriceNow(mStockInfo.now, getContext());
    }

    /**
     * The maximum is reset to "0" first, so a code with no matching entry, or an unknown
     * direction, shows 0.
     */
    private void matchPositionData() {
        mPriceAmountView.setTradeMaxAmount("0", tradeType);
        if ("1".equals(dbphzType) && mStockHzList != null && mStockHzList.size() > 0) {
            for (int i = 0; i < mStockHzList.size(); i++) {
                // No break follows a match, so if a code appears twice the last entry's available
                // amount wins.
                if (mStockHzList.get(i).stockCode.equals(mTvCode.getText().toString())) {
                    mPriceAmountView.setTradeMaxAmount(mStockHzList.get(i).availableAmount, tradeType);
                }
            }
        }
        if ("2".equals(dbphzType) && mStockPostionList != null && mStockPostionList.size() > 0) {
            for (int i = 0; i < mStockPostionList.size(); i++) {
                if (mStockPostionList.get(i).stockCode.equals(mTvCode.getText().toString())) {
                    mPriceAmountView.setTradeMaxAmount(mStockPostionList.get(i).availableAmount, tradeType);
                }
            }
        }
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * Tapping the sjwt text opens the direction picker rather than a price-type picker.
     */
    private TradePriceAmountView.sjwtTextClickedListener mSjwtTextClickedListener = new TradePriceAmountView.sjwtTextClickedListener() {
        @Override
        public void sjwtTextClicked() {
            //弹出划转方向选择器
            showSjwtTypeDialog();
        }
    };

    private void showSjwtTypeDialog() {
        // With no config entries loaded the picker never opens, so dbphzType and tabFragments are
        // only changed once initConfigFinished has run.
        if (mTradeListBean == null || mTradeListBean.size() == 0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mTradeListBean.size(); i++) {
            SheetItem item = new SheetItem(mTradeListBean.get(i).listName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("划转方向")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mPriceAmountView.setSjwtType(item.name);
                        // which indexes both mTradeListBean and, via changeListFragment,
                        // tabFragments.
                        dbphzType = mTradeListBean.get(which).listFunc;
                        changeListFragment(which);

                        // Re-matches only for a full 6-character code, since a partial code cannot
                        // match a position entry.
                        if (!TextUtils.isEmpty(mTvCode.getText().toString()) && mTvCode.getText().toString().length() == STOCKCODE_MAX_LENGTH) {
                            matchPositionData();
                        }
                    }
                });

        dialog.show();
    }

    private void changeListFragment(int position) {
        this.currentPosition = position;
        // Skips a repeated choice and any index past the end of tabFragments, e.g. position 1 when
        // only one fragment was built.
        if (currentPosition != lastPosition && (currentPosition + 1) <= tabFragments.size()) {
            switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
            lastPosition = currentPosition;
        }
    }

    /**
     * 编辑框键盘点击事件监听类
     */
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {

        @Override
        public void editPriceTouched(EditText editText) {
            // A new keyboard helper is built on each touch: mode 1 for the price field, mode 2 for
            // the amount field. Both share the confirm listener.
            keyboardPriceUtil = new KeyboardPriceUtil(getActivity(), editText, 1, rootView, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();

            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editText) {
            // Only the amount keyboard gets the amount-button listener, which forwards the button
            // type to doClickAmount.
            keyboardAmountUtil = new KeyboardPriceUtil(getActivity(), editText, 2, rootView, tradeType);
            keyboardAmountUtil.hideSoftInputMethod();
            keyboardAmountUtil.showKeyboard();
            keyboardAmountUtil.setOnConfirmClickListener(mConfirmClickListener);
            keyboardAmountUtil.setAmountClickListener(mAmountClickListener);

        }
    };
    /**
     * 键盘确定按钮回调函数
     */
    private KeyboardPriceUtil.OnConfirmClickListener mConfirmClickListener = new KeyboardPriceUtil.OnConfirmClickListener() {
        // The keyboard's confirm runs the same validation path as the submit button, but without
        // hiding the keyboard first.
        @Override
        public void OnConfirmClick() {
            doTradeCommit();
        }
    };
    /**
     * 键盘数量按钮点击回调
     */
    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {
            mPriceAmountView.doClickAmount(type);
        }
    };

    /**
     * 五档图Item点击后，配置交易页面ui数据
     */
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        // A tapped five-level price is written into the price field as a string.
        @Override
        public void onPoistionClick(String price) {
            mPriceAmountView.setTradePrice(price);
        }
    };

    /**
     * 划转方向配置读取完成回调
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // The first entry becomes the default direction and picker label. An empty list keeps
        // dbphzType null and tabFragments unbuilt.
        mTradeListBean = tradeListBean;
        if (tradeListBean.size() > 0) {
            mPriceAmountView.setSjwtType(tradeListBean.get(0).listName);
            dbphzType = mTradeListBean.get(0).listFunc;
            initListFragment();
        }
    }

    /**
     * 划转列表fragment
     */

    private void initListFragment() {
        // Only the two exact names produce a list fragment. Positions line up with config entries
        // only when every entry matches one of them.
        tabFragments = new ArrayList<>();
        for (int i = 0; i < mTradeListBean.size(); i++) {
            if (mTradeListBean.get(i).listName.equals("普通 —> 信用")) {
                tabFragments.add(RzrqListFragment.newInstance(tradeType, 120017));

            } else if (mTradeListBean.get(i).listName.equals("信用 —> 普通")) {
                tabFragments.add(RzrqListFragment.newInstance(tradeType, 100021));
            }
        }

        //默认加载当前位置
        if ((currentPosition + 1) <= tabFragments.size()) {
            // commitAllowingStateLoss lets this run from the config callback even after state is
            // saved, where commit would throw IllegalStateException.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.rl_content, tabFragments.get(currentPosition));
            ft.commitAllowingStateLoss();
            lastPosition = currentPosition;
        }
    }

    /**
     * 添加或者显示 碎片
     */
    private void switchContent(Fragment from, Fragment to) {
        // The first showing of a fragment adds it to rl_content; later switches only toggle
        // visibility, so each list keeps its state.
        if (from != to) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                ft.hide(from).add(R.id.rl_content, to).commit(); // 隐藏当前的fragment，add下一个
            } else {
                ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }

    }

    /**
     * 余券 0723仓位
     */
    @Override
    public void showTrade0723Info(List<TradeStockInfo> stockList) {
        // The list is replaced wholesale, then the maximum is re-matched for the code on screen.
        mStockHzList = stockList;
        matchPositionData();
    }

    /**
     * 普通仓查询0501回调
     */
    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        // Same pattern for the 0501 list, used when the direction is "2".
        mStockPostionList = tradeInfoList;
        matchPositionData();
    }

    @Override
    public void showTrade0715Info(OrderAnserBean bean) {
        // The success tip appears only when a contract number came back, but the form is cleared
        // either way.
        if (!TextUtils.isEmpty(bean.enrustNo)) {
            showTipDialog("划转成功，合同号为：" + bean.enrustNo);
        }
        resetData();
    }

    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        resetData();
        hideKeyboard();
    }

    /**
     * Unlike doStockReset, this also clears the five-level view, which stops later pushes from
     * redrawing it until a new name is set.
     */
    private void resetData() {
        mTvCode.setText("");
        mTvCodeName.setText("");
        mPriceAmountView.doReset(tradeType);
        mStockFiveView.resetData();
    }

    /**
     * Both helpers exist only after the first touch on their field, hence the null checks.
     */
    private void hideKeyboard() {
        if (keyboardPriceUtil != null) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (keyboardAmountUtil != null) {
            keyboardAmountUtil.hideKeyboard();
        }
    }

}

/*
 * Shows a configurable query list and a small order form for one trade type, driven by two
 * presenters that take this fragment as their view. While the fragment is visible it registers
 * EventBus and both presenters, then asks the query presenter for the list configuration.
 * initConfigFinished lays out the sticky header and sends the data request, and the rows come back
 * through decodeQueryDataFinished. The stock code is picked in a child search fragment and arrives
 * as a StockChangeEvent. The buy/sell text chosen in a dialog decides the argument the submit
 * button passes to Trade0612Presenter. Hiding the fragment closes the search screen and
 * unregisters the presenters.
 */
package com.obnonia.wealth.trade.stocktrade.guz.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.TradeQueryPresenter;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;
import com.obnonia.wealth.trade.common.widget.TradePriceAmountView;
import com.obnonia.wealth.trade.stocktrade.guz.presenter.Trade0612Presenter;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0612View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情查询--股指交易
 */
public class GzhqcxFragment extends BaseFragment implements ITradeQueryView, ITrade0612View {
    /**
     * 根据该节点ID，获取具体列表布局
     */
    int listId;

    /**
     * 交易类型
     */
    int tradeType;

    @BindView(R.id.StickyHeadView)
    StickyHeadView mStickyHeadView;

    @BindView(R.id.id_bottomview)
    HVListView mHVListView;

    /**
     * 搜索代码和代码名称
     */
    @BindView(R.id.tv_code)
    TextView mTvCode;

    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;

    @BindView(R.id.rl_sub_code)
    RelativeLayout mLSubCode;

    @BindView(R.id.tv_mmfx)
    TextView tvMmfx;

    /**
     * Created in initData with this fragment as its view; it loads the list config and row data,
     * which arrive in initConfigFinished and decodeQueryDataFinished.
     */
    private TradeQueryPresenter mQueryPresenter;

    /**
     * Built in initData with this fragment as its ITrade0612View, and used by the submit button in
     * onClick.
     */
    private Trade0612Presenter mTrade0612Presenter;

    /**
     * Rows of the list, one List<StockItemData> per row; each decodeQueryDataFinished replaces the
     * whole list, and an item click indexes into it by row position.
     */
    private List<List<StockItemData>> mListData;

    /**
     * Config from the last initConfigFinished: its itemDataList defines the headers and its
     * keyList is used when decoding a clicked row. It is null until the first config arrives.
     */
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * The latest keyboard created for the price box, kept so hideKeyboard can close it before the
     * search screen opens.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    private KeyboardPriceUtil keyboardAmountUtil;
    /**
     * The current search child fragment; its isShow flag is set true when it is added and false
     * when this fragment is hidden.
     */
    private QLSearchCodeFragment searchCodeFragment;
    /**
     * Handed out by getRequestBean; created eagerly here and recreated there if it is ever null.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();

    private KeyboardPriceUtil.OnAmountClickListener mAmountClickListener = new KeyboardPriceUtil.OnAmountClickListener() {
        @Override
        public void OnAmountClick(String type) {

        }
    };

    /**
     * 价格、数量输入框点击时弹出自定义键盘
     */
    private TradePriceAmountView.editTouchedListener mEditPriceTouchedListener = new TradePriceAmountView.editTouchedListener() {
        @Override
        public void editPriceTouched(EditText editText) {
            // A new keyboard is built on every touch, in mode 1 for price and bound to the touched
            // box; it replaces whatever instance the field held before.
            keyboardPriceUtil = new KeyboardPriceUtil(mContext, editText, 1, rootView, tradeType);
            keyboardPriceUtil.hideSoftInputMethod();
            keyboardPriceUtil.showKeyboard();
            keyboardPriceUtil.setOnConfirmClickListener(mConfirmClickListener);
        }

        @Override
        public void editAmountTouched(EditText editText) {
            // Same steps as the price case, but in mode 2 and with an extra amount-button
            // listener.
            keyboardAmountUtil = new KeyboardPriceUtil(mContext, editText, 2, rootView, tradeType);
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

    @Override
    public void onDetach() {
        super.onDetach();
        // Registration happens only while the fragment is visible, so it may reach detach without
        // ever having been registered; hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Arguments survive recreation, and initBundleData reads these same keys back, so the key
     * strings must match there.
     */
    public static GzhqcxFragment newInstance(int type, int listId) {
        GzhqcxFragment fragment = new GzhqcxFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", listId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The chosen item's name is written into tvMmfx, and onClick compares that exact text, so
     * these two labels must stay identical to the ones tested there.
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

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_guz_trade_hqcx;
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        // Arguments are read before anything else uses tradeType or listId.
        initBundleData();
        // Both presenters are created here but registered only once the fragment is visible, in
        // onResume or onHiddenChanged.
        mQueryPresenter = new TradeQueryPresenter(this);
        mTrade0612Presenter = new Trade0612Presenter(this);

        initListener();

    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        // Without arguments, tradeType and listId both stay 0.
        if (null != bundle) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    private void queryListData() {
        // This only starts the config step; the data request follows later from
        // initConfigFinished.
        mQueryPresenter.initConfig(listId);
    }

    private void register() {
        mQueryPresenter.register();
        mTrade0612Presenter.register();
    }

    private void unRegister() {
        // The null checks let this run even if the presenters were never created.
        if (null != mQueryPresenter) {
            mQueryPresenter.unregister();
        }
        if (null != mTrade0612Presenter) {
            mTrade0612Presenter.unregister();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {

        mTradeQueryConfigBean = bean;

        List<StockItemData> mStockItemData = new ArrayList<>();

        // With a null config nothing is laid out and no data request is sent.
        if (null != mTradeQueryConfigBean) {
            mStickyHeadView.setListView(mHVListView);
            mStickyHeadView.setScrollFiledNum(3);
            // Items from index 1 onward become the scrolling header group, and item 0 becomes the
            // fixed head below; for example, a config with 5 items gives 1 fixed column and 4
            // scrolling ones.
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                mStockItemData.add(mTradeQueryConfigBean.itemDataList.get(i));
            }
            mStickyHeadView.setHeadGroupData(mStockItemData);
            // An empty item list leaves the header without a fixed column instead of failing on
            // get(0).
            if (mTradeQueryConfigBean.itemDataList.size() > 0) {
                mStickyHeadView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }
            mStickyHeadView.setIsSupportSort(false);
            mStickyHeadView.setIsShowFixTextView(true);
            // Sent only after the header is set up, so the returned rows are loaded into the
            // columns configured above.
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }

    }

    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        // The new list replaces the old one, so an item click indexes into the latest rows.
        mListData = datas;
        mStickyHeadView.loadListData(mListData);
    }

    @Override
    public void showTrade0612Info(List<TradeStockInfo> tradeInfoList) {

    }

    @Override
    public void show0612Error(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void showError(String msg) {

    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    @Override
    public TradeQueryRequestBean getRequestBean() {

        // The bean is recreated if it was cleared, so callers never receive null.
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs for a fragment hidden by a transaction; in that case setup is skipped
        // and left to onHiddenChanged.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible repeats the onResume setup. Becoming hidden closes the search screen
        // and unregisters the presenters, while EventBus stays registered until onDetach.
        if (hidden == false) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            queryListData();
        } else {
            hideStockQueryFragment();
            unRegister();
        }
    }


    private void hideStockQueryFragment() {
        if (null != searchCodeFragment) {
            searchCodeFragment.isShow = false;
        }
        // Pops the back-stack entry added by initStockQueryFragment, which removes the search
        // screen if it is open.
        getChildFragmentManager().popBackStack();
    }

    /**
     * 设置listview监听
     */
    private StickyHeadView.OnItemClickListener mItemClickListener = new StickyHeadView.OnItemClickListener() {
        // The first position argument is the row index into mListData, and that row is decoded
        // with the config's key list, so a config must already have arrived.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int firstclickposition, long position) {
            // 组合列表数据
            HVSItemData.decodeStockInfo(mListData.get(firstclickposition), mTradeQueryConfigBean.keyList, 100021);
        }
    };

    private void initListener() {
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
    }

    /**
     * One handler serves the direction label, the submit button and the code row, telling them
     * apart by view id.
     */
    @OnClick({R.id.tv_mmfx, R.id.btn_sub_mr, R.id.rl_sub_code})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_mmfx) {
            showMxFxDialog();
        } else if (id == R.id.btn_sub_mr) {
            // Only the stock code is filled in. The direction label picks the second argument, 156
            // for 买入 and 100 for 卖出, and any other label text sends nothing.
            TradeStockInfo info = new TradeStockInfo();
            String code = mTvCode.getText().toString();
            String mmfx = tvMmfx.getText().toString();
            info.stockCode = code;
            if (mmfx.equals("买入")) {
                mTrade0612Presenter.request_0612(info, 156);
            } else if (tvMmfx.getText().toString().equals("卖出")) {
                mTrade0612Presenter.request_0612(info, 100);
            }
        } else if (id == R.id.rl_sub_code) {
            // The code currently shown seeds the search screen.
            initStockQueryFragment(mTvCode.getText().toString());
        }
    }

    /**
     * 股指交易搜索代码界面
     *
     * @param content
     */
    private void initStockQueryFragment(String content) {
        // Any open custom keyboard is closed before the search screen is added.
        hideKeyboard();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(content, tradeType);
        // The fragment is added to the back stack so hideStockQueryFragment can remove it with
        // popBackStack.
        ft.add(R.id.fl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
        searchCodeFragment.isShow = true;
    }

    private void hideKeyboard() {
        if (null != keyboardPriceUtil && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
        if (null != keyboardAmountUtil && keyboardAmountUtil.isShow()) {
            keyboardAmountUtil.hideKeyboard();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // Only events for this fragment's trade type are handled, and an event with an empty code
        // is ignored.
        if (event.type == tradeType) {
            if (!TextUtils.isEmpty(event.zqdm)) {
                // 市场未设置时根据代码推算
                if (event.market == 0) {
                    // The derived market is written back onto the event object itself, so later
                    // readers of the same event see it.
                    event.market = (byte) TradeInfoUitls.getHqMarketByCode(event.zqdm);
                }
                // The previous code and name are cleared before the new ones are set.
                resetData();

                mTvCode.setText(event.zqdm);
                mTvCodeName.setText(event.zqmc);
            }
        }
    }

    private void resetData() {
        // 切换股票时，清空上一支股票信息
        mTvCode.setText("");
        mTvCodeName.setText("");
    }
}

/*
 * Combines a trend chart, a five-level quote panel, a scrollable holdings list and a buy/sell form
 * in one frame. A list row click, or a code passed to searchCodeMatchPosition, becomes a
 * TradeStockInfo that goes straight into the form and starts two requests: 0600 by stock code and
 * hq10 by market and code. The hq10 reply stores the current StockInfo, fills the five-level panel
 * and starts an hq33 request, whose reply redraws the trend chart with that stored StockInfo.
 * inflateOperLayout must run before any click or reply reaches the form, and loadListHeader before
 * any row click or code search, since both read the header key list.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.StickyHeadView;
import com.obnonia.wealth.common.widget.StickyNavLayout;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.ITrade0600View;

import java.util.ArrayList;
import java.util.List;

/**
 * 描          述：  买入界面的主界面,包含分时图和交易买入界面
 */
public class BuySellMainView extends FrameLayout implements IHq10View,IHq33View,ITrade0600View {
    private static final String TAG = BuySellMainView.class.getSimpleName();
    @BindView(R.id.mTrendLayout)
     StockTrendLayout mTrendLayout;
    @BindView(R.id.stockfiveview)
     StockFiveView mStockFiveView;
    @BindView(R.id.stickyHeadView)
     StickyHeadView mStickyHeadView;
    @BindView(R.id.id_indicatorview)
    LinearLayout idIndicatorview;
    @BindView(R.id.id_bottomview)
    HVListView mHVListView;

    @BindView(R.id.stick_nav_layout)
    StickyNavLayout stickNavLayout;


    /**买入和卖出UI*/
    private BuyOperView mBuyOperView;

    @BindView(R.id.ll_operLayout)
     LinearLayout llOperLayout;
    private View rootView;

    private Hq10Presenter hq10Presenter;
    private Hq33Presenter hq33Presenter;
    private Trade0600Presenter trade0600Presenter;
    private Context mContext;

    //头部信息
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Rows last passed to loadListData; getQueryTradeStockInfo scans them to match a typed code
     * against a holding.
     */
    private List<List<StockItemData>> mListData;

    //当前股票信息
    private StockInfo mStockInfo;

    /**
     * Decodes the clicked row with the header's key list and the constant 100021, the same call
     * getQueryTradeStockInfo uses, then hands the result to requestTradeInfo.
     */
    private StickyHeadView.OnItemClickListener2 mItemClickListener = new StickyHeadView.OnItemClickListener2() {
        @Override
        public void onItemClick(List<StockItemData> list) {
            TradeStockInfo tradeStockInfo = HVSItemData.decodeStockInfo(list, mTradeQueryConfigBean.keyList,100021);

            requestTradeInfo(tradeStockInfo);
        }
    };

    /**
     * A null input is ignored. Otherwise the form gets the info at once, and the 0600 and hq10
     * replies arrive later through show0600Data and showHq10Info to refine it.
     */
    private void requestTradeInfo(TradeStockInfo tradeStockInfo) {
        if (tradeStockInfo != null ){
            mBuyOperView.setTradeInfo(tradeStockInfo);
            trade0600Presenter.request_0600(tradeStockInfo.stockCode);
            hq10Presenter.request_hq_10(TradeInfoUitls.getHqMarketByCode(tradeStockInfo.stockCode),tradeStockInfo.stockCode, 12);

        }
    }

    //根据代码信息进行查询出持仓中的合约信息
    public void searchCodeMatchPosition(String code){
        TradeStockInfo tradeStockInfo = getQueryTradeStockInfo(code);
        requestTradeInfo(tradeStockInfo);
    }

    /**
     * Decodes rows in list order and returns the first whose stock code equals code. If no row
     * matches or code is empty, it returns a fresh info holding only that code, so the result is
     * never null and requestTradeInfo always goes on to request data.
     */
    private TradeStockInfo getQueryTradeStockInfo(String code){
        TradeStockInfo mInfo = new TradeStockInfo();
        mInfo.stockCode = code;
        TradeStockInfo info;
        for (List<StockItemData> list :mListData){

            info = HVSItemData.decodeStockInfo(list, mTradeQueryConfigBean.keyList,100021);
            if (!TextUtils.isEmpty(code) && code.equals(info.stockCode)){
                return info;
            }
        }
        return mInfo;
    }


    /**五档行情点击事件*/
    private StockFiveView.FiveViewItemClickLiestener mFiveViewItemCliclListener = new StockFiveView.FiveViewItemClickLiestener() {
        @Override
        public void onPoistionClick(String value) {
            //设置价格
            mBuyOperView.setPrice(value);
        }
    };


    public BuySellMainView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BuySellMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * With attachToRoot true, inflate returns this frame, so rootView is this view.
     * ButterKnife.bind must follow inflation so the ids resolve, and initData must follow bind
     * because initListener uses the bound views.
     */
    private void initView(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ql_view_buysell_main,this,true);

        ButterKnife.bind(this);
        initData();
    }



    /**
     * Each presenter gets this view as its callback target, which is why the class implements all
     * three view interfaces.
     */
    private void initData() {
        hq10Presenter = new Hq10Presenter(this);

        hq33Presenter = new Hq33Presenter(this);

        trade0600Presenter = new Trade0600Presenter(this);

        initListener();
    }

    /**
     * Both listeners touch mBuyOperView, so taps before inflateOperLayout has run reach a null
     * form.
     */
    private void initListener() {
        mStickyHeadView.setOnItemClickedListener(mItemClickListener);
        mStockFiveView.setFiveViewItemClickLiestener(mFiveViewItemCliclListener);

    }

    private void tradeRegister(){
        if (trade0600Presenter != null){
            trade0600Presenter.register();
        }
    }

    /**
     * Pairs with unregister; the null checks only matter if these are called before the presenters
     * exist.
     */
    public void register() {
        tradeRegister();
        if (hq10Presenter != null){
            hq10Presenter.register();
        }

        if (hq33Presenter != null){
            hq33Presenter.register();
        }

    }

    public void unregister() {
        if (hq10Presenter != null){
            hq10Presenter.unregister();
        }

        if (hq33Presenter != null){
            hq33Presenter.unregister();
        }

        if (trade0600Presenter != null){
            trade0600Presenter.unregister();
        }
    }

    /**
     * Replaces any earlier form with a new one for the given trade type. Pending 0600 and hq10
     * replies then update the new instance.
     */
    public void inflateOperLayout(int tradeType) {
        llOperLayout.removeAllViews();
        mBuyOperView = new BuyOperView(mContext);
        mBuyOperView.setRootView(rootView);
        mBuyOperView.setTradeType(tradeType);
        llOperLayout.addView(mBuyOperView);
    }

    //加载头部信息
    public void loadListHeader(TradeQueryConfigBean bean) {
        if (bean != null) {
            mTradeQueryConfigBean = bean;
            List<StockItemData> stockItemDatas = new ArrayList<>();
            if (bean != null) {
                //开始设置StickyHeadView参数
                mStickyHeadView.setListView(mHVListView);
                mStickyHeadView.setScrollFiledNum(3);

                // Starts at 1 so the fixed title is not repeated among the scrolling heads; a list
                // of 0 or 1 items adds none.
                for (int i = 1; i < bean.itemDataList.size(); i++) {
                    stockItemDatas.add(bean.itemDataList.get(i));
                }
                mStickyHeadView.setHeadGroupData(stockItemDatas);

                // With an empty item list, no fixed title is set.
                if (bean.itemDataList.size() > 0){
                    //固定区域的标题
                    mStickyHeadView.setFixHead(bean.itemDataList.get(0).stockItem);
                }

                mStickyHeadView.setIsSupportSort(false);
                mStickyHeadView.setIsShowFixTextView(true);
            }
        }
    }

    //加载列表数据
    public void loadListData(List<List<StockItemData>> datas) {
        // A null list is ignored and the previous rows stay searchable.
        if (datas != null){
            mListData = datas;
            mStickyHeadView.loadListData(datas);
        }
    }

    @Override
    public void showHq33Info(TrendData listData) {
        // Only page 33 replies are drawn. The stock header comes from the latest hq10 reply, not
        // from this data.
        if (listData != null) {
            if (listData.pageId == 33) {
                mTrendLayout.updateTrend(listData);
                mTrendLayout.updateStock(mStockInfo);
            }
        }
    }

    @Override
    public void showHq10Info(boolean push, StockInfo stockInfo) {
        // Every hq10 reply, pushed or not, asks for a fresh hq33 trend from start time 0. Only
        // non-pushed replies reset the form's stock info, so pushed quotes refresh the panels
        // without overwriting what the user entered.
        if (stockInfo != null) {
            L.i(TAG, "showHq10Info");
            mStockInfo = stockInfo;
            mStockFiveView.loadFiveDatas(stockInfo);

            TrendBean param = new TrendBean();
            param.code = stockInfo.zqdm;
            param.market = stockInfo.market;
            param.startTime = 0;
            hq33Presenter.request_hq_33(param);
            //设置买入参数
            if (!push){
                mBuyOperView.setStockInfo(stockInfo);
            }

        }
    }

    @Override
    public void show0600Data(TradeStockInfo tradeStockInfo) {
        // Sets the exchange number first, then the full trade info from the 0600 reply.
        mBuyOperView.setGdzh(tradeStockInfo.exchangeNum);
        mBuyOperView.setTradeInfo(tradeStockInfo);
    }

    @Override
    public void show0600Error(String msg) {
        // On a 0600 error, the exchange number comes from the code of the last hq10 reply. If no
        // hq10 reply has arrived yet, nothing is set.
        if (mStockInfo == null) {
            return;
        }
        // The trade market is derived from the last quoted code.
        int exchageNum = TradeInfoUitls.getTradeMarketByCode(mStockInfo.zqdm);
        mBuyOperView.setGdzh(exchageNum);
    }
}

/*
 * Shows the orders that can be changed or cancelled, and lets the user cancel or modify an order
 * from a row. While the fragment is visible the list is polled every 30 seconds. Each list
 * response triggers a batch quote request tagged with HQ_PAGE_ID, and the quotes are merged into
 * datas before the rows are loaded into the sticky header view. Tapping a row requests one quote
 * tagged with PAGE_ID; when it returns, a trend request follows and its result is drawn in the
 * header view. List polling and the list, check and batch quote presenters are started and stopped
 * with resume, pause, hide and destroy.
 */
package com.obnonia.wealth.tradenew.common.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.tradenew.common.activity.NewTradeQueryActivity;
import com.obnonia.wealth.tradenew.common.activity.TradeBuySellActivity;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;
import com.obnonia.wealth.tradenew.common.presenter.Trade2309Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeHq36Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeNewChangeOrderQueryPresenter;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.ToastUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeRequestUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade2309View;
import com.obnonia.wealth.tradenew.common.view.ITradeNewChangeOrderQueryView;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.widget.MyHVListView;
import com.obnonia.wealth.tradenew.widget.MySingleLineHVAdapter;
import com.obnonia.wealth.tradenew.widget.MyStickyHeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改/撤单-查询
 */
public class TradeNewChangeOrderQueryFragment extends BaseFragment implements ITradeNewChangeOrderQueryView, NewTradeQueryActivity.OnQueryMarketChangeListener,
        IHq33View, IHq10View, IHq36View, ITrade2309View {

    /**
     * Tags batch quote requests so showHq36Info can ignore responses meant for other pages.
     */
    private static final int HQ_PAGE_ID = 96;
    /**
     * Tags the single-stock quote request sent on a row tap; showHq10Info only acts on responses
     * carrying this id.
     */
    private static final int PAGE_ID = 97;
    @BindView(R.id.head_view)
    public MyStickyHeadView mHeadView;

    @BindView(R.id.list_view)
    public MyHVListView mHVListView; //行情列表view
    @BindView(R.id.query_empty_ll)
    View queryEmptyView; //查询为空的综合View
    @BindView(R.id.query_empty_iv)
    ImageView queryEmptyImageView; //查询为空的View
    /**
     * Polling timer for the order list; null whenever no polling is scheduled, and replaced on
     * each request0X2523 call.
     */
    private Timer changeOrderTimer;
    Trade2309Presenter mCheckOrderPresenter;
    private TradeNewChangeOrderQueryPresenter mTradeNewChangeOrderQueryPresenter;
    /**
     * Key into the table protocol map; the same string is passed to the header view as its list
     * identifier.
     */
    private String   disentrust_order_protocol = "disentrust_order_protocol";
    private TableProtocolConfigBean protocolConfigBean;
    private Hq33Presenter   mHq33Presenter;
    private TradeHq36Presenter mHq36Presenter;
    private Hq10Presenter   mHq10Presenter;
    private QlMobileApp mQlApp;
    private StockInfo mStockInfo;
    /**
     * Rows currently shown; replaced by each non-empty query result and then given quote fields by
     * showHq36Info.
     */
    private List<TradeListContentModel> datas = new ArrayList<>();
    /**
     * Index of the last tapped row, used by mHandler to scroll back to it.
     */
    int curPosition;
    /**
     * Last market chosen in the host activity, reapplied after each reload so the market filter
     * survives a refresh.
     */
    private int tradeMarket;
    /**
     * Order waiting for the pre-check response; only set on the path that sends request 2309
     * first.
     */
    TradeOrderBean curTradeOrderBean;
    /**
     * Market and code of the last tapped row, kept so showHq10Info can build the follow-up trend
     * request.
     */
    byte curHqMark;
    String curCode;

    public static TradeNewChangeOrderQueryFragment getInstace() {
        TradeNewChangeOrderQueryFragment queryFragment = new TradeNewChangeOrderQueryFragment();
        return queryFragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_new_trade_change_order_query;
    }

    @Override
    protected void initData() {
        mQlApp = QlMobileApp.getInstance();
        // Only the query activity reports market changes, so the listener is attached only when
        // hosted there.
        if (getActivity() instanceof NewTradeQueryActivity) {
            ((NewTradeQueryActivity) getActivity()).setOnQueryMarketChangeListener(this);
        }
        protocolConfigBean = JsonConfig.getInstance().getTableProtocolMap().get(disentrust_order_protocol);
        // The 33 and 10 presenters exist only when the protocol enables the quick menu, which is
        // why row taps check mHq10Presenter for null. They are registered once here and are not
        // part of register or unregister.
        if (protocolConfigBean.getOther_config().isSupport_quickmenu()) {
            mHq33Presenter = new Hq33Presenter(this);
            mHq10Presenter = new Hq10Presenter(this);
            mHq33Presenter.register();
            mHq10Presenter.register();
        }

        mTradeNewChangeOrderQueryPresenter = new TradeNewChangeOrderQueryPresenter(mContext, this, protocolConfigBean);
        mHq36Presenter = new TradeHq36Presenter(this);
        mCheckOrderPresenter = new Trade2309Presenter(this);
        // initView reads protocolConfigBean, so it has to run after the lookup above.
        initView();
    }

    private void initView() {
        mHeadView.setListViewAndTitle(protocolConfigBean, mHVListView, false, MyStickyHeadView.DEFAULT_TITLE_SIZE, disentrust_order_protocol);
        mHeadView.setOnItemClickedListener(new MyStickyHeadView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //修改/撤单-查询行情
                //item 点击后更新走势
                curPosition = position;
                // The tapped row comes from the header view's adapter; the value under key 183 is
                // used as the code and the one under key 22 is the trade number mapped to a quote
                // market.
                TradeListContentModel model = mHeadView.mAdapter.getDatas().get(position);

                String code = model.getFieldAllDataMap().get(183);
                int tradeNum = Integer.parseInt(model.getFieldAllDataMap().get(22));
                TradeHqMarketConfigBean market = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, tradeNum);
                // With no market mapping or with the quick menu off, nothing is requested, and
                // curHqMark and curCode keep their previous values.
                if (market != null && mHq10Presenter != null){
                    byte hqMarket = (byte) market.getHq_mid();
                    // The reply arrives in showHq10Info, which continues with the trend request.
                    mHq10Presenter.request_hq_10(hqMarket, code, PAGE_ID);
                    curHqMark = hqMarket;
                    curCode = code;
                }
            }
        });

        mHeadView.setOnItemTrendClickListener(new MySingleLineHVAdapter.OnItemTrendClickListener() {
            @Override
            public void onItemTrendClick(int height) {
                // The worker thread only posts message 1; the scroll itself runs inside mHandler
                // on its looper thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                });
                thread.start();
            }

            @Override
            public void onItemBuyClick(TradeListContentModel model) {

            }

            @Override
            public void onItemSaleClick(TradeListContentModel model) {

            }

            @Override
            public void onItemDisentrustOrderClick(final TradeListContentModel model) {
                // Accounts flagged by isOriginLogin are sent to change the login password instead
                // of cancelling.
                if (FirstLoginUtil.isOriginLogin()){
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                } else {
                    final TradeOrderBean tradeOrderBean = TradeRequestUtil.requestDisentrustOrder(model);
                    new CommonDialog(mContext,
                            getString(R.string.disentrust_order_title),
                            getString(R.string.disentrust_order_msg),
                            getString(R.string.ql_ok),
                            getString(R.string.ql_cancel))
                            .setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                                    // For the qsdm value tested here, the order is first checked
                                    // with request 2309 and only sent as 0X2301 from
                                    // showTrade2309Sucess; any other value sends 0X2301 at once.
                                    // Results come back through showTrade2309Sucess or
                                    // showTrade2309Error, showDisentrustOrderResultInfo or
                                    // showError.
                                    if (QlMobileApp.getInstance().qsdm == QSDM.JIAYIN){
                                        // Stored in a field because the success callback has no
                                        // other way to reach this order.
                                        curTradeOrderBean = tradeOrderBean;
                                        mCheckOrderPresenter.request_2309(tradeOrderBean, 0);
                                        dialogInterface.dismiss();
                                    } else {
                                        mTradeNewChangeOrderQueryPresenter.request_0X2301(tradeOrderBean);
                                        dialogInterface.dismiss();
                                    }
                                }

                                @Override
                                public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            }).showDialog();
                }
            }

            /**
             * 改单
             * @param model 选择的item
             */
            @Override
            public void onItemChangeOrderClick(TradeListContentModel model) {
                if (FirstLoginUtil.isOriginLogin()){
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                } else{
                    // The change form opens in TradeBuySellActivity with wherefrom 1 and the order
                    // bean under tradeOrder; these keys must match what that activity reads.
                    TradeOrderBean tradeOrderBean = TradeRequestUtil.requestChangeOrder(model);
                    Intent intent = new Intent(mContext, TradeBuySellActivity.class);
                    intent.putExtra("wherefrom", 1);
                    intent.putExtra("tradeOrder", tradeOrderBean);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before polling lets the first poll, which runs with no delay, deliver its
        // result.
        register();
        request0X2523();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment hidden through a transaction gets no onPause, so showing and hiding start and
        // stop polling here.
        if (!isHidden()) {
            register();
            request0X2523();
        } else {
            unregister();
            timerCancel();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        unregister();
        timerCancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeating the cleanup after onPause is harmless for the timer, since timerCancel does
        // nothing once the field is null.
        unregister();
        timerCancel();
    }

    /**
     * 注册相关请求
     */
    private void register(){
        // Null checks skip any presenter that initData has not created yet.
        if (mCheckOrderPresenter != null) {
            mCheckOrderPresenter.register();
        }

        if (mTradeNewChangeOrderQueryPresenter != null){
            mTradeNewChangeOrderQueryPresenter.register();
        }

        if (mHq36Presenter!= null){
            mHq36Presenter.register();
        }
    }

    /**
     * 取消注册相关请求
     */
    private void unregister(){
        if (mCheckOrderPresenter != null) {
            mCheckOrderPresenter.unregister();
        }

        if (mTradeNewChangeOrderQueryPresenter != null){
            mTradeNewChangeOrderQueryPresenter.unregister();
        }

        if (mHq36Presenter!= null){
            mHq36Presenter.unregister();
        }
    }


    /**
     * 切换交易市场后刷新列表
     * @param market 交易所
     */
    @Override
    public void onNewTradeQueryListener(int market) {
        // Stored so showHq36Info can reapply this market after each reload.
        tradeMarket = market;
        mHeadView.changeTradeList(market);
    }

    @Override
    public void showChangeOrderQueryInfo(List<TradeListContentModel> infoList) {
        //修改/撤单
        if (!infoList.isEmpty()) {
            // A non-empty result hides the empty view, replaces datas and requests quotes; the
            // rows reach the header view only once showHq36Info receives the quotes.
            NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView,
                    false);
            datas.clear();
            datas = infoList;
            //获取当前页内涨跌情况
            requestHq36();
        } else {
            // An empty result switches the screen to the empty view.
            NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView,
                    true);
        }
    }

    @Override
    public void showDisentrustOrderResultInfo() {
        ToastUtil.showShortInfo(mContext, getString(R.string.disentrust_success));
        //撤单成功后要刷新一下列表
        request0X2523();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShortInfo(mContext, msg);
    }

    @Override
    public void showHq33Info(TrendData listData) {
        // Only trend data tagged with page id 33 is drawn, paired with the quote saved by
        // showHq10Info.
        if (listData != null && listData.pageId == 33) {
            mHeadView.setTrendData(listData, mStockInfo);
        }
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        // Only the quote from a row tap continues the chain; the trend request reuses curCode and
        // curHqMark with startTime 0.
        if (info.pageId == PAGE_ID) {
            mStockInfo = info;
            TrendBean trendBean = new TrendBean();
            trendBean.code = curCode;
            trendBean.market = curHqMark;
            trendBean.startTime = 0;
            mHq33Presenter.request_hq_33(trendBean);
        }
    }

    /**
     * 每隔30s请求刷新一遍
     */
    private void request0X2523() {
        // Cancelling first keeps a single timer, so calling this again restarts the 30 s cycle
        // from zero, as after a successful cancel.
        timerCancel();
        changeOrderTimer = new Timer();
        // Delay 0 and period 30*1000 ms: the first query runs at once on the timer thread, then at
        // 30 s, 60 s and so on.
        changeOrderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The RuntimeException is caught because an uncaught exception in a TimerTask ends
                // the Timer thread and stops all later polls.
                try{
                    if(mTradeNewChangeOrderQueryPresenter != null)
                        mTradeNewChangeOrderQueryPresenter.request_0X2523();
                }catch (RuntimeException e){
                    e.printStackTrace();
                }

            }
        }, 0, 30*1000);
    }

    /**
     * 获取涨跌数据请求
     */
    private void requestHq36() {
        if (!datas.isEmpty()) {
            // One StockInfo per row, in the same order as datas; a row whose trade number has no
            // market mapping keeps the default market value.
            List<StockInfo> mStockList = new ArrayList<>();
            for (TradeListContentModel model : datas) {
                StockInfo mStock = new StockInfo();
                mStock.zqdm = model.getFieldAllDataMap().get(183);

                String exchangeNum = model.getFieldAllDataMap().get(22);
                TradeHqMarketConfigBean tradeHqMarketConfigBean = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, Integer.parseInt(exchangeNum));
                if (tradeHqMarketConfigBean != null){
                    mStock.market = (byte) tradeHqMarketConfigBean.getHq_mid();
                }
                mStockList.add(mStock);
            }

            // Quote field ids requested for every stock in the batch.
            List<Integer> mHqFiled = new ArrayList<>();
            mHqFiled.add(10);
            mHqFiled.add(12);
            mHqFiled.add(1);
            mHqFiled.add(5);
            mHqFiled.add(9);
            mHqFiled.add(19);
            // Tagged with HQ_PAGE_ID so the reply can be matched in showHq36Info.
            mHq36Presenter.request_hq_36(mStockList, mHqFiled, HQ_PAGE_ID);
        }
    }

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        // Only the first item's pageId decides whether the whole batch belongs to this page.
        if (stockInfos != null && !stockInfos.isEmpty() && stockInfos.get(0).pageId == HQ_PAGE_ID) {
            // Quotes are merged into datas before loading, then the stored market filter is
            // reapplied so the view stays on the chosen market.
            NewTradeGlobalUtil.setLastOrderStockInfo(stockInfos, datas, null);
            mHeadView.loadContentListData(datas);
            mHeadView.changeTradeList(tradeMarket);
        }
    }
    private void timerCancel(){
        if (changeOrderTimer != null) {
            // cancel stops future runs and purge drops the cancelled task; nulling the field marks
            // polling as stopped.
            changeOrderTimer.cancel();
            changeOrderTimer.purge();
            changeOrderTimer = null;
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. Message 1 scrolls the list so the row at curPosition sits at the top,
     * with a duration of 0.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    mHVListView.smoothScrollToPositionFromTop(curPosition, 0, 0);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void showTrade2309Sucess() {
        // Sends the actual cancel only when a pending order is stored and qsdm still matches the
        // value that chose the check path.
        if (curTradeOrderBean != null && QlMobileApp.getInstance().qsdm == QSDM.JIAYIN){
            mTradeNewChangeOrderQueryPresenter.request_0X2301(curTradeOrderBean);
        }
    }

    @Override
    public void showTrade2309Error(String msg) {
        // A failed pre-check is shown in a dialog with only a confirm label; both buttons just
        // dismiss it, and no cancel is sent.
        String title = "订单检查";
        new CommonDialog(mContext,
                title,
                msg,
                "确定",
                "")
                .setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }).showDialog();
    }

}

/*
 * Shows the account's orders for the day in a sticky-header table, refreshed by a repeating timer
 * while the fragment is resumed or visible. Each 2510 reply is decoded off the UI thread into
 * datas. Rows whose field 574 is "New" are then dropped, and a pushed-quote (hq36) request is sent
 * for the rest. Its reply updates the rows and tradeMarketArray, and changeTradeList filters by
 * trade market and entrust state before loading the table. Tapping a row fetches a quote (hq10)
 * and then a trend (hq33) for the chart, while the cancel and change-order buttons start the
 * cancel flow or open the buy/sell screen.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq33Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq33View;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.tradenew.common.activity.TradeBuySellActivity;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.bean.TradeStatusBean;
import com.obnonia.wealth.tradenew.common.event.BaseEvent;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;
import com.obnonia.wealth.tradenew.common.presenter.Trade2309Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeHq36Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeNewListTodayOrderPresenter;
import com.obnonia.wealth.tradenew.common.utils.DecodeHoldStockUtil;
import com.obnonia.wealth.tradenew.common.utils.FieldTransformUtil;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.ToastUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeRequestUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade2309View;
import com.obnonia.wealth.tradenew.common.view.ITradeNewListTodayOrderView;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance receives replies from the order, quote, trend, pushed-quote and 2309 presenters.
 * Quote-type replies are told apart by their pageId.
 */
public class TradeNewListTodayOrderFrg extends BaseFragment implements ITradeNewListTodayOrderView, IHq33View,
        IHq10View, IHq36View, ITrade2309View {
    @BindView(R.id.StickyHeadView)
    MyStickyHeadView mStickyHeadView;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyHVListView mHVListView;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.query_empty_ll)
    View queryEmptyView;
    @BindView(R.id.query_empty_iv)
    ImageView queryEmptyImageView;
    /**
     * Page ids tag quote requests: showHq10Info handles only 96 (row tap) and showHq36Info handles
     * only 97 (order-list quotes).
     */
    private static final int PAGE_ID = 96;
    private static final int HQ_PAGE_ID = 97;
    /**
     * Latest decoded orders, replaced by each non-empty 2510 reply and narrowed by requestHq36.
     * Filtering never changes it, so a new market or state filter always starts from the full
     * list.
     */
    private List<TradeListContentModel> datas = new ArrayList<>();
    /**
     * At most one timer exists at a time: request0X2510 cancels the old one before creating a new
     * one, and timerCancel sets this to null.
     */
    private Timer todayOrderTimer; // 表格的定时器

    private QlMobileApp mQlApp;
    private MDBFNew mdbfNew;
    private MDBFNew mdbfNext;
    private TableProtocolConfigBean protocolConfigBean, nextTableConfigBean;
    private TradeNewListTodayOrderPresenter mNewListTodayOrderPresenter;
    private TradeHq36Presenter mHq36Presenter ; //行情
    /**
     * Entrust states picked in the header; null or empty means no state filter. Members are
     * compared with each row's field 1921 string.
     */
    private Set entrustStateSet;
    /**
     * Trade market number to filter on, where 0 shows all markets. It is compared with each row's
     * field 22.
     */
    private int tradeMarket;
    /**
     * Cleared and then filled by NewTradeGlobalUtil.setLastOrderStockInfo on each hq36 reply, and
     * read by showMarketTimeLinessInfo.
     */
    private SparseArray<Integer> tradeMarketArray = new SparseArray<>() ;

    /**
     * Empties the table and re-runs the filters, which also posts zero counts and reloads the
     * empty list.
     */
    public void clearData(){
        datas.clear();
        mStickyHeadView.loadContentListData(datas);
        changeTradeList(tradeMarket);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters are registered before the timer starts, so the first 2510 request, sent about
        // 100 ms later, has a listener for its reply.
        register();
        request0X2510();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while the fragment is not in front; onResume starts them again.
        unregister();
        timerCancel();
        if (mStickyHeadView != null)
            mStickyHeadView.dissMissPop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hq33 and hq10 presenters are created and registered once in initView, so they are
        // unregistered only here, unlike the three presenters handled by unregister.
        if (mHq33Presenter != null) {
            mHq33Presenter.unregister();
        }
        if (mHq10Presenter != null) {
            mHq10Presenter.unregister();
        }
        unregister();
        timerCancel();
    }

    private void register() {
        // Null checks cover calls made before initData has built the presenters.
        if (mCheckOrderPresenter != null)
            mCheckOrderPresenter.register();
        if (mNewListTodayOrderPresenter != null)
            mNewListTodayOrderPresenter.register();
        if(mHq36Presenter!=null)
            mHq36Presenter.register();
    }

    private void unregister() {
        if (mCheckOrderPresenter != null)
            mCheckOrderPresenter.unregister();
        if (mNewListTodayOrderPresenter != null)
            mNewListTodayOrderPresenter.unregister();
        if(mHq36Presenter!=null)
            mHq36Presenter.unregister();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onResume and onPause for visibility changes, starting or stopping the timer and
        // presenters.
        if (isVisibleToUser) {
            register();
            request0X2510();
        } else {
            unregister();
            timerCancel();
            // The bound view may still be null if this runs before the view is bound.
            if (mStickyHeadView != null)
                mStickyHeadView.dissMissPop();
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.trade_list_frg;
    }

    /**
     * Key into JsonConfig's table-protocol map. Its entry supplies the table setup, the quick-menu
     * switch and the name of the second-line protocol.
     */
    public String protocolName = "today_order_protocol";

    private void initView() {
        initTableConfig();
        // Quote and trend presenters exist only when the protocol enables the quick menu;
        // otherwise mHq10Presenter stays null and row taps skip the quote request.
        if (protocolConfigBean.getOther_config().isSupport_quickmenu()) {
            mHq33Presenter = new Hq33Presenter(this);
            mHq10Presenter = new Hq10Presenter(this);
            mHq33Presenter.register();
            mHq10Presenter.register();
        }

        mStickyHeadView.setListViewAndTitle(protocolConfigBean, mHVListView, false, 3, protocolName);
        mStickyHeadView.setOnItemClickedListener(new MyStickyHeadView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the tapped position, then asks the order presenter for 0X2511 data.
                curPosition = position;
                mNewListTodayOrderPresenter.request_0X2511();

                // Reads from the adapter's list, not datas, because the position indexes the
                // filtered rows the table shows.
                TradeListContentModel model = mStickyHeadView.mAdapter.getDatas().get(position);
                String code = model.getFieldAllDataMap().get(183);

                // Field 22 holds the trade market number; Integer.parseInt throws
                // NumberFormatException if it is not numeric. It is mapped to a quote market id.
                int tradeNum = Integer.parseInt(model.getFieldAllDataMap().get(22));
                TradeHqMarketConfigBean market = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, tradeNum);
                if (market != null && mHq10Presenter != null) {
                    byte hqMarket = (byte) market.getHq_mid();
                    mHq10Presenter.request_hq_10(hqMarket, code, PAGE_ID);
                    // Code and market are kept so showHq10Info can request the trend for the same
                    // stock when the quote comes back.
                    curHqMark = hqMarket;
                    curCode = code;
                }
            }
        });
        mStickyHeadView.setOnItemTrendClickListener(new MySingleLineHVAdapter.OnItemTrendClickListener() {
            @Override
            public void onItemTrendClick(int height) {
            }

            @Override
            public void onItemBuyClick(TradeListContentModel model) {
            }

            @Override
            public void onItemSaleClick(TradeListContentModel model) {
            }

            @Override
            public void onItemDisentrustOrderClick(TradeListContentModel model) {
                // Accounts still on their first login are sent to change the password instead of
                // cancelling.
                if (FirstLoginUtil.isOriginLogin()) {
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                    return;
                }
                // The cancel order is built before the dialog so the listener can capture it as a
                // final local.
                final TradeOrderBean tradeOrderBean = TradeRequestUtil.requestDisentrustOrder(model);

                new CommonDialog(mContext, getString(R.string.disentrust_order_title),
                        getString(R.string.disentrust_order_msg),
                        getString(R.string.ql_ok), getString(R.string.ql_cancel))
                        .setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                                //该券商需要先调用2309进行额度检查
                                if (QlMobileApp.getInstance().qsdm == QSDM.JIAYIN) {
                                    // For this broker the bean is kept because the cancel itself
                                    // is sent from showTrade2309Sucess once the 2309 check passes.
                                    curTradeOrderBean = tradeOrderBean;
                                    mCheckOrderPresenter.request_2309(tradeOrderBean, 0);
                                    dialogInterface.dismiss();
                                } else {
                                    // Other brokers send the 0X2301 cancel at once, with no prior
                                    // check.
                                    mNewListTodayOrderPresenter.request_0X2301(tradeOrderBean);
                                    dialogInterface.dismiss();
                                }
                            }

                            @Override
                            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        }).showDialog();
            }

            @Override
            public void onItemChangeOrderClick(TradeListContentModel model) {
                if (FirstLoginUtil.isOriginLogin()) {
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                    return;
                }
                // Opens the buy/sell screen with wherefrom set to 1 and the order bean built from
                // this row.
                TradeOrderBean tradeOrderBean = TradeRequestUtil.requestChangeOrder(model);
                Intent intent = new Intent(mContext, TradeBuySellActivity.class);
                intent.putExtra("wherefrom", 1);
                intent.putExtra("tradeOrder", tradeOrderBean);
                mContext.startActivity(intent);
            }
        });
        mStickyHeadView.setOnEntrustStateClickListener(new MyStickyHeadView.OnEntrustStateClickListener() {
            @Override
            public void onEntrustStateClick(Set set) {
                // Keeps the chosen states so later refreshes through changeTradeList apply the
                // same filter.
                entrustStateSet = set;
                changeTradeList(tradeMarket);
            }
        });
    }

    private void initTableConfig() {
        // Finds the table config by protocolName, then the second-line config by the name given in
        // the first one's base config. A missing first entry makes the second lookup throw
        // NullPointerException.
        protocolConfigBean = JsonConfig.getInstance().getTableProtocolMap().get(protocolName);
        nextTableConfigBean = JsonConfig.getInstance().getTableProtocolMap().get(protocolConfigBean.getBase_config().getNext_protocal());
    }

    @Override
    protected void initData() {
        mQlApp = QlMobileApp.getInstance();
        // initView runs first because it loads both table configs, which the order presenter's
        // constructor takes. The listeners it sets only use the presenters once tapped, after
        // these lines have built them.
        initView();
        mNewListTodayOrderPresenter = new TradeNewListTodayOrderPresenter(mContext, this, protocolConfigBean, nextTableConfigBean);
        mHq36Presenter = new TradeHq36Presenter(this);
        mCheckOrderPresenter = new Trade2309Presenter(this);
        // Sets the info line once at start, with tradeMarket 0 and an empty tradeMarketArray.
        showMarketTimeLinessInfo();
    }

    /**
     * 2309额度检查成功
     */
    @Override
    public void showTrade2309Sucess() {
        //额度检查通过后，调用撤单
        if (curTradeOrderBean != null)
            if (QlMobileApp.getInstance().qsdm == QSDM.JIAYIN) {
                // Sends the cancel held since the confirm dialog, under the same broker check used
                // when the 2309 request was made.
                mNewListTodayOrderPresenter.request_0X2301(curTradeOrderBean);
            }
    }

    /**
     * 2309额度检查失败
     */
    @Override
    public void showTrade2309Error(String msg) {
        // Shows the check message in a dialog with only a confirm button; no cancel request is
        // sent here.
        new CommonDialog(mContext, "订单检查", msg, "确定", "")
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

    @Override
    public void showTradeNewListContentData(final MDBFNew mdbf) {
        // Kept in a field that doInThread reads; decoding runs off the UI thread and the result is
        // applied in doInUI.
        mdbfNew = mdbf;
        new RxJavaUtils<List<TradeListContentModel>>().handleDataByThread(new RxScheduler<List<TradeListContentModel>>() {
            @Override
            public List<TradeListContentModel> doInThread() {
                return DecodeHoldStockUtil.decodeTodayOrderList(mdbfNew, protocolConfigBean, mContext);
            }

            @Override
            public void doInUI(List<TradeListContentModel> tradeListContentModels) {
                // An empty result only shows the empty view, and datas and the table keep their
                // previous rows.
                if (!tradeListContentModels.isEmpty()) {
                    NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, false);
                    datas.clear();
                    datas = tradeListContentModels;
                    // requestHq36 narrows datas and asks for quotes. The table is reloaded only
                    // when the hq36 reply reaches changeTradeList.
                    requestHq36();
                } else {
                    NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, true);
                }
            }
        });
    }

    @Override
    public void showTradeNewListContentNextData(final MDBFNew mdbf) {
        mdbfNext = mdbf;
        new RxJavaUtils<List<TradeListNewItemSecondLineView.TodayBarBean>>().handleDataByThread(new RxScheduler<List<TradeListNewItemSecondLineView.TodayBarBean>>() {
            @Override
            public List<TradeListNewItemSecondLineView.TodayBarBean> doInThread() {
                // Second-line data is decoded off the UI thread with the next-protocol config,
                // then handed to the header view on the UI thread.
                return DecodeHoldStockUtil.decodeNextData(mdbf, nextTableConfigBean);
            }

            @Override
            public void doInUI(List<TradeListNewItemSecondLineView.TodayBarBean> todayBarBeans) {
                mStickyHeadView.setNextData(todayBarBeans);
            }
        });
    }


    /**
     * 发送2510请求
     */
    public void request0X2510() {
        // Cancelling first keeps a single timer even when onResume and setUserVisibleHint both
        // call this.
        timerCancel();
        todayOrderTimer = new Timer();
        // java.util.Timer runs the task on its own background thread, first after 100 ms and then
        // every 30 000 ms.
        todayOrderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // An exception escaping a TimerTask ends the Timer's thread and stops every later
                // run, so RuntimeException is caught and printed.
                try {
                    if (mNewListTodayOrderPresenter != null)
                        mNewListTodayOrderPresenter.request_0X2510();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 100, 30 * 1000);
    }

    public void requestTodayDatas() {
        // One-off refresh without the timer. It registers the presenter itself so the reply has a
        // listener even if register has not run.
        if (mNewListTodayOrderPresenter != null) {
            mNewListTodayOrderPresenter.register();
            mNewListTodayOrderPresenter.request_0X2510();
        }
    }

    // 分时

    @Override
    public void showHq33Info(TrendData listData) {
        // Only trend replies tagged with page id 33 are used. For stocks whose type is 8, the
        // trend points are replaced in place by the filtered list before going to the chart with
        // mStockInfo.
        if (listData != null && listData.pageId == 33) {

            if(StockType.getStockTypeByStock(mStockInfo)== 8){
                List<TrendInfo> trendInfos = HqDataUtils.filterUsTradendData(listData,mStockInfo);
                listData.mTrendInfos.clear();
                listData.mTrendInfos.addAll(trendInfos);
            }
            mStickyHeadView.setTrendData(listData, mStockInfo);
        }
    }

    private StockInfo mStockInfo;

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        // Quote replies with other page ids are ignored. The stock is kept for the chart, and a
        // trend from startTime 0 is requested for the code and market saved at the row tap.
        // mHq33Presenter exists here because hq10 requests are only sent when initView created
        // both presenters.
        if (info.pageId == PAGE_ID) {
            mStockInfo = info;
            // 请求分时数据
            TrendBean trendBean = new TrendBean();
            trendBean.code = curCode;
            trendBean.market = curHqMark;
            trendBean.startTime = 0;
            mHq33Presenter.request_hq_33(trendBean);
        }
    }

    /**
     * State shared between callbacks: curCode and curHqMark link the hq10 reply to the hq33
     * request, and curTradeOrderBean links the 2309 check to the cancel.
     */
    Hq33Presenter mHq33Presenter;
    Hq10Presenter mHq10Presenter;
    Trade2309Presenter mCheckOrderPresenter; // 2309额度检查
    String curCode;
    int curPosition;
    byte curHqMark;
    TradeOrderBean curTradeOrderBean;

    /**
     * 过滤交易市场
     */
    public void changeTradeList(int tradeMarket) {
        // Stores the market for later refreshes and updates the info line. For example,
        // tradeMarket 2 keeps only rows whose field 22 is "2", while 0 uses datas itself without
        // copying.
        List<TradeListContentModel> filtrateData = new ArrayList<>();
        this.tradeMarket = tradeMarket;
        showMarketTimeLinessInfo();
        if (tradeMarket == 0) { //全部
            filtrateData = datas;
        } else {
            for (TradeListContentModel model : datas) {
                if (model.getFieldAllDataMap().get(22)
                        .equals(String.valueOf(tradeMarket))) {
                    filtrateData.add(model);
                }
            }
        }

        // Counts are taken after the market filter but before the state filter, so the header
        // shows a total for each state.
        ArrayList<TradeStatusBean> stateCountArr = FieldTransformUtil.getEntrustStateCount(filtrateData);
        mStickyHeadView.setStatusData(stateCountArr);

        // Index 1 of the counts is read as the filled count, so getEntrustStateCount must return
        // at least two entries. The event carries the filled count and the row count, for example
        // {3, 10} for ten rows with three filled.
        int turnover = stateCountArr.get(1).getCount();//成交个数
        EventBus.getDefault().post(new BaseEvent.HoldTodayEvent(1, 1,
                new int[]{turnover, filtrateData.size()}));

        //过滤委托状态
        filtrateTodayOrderByEntrustState(entrustStateSet, filtrateData);
    }

    /**
     * 过滤委托状态过滤
     */
    private void filtrateTodayOrderByEntrustState(Set set, List<TradeListContentModel> filtrateData) {
        List<TradeListContentModel> data = new ArrayList<>();
        // A null or empty set shows every market-filtered row; otherwise rows are kept only when
        // their field 1921 value is in the set.
        if (set == null || set.isEmpty()) {
            mStickyHeadView.loadContentListData(filtrateData);
        } else {
            for (TradeListContentModel model : filtrateData) {
                String state = model.getFieldAllDataMap().get(1921);
                if (set.contains(state)) {
                    data.add(model);
                }
            }
            mStickyHeadView.loadContentListData(data);
        }
    }

    /**
     * 撤单成功
     */
    @Override
    public void showDisentrustOrderResultInfo() {
        // Reloads the order list once, in addition to the timer, so the cancelled order's new
        // state appears at once.
        ToastUtil.showShortInfo(mContext, getString(R.string.disentrust_success));
        //重新请求撤单列表刷新界面
        mNewListTodayOrderPresenter.request_0X2510();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 撤单失败
     */
    @Override
    public void showDisentrustOrderError(String msg) {
        ToastUtil.showShortInfo(mContext, msg);
    }

    /**
     * 请求未成交委托行情推送
     */

    private void requestHq36() {
        // datas is rebuilt without rows whose field 574 is "New", so those rows never reach the
        // table. Each kept row yields a StockInfo with its code, plus its quote market when field
        // 22 maps to one.
        if (!datas.isEmpty()) {
            List<StockInfo> mStockList = new ArrayList<>();
            ArrayList<TradeListContentModel> newDatas = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                TradeListContentModel model = datas.get(i);
                if (!model.getFieldAllDataMap().get(574).equals("New")) {
                    newDatas.add(model);
                    StockInfo mStock = new StockInfo();
                    mStock.zqdm = model.getFieldAllDataMap().get(183);
                    String exchangeNum = model.getFieldAllDataMap().get(22);
                    TradeHqMarketConfigBean tradeHqMarketConfigBean = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, Integer.parseInt(exchangeNum));
                    if (tradeHqMarketConfigBean != null)
                        mStock.market = (byte) tradeHqMarketConfigBean.getHq_mid();
                    mStockList.add(mStock);
                }
            }
            datas = newDatas;
            // Quote field ids for the hq36 request, which is tagged with HQ_PAGE_ID so only
            // showHq36Info handles the reply.
            List<Integer> mHqFiled = new ArrayList<>();
            mHqFiled.add(10);
            mHqFiled.add(12);
            mHqFiled.add(1);
            mHqFiled.add(5);
            mHqFiled.add(9);
            mHqFiled.add(19);
            mHq36Presenter.request_hq_36(mStockList, mHqFiled,HQ_PAGE_ID);
        }
    }

    /**
     * 行情推送返回后刷新列表
     */

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        // The first item's pageId decides; only 97 is handled. tradeMarketArray is rebuilt while
        // the quotes are merged into datas, then changeTradeList reloads the table with the
        // current filters.
        if (stockInfos == null || stockInfos.isEmpty()) return;
        if (stockInfos.get(0).pageId == HQ_PAGE_ID) {
            tradeMarketArray.clear() ;
            NewTradeGlobalUtil.setLastOrderStockInfo(stockInfos, datas,tradeMarketArray) ;
            changeTradeList(tradeMarket);
        }
    }

    /**
     * 显示市场时效
     */
    private void showMarketTimeLinessInfo() {
        // The text depends on the selected market and tradeMarketArray; a null or empty string
        // hides the line.
        String info = NewTradeGlobalUtil.getMarketTimeLinessInfo(tradeMarket, tradeMarketArray);
        if (!TextUtils.isEmpty(info)) {
            this.info.setVisibility(View.VISIBLE);
            this.info.setText(info);
        } else {
            this.info.setVisibility(View.GONE);
        }
    }

    /**
     * 取消定时器
     */

    public void timerCancel() {
        // Does nothing when no timer exists. A cancelled Timer cannot schedule again, so the field
        // is nulled and request0X2510 creates a new one.
        if (todayOrderTimer != null) {
            todayOrderTimer.cancel();
            todayOrderTimer.purge();
            todayOrderTimer = null;
        }
    }

}

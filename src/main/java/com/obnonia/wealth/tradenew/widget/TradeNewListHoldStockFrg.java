/*
 * Shows the account's holdings as a table and keeps it current by polling the holdings query on a
 * Timer every six seconds while the fragment is resumed and visible. Each reply is decoded off the
 * UI thread into rows, which become the full list in datas, and a batch quote request is then sent
 * for those rows. When quotes come back they are merged into the rows, the rows are filtered by
 * the selected trade market and redrawn, and row-count and summary events go out on the EventBus.
 * Tapping a row fetches a quote and then trend data for the sticky header, and the buy and sell
 * buttons open the order screen.
 */
package com.obnonia.wealth.tradenew.widget;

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
import com.obnonia.wealth.tradenew.common.bean.ZFDYKBean;
import com.obnonia.wealth.tradenew.common.event.BaseEvent;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;
import com.obnonia.wealth.tradenew.common.presenter.TradeHq36Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeNewListPresenter;
import com.obnonia.wealth.tradenew.common.utils.DecodeHoldStockUtil;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.common.view.ITradeNewListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TradeNewListHoldStockFrg extends BaseFragment implements ITradeNewListView,
        IHq33View, IHq10View, IHq36View {

    /**
     * Tags the quote request sent when a row is tapped; showHq10Info ignores replies that carry
     * any other page id.
     */
    private static final int PAGE_ID = 98;
    /**
     * Tags the batch quote request made for the holdings; showHq36Info checks it on the first item
     * of a reply.
     */
    private static final int HQ_PAGE_ID = 99;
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
     * Full, unfiltered rows from the last non-empty decode; filtered views are built from it and
     * the summary is computed from it.
     */
    private List<TradeListContentModel> datas = new ArrayList<>();
    public String protocolName = "holdstock_protocol";
    private String home_page_config = "home_page_config";
    private MDBFNew mdbfNew;
    private TableProtocolConfigBean protocolConfigBean;
    private HomePageConfigBean mHomePageConfigBean;
    private QlMobileApp mQlApp;
    private TradeNewListPresenter tradeNewListPresenter;
    private Timer holdStockTimer;

    private Hq33Presenter mHq33Presenter;
    private Hq10Presenter mHq10Presenter;
    private StockInfo mStockInfo;
    private TradeHq36Presenter mHq36Presenter;
    /**
     * Code and market of the last tapped row, saved so showHq10Info can build the follow-up trend
     * request.
     */
    String curCode;
    byte curHqMark;
    /**
     * Filled by setLastHoldStockInfo and read by getMarketTimeLinessInfo; it is cleared before
     * every fill.
     */
    private SparseArray<Integer> tradeMarketArray = new SparseArray<Integer>();
    /**
     * Current market filter; 0 shows every row.
     */
    private int tradeMarket;

    public void clearData() {
        datas.clear();
        mStickyHeadView.loadContentListData(datas);
        // The third argument is 0 here, where changeTradeList passes the number of rows shown.
        EventBus.getDefault().post(new BaseEvent.HoldTodayEvent(1, 0, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering comes before polling restarts; onPause undoes both steps.
        register();
        request0X2501();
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
        // timerCancel does nothing once the timer field is null, so repeating it after onPause is
        // harmless.
        unregister();
        timerCancel();
    }

    private void register() {
        // Each presenter is null-checked because this can run before initData, and the hq33 and
        // hq10 presenters exist only when the quick menu is supported.
        if (tradeNewListPresenter != null) {
            tradeNewListPresenter.register();
        }
        if (mHq36Presenter != null) {
            mHq36Presenter.register();
        }
        if (mHq10Presenter != null) {
            mHq10Presenter.register();
        }
        if (mHq33Presenter != null) {
            mHq33Presenter.register();
        }
    }

    private void unregister() {
        if (tradeNewListPresenter != null) {
            tradeNewListPresenter.unregister();
        }
        if (mHq36Presenter != null) {
            mHq36Presenter.unregister();
        }
        if (mHq10Presenter != null) {
            mHq10Presenter.unregister();
        }
        if (mHq33Presenter != null) {
            mHq33Presenter.unregister();
        }
    }

    /**
     * fragment可见性变化时注册/注销并启停定时查询
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both this and onResume start polling; request0X2501 cancels any running timer first, so
        // only one timer is active.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            register();
            //请求查询数据
            request0X2501();
        } else {
            unregister();
            //不可见时取消定时器并置其为空
            timerCancel();
        }
    }

    public void timerCancel() {
        if (holdStockTimer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the field is nulled and
            // request0X2501 creates a fresh one.
            holdStockTimer.cancel();
            holdStockTimer.purge();
            holdStockTimer = null;
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.trade_list_frg;
    }

    private void initView() {
        mQlApp = QlMobileApp.getInstance();
        // Must run first, because protocolConfigBean is read on the next line.
        initTableConfig();
        // The trend header and its presenters exist only when the protocol config enables the
        // quick menu.
        if (protocolConfigBean.getOther_config().isSupport_quickmenu()) {
            mHq33Presenter = new Hq33Presenter(this);
            mHq10Presenter = new Hq10Presenter(this);
            mHq33Presenter.register();
            mHq10Presenter.register();
        }
        mStickyHeadView.setListViewAndTitle(protocolConfigBean, mHVListView, false, MyStickyHeadView.DEFAULT_TITLE_SIZE, protocolName);
        mStickyHeadView.setOnItemClickedListener(new MyStickyHeadView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current list, which may be a filtered subset
                // of datas.
                TradeListContentModel tradeListContentModel = mStickyHeadView.mAdapter.getDatas().get(position);
                String code = tradeListContentModel.getFieldAllDataMap().get(183);

                // Integer.parseInt throws NumberFormatException if this field is missing or not
                // numeric.
                int tradeNo = Integer.parseInt(tradeListContentModel.getFieldAllDataMap().get(22));
                TradeHqMarketConfigBean tradeHqMarketConfigBean = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, tradeNo);
                // With no market mapping for the trade number, or no hq10 presenter, a tap does
                // nothing.
                if (tradeHqMarketConfigBean != null && mHq10Presenter != null) {
                    byte hq_mid = (byte) tradeHqMarketConfigBean.getHq_mid();
                    mHq10Presenter.request_hq_10(hq_mid, code, PAGE_ID);
                    // These are saved only once a request is sent; showHq10Info reads them when
                    // the reply arrives.
                    curHqMark = hq_mid;
                    curCode = code;
                }
            }
        });
        mStickyHeadView.setOnItemTrendClickListener(new MySingleLineHVAdapter.OnItemTrendClickListener() {
            @Override
            public void onItemTrendClick(int position) {

            }

            @Override
            public void onItemBuyClick(TradeListContentModel tradeListContentModel) {
                // An account still on its original login password is sent to change it instead of
                // reaching the order screen.
                if (FirstLoginUtil.isOriginLogin()) {
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, TradeBuySellActivity.class);
                TradeOrderBean bean = new TradeOrderBean();
                bean.stockCode = tradeListContentModel.getFieldAllDataMap().get(183);
                bean.stockName = tradeListContentModel.getFieldAllDataMap().get(184);
                bean.exchangeNum = Integer.parseInt(tradeListContentModel.getFieldAllDataMap().get(22));
                // bsType is 1 here and 2 in the sell handler below; the rest of the order bean is
                // built the same way.
                bean.bsType = 1;
                // The money type comes from getFieldDataMap, while the other fields come from
                // getFieldAllDataMap.
                bean.moneyType = tradeListContentModel.getFieldDataMap().get(200);
                intent.putExtra("wherefrom", 2);
                intent.putExtra("tradeOrder", bean);
                mContext.startActivity(intent);
            }

            @Override
            public void onItemSaleClick(TradeListContentModel tradeListContentModel) {
                if (FirstLoginUtil.isOriginLogin()) {
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, TradeBuySellActivity.class);
                TradeOrderBean bean = new TradeOrderBean();
                bean.stockCode = tradeListContentModel.getFieldAllDataMap().get(183);
                bean.stockName = tradeListContentModel.getFieldAllDataMap().get(184);
                bean.exchangeNum = Integer.parseInt(tradeListContentModel.getFieldAllDataMap().get(22));
                bean.bsType = 2;
                bean.moneyType = tradeListContentModel.getFieldDataMap().get(200);
                intent.putExtra("wherefrom", 2);
                intent.putExtra("tradeOrder", bean);
                mContext.startActivity(intent);
            }

            @Override
            public void onItemDisentrustOrderClick(TradeListContentModel tradeListContentModel) {

            }

            @Override
            public void onItemChangeOrderClick(TradeListContentModel tradeListContentModel) {

            }
        });
    }

    private void initTableConfig() {
        protocolConfigBean = JsonConfig.getInstance().getTableProtocolMap().get(protocolName);
        mHomePageConfigBean = JsonConfig.getInstance().getHomePage();
    }

    @Override
    protected void initData() {
        // initView has to run before the presenter is built, because it loads the
        // protocolConfigBean the presenter receives.
        initView();
        tradeNewListPresenter = new TradeNewListPresenter(mContext, this, protocolConfigBean);
        mHq36Presenter = new TradeHq36Presenter(this);
    }

    /**
     * 每隔6秒调用接口查询持仓
     */
    public void request0X2501() {
        // Cancelling first keeps a single polling timer when onResume and setUserVisibleHint both
        // call this.
        timerCancel();
        holdStockTimer = new Timer();
        holdStockTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread; catching RuntimeException keeps one
                // failed query from ending that thread and stopping later polls.
                try {
                    if (tradeNewListPresenter != null) {
                        tradeNewListPresenter.request_0X2501();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 100, 6000);
    }

    /**
     * One-shot query with no timer; the presenter is registered first so this also works while
     * polling is stopped.
     */
    public void requestHoldDatas() {
        if (tradeNewListPresenter != null) {
            tradeNewListPresenter.register();
            tradeNewListPresenter.request_0X2501();
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showTradeNewListContentData(final MDBFNew mdbf) {
        mdbfNew = mdbf;
        RxJavaUtils<List<TradeListContentModel>> rxJavaUtils = new RxJavaUtils<>();
        // The list returned by doInThread is handed to doInUI.
        rxJavaUtils.handleDataByThread(new RxScheduler<List<TradeListContentModel>>() {

            @Override
            public List<TradeListContentModel> doInThread() {
                List<TradeListContentModel> list = DecodeHoldStockUtil.decodeData(mdbfNew, protocolConfigBean, mContext);
                return list;
            }

            @Override
            public void doInUI(List<TradeListContentModel> list) {
                // The table is not redrawn here; that happens in showHq36Info once quotes arrive.
                // An empty result leaves datas and the table as they were, posts a BaseEvent with
                // a null payload and shows the empty view.
                if (!list.isEmpty()) {
                    NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, false);
                    datas.clear();
                    datas = list;
                    NewTradeGlobalUtil.requestHq36ByHold(mContext, list, mHq36Presenter, HQ_PAGE_ID);
                } else {
                    EventBus.getDefault().post(new BaseEvent(0, null));
                    NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, true);
                }
            }
        });
    }

    @Override
    public void showHq33Info(TrendData listData) {
        // Only trend replies tagged with page id 33 are applied.
        if (listData != null && listData.pageId == 33) {
            int stockType = StockType.getStockTypeByStock(mStockInfo);
            // The filtered entries are copied back into the same mTrendInfos list, so listData
            // keeps its own list object.
            if (stockType == 8) {
                // 美股走势数据需要过滤
                List<TrendInfo> infos = HqDataUtils.filterUsTradendData(listData,mStockInfo);
                listData.mTrendInfos.clear();
                listData.mTrendInfos.addAll(infos);
            }
            mStickyHeadView.setTrendData(listData, mStockInfo);
        }
    }

    @Override
    public void showHq10Info(boolean pushNum, StockInfo stockInfo) {
        // This is the first step of the tap chain: the quote is kept in mStockInfo, which
        // showHq33Info later uses for the stock type and for filtering.
        if (stockInfo.pageId == PAGE_ID) {
            mStockInfo = stockInfo;
            TrendBean trendBean = new TrendBean();
            trendBean.code = curCode;
            trendBean.market = curHqMark;
            trendBean.startTime = (short) 0;
            // Replies tagged PAGE_ID come only through mHq10Presenter, which is created together
            // with mHq33Presenter, so this presenter is set here.
            mHq33Presenter.request_hq_33(trendBean);
        }
    }

    /**
     * 计算持仓汇总数据并通过事件发送
     */
    private void getHoldStockZSZ_ZCB_BZ() {
        // Totals are computed over all of datas, not over the filtered rows.
        List<ZFDYKBean> config = NewTradeGlobalUtil.getHoldStockZSZ_ZCB_BZ(datas, mHomePageConfigBean);
        EventBus.getDefault().post(new BaseEvent(0, config));
    }

    public void changeTradeList(int tradeNo) {
        tradeMarket = tradeNo;
        showMarketTimeLinessInfo();
        List<TradeListContentModel> filtrateData = new ArrayList<>();
        // For 0 the header receives datas itself, not a copy. For example, tradeNo 1 keeps only
        // rows whose field 22 equals "1".
        if (tradeNo == 0) {
            filtrateData = datas;
        } else {
            for (TradeListContentModel model : datas) {
                //按交易码筛选
                if (model.getFieldAllDataMap().get(22).equals(String.valueOf(tradeNo))) {
                    filtrateData.add(model);
                }
            }
        }
        int size = filtrateData.size();
        mStickyHeadView.loadContentListData(filtrateData);
        // Posts the number of rows now shown, then the summary event.
        EventBus.getDefault().post(new BaseEvent.HoldTodayEvent(1, 0, size));
        getHoldStockZSZ_ZCB_BZ();
    }

    @Override
    public void showHq36Info(List<StockInfo> listData) {
        if (listData == null || listData.isEmpty()) return;
        // The page id is read from the first item only.
        int pageId = listData.get(0).pageId;
        if (pageId == HQ_PAGE_ID) {
            //拿到行情数据后，要清数据，不然先市场，后全部，数据信息会加倍
            tradeMarketArray.clear();
            NewTradeGlobalUtil.setLastHoldStockInfo(listData, datas, tradeMarketArray, mHomePageConfigBean);
            // Redraws with the current market filter, so the rows, the info text and the events
            // reflect the new quotes.
            changeTradeList(tradeMarket);
        }
    }

    private void showMarketTimeLinessInfo() {
        //根据交易码获取市场
        String infoStr = NewTradeGlobalUtil.getMarketTimeLinessInfo(tradeMarket, tradeMarketArray);
        // TextUtils.isEmpty treats null as empty, so a missing text hides the label.
        if (!TextUtils.isEmpty(infoStr)) {
            info.setVisibility(View.VISIBLE);
            info.setText(infoStr);
        } else {
            info.setVisibility(View.GONE);
        }
    }
}

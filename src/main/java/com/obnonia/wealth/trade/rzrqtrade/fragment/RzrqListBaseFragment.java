/*
 * Abstract fragment that shows a query result as a horizontally scrolling table and reloads it on
 * demand. While visible it registers with EventBus and a TradeQueryPresenter and calls initConfig
 * with fun_id; initConfigFinished then builds the headers and sends the first query, and
 * decodeQueryDataFinished passes the rows to the table. Subclasses set fun_id in initListFuncID
 * and handle row clicks in doItemClickOperate. A single request bean is shared with the presenter
 * through getRequestBean. Load-more and a matching RefreshListEvent both resend the query through
 * sendListRequest.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.event.RefreshListEvent;
import com.obnonia.wealth.trade.common.presenter.TradeQueryPresenter;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ---------------Description-----------------
 * 融资融券列表查询抽象基类
 */
public abstract class RzrqListBaseFragment extends BaseFragment implements ITradeQueryView {

    private static final String TAG = RzrqListBaseFragment.class.getSimpleName();
    /**
     * Passed to setScrollFiledNum each time a non-null configuration arrives.
     */
    private static final int HVS_LEFT_ITEM_NUM = 3;

    protected TradeQueryPresenter mQueryPresenter = null;
    protected TradeQueryConfigBean mTradeQueryConfigBean;

    /**
     * Created eagerly and returned by getRequestBean; onLoadMore writes requestNum into it before
     * resending, so the next query carries that count.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();

    /**
     * Last decoded rows, one inner list of cells per row; null until the first query result, which
     * is why the click handler checks it.
     */
    private List<List<StockItemData>> mDatas;
    /**
     * Row taken by the most recent valid click, before it goes to doItemClickOperate.
     */
    private List<StockItemData> itemDataLists;

    @BindView(R.id.scrollListView)
    SigleLineHVScrollView scrollView;

    /**
     * Set by the subclass in initListFuncID and passed to initConfig on every visible resume or
     * show.
     */
    protected int fun_id = 0;
    protected int tradeType = 0;
    protected int listId = 0;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_query;
    }

    /**
     * Registers only while visible. A hidden fragment is brought back through onHiddenChanged,
     * which registers both as well; EventBus stays registered from here until onDetach.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            mQueryPresenter.register();
            mQueryPresenter.initConfig(fun_id);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            L.i(TAG, "onHiddenChanged" + tradeType);
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            mQueryPresenter.register();
            mQueryPresenter.initConfig(fun_id);
        } else {
            mQueryPresenter.unregister();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is released on every pause, hidden or not; onResume registers it again
        // only when the fragment is visible.
        if (null != mQueryPresenter)
            mQueryPresenter.unregister();
    }

    @Override
    protected void initData() {
        // Arguments are read first, so tradeType and listId are set before the subclass copies
        // listId into fun_id and before the presenter is built with tradeType. The presenter must
        // exist before onResume and onHiddenChanged use it.
        initBundleData();
        initPresenter();
        initListFuncID();
        mQueryPresenter = new TradeQueryPresenter(this, tradeType);
        scrollView.setOnItemClickedListener(mItemClickListener);
        scrollView.setOnRefreshListener(mOnRefreshListener);
    }

    protected abstract void initPresenter();

    protected abstract void initListFuncID();

    /**
     * Without arguments, tradeType and listId stay 0. Bundle.getInt also returns 0 for a missing
     * key.
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    private SigleLineHVScrollView.OnItemClickListener mItemClickListener = new SigleLineHVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Ignores clicks that arrive before any rows exist or that fall past the end. With 5
            // rows, position 5 returns here.
            if (mDatas == null || mDatas.size() == 0 || mDatas.size() <= position)
                return;
            itemDataLists = mDatas.get(position);
            doItemClickOperate(itemDataLists, position);
        }
    };

    protected abstract void doItemClickOperate(List<StockItemData> dataLists, int pos);

    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> stockItemDatas = new ArrayList<>();
        if (null != mTradeQueryConfigBean) {
            scrollView.setScrollFiledNum(HVS_LEFT_ITEM_NUM);
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                stockItemDatas.add(mTradeQueryConfigBean.itemDataList.get(i));
            }
            scrollView.setHeadGroupData(stockItemDatas);
            // Guards an empty item list, where the loop above adds nothing and there is no item 0.
            if (mTradeQueryConfigBean.itemDataList.size() > 0)
                scrollView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);

            scrollView.setIsSupportSort(false);
            scrollView.setIsShowFixTextView(true);
            // The first query is sent only after the headers are set, so rows never load into a
            // table with no columns.
            sendListRequest();
        }
    }

    /**
     * Reloads only when the event's trade type equals this fragment's, so list fragments of other
     * types ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            sendListRequest();
        }
    }

    /**
     * @Description 请求数据
     */
    private void sendListRequest() {
        // Trade type 168 queries under "trade_query_stock"; every other type uses
        // "trade_query_rzrq".
        if (tradeType == 168) {
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        } else {
            mQueryPresenter.sendQueryRequest("trade_query_rzrq");
        }
    }

    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        // Kept so that a clicked position can be mapped back to its row.
        mDatas = datas;
        scrollView.loadListData(datas);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    protected void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    @Override
    public TradeQueryRequestBean getRequestBean() {
        // Recreates the bean if it was cleared, so the presenter always gets a non-null bean.
        if (null == requestBean) {
            requestBean = new TradeQueryRequestBean();
        }

        return requestBean;
    }

    /**
     * @Description 上拉加载刷新数据
     */
    private SigleLineHVScrollView.OnRefreshListener mOnRefreshListener = new SigleLineHVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int start, int requestNum, int headerID, boolean sort) {
            // Only requestNum is carried over. start, headerID and sort are not used.
            requestBean.requestNum = requestNum;
            sendListRequest();
        }
    };
}

/*
 * Shows a trade query result as a scrolling table and keeps it refreshed. initData reads tradeType
 * and listId from the arguments and lets the subclass set fun_id through initListFuncID. It then
 * creates a TradeQueryPresenter and asks it for the column config of fun_id. initConfigFinished
 * builds the table header from that config and sends the list request, and decodeQueryDataFinished
 * loads the rows into scrollView and keeps them in mDatas for clicks. The presenter is registered
 * while the fragment is shown and unregistered on pause or hide, a RefreshListEvent with a
 * matching trade type sends the query again, and subclasses decide what a row click does.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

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

public abstract class StockListBaseFragment extends BaseFragment implements ITradeQueryView {
    private static final String TAG = StockListBaseFragment.class.getSimpleName();
    /**
     * Read from the "trade_type" argument; it chooses the query name in sendListRequest and
     * filters RefreshListEvent posts.
     */
    protected int tradeType;
    protected int listId;
    /**
     * Config id passed to initConfig; it stays 0 unless initListFuncID sets it.
     */
    protected int fun_id;
    @BindView(R.id.scrollListView)
    SigleLineHVScrollView scrollView;
    protected TradeQueryPresenter mQueryPresenter = null;
    /**
     * Handed to the presenter through getRequestBean; onLoadMore writes requestNum into it before
     * each paging request.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    private static final int HVS_LEFT_ITEM_NUM = 3;
    protected TradeQueryConfigBean mTradeQueryConfigBean;
    private List<StockItemData> itemDataLists;
    /**
     * Rows from the last decoded response, indexed by list position so the click listener can look
     * up the clicked row.
     */
    private List<List<StockItemData>> mDatas;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_query;
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, "onResume" + tradeType);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onPause unregisters the presenter, so a visible list registers it again here.
        if (!isHidden()) {
            mQueryPresenter.register();
        }
    }


    /**
     * Showing the fragment again re-registers the presenter and reloads the config, which sends
     * the list request again through initConfigFinished; hiding it unregisters the presenter.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            L.i(TAG, "onHiddenChanged" + tradeType);
            mQueryPresenter.register();
            mQueryPresenter.initConfig(fun_id);
        } else {
            mQueryPresenter.unregister();
        }
    }

    /**
     * EventBus registration lasts from the first onResume until detach, so a paused or hidden
     * fragment still handles RefreshListEvent.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mQueryPresenter != null){
            mQueryPresenter.unregister();
        }
    }

    protected abstract void initPresenter();

    protected abstract void initListFuncID();

    /**
     * Receives the cells of the clicked row and its position, and is called only after the
     * position has been checked against mDatas.
     */
    protected abstract void doItemClickOperate(List<StockItemData> itemDataLists, int position);

    /**
     * Order matters: the arguments must be read and fun_id set by the subclass before
     * initConfig(fun_id) runs.
     */
    @Override
    protected void initData() {
        initBundleData();
        initPresenter();
        initListFuncID();
        mQueryPresenter = new TradeQueryPresenter(this, tradeType);
        scrollView.setOnItemClickedListener(mItemClickListener);
        scrollView.setOnRefreshListener(mOnRefreshListener);
        mQueryPresenter.register();
        mQueryPresenter.initConfig(fun_id);
    }

    /**
     * Without arguments, tradeType and listId keep their default of 0.
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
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

    /**
     * The first config item becomes the fixed left header and the rest form the scrolling header
     * group. For a config of 5 items, items 1 to 4 go to setHeadGroupData and item 0 goes to
     * setFixHead. With an empty item list, no fixed header is set and the group is empty. A null
     * bean leaves the table untouched and sends no request.
     */
    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> stockItemDatas = new ArrayList();
        if (mTradeQueryConfigBean != null) {
            scrollView.setScrollFiledNum(HVS_LEFT_ITEM_NUM);
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                stockItemDatas.add(mTradeQueryConfigBean.itemDataList.get(i));
            }
            scrollView.setHeadGroupData(stockItemDatas);
            if (mTradeQueryConfigBean.itemDataList.size() > 0) {
                scrollView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }
            scrollView.setIsSupportSort(false);
            scrollView.setIsShowFixTextView(true);

            sendListRequest();
        }
    }

    /**
     * Recreates the bean if it is null, so callers always get a non-null request object.
     */
    @Override
    public TradeQueryRequestBean getRequestBean() {
        if(requestBean == null){
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }

    /**
     * Replaces mDatas with the new rows so that later clicks index into the rows now on screen.
     */
    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> datas) {
        mDatas = datas;
        scrollView.loadListData(datas);
    }

    /**
     * Runs on the main thread; only events carrying this fragment's tradeType trigger a new query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            sendListRequest();
        }
    }

    /**
     * Trade types 124 and 216 use the "trade_query_rzrq" query, and every other type uses
     * "trade_query_stock".
     */
    private void sendListRequest() {
        if (tradeType == 124 ||
                tradeType == 216) {
            mQueryPresenter.sendQueryRequest("trade_query_rzrq");
        } else {
            mQueryPresenter.sendQueryRequest("trade_query_stock");
        }
    }

    /**
     * Drops the click when no rows are loaded or the position is past the end of mDatas, for
     * example position 5 with 5 rows; otherwise it hands that row to the subclass.
     */
    private SigleLineHVScrollView.OnItemClickListener mItemClickListener = new SigleLineHVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if(mDatas == null || mDatas.size() == 0){
                return;
            }

            if (mDatas.size() <= position) {
                return;
            }
            itemDataLists = mDatas.get(position);

            doItemClickOperate(itemDataLists, position);
            L.i("我是" + mDatas.size());
        }
    };

    /**
     * Paging request: it stores the requested row count in the shared request bean, then sends the
     * query for the current tradeType again.
     */
    private SigleLineHVScrollView.OnRefreshListener mOnRefreshListener = new SigleLineHVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int start, int requestNum, int headerID,
                               boolean sort) {
            requestBean.requestNum = requestNum;
            sendListRequest();
        }

    };
}

/*
 * Shows trade query results in a table that scrolls both ways. initData reads the function id or
 * name, the date range and the query type from the arguments. Each onResume creates and registers
 * a new presenter and asks it for the query configuration. The presenter answers through
 * initConfigFinished, which sets up the header and sends either a history request or a plain
 * request. Rows arrive in decodeQueryDataFinished. The presenter is unregistered while the
 * fragment is paused or hidden, and registered again when it becomes visible.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.activity.TradeQueryActivity;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.presenter.TradeQueryPresenter;
import com.obnonia.wealth.trade.common.view.ITradeQueryView;

import java.util.ArrayList;
import java.util.List;

public class TradeQueryFragment extends BaseFragment implements ITradeQueryView, TradeQueryActivity.OnQueryClickListener {
    private static final String TAG = TradeQueryFragment.class.getSimpleName();
    private static final int HVS_LEFT_ITEM_NUM = 3;
    @BindView(R.id.scroll_view)
    SigleLineHVScrollView scrollView;
    protected TradeQueryPresenter mQueryPresenter = null;
    private String fun_id_name;
    private int fun_id;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * A single instance is shared with the presenter through getRequestBean; onLoadMore writes the
     * row count into it.
     */
    private TradeQueryRequestBean requestBean = new TradeQueryRequestBean();
    private String beginDate;
    private String endDate;
    private String tradeQueryType;

    public static TradeQueryFragment getInstace(Bundle args) {
        TradeQueryFragment queryFragment = new TradeQueryFragment();
        queryFragment.setArguments(args);
        return queryFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mQueryPresenter = new TradeQueryPresenter(this);
        mQueryPresenter.register();
        // A non-empty fun_id_name takes precedence; otherwise the id is used as "fun_" plus the
        // number, so fun_id 12 becomes "fun_12". If neither is set, no config is requested and no
        // query is sent.
        if (!TextUtils.isEmpty(fun_id_name)) {
            mQueryPresenter.initConfig(fun_id_name);
        } else if (fun_id != 0) {
            mQueryPresenter.initConfig("fun_" + fun_id);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            mQueryPresenter.register();
        } else {
            mQueryPresenter.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mQueryPresenter.unregister();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_query;
    }


    @Override
    protected void initData() {
        // The dates come from the "startdate" and "enddate" arguments at first, and OnQueryClick
        // replaces them later.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fun_id = bundle.getInt("fun_id");
            fun_id_name = bundle.getString("fun_id_name");
            beginDate = bundle.getString("startdate");
            endDate = bundle.getString("enddate");
            tradeQueryType = bundle.getString("trade_query_type");
        }
        if (getActivity() instanceof TradeQueryActivity) {
            ((TradeQueryActivity) getActivity()).setOnQueryClickListener(this);
        }
        scrollView.setOnHeaderClickedListener(mHeadClickListener);
        scrollView.setOnRefreshListener(mOnRefreshListener);

    }

    private SigleLineHVScrollView.OnRefreshListener mOnRefreshListener = new SigleLineHVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int firstRow, int rowCount, int sortColumn, boolean desc) {
            requestBean.requestNum = rowCount;
            if (mTradeQueryConfigBean.queryType.equals("history")) {
                mQueryPresenter.sendHistoryQueryRequest(beginDate, endDate, tradeQueryType);
            } else {
                mQueryPresenter.sendQueryRequest(tradeQueryType);
            }

        }
    };

    private SigleLineHVScrollView.OnHeaderClickedListener mHeadClickListener = new SigleLineHVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int fieldID, boolean desc, TextView headTextView) {
            L.i(TAG, "mHeadClickListener:发送排序请求");
        }

        @Override
        public void onFixHeaderClick(View fixHead) {

        }
    };

    /**
     * Item 0 of itemDataList becomes the fixed first column header, and items 1 onward form the
     * scrolling header group. For example, 5 items give 1 fixed header and 4 scrolling ones. A
     * null bean leaves the table empty and sends no request.
     */
    @Override
    public void initConfigFinished(TradeQueryConfigBean bean) {
        mTradeQueryConfigBean = bean;
        List<StockItemData> datas = new ArrayList<>();
        if (mTradeQueryConfigBean != null) {
            scrollView.setScrollFiledNum(HVS_LEFT_ITEM_NUM);
            for (int i = 1; i < mTradeQueryConfigBean.itemDataList.size(); i++) {
                datas.add(mTradeQueryConfigBean.itemDataList.get(i));
            }
            scrollView.setHeadGroupData(datas);
            if (mTradeQueryConfigBean.itemDataList.size() > 0) {
                scrollView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
            }

            scrollView.setIsSupportSort(false);
            scrollView.setIsShowFixTextView(true);
            // A "history" query sends the stored date range; any other query type sends only
            // tradeQueryType.
            if (mTradeQueryConfigBean.queryType.equals("history")) {
                mQueryPresenter.sendHistoryQueryRequest(beginDate, endDate, tradeQueryType);
            } else {
                mQueryPresenter.sendQueryRequest(tradeQueryType);
            }

        }
    }

    @Override
    public void decodeQueryDataFinished(List<List<StockItemData>> listListStockItemData) {
        scrollView.loadListData(listListStockItemData);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Keeps the chosen dates so that later load-more requests use the same range.
     */
    @Override
    public void OnQueryClick(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        mQueryPresenter.sendHistoryQueryRequest(beginDate, endDate, tradeQueryType);
    }

    @Override
    public void showError(String error) {
        showTipDialog(error);
    }

    /**
     * Returns the shared request bean, creating a new one if it is null, so the row count set in
     * onLoadMore is carried into later requests.
     */
    @Override
    public TradeQueryRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new TradeQueryRequestBean();
        }
        return requestBean;
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }
}

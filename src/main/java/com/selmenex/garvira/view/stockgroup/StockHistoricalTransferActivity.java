/*
 * Shows a stock group's history of position changes as an expandable list, with one group per
 * dated batch and the traded stocks as its children. The group id comes from the launching intent.
 * onCreate and both pull-down layouts request the first page through
 * GroupStockAllocationInfoPresenter, and pull-up loading requests more. Each result reaches the
 * IGroupStockAllocationInfoView callbacks, which replace or extend allocationSubArrayInfoList
 * according to isReload and switch between the list and an empty-state layout. The page counter is
 * a static presenter field shared by every presenter created here. Tapping a stock opens its
 * detail page, going through login first when signed out.
 */
package com.selmenex.garvira.view.stockgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.basic.framework.base.BaseActivity;
import com.google.gson.Gson;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationInfo;
import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationSubArrayInfo;
import com.selmenex.garvira.presenter.stockgroup.GroupStockAllocationInfoPresenter;
import com.selmenex.garvira.view.passport.LoginFragment;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;
import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.router.ICallback;

public class StockHistoricalTransferActivity extends BaseActivity implements IGroupStockAllocationInfoView {

    /**
     * Intent extra holding the group id; when it is missing or empty, no request is ever made and
     * every refresh or load gesture does nothing.
     */
    public static final String KEY_STOCK_GROUP_ID = "key_stock_group_id";

    private String cgiId;
    /**
     * Replaced by a fresh instance on each reload, so the listeners reach it through this field
     * rather than through a captured local.
     */
    private MyExpandableListView adapter;
    private ExpandableListView listView;
    /**
     * Single source of the rows: the adapter reads it directly, and the group and child positions
     * passed to the listeners index straight into it.
     */
    private List<GroupStockAllocationSubArrayInfo> allocationSubArrayInfoList = new ArrayList<GroupStockAllocationSubArrayInfo>();
    /**
     * True means the next successful result replaces the list instead of extending it. It is set
     * before every first-page request and cleared once that page lands, so load-more results are
     * appended.
     */
    private boolean isReload = true;
    /**
     * Shown inside the empty-state layout whenever there are no groups; its hint and icon tell an
     * empty result apart from a failed request.
     */
    private NoDataDefaultView nodataview_novice;
    /**
     * Empty-state container with its own pull-to-refresh; after each result it and
     * verticalSwipeRefreshLayout are toggled so that exactly one of them is visible.
     */
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private VerticalSwipeRefreshLayout verticalSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_historical_transfer);
        setTitle("历史调仓");
        cgiId = getIntent().getStringExtra(KEY_STOCK_GROUP_ID);
        if (!TextUtils.isEmpty(cgiId)) {
            isReload = true;
            // Reset before the first request and incremented by each success, so after n
            // successful pages it holds n + 1.
            GroupStockAllocationInfoPresenter.pageNum = 1;
            // The presenter is not kept; its result arrives through the callback methods below.
            GroupStockAllocationInfoPresenter groupStockAllocationInfoPresenter = new GroupStockAllocationInfoPresenter(this, this);
            groupStockAllocationInfoPresenter.getGroupStockAllocationInfo(cgiId);
        }
    }

    @Override
    protected void init() {
        // All views and listeners are bound here, and the result callbacks use these fields
        // without null checks, so this must have run before any response arrives.
        verticalSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.vertical_swipe_refresh_layout);
        verticalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(cgiId)) {
                    // Pulling down discards the loaded pages: resetting the flag and the counter
                    // makes the next success replace the whole list.
                    isReload = true;
                    GroupStockAllocationInfoPresenter.pageNum = 1;
                    GroupStockAllocationInfoPresenter groupStockAllocationInfoPresenter = new GroupStockAllocationInfoPresenter(StockHistoricalTransferActivity.this, StockHistoricalTransferActivity.this);
                    groupStockAllocationInfoPresenter.getGroupStockAllocationInfo(cgiId);
                }
            }
        });

        verticalSwipeRefreshLayout.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more runs only once at least one group is loaded, so it cannot start before
                // the first page. It leaves isReload false, so its result is appended.
                if (!TextUtils.isEmpty(cgiId) && allocationSubArrayInfoList.size() > 0) {
                    GroupStockAllocationInfoPresenter groupStockAllocationInfoPresenter = new GroupStockAllocationInfoPresenter(StockHistoricalTransferActivity.this, StockHistoricalTransferActivity.this);
                    groupStockAllocationInfoPresenter.loadMoreAllocationInfo(cgiId);
                }
            }
        });

        listView = (ExpandableListView) findViewById(R.id.stock_historical_transfer_list_view);
        adapter = new MyExpandableListView();
        listView.setAdapter(adapter);
        // Expansion state is copied into each bean because getGroupView reads isShowSubView to
        // pick the arrow and the tab layout; recycled row views carry no state of their own.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                allocationSubArrayInfoList.get(groupPosition).setShowSubView(true);
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                allocationSubArrayInfoList.get(groupPosition).setShowSubView(false);
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions come straight from the list view, so they index
                // allocationSubArrayInfoList and that bean's detail list; returning true marks the
                // click as handled.
                jumpToObnoniaMarketPage(allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getStockCode());
                return true;
            }
        });

        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_novice_empty != null) {
                    if (!TextUtils.isEmpty(cgiId)) {
                        isReload = true;
                        GroupStockAllocationInfoPresenter.pageNum = 1;
                        GroupStockAllocationInfoPresenter groupStockAllocationInfoPresenter = new GroupStockAllocationInfoPresenter(StockHistoricalTransferActivity.this, StockHistoricalTransferActivity.this);
                        groupStockAllocationInfoPresenter.getGroupStockAllocationInfo(cgiId);
                    }
                }
            }
        });

        nodataview_novice = (NoDataDefaultView) findViewById(R.id.nodataview_novice);
    }

    @Override
    public void onGetGroupStockAllocationInfoSuccess(GroupStockAllocationInfo groupStockAllocationInfo) {
        // Every loading indicator is cleared first, since this same callback answers onCreate,
        // both pull-downs and pull-up loading.
        if (verticalSwipeRefreshLayout.isRefreshing()) {
            verticalSwipeRefreshLayout.setRefreshing(false);
        }
        if (verticalSwipeRefreshLayout.isLoading()) {
            verticalSwipeRefreshLayout.setLoading(false);
        }
        if (swiperefreshlayout_information_main_novice_empty.isRefreshing()) {
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
        // Advanced only on success, so after a failure the counter still holds the value it had
        // before that request.
        GroupStockAllocationInfoPresenter.pageNum++;
        if (isReload) {
            // On a reload the list is emptied and refilled and a fresh adapter is set. Group 0 is
            // then expanded if any groups exist, which also fires the expand listener and sets
            // that bean's isShowSubView.
            allocationSubArrayInfoList.clear();
            isReload = false;
            allocationSubArrayInfoList.addAll(groupStockAllocationInfo.getResult());
            adapter = new MyExpandableListView();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (adapter.getGroupCount() > 0) {
                listView.expandGroup(0);
            }
        } else {
            allocationSubArrayInfoList.addAll(groupStockAllocationInfo.getResult());
            adapter.notifyDataSetChanged();
        }
        // More pages are allowed only when this page has at least 20 entries and hasNext is not
        // the string "false". For example, 20 entries with hasNext "true" keeps pull-up loading
        // on, while 12 entries, or 20 entries with "false", stops it. A null hasNext counts as not
        // "false".
        if (groupStockAllocationInfo.getResult().size() < 20 || "false".equals(groupStockAllocationInfo.getHasNext())) {
            verticalSwipeRefreshLayout.setHasNoData(true);
        } else {
            verticalSwipeRefreshLayout.setHasNoData(false);
        }
        // Visibility follows the group count after merging, not the size of this page, so an empty
        // load-more page keeps the existing list on screen.
        if (adapter.getGroupCount() > 0) {
            verticalSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            verticalSwipeRefreshLayout.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_message));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
            }
        }
    }

    @Override
    public void onGetGroupStockAllocationInfoFailed(String failureMessage) {
        verticalSwipeRefreshLayout.setRefreshing(false);
        if (verticalSwipeRefreshLayout.isLoading()) {
            verticalSwipeRefreshLayout.setLoading(false);
        }
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // On failure the list stays visible while it still holds groups, for example after a
        // failed load-more; only an empty list switches to the network-error state.
        if (adapter.getGroupCount() > 0) {
            verticalSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            verticalSwipeRefreshLayout.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }

    /**
     * Adapter over allocationSubArrayInfoList: the groups are its beans and the children are each
     * bean's detail entries, so getDetail() must not return null for any group.
     */
    class MyExpandableListView extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return allocationSubArrayInfoList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return allocationSubArrayInfoList.get(groupPosition).getDetail().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return allocationSubArrayInfoList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled convertView is reused, so each field below is set on every call to
                // overwrite the previous row's content.
                convertView = getLayoutInflater().inflate(R.layout.item_stock_historical_transfer_list_view, null);
            }
            TextView tiaocangDate = (TextView) convertView.findViewById(R.id.tv_tiaocang_date);
            tiaocangDate.setText(allocationSubArrayInfoList.get(groupPosition).getDate());
            ImageView tabImage = (ImageView) convertView.findViewById(R.id.historical_transfer_tab_image);
            if (allocationSubArrayInfoList.get(groupPosition).isShowSubView()) {
                convertView.findViewById(R.id.historical_transfer_tab_layout).setVisibility(View.VISIBLE);
                tabImage.setImageResource(R.drawable.arrow_up);
            } else {
                convertView.findViewById(R.id.historical_transfer_tab_layout).setVisibility(View.GONE);
                tabImage.setImageResource(R.drawable.arrow_down);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_stock_historical_transferl_sub_tiaocang, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_stockName)).setText(allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getStockName());
            ((TextView) convertView.findViewById(R.id.tv_stockCode)).setText(allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getStockCode());
            ((TextView) convertView.findViewById(R.id.tv_execPrice)).setText(allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getExecPrice());
            ((TextView) convertView.findViewById(R.id.tv_change)).setText(allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getChange());
            // tradeType maps to an icon: "0" to status_1, "1" to status_4, "2" to status_3 and "3"
            // to status_2. A null or any other value leaves the ImageView as it was.
            if (allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getTradeType() != null) {
                if (allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getTradeType().equals("0")) {
                    ((ImageView) convertView.findViewById(R.id.iv_tradeType)).setImageResource(R.drawable.stock_group_detail_status_1);
                } else if (allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getTradeType().equals("1")) {
                    ((ImageView) convertView.findViewById(R.id.iv_tradeType)).setImageResource(R.drawable.stock_group_detail_status_4);
                } else if (allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getTradeType().equals("2")) {
                    ((ImageView) convertView.findViewById(R.id.iv_tradeType)).setImageResource(R.drawable.stock_group_detail_status_3);
                } else if (allocationSubArrayInfoList.get(groupPosition).getDetail().get(childPosition).getTradeType().equals("3")) {
                    ((ImageView) convertView.findViewById(R.id.iv_tradeType)).setImageResource(R.drawable.stock_group_detail_status_2);
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the list view to deliver clicks to the child click
            // listener.
            return true;
        }
    }

    /**
     * Opens the detail page for stock code s. A signed-out user is sent to the passport screen
     * instead, and a signed-in user's request goes out through the router only when s is
     * non-empty.
     */
    private void jumpToObnoniaMarketPage(String s) {
        // 未登录，去登录
        if (!PassportManager.getInstance().isLogin()) {
            // The code is parked in a static field, and argType "obnoNiaDetail" is passed, so the
            // login flow can continue to this stock's detail afterwards.
            LoginFragment.QIAN_LONG_DETAIL_STOCK_CODE = s;
            Intent intent = new Intent(getApplicationContext(), PassportActivity.class);
            intent.putExtra("argType", "obnoNiaDetail");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // 去乾隆
        if (!TextUtils.isEmpty(s)) {
            // Every "HK " substring is removed and the rest is trimmed, so "HK 12345 " becomes
            // "12345" before it is sent as zqdm.
            s = s.replace("HK ", "").trim();
            QLTranJson tranJson = new QLTranJson();
            tranJson.setType("entry_stockdetail");
            Map<String, String> parameters = new HashMap<>();
            parameters.put("market", "3");
            parameters.put("zqlb", "10");
            parameters.put("zqdm", s);
            tranJson.setParameters(parameters);
            // The request is the QLTranJson serialised by Gson and sent asynchronously; both
            // callbacks are empty, so neither success nor failure is reported back to this screen.
            RouterForJiaYin.getInstance().sendDataAsync(new Gson().toJson(tranJson), new ICallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String s) {

                }
            });
        }
    }
}

/*
 * Shows the information tab's live section: a list of recorded videos, topped by a header of rooms
 * that are broadcasting now. Two presenters feed it through callbacks. One returns the current
 * live rooms, which addLiveItem turns into the header. The other returns pages of records, which
 * are appended to the list it shares with its adapter. A static page counter on the records
 * presenter and the isReload flag link a refresh or load-more gesture to how the next records
 * response is merged. Two swipe containers take turns being visible: the list, or an empty-state
 * view when there are neither records nor live rooms.
 */
package com.selmenex.garvira.view.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.basic.framework.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.zhibo.LiveRoomLiveBean;
import com.selmenex.garvira.bean.zhibo.LiveRoomLiveResponseBean;
import com.selmenex.garvira.bean.zhibo.LiveRoomRecordsBean;
import com.selmenex.garvira.bean.zhibo.LiveRoomRecordsListSubBean;
import com.selmenex.garvira.presenter.zhibo.LiveRoomRecordsListPresenter;
import com.selmenex.garvira.presenter.zhibo.ZhiboLiveRoomListPresenter;
import com.selmenex.garvira.utils.ToastUtils;
import com.selmenex.garvira.view.zhibo.ILiveRoomRecordsListView;
import com.selmenex.garvira.view.zhibo.IZhiboLiveRoomListView;
import com.selmenex.garvira.view.zhibo.LiveRoomWatcherActivity;
import com.selmenex.garvira.view.zhibo.StockPlayerRoomActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 资讯-直播
 */
public class InformationLiveFragment extends BaseFragment implements
        IZhiboLiveRoomListView, ILiveRoomRecordsListView {

    /* 直播和点播数据适配器 */
    private InformationLiveListAdapter informationJiayinListAdapter;
    /* 直播和点播列表 */
    private ListView information_main_jiayininfor_live_list;
    /* 直播列表实体数据 */
    private ArrayList<LiveRoomRecordsListSubBean> items = new ArrayList<LiveRoomRecordsListSubBean>();
    /* 列表和空状态 */
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_jiajininfor_list,
            swiperefreshlayout_information_main_novice_empty;
    /* 是否强制刷新数据 */
    private boolean isReload = false;
    /* 网络异常或无数据时显示对应ui */
    private NoDataDefaultView nodataview_novice;
    /* 获取当前正在直播的直播间列表视图 */
    private View listHeadView;
    /* 标示当前正在直播视频的数量 */
    private int onLiveNum = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_live;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        information_main_jiayininfor_live_list = (ListView) rootView.findViewById(R.id.information_main_jiajininfor_list);
        // The adapter is given this same items list rather than a copy, so later addAll and clear
        // calls on items reach it after notifyDataSetChanged.
        informationJiayinListAdapter = new InformationLiveListAdapter(getContext(), items);
        information_main_jiayininfor_live_list.setAdapter(informationJiayinListAdapter);
        information_main_jiayininfor_live_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The live-room header, when attached, sits at position 0, so records start after
                // the header count; with the header, position 3 opens items[2].
                int index = position - information_main_jiayininfor_live_list.getHeaderViewsCount();
                // A tap on the header row gives a negative index and opens nothing, since header
                // rows handle their own clicks.
                if (index >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", items.get(index).getName());
                    bundle.putString("vidoeUrl", items.get(index).getUrl());
                    startActivity(new Intent(getActivity(), StockPlayerRoomActivity.class).putExtras(bundle));
                }
            }
        });
        swiperefreshlayout_information_main_jiajininfor_list = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout_information_main_jiajininfor_list);
        // A pull-to-refresh reloads from the first page and refetches the live rooms. isReload
        // makes the next records success replace the list instead of appending to it.
        swiperefreshlayout_information_main_jiajininfor_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_jiajininfor_list != null) {
                    LiveRoomRecordsListPresenter.pageNum = 1;
                    isReload = true;
                    ZhiboLiveRoomListPresenter zhiboLiveRoomListPresenter = new ZhiboLiveRoomListPresenter(InformationLiveFragment.this, InformationLiveFragment.this);
                    zhiboLiveRoomListPresenter.getZhiboList();
                    LiveRoomRecordsListPresenter liveRoomRecordsListPresenter = new LiveRoomRecordsListPresenter(InformationLiveFragment.this,InformationLiveFragment.this);
                    liveRoomRecordsListPresenter.getVideoRecordsList();
                }
            }
        });
        // Load-more leaves pageNum as it is, so the records request follows on from the last page
        // that succeeded.
        swiperefreshlayout_information_main_jiajininfor_list.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                LiveRoomRecordsListPresenter liveRoomRecordsListPresenter = new LiveRoomRecordsListPresenter(InformationLiveFragment.this,InformationLiveFragment.this);
                liveRoomRecordsListPresenter.getVideoRecordsList();
            }
        });

        nodataview_novice = (NoDataDefaultView) rootView.findViewById(R.id.nodataview_novice);
        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        // The empty-state view is a separate swipe container with the same refresh behaviour, so
        // the user can retry from it while the list is hidden.
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_novice_empty != null) {
                    LiveRoomRecordsListPresenter.pageNum = 1;
                    isReload = true;
                    ZhiboLiveRoomListPresenter zhiboLiveRoomListPresenter = new ZhiboLiveRoomListPresenter(InformationLiveFragment.this, InformationLiveFragment.this);
                    zhiboLiveRoomListPresenter.getZhiboList();
                    LiveRoomRecordsListPresenter liveRoomRecordsListPresenter = new LiveRoomRecordsListPresenter(InformationLiveFragment.this,InformationLiveFragment.this);
                    liveRoomRecordsListPresenter.getVideoRecordsList();
                }
            }
        });

        // The first load sends both requests. isReload is left false because items is still empty,
        // so appending gives the same result as replacing.
        ZhiboLiveRoomListPresenter zhiboLiveRoomListPresenter = new ZhiboLiveRoomListPresenter(this, this);
        zhiboLiveRoomListPresenter.getZhiboList();
        LiveRoomRecordsListPresenter.pageNum = 1;
        LiveRoomRecordsListPresenter liveRoomRecordsListPresenter = new LiveRoomRecordsListPresenter(this,this);
        liveRoomRecordsListPresenter.getVideoRecordsList();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onGetLiveRoomRecordsListSuccess(LiveRoomRecordsBean liveRoomRecordsBean) {
        // Every callback stops the spinners on both containers, because either one may have
        // started the request that is finishing.
        if (swiperefreshlayout_information_main_jiajininfor_list.isRefreshing()) {
            swiperefreshlayout_information_main_jiajininfor_list.setRefreshing(false);
        }
        if (swiperefreshlayout_information_main_jiajininfor_list.isLoading()) {
            swiperefreshlayout_information_main_jiajininfor_list.setLoading(false);
        }
        if (swiperefreshlayout_information_main_novice_empty.isRefreshing()) {
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
        // The page counter goes up on every successful response, even one with a null result.
        LiveRoomRecordsListPresenter.pageNum++;
        if(liveRoomRecordsBean!=null&&liveRoomRecordsBean.getResult()!=null){
            // The clear happens only once per refresh. The flag resets here, so later load-more
            // pages append.
            if (isReload) {
                isReload = false;
                items.clear();
            }
            items.addAll(liveRoomRecordsBean.getResult());
            informationJiayinListAdapter.notifyDataSetChanged();

            // Paging ends when a page is short or the server says there is no next page. For
            // example, 7 results set no-more-data; 10 results with hasNext "true" keep loading
            // enabled.
            if (liveRoomRecordsBean.getResult().size() < 10 || "false".equals(liveRoomRecordsBean.getHasNext())) {
                swiperefreshlayout_information_main_jiajininfor_list.setHasNoData(true);
            } else {
                swiperefreshlayout_information_main_jiajininfor_list.setHasNoData(false);
            }
            // 正常显示
            if (informationJiayinListAdapter.getItems() != null && informationJiayinListAdapter.getItems().size() > 0) {
                swiperefreshlayout_information_main_jiajininfor_list.setVisibility(View.VISIBLE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A records failure only stops the spinners and shows the message. The current list and
     * visibility stay as they were.
     */
    @Override
    public void onGetLiveRoomRecordsListFailed(String failureMessage) {
        if (swiperefreshlayout_information_main_jiajininfor_list.isRefreshing()) {
            swiperefreshlayout_information_main_jiajininfor_list.setRefreshing(false);
        }
        if (swiperefreshlayout_information_main_jiajininfor_list.isLoading()) {
            swiperefreshlayout_information_main_jiajininfor_list.setLoading(false);
        }
        if (swiperefreshlayout_information_main_novice_empty.isRefreshing()) {
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
        ToastUtils.showToast(getContext(), failureMessage);
    }

    @Override
    public void onGetZhiboLiveRoomListSuccess(LiveRoomLiveResponseBean liveRoomLiveResponseBean) {
        if (swiperefreshlayout_information_main_jiajininfor_list.isRefreshing()) {
            swiperefreshlayout_information_main_jiajininfor_list.setRefreshing(false);
        }
        if (swiperefreshlayout_information_main_jiajininfor_list.isLoading()) {
            swiperefreshlayout_information_main_jiajininfor_list.setLoading(false);
        }
        if (swiperefreshlayout_information_main_novice_empty.isRefreshing()) {
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
        // The header is rebuilt on every successful live-room response, including the one that
        // follows each refresh.
        addLiveItem(liveRoomLiveResponseBean);
    }

    @Override
    public void onGetZhiboLiveRoomListFailed(String failureMessage) {
        if (swiperefreshlayout_information_main_jiajininfor_list.isRefreshing()) {
            swiperefreshlayout_information_main_jiajininfor_list.setRefreshing(false);
        }
        if (swiperefreshlayout_information_main_jiajininfor_list.isLoading()) {
            swiperefreshlayout_information_main_jiajininfor_list.setLoading(false);
        }
        if (swiperefreshlayout_information_main_novice_empty.isRefreshing()) {
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
        ToastUtils.showToast(getContext(), failureMessage);
        // getItems returns the fragment's own items list, so this checks the records loaded so
        // far.
        if (informationJiayinListAdapter.getItems().size() > 0) {
            swiperefreshlayout_information_main_jiajininfor_list.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            // onLiveNum starts at -1 until a live-room list arrives. That fails this check just as
            // zero does, so with no records the network-error empty view appears.
            if (onLiveNum > 0) {
                swiperefreshlayout_information_main_jiajininfor_list.setVisibility(View.VISIBLE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
            } else {
                swiperefreshlayout_information_main_jiajininfor_list.setVisibility(View.GONE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                if (nodataview_novice != null) {
                    nodataview_novice.setHint(getString(R.string.no_data_no_network));
                    nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
                }
            }
        }
    }

    /**
     * 显示当前正在直播的视频
     */
    private void addLiveItem(LiveRoomLiveResponseBean liveRoomLiveResponseBean) {
        // The header is inflated once and reused. Detaching it before the rebuild means it is
        // never added to the ListView twice.
        if (listHeadView != null) {
            information_main_jiayininfor_live_list.removeHeaderView(listHeadView);
        } else {
            listHeadView = getLayoutInflater().inflate(R.layout.fragment_information_live_list_header_view, null);
        }
        // If the response or its live list is null, the header stays detached and onLiveNum keeps
        // its previous value.
        if (liveRoomLiveResponseBean != null && liveRoomLiveResponseBean.getLive() != null) {
            onLiveNum = liveRoomLiveResponseBean.getLive().size();
            LinearLayout itemListLayout = (LinearLayout) listHeadView.findViewById(R.id.zhibo_item_list_layout);
            // Clears the rows from the previous response, so each rebuild shows only the rooms in
            // this one.
            itemListLayout.removeAllViews();
            for (LiveRoomLiveBean subBean : liveRoomLiveResponseBean.getLive()) {
                View subView = getLayoutInflater().inflate(R.layout.item_information_live_list_view, null);
                // Makes the live indicator visible on header rows. The records adapter inflates
                // the same row layout but never sets this view.
                subView.findViewById(R.id.info_live_zhibo_static).setVisibility(View.VISIBLE);
                ((TextView) subView.findViewById(R.id.info_live_item_title)).setText(subBean.getVideoName());
                ((TextView) subView.findViewById(R.id.info_live_item_content)).setText(subBean.getVideoInfo());
                ImageView picImage = (ImageView) subView.findViewById(R.id.info_live_pic_logo);
                Glide.with(getContext())
                        .load(subBean.getVideoImg())
                        .error(R.drawable.main_peter_icon_default)
                        .placeholder(R.drawable.main_peter_icon_default)
                        .into(picImage);
                // The bean travels on the view's tag, so the shared click logic reads the room
                // that was tapped from the view itself.
                subView.setTag(subBean);
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveRoomLiveBean liveBean = (LiveRoomLiveBean) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", liveBean.getVideoName());
                        bundle.putString("vidoeUrl", liveBean.getFlvUrl());
                        bundle.putString("createrName", liveBean.getName());
                        bundle.putString("createrLogo", liveBean.getLiveImg());
                        bundle.putString("createrDes", liveBean.getLiveInfo());
                        bundle.putString("liveRoomId",liveBean.getGroupId());
                        startActivity(new Intent(getActivity(), LiveRoomWatcherActivity.class).putExtras(bundle));
                    }
                });
                itemListLayout.addView(subView);
            }
            // The header is attached only after its rows are filled. From then on, list positions
            // are shifted by one for the item-click handler.
            information_main_jiayininfor_live_list.addHeaderView(listHeadView);
            if (informationJiayinListAdapter.getItems() != null && informationJiayinListAdapter.getItems().size() > 0) {
                swiperefreshlayout_information_main_jiajininfor_list.setVisibility(View.VISIBLE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
            } else { // 空数据显示
                // With no records, the list is still shown when at least one room is live, because
                // the header alone has content. With zero live rooms, the no-message empty view is
                // shown instead of the network-error one.
                if (onLiveNum > 0) {
                    swiperefreshlayout_information_main_jiajininfor_list.setVisibility(View.VISIBLE);
                    swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
                } else {
                    swiperefreshlayout_information_main_jiajininfor_list.setVisibility(View.GONE);
                    swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                    if (nodataview_novice != null) {
                        nodataview_novice.setHint(getString(R.string.no_data_no_message));
                        nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
                    }
                }
            }
        }
    }
}

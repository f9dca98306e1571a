/*
 * Shows a paged list of tutorial items, loaded through the presenter, with pull-to-refresh and
 * load-more on one swipe layout and a second swipe layout that is shown when the list is empty.
 * initView binds the views, registers the listeners, creates the presenter and asks for page 1.
 * The presenter answers through onNoviceListSuccess or onNoviceListFailed. On success the page
 * number, the next-page flag and the items are read from the response: page 1 replaces the
 * adapter's rows and later pages are appended. The stored currentPageIndex decides which page
 * load-more asks for next, and tapping a row opens its url in the web view activity.
 */
package com.selmenex.garvira.view.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.information.InfomatiomBean;
import com.selmenex.garvira.bean.maininformation.MainInformationNoviceItem;
import com.selmenex.garvira.presenter.information.JIAYINInformationListPresenter;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

public class InformationNoviceFragment extends BaseFragment implements IInfoListView {

    /**
     * Two refresh layouts share the screen: this one wraps the no-data view and the next one wraps
     * the ListView. Both callbacks show exactly one of them, based on the adapter's row count.
     */
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_list;

    private ListView information_main_novice_list;
    private InformationNoviceListAdapter informationNoviceListAdapter;

    private NoDataDefaultView nodataview_novice;

    /**
     * Assigned in initView only after the listeners are registered. The listeners read the field
     * when they fire, not when they are created, so they still reach the presenter.
     */
    private JIAYINInformationListPresenter jiayinInformationListPresenter;

    //当前分页加载页码
    private int currentPageIndex = 1;
    //是否有下一页
    private boolean hasNext = true;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        swiperefreshlayout_information_main_novice_list = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_information_main_novice_list);
        information_main_novice_list = (ListView) view.findViewById(R.id.information_main_novice_list);
        // Passing null leaves the adapter with its own empty list, so the page starts with zero
        // rows until the first response arrives.
        informationNoviceListAdapter = new InformationNoviceListAdapter(getContext(), null);
        information_main_novice_list.setAdapter(informationNoviceListAdapter);
        information_main_novice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击教程条目，跳转到教程详情
                MainInformationNoviceItem mainInformationNoviceItem = informationNoviceListAdapter.getItem(position);
                // Rows without a url are ignored. The page title is always the fixed tutorial
                // string, while the item's own title is passed as the share title.
                if (mainInformationNoviceItem!=null&&!TextUtils.isEmpty(mainInformationNoviceItem.url)){
                    Intent launchWebView = new Intent(getActivity(), CommonWebViewActivity.class);
                    launchWebView.putExtra("key_web_url", mainInformationNoviceItem.url);
                    launchWebView.putExtra("key_web_title", getString(R.string.main_page_item_novice));
                    launchWebView.putExtra("key_article_aid", mainInformationNoviceItem.aid);
                    launchWebView.putExtra("key_web_share_title", mainInformationNoviceItem.title);
                    launchWebView.putExtra("key_web_share_imge", mainInformationNoviceItem.picLogo);
                    startActivity(launchWebView);
                }
            }
        });
        // Pull-to-refresh always asks for page 1, so a successful response replaces every row
        // instead of appending to them.
        swiperefreshlayout_information_main_novice_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新，重新加载第一页
                jiayinInformationListPresenter.requestNoviceList(1);
                // Clears any load-more state so that the loading indicator and the refresh spinner
                // are not active at the same time.
                swiperefreshlayout_information_main_novice_list.setLoading(false);
            }
        });

        swiperefreshlayout_information_main_novice_list.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                //上拉加载更多
                swiperefreshlayout_information_main_novice_list.setRefreshing(false);
                // If page 2 was the last one loaded, this requests page 3. currentPageIndex is
                // only updated when a response succeeds, so a failed load-more asks for the same
                // page again.
                jiayinInformationListPresenter.requestNoviceList(currentPageIndex+1);
            }
        });

        //初始化信息列表内容
        jiayinInformationListPresenter = new JIAYINInformationListPresenter(this, this);
        // First load. The result arrives in onNoviceListSuccess or onNoviceListFailed.
        jiayinInformationListPresenter.requestNoviceList(1);

        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling the empty-state layout retries page 1. This is how the user recovers
                // from an empty list or a network error.
                if (swiperefreshlayout_information_main_novice_empty!=null){
                    jiayinInformationListPresenter.requestNoviceList(1);
                }
            }
        });

        nodataview_novice = (NoDataDefaultView) view.findViewById(R.id.nodataview_novice);
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_novice;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onNoviceListSuccess(String responseStr) {
        // If the views or the adapter are not bound yet, the response is dropped and the list
        // keeps its current state.
        if (swiperefreshlayout_information_main_novice_empty!=null&&swiperefreshlayout_information_main_novice_list!=null&&informationNoviceListAdapter!=null){
            // The page number is parsed from the response, not taken from the request, so a stale
            // response still sets currentPageIndex to the page it actually holds.
            int pageIndex = jiayinInformationListPresenter.getPageIndex(responseStr);
            //取消加载刷新圈
            if (swiperefreshlayout_information_main_novice_list.isRefreshing()){
                swiperefreshlayout_information_main_novice_list.setRefreshing(false);
            }
            if (swiperefreshlayout_information_main_novice_list.isLoading()){
                swiperefreshlayout_information_main_novice_list.setLoading(false);
            }
            if (swiperefreshlayout_information_main_novice_empty.isRefreshing()){
                swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
            }
            //设置当前页码
            currentPageIndex = pageIndex;

            //获取是否有下一页内容
            hasNext = jiayinInformationListPresenter.hasNext(responseStr);

            ArrayList<MainInformationNoviceItem> items = jiayinInformationListPresenter.getNoviceList(responseStr);
            // A response for page 3 appends its items to the rows already shown, while a response
            // for page 1 replaces the whole list. If the parsed list is null, the adapter ignores
            // it in either case.
            if (currentPageIndex>1){
                informationNoviceListAdapter.addItems(items);
            }else {
                informationNoviceListAdapter.setItems(items);
            }
            //显示列表或空布局
            if (informationNoviceListAdapter.getCount() > 0) {
                swiperefreshlayout_information_main_novice_list.setVisibility(View.VISIBLE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
            } else {
                swiperefreshlayout_information_main_novice_list.setVisibility(View.GONE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                if (nodataview_novice != null) {
                    nodataview_novice.setHint(getString(R.string.no_data_no_message));
                    nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
                }
            }

            // Passes the inverse of hasNext to the list layout, so when the response says no page
            // follows, the layout is told there is no more data.
            if(hasNext){
                swiperefreshlayout_information_main_novice_list.setHasNoData(false);
            }else{
                swiperefreshlayout_information_main_novice_list.setHasNoData(true);
            }
        }
    }

    @Override
    public void onNoviceListFailed(String message) {
        // A failure leaves currentPageIndex, hasNext and the rows unchanged. It only stops every
        // spinner and, if there are no rows, shows the network-error hint instead of the
        // no-message hint.
        if (swiperefreshlayout_information_main_novice_empty!=null&&swiperefreshlayout_information_main_novice_list!=null&&informationNoviceListAdapter!=null){
            //取消加载刷新圈
            swiperefreshlayout_information_main_novice_list.setRefreshing(false);
            swiperefreshlayout_information_main_novice_list.setLoading(false);
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
            //显示列表或空布局
            if (informationNoviceListAdapter.getCount() > 0) {
                swiperefreshlayout_information_main_novice_list.setVisibility(View.VISIBLE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
            } else {
                swiperefreshlayout_information_main_novice_list.setVisibility(View.GONE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                if (nodataview_novice != null) {
                    nodataview_novice.setHint(getString(R.string.no_data_no_network));
                    nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
                }
            }
        }
    }

    /**
     * Left empty: this fragment only requests the tutorial list, so only the novice callbacks
     * above do any work.
     */
    @Override
    public void onInfoListSuccess(String responseStr) {

    }

    @Override
    public void onInfoListFailed(String message) {

    }

    @Override
    public void onInfoObjectSuccess(InfomatiomBean infomatiomBean) {

    }
}

/*
 * Shows business messages in a paged list that supports pull-to-refresh and load-more, and lets
 * the user clear them all. initView wires the list and two swipe layouts, creates the presenter
 * and requests the first page. Either pull-to-refresh sets isReload and refetches, while load-more
 * asks for the page after the last item's createTime. Results come back through the
 * IMessageListView callbacks, which replace or extend msgInfoList and switch between the list
 * layout and the empty-state layout. msgInfoList, isReload and noMoreData are shared between the
 * listeners, the callbacks and the inner adapter.
 */
package com.selmenex.garvira.view.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.model.HttpRequestKey;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.message.MessageInfoBean;
import com.selmenex.garvira.presenter.message.MessageListPresenter;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @package com.selmenex.garvira.view.message
 * @description:  业务消息
 */

public class MessageBusinessFragment extends BaseFragment implements IMessageListView{
    private ListView listView;
    private ListViewAdapter listViewAdapter;
    /**
     * Backing data for ListViewAdapter. It is emptied on a reload or a clear-all and appended to
     * on every successful page. Its last element's createTime is the cursor for load-more.
     */
    private List<MessageInfoBean> msgInfoList = new ArrayList<>();
    private MessageListPresenter messageListPresenter;
    private VerticalSwipeRefreshLayout swiperefreshlayout_fg_message_list_view;
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private NoDataDefaultView nodataview_novice;
    /**
     * When true, the next successful response replaces the list instead of appending to it. It is
     * set before every full fetch and reset by both the success and the failure callbacks.
     */
    private boolean isReload = false;
    /**
     * Set when a page comes back with fewer than 20 items. It then blocks load-more until a reload
     * clears it.
     */
    private boolean noMoreData = false;
    private TextView titlebar_right_submit;
    /**
     * Recreated and installed in the title bar on every onResume, and titlebar_right_submit is
     * found inside it.
     */
    private View titleBarRightLayout;//头部右边文字
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_business;
    }

    @Override
    protected void init() {
        getHoldingActivity().setTitle(getString(R.string.message_center_business_message));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.fg_message_list_view);
        listViewAdapter = new MessageBusinessFragment.ListViewAdapter();
        listView.setAdapter(listViewAdapter);
        //点击条目展开或收起消息内容
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only one row is expanded at a time. Tapping row 3 sets openItemIdx to 3, tapping
                // it again resets it to -1, and tapping row 5 instead moves the expansion to row
                // 5.
                if (listViewAdapter.openItemIdx == i) {
                    listViewAdapter.openItemIdx = -1;
                } else {
                    listViewAdapter.openItemIdx = i;
                }
                // Redraws the rows so getView reapplies the line limits for the new openItemIdx.
                listViewAdapter.notifyDataSetChanged();
            }
        });

        swiperefreshlayout_fg_message_list_view = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_fg_message_list_view);
        swiperefreshlayout_fg_message_list_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_fg_message_list_view != null) {
                    // Flagged before the request so the response replaces the current list rather
                    // than being appended.
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_BUSINESS);
                }
            }
        });
        swiperefreshlayout_fg_message_list_view.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener(){
            @Override
            public void onLoad() {
                // Load-more runs only when more pages may exist and the list is non-empty, because
                // an empty list has no last createTime to page from.
                if (!noMoreData&&msgInfoList.size()>0) {
                    //加载中
                    messageListPresenter.LoadMoreMessageList(HttpRequestKey.MESSAGE_TYPE_BUSINESS,msgInfoList.get(msgInfoList.size()-1).getCreateTime());
                } else {
                    // Without this the loading indicator would stay on when no request is sent.
                    swiperefreshlayout_fg_message_list_view.setLoading(false);
                }
            }
        });

        // The empty-state layout replaces the list when nothing is shown, so it needs its own
        // refresh listener to let the user retry.
        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_novice_empty != null) {
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_BUSINESS);
                }
            }
        });
        nodataview_novice = (NoDataDefaultView) view.findViewById(R.id.nodataview_novice);
        // The first load counts as a reload, so it starts from an empty list with load-more
        // re-enabled.
        isReload = true;
        noMoreData = false;
        messageListPresenter=new MessageListPresenter(this, this);
        messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_BUSINESS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh right view is inflated on each resume and replaces whatever the title bar held
        // before.
        titleBarRightLayout = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_right_layout_text, null);
        getHoldingActivity().getBaseView().setRightView(titleBarRightLayout);
        titlebar_right_submit = (TextView) titleBarRightLayout.findViewById(R.id.titlebar_right_text);
        titlebar_right_submit.setText(getString(R.string.message_center_clear_all));
        titlebar_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so repeated taps cannot send overlapping clear requests. Both clear
                // callbacks enable it again.
                titlebar_right_submit.setClickable(false);
                messageListPresenter.clearAllMessage(HttpRequestKey.MESSAGE_TYPE_BUSINESS);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 消息列表请求成功
     * @param list 消息列表
     */
    @Override
    public void onMessageListSuccess(List<MessageInfoBean> list) {
        // Both indicators and the empty layout's spinner are stopped, whichever gesture started
        // the request.
        swiperefreshlayout_fg_message_list_view.setRefreshing(false);
        if (swiperefreshlayout_fg_message_list_view.isLoading()) {
            swiperefreshlayout_fg_message_list_view.setLoading(false);
        }
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // A reload drops the old items, collapses any expanded row and removes the footer's
        // no-more-data state before the new page is added.
        if (isReload) {
            msgInfoList.clear();
            isReload = false;
            noMoreData = false;
            listViewAdapter.openItemIdx = -1;
            swiperefreshlayout_fg_message_list_view.setHasNoData(false);
        }
        // 20 is the page-size threshold. A page of 7, or of 0 during load-more, marks the end, and
        // a full page of 20 leaves load-more enabled.
        if (list.size() < 20) {
            noMoreData = true;
            swiperefreshlayout_fg_message_list_view.setHasNoData(true);
        }
        msgInfoList.addAll(list);
        listViewAdapter.notifyDataSetChanged();
        // The list layout is shown when the adapter has rows, and otherwise the empty-state layout
        // shows the no-message hint and icon.
        if (listViewAdapter.getCount() > 0) {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_message));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
            }
        }
    }

    /**
     * 消息列表请求失败
     * @param errorMessage 错误信息
     */
    @Override
    public void onMessageListFailed(String errorMessage) {
        swiperefreshlayout_fg_message_list_view.setRefreshing(false);
        if (swiperefreshlayout_fg_message_list_view.isLoading()) {
            swiperefreshlayout_fg_message_list_view.setLoading(false);
        }
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // Items already loaded are kept on failure, and the network-error view appears only when
        // nothing is loaded. isReload is reset here, so a later load-more page appends to the
        // list.
        isReload = false;
        if (listViewAdapter.getCount() > 0) {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            // Unlike the success path, the empty state here shows the network-error hint and icon.
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }
    /**
     * 清空消息请求成功
     * @param code 返回码
     * @param msg 返回信息
     * @param request 响应实体
     */
    @Override
    public void onClearMessageSuccess(String code,String msg, ResponseEntity request) {
        // The button only exists after onResume has run, hence the null check.
        if (titlebar_right_submit != null) {
            titlebar_right_submit.setClickable(true);
        }
        if (listViewAdapter != null) {
            // Empties the shared msgInfoList. isReload and noMoreData are left unchanged, but
            // load-more is skipped anyway while the list is empty.
            listViewAdapter.clearAll();
        }
        swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
        swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
        if (nodataview_novice != null) {
            nodataview_novice.setHint(getString(R.string.no_data_no_message));
            nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
        }
    }

    /**
     * 清空消息请求失败
     * @param errorMessage 错误信息
     */
    @Override
    public void onClearMessageFailed(String errorMessage) {
        if (titlebar_right_submit != null) {
            titlebar_right_submit.setClickable(true);
        }
        // A toast appears only for a non-empty message, and it uses the application context
        // instead of the fragment's activity.
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(GarviRaApplication.application, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    //生成ListView子项
    public class ListViewAdapter extends BaseAdapter {
        /**
         * Position of the expanded row, or -1 for none. It is reset to -1 on each reload.
         */
        public int openItemIdx = -1;

        @Override
        public int getCount() {
            return msgInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the message, so row data is read from
            // msgInfoList directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are inflated only when there is no recycled view. Every field is therefore set
            // on each call, and both max-line branches are needed so a recycled row does not keep
            // an old state.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_message_business_list_view, null);
            }
            TextView infoTitle = (TextView) convertView.findViewById(R.id.message_business_list_title);
            infoTitle.setText(msgInfoList.get(i).getMsg());
            if (i == openItemIdx) {
                // 9999 lines acts as no limit for the expanded row, while collapsed rows show at
                // most 2 lines.
                infoTitle.setMaxLines(9999);
            } else {
                infoTitle.setMaxLines(2);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // createTime must be a millisecond timestamp in string form. A null or non-numeric
            // value makes Long.parseLong throw NumberFormatException.
            Date d1 = new Date(Long.parseLong(msgInfoList.get(i).getCreateTime()));
            TextView infoDate = (TextView) convertView.findViewById(R.id.message_business_list_date);
            infoDate.setText(format.format(d1));
            return convertView;
        }

        //列表清空，提供给删除所有信息按钮
        public void clearAll() {
            msgInfoList.clear();
            notifyDataSetChanged();
        }
    }
}

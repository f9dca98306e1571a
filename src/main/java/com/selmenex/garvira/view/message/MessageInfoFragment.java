/*
 * Shows the info-type message list with pull-to-refresh, paging and a clear-all action, and opens
 * a tapped message in CommonWebViewActivity. Requests go through MessageListPresenter with
 * HttpRequestKey.MESSAGE_TYPE_INFO, and the IMessageListView callbacks below stop the spinners and
 * update msgInfoList, which the adapter reads directly. isReload is set before a first-page fetch
 * so the next successful result replaces the rows instead of appending to them, while noMoreData
 * stops page requests once a short page arrives. After each result, the adapter count decides
 * whether the list layout or the empty layout is visible.
 */
package com.selmenex.garvira.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.model.HttpRequestKey;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.message.MessageInfoBean;
import com.selmenex.garvira.presenter.message.MessageListPresenter;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 資訊消息Fragment
 *
 */
public class MessageInfoFragment extends BaseFragment implements IMessageListView {

    /**
     * Holds the list: pulling it refreshes from the first page, and its load listener asks for the
     * next page.
     */
    private VerticalSwipeRefreshLayout swiperefreshlayout_fg_message_list_view;
    /**
     * Wraps the empty-state view so the user can still pull to refresh when there are no rows to
     * pull on.
     */
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private NoDataDefaultView nodataview_novice;

    private ListView listView;
    private ListViewAdapter listViewAdapter;
    /**
     * Backing data shared by the adapter and every callback; the list view only picks up changes
     * after notifyDataSetChanged.
     */
    private List<MessageInfoBean> msgInfoList= new ArrayList<>();

    private MessageListPresenter messageListPresenter;

    private View titleBarRightLayout;
    private TextView titlebar_right_submit;

    /**
     * True while a first-page fetch is pending; the next success clears msgInfoList before adding
     * the new rows.
     */
    private boolean isReload = false;
    /**
     * Set once a page returns fewer than 20 items; while true, onLoad sends no request.
     */
    private boolean noMoreData = false;

    public class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return msgInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Row views are recycled, so every field below is set on each call, not only when a
            // new view is inflated.
            if(view == null)
                view = getActivity().getLayoutInflater()
                    .inflate(R.layout.item_message_info_list_view, null);

            final TextView infoTitle = (TextView) view.findViewById(R.id.message_info_title);
            infoTitle.setText(msgInfoList.get(i).getTitle());

            final TextView infoCode = (TextView) view.findViewById(R.id.message_info_code);
            // The tag is hidden when empty; the else branch has to make it visible again because a
            // recycled row may still be hidden from an earlier item.
            if(TextUtils.isEmpty(msgInfoList.get(i).getTagName()))
                infoCode.setVisibility(View.GONE);
            else {
                infoCode.setVisibility(View.VISIBLE);
                infoCode.setText(msgInfoList.get(i).getTagName());
            }

            final TextView infoHint = (TextView) view.findViewById(R.id.message_info_hint);
            // createTime is parsed as milliseconds since the epoch and shown as a date with hours
            // and minutes.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(Long.parseLong(msgInfoList.get(i).getCreateTime()));
            infoHint.setText(simpleDateFormat.format(date));

            final ImageView picImage = (ImageView) view.findViewById(R.id.message_info_image);
            // When there is no logo, the row is reset to the default icon and any earlier load is
            // replaced.
            if(!TextUtils.isEmpty(msgInfoList.get(i).getPicLogo())) {
                // Loads the logo URL, with the default icon shown while loading and when the load
                // fails.
                Glide.with(getContext())
                        .load(msgInfoList.get(i).getPicLogo())
                        .error(R.drawable.main_peter_icon_default)
                        .placeholder(R.drawable.main_peter_icon_default)
                        .into(picImage);
            } else {
                Glide.with(getContext())
                        .load((String) null)
                        .error(R.drawable.main_peter_icon_default)
                        .placeholder(R.drawable.main_peter_icon_default)
                        .into(picImage);
            }

            return view;
        }

        /**
         * Empties the shared list and redraws; called after the server confirms a clear.
         */
        public void clearAll(){
            msgInfoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.fg_message_list_view);
        listViewAdapter = new ListViewAdapter();
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped item's URL, stock code, article id, title and logo to the web
                // view, with the title and logo also given as share data; position indexes
                // msgInfoList directly.
                Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                intent.putExtra("key_web_url", msgInfoList.get(position).getEventUrl());
                intent.putExtra("key_web_title", getString(R.string.message_center_info_message));
                intent.putExtra("key_stockCode", msgInfoList.get(position).getStockCode());
                intent.putExtra("key_article_aid", msgInfoList.get(position).getAid());
                intent.putExtra("key_web_share_title", msgInfoList.get(position).getTitle());
                intent.putExtra("key_web_share_imge", msgInfoList.get(position).getPicLogo());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        swiperefreshlayout_fg_message_list_view = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_fg_message_list_view);
        swiperefreshlayout_fg_message_list_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_fg_message_list_view != null) {
                    // Marks the fetch as a reload so its result replaces the current rows.
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_INFO);
                }
            }
        });

        swiperefreshlayout_fg_message_list_view.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page, sending the last row's createTime with the request;
                // skipped when nothing is loaded yet or the previous page was short.
                if(!noMoreData && msgInfoList.size()>0) {
                    messageListPresenter.LoadMoreMessageList(HttpRequestKey.MESSAGE_TYPE_INFO,
                            msgInfoList.get(msgInfoList.size() - 1).getCreateTime());
                } else {
                    // No request goes out on this branch, so no callback would stop the loading
                    // indicator; it is stopped here instead.
                    swiperefreshlayout_fg_message_list_view.setLoading(false);
                }
            }
        });

        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_novice_empty != null) {
                    // Same first-page reload as the list's refresh, so a retry is possible from
                    // the empty state.
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_INFO);
                }
            }
        });
        nodataview_novice = (NoDataDefaultView) view.findViewById(R.id.nodataview_novice);

        // The first fetch is treated as a reload so it replaces whatever msgInfoList holds.
        isReload = true;
        noMoreData = false;
        messageListPresenter = new MessageListPresenter(this, this);
        messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_INFO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The right-hand title bar view is inflated and installed again on each resume, with a new
        // click handler each time.
        titleBarRightLayout = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_right_layout_text, null);
        getHoldingActivity().getBaseView().setRightView(titleBarRightLayout);
        titlebar_right_submit = (TextView) titleBarRightLayout.findViewById(R.id.titlebar_right_text);
        titlebar_right_submit.setText(getString(R.string.message_center_clear_all));
        titlebar_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until onClearMessageSuccess or onClearMessageFailed re-enables it, so a
                // second clear is not sent while one is pending.
                titlebar_right_submit.setClickable(false);
                messageListPresenter.clearAllMessage(HttpRequestKey.MESSAGE_TYPE_INFO);
            }
        });
    }

    @Override
    protected void init() {
        getHoldingActivity().setTitle(getString(R.string.message_center_info_message));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_info;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onMessageListSuccess(List<MessageInfoBean> messageList) {
        // Both layouts' spinners and the loading state are stopped because the result may come
        // from either refresh or from paging.
        swiperefreshlayout_fg_message_list_view.setRefreshing(false);
        if(swiperefreshlayout_fg_message_list_view.isLoading())
            swiperefreshlayout_fg_message_list_view.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);

        if(isReload) {
            msgInfoList.clear();
            isReload = false;
            noMoreData = false;
            swiperefreshlayout_fg_message_list_view.setHasNoData(false);
        }

        // A page smaller than 20 marks the end: 20 items keep paging on, while 7 items set
        // noMoreData and tell the layout there is no more data. An empty reload also lands here.
        if(messageList.size()<20) {
            noMoreData = true;
            swiperefreshlayout_fg_message_list_view.setHasNoData(true);
        }

        msgInfoList.addAll(messageList);
        listViewAdapter.notifyDataSetChanged();
        // If the count is still 0 after adding, the empty layout is shown with the no-message
        // hint.
        if(listViewAdapter.getCount()>0) {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if(nodataview_novice!=null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_message));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
            }
        }
    }

    @Override
    public void onMessageListFailed(String failureMessage) {
        swiperefreshlayout_fg_message_list_view.setRefreshing(false);
        if(swiperefreshlayout_fg_message_list_view.isLoading())
            swiperefreshlayout_fg_message_list_view.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // Drops the reload flag but keeps the rows, so a later page success appends to what is
        // shown.
        isReload = false;

        // Rows already shown stay visible on failure; the network-error empty view only appears
        // when nothing is loaded.
        if(listViewAdapter.getCount()>0) {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if(nodataview_novice!=null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }

    @Override
    public void onClearMessageSuccess(String message, String code, ResponseEntity responseEntity) {
        if(titlebar_right_submit!=null)
            titlebar_right_submit.setClickable(true);
        if(listViewAdapter!=null)
            listViewAdapter.clearAll();
        // Shows the empty layout straight away after clearing instead of waiting for a new fetch.
        swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
        swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
        if(nodataview_novice!=null) {
            nodataview_novice.setHint(getString(R.string.no_data_no_message));
            nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
        }
    }

    @Override
    public void onClearMessageFailed(String failureMessage) {
        if(titlebar_right_submit!=null)
            titlebar_right_submit.setClickable(true);
        // The toast uses the application context and is skipped when the message is empty.
        if(!TextUtils.isEmpty(failureMessage)) {
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        }
    }
}

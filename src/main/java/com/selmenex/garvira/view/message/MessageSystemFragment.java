/*
 * Shows the system-type message list with pull-to-refresh, paging and clear-all, where tapping a
 * row expands its text in place rather than opening another screen. Requests go through
 * MessageListPresenter with HttpRequestKey.MESSAGE_TYPE_SYSTEM, and the IMessageListView callbacks
 * update msgInfoList, which the adapter reads directly. isReload marks a pending first-page fetch
 * whose result replaces the rows, noMoreData halts paging after a short page, and the adapter's
 * openItemIdx records the single expanded row. After each result, the adapter count decides
 * whether the list layout or the empty layout is shown.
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
 * 系統訊息Fragment
 *
 */
public class MessageSystemFragment extends BaseFragment implements IMessageListView {

    private VerticalSwipeRefreshLayout swiperefreshlayout_fg_message_list_view;
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private NoDataDefaultView nodataview_novice;

    private ListView listView;
    private ListViewAdapter listViewAdapter;
    /**
     * Backing data shared by the adapter and the callbacks; changes only show after
     * notifyDataSetChanged.
     */
    private List<MessageInfoBean> msgInfoList = new ArrayList<>();

    private MessageListPresenter messageListPresenter;

    private View titleBarRightLayout;
    private TextView titlebar_right_submit;

    /**
     * Set before a first-page fetch; the next success clears the rows and collapses any expanded
     * row.
     */
    private boolean isReload = false;
    /**
     * Becomes true when a page has fewer than 20 items, after which onLoad sends nothing.
     */
    private boolean noMoreData = false;

    public class ListViewAdapter extends BaseAdapter {
        /**
         * Position of the one expanded row, or -1 when all rows are collapsed. It is a list index,
         * so it is reset whenever the list is rebuilt by a reload.
         */
        public int openItemIdx = -1;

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
            // Views are recycled, so the text, max lines and date are set on every call.
            if (view == null)
                view = getActivity().getLayoutInflater()
                        .inflate(R.layout.item_message_system_list_view, null);

            final TextView infoTitle = (TextView) view.findViewById(R.id.message_system_list_title);
            infoTitle.setText(msgInfoList.get(i).getMsg());

            // The open row gets a very large line limit so all of its text shows, and other rows
            // are cut to two lines. Both branches are needed because a recycled view keeps its
            // previous limit.
            if (i == openItemIdx) {
                infoTitle.setMaxLines(9999);
            } else {
                infoTitle.setMaxLines(2);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // createTime is read as milliseconds since the epoch.
            Date date = new Date(Long.parseLong(msgInfoList.get(i).getCreateTime()));

            final TextView infoDate = (TextView) view.findViewById(R.id.message_system_list_date);
            infoDate.setText(simpleDateFormat.format(date));

            return view;
        }

        public void clearAll() {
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
                // Toggles expansion. With row 3 open, tapping 3 sets -1 and collapses it, while
                // tapping 5 moves the open row to 5 and collapses 3. The redraw lets every row
                // pick up its new line limit.
                if (listViewAdapter.openItemIdx == position) {
                    listViewAdapter.openItemIdx = -1;
                } else {
                    listViewAdapter.openItemIdx = position;
                }
                listViewAdapter.notifyDataSetChanged();
            }
        });

        swiperefreshlayout_fg_message_list_view = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_fg_message_list_view);
        swiperefreshlayout_fg_message_list_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_fg_message_list_view != null) {
                    // Marks the fetch as a reload so its result replaces the current rows.
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_SYSTEM);
                }
            }
        });

        swiperefreshlayout_fg_message_list_view.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests the next page with the last row's createTime. Otherwise no request is
                // sent and no callback will run, so the loading indicator is stopped on the else
                // branch.
                if (!noMoreData && msgInfoList.size() > 0) {
                    messageListPresenter.LoadMoreMessageList(HttpRequestKey.MESSAGE_TYPE_SYSTEM,
                            msgInfoList.get(msgInfoList.size() - 1).getCreateTime());
                } else {
                    swiperefreshlayout_fg_message_list_view.setLoading(false);
                }
            }
        });

        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_novice_empty != null) {
                    // Same first-page reload from the empty layout, so the user can retry when no
                    // rows exist.
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_SYSTEM);
                }
            }
        });
        nodataview_novice = (NoDataDefaultView) view.findViewById(R.id.nodataview_novice);

        // The first fetch counts as a reload, so its result replaces the list contents.
        isReload = true;
        noMoreData = false;
        messageListPresenter = new MessageListPresenter(this, this);
        messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_SYSTEM);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleBarRightLayout = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_right_layout_text, null);
        getHoldingActivity().getBaseView().setRightView(titleBarRightLayout);
        titlebar_right_submit = (TextView) titleBarRightLayout.findViewById(R.id.titlebar_right_text);
        titlebar_right_submit.setText(getString(R.string.message_center_clear_all));
        titlebar_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until a clear callback re-enables it, so a second clear is not sent
                // while one is pending.
                titlebar_right_submit.setClickable(false);
                messageListPresenter.clearAllMessage(HttpRequestKey.MESSAGE_TYPE_SYSTEM);
            }
        });
    }

    @Override
    protected void init() {
        getHoldingActivity().setTitle(getString(R.string.message_center_system_message));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_system;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onMessageListSuccess(List<MessageInfoBean> messageList) {
        // Stops both layouts' spinners and any paging state, since the result may come from a
        // refresh or from load-more.
        swiperefreshlayout_fg_message_list_view.setRefreshing(false);
        if(swiperefreshlayout_fg_message_list_view.isLoading())
            swiperefreshlayout_fg_message_list_view.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);

        if(isReload) {
            msgInfoList.clear();
            isReload = false;
            noMoreData = false;
            // The old index could point at a different message in the new list, so expansion is
            // dropped.
            listViewAdapter.openItemIdx = -1;
            swiperefreshlayout_fg_message_list_view.setHasNoData(false);
        }

        // A page of 20 leaves paging on; a page of 7 ends it and marks the layout as having no
        // more data.
        if(messageList.size()<20) {
            noMoreData = true;
            swiperefreshlayout_fg_message_list_view.setHasNoData(true);
        }

        msgInfoList.addAll(messageList);
        listViewAdapter.notifyDataSetChanged();
        // If the count is 0 after adding, the empty layout is shown with the no-message hint.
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

    @Override
    public void onMessageListFailed(String failureMessage) {
        // Drops the reload flag but keeps the rows, so a later page success appends to them.
        isReload = false;
        swiperefreshlayout_fg_message_list_view.setRefreshing(false);
        if (swiperefreshlayout_fg_message_list_view.isLoading())
            swiperefreshlayout_fg_message_list_view.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);

        // Loaded rows stay visible on failure; the network-error empty view only appears when
        // nothing is loaded.
        if (listViewAdapter.getCount() > 0) {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }

    @Override
    public void onClearMessageSuccess(String message, String code, ResponseEntity responseEntity) {
        if (titlebar_right_submit != null)
            titlebar_right_submit.setClickable(true);
        // Empties the rows and shows the empty layout right away, without a new fetch.
        if(listViewAdapter!=null)
            listViewAdapter.clearAll();
        swiperefreshlayout_fg_message_list_view.setVisibility(View.GONE);
        swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
        if (nodataview_novice != null) {
            nodataview_novice.setHint(getString(R.string.no_data_no_message));
            nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
        }
    }

    @Override
    public void onClearMessageFailed(String failureMessage) {
        if (titlebar_right_submit != null)
            titlebar_right_submit.setClickable(true);
        // The toast is shown only for a non-empty message and uses the application context.
        if (!TextUtils.isEmpty(failureMessage)) {
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        }
    }
}

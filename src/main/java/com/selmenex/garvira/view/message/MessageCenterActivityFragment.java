/*
 * Shows the activity-type message list with pull-to-refresh, paging and a clear-all action, and
 * acts as the view that MessageListPresenter calls back. initView binds the list to the shared
 * items list, wires both swipe layouts and the title-bar button, then starts the first load. A
 * refresh sets isReload, so the next success replaces items instead of appending to them.
 * Load-more asks for messages older than the last item's createTime. Each callback stops the
 * spinners and switches between the list layout and the empty layout, whose hint and icon tell "no
 * messages" apart from a network failure.
 */
package com.selmenex.garvira.view.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivityFragment extends BaseFragment implements IMessageListView {

    private ListView message_center_activity;
    private MessageCenterActivityAdapter messageCenterActivityAdapter;
    /**
     * Backing list handed to the adapter; the callbacks change it in place and then notify the
     * adapter, so it must not be reassigned.
     */
    private ArrayList<MessageInfoBean> items = new ArrayList<MessageInfoBean>();
    private View titleBarRightLayout;
    private TextView titlebar_right_submit;


    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private VerticalSwipeRefreshLayout swiperefreshlayout_message_center_activity;
    private NoDataDefaultView nodataview_novice;
    private MessageListPresenter messageListPresenter;
    /**
     * Set before a full reload request; the next success clears items first and resets it, and a
     * failure also resets it.
     */
    private boolean isReload = false;
    /**
     * Set once a page comes back with fewer than 20 messages; load-more is skipped while it is
     * true, until a reload succeeds.
     */
    private boolean noMoreData = false;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        message_center_activity = (ListView)view.findViewById(R.id.message_center_activity);
        messageCenterActivityAdapter = new MessageCenterActivityAdapter(getContext(), items);
        message_center_activity.setAdapter(messageCenterActivityAdapter);

        swiperefreshlayout_message_center_activity = (VerticalSwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_message_center_activity);
        // Pull-to-refresh on the list layout requests the first page again and marks the request
        // as a reload.
        swiperefreshlayout_message_center_activity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_message_center_activity != null) {
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_ACTIVITY);
                }
            }
        });

        swiperefreshlayout_message_center_activity.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // There is nothing to page from when the end was reached or the list is empty, so
                // only the loading indicator is turned off; otherwise the last item's createTime
                // is the cursor for the next page.
                if((noMoreData) || (items.size() <= 0)){
                    swiperefreshlayout_message_center_activity.setLoading(false);
                } else {
                    messageListPresenter.LoadMoreMessageList(HttpRequestKey.MESSAGE_TYPE_ACTIVITY, items.get(items.size()-1).getCreateTime());
                }
            }
        });

        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        // The empty layout is a separate swipe layout, so it needs its own refresh listener to let
        // the user retry from the empty or error state.
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_novice_empty != null) {
                    isReload = true;
                    messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_ACTIVITY);
                }
            }
        });

        nodataview_novice = (NoDataDefaultView)view.findViewById(R.id.nodataview_novice);

        // The clear-all text button is inflated into the host activity's title bar, not into this
        // fragment's layout.
        titleBarRightLayout = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_right_layout_text, null);
        getHoldingActivity().getBaseView().setRightView(titleBarRightLayout);
        titlebar_right_submit = (TextView)titleBarRightLayout.findViewById(R.id.titlebar_right_text);
        titlebar_right_submit.setText(getString(R.string.message_center_clear_all));

        // The first load counts as a reload so any existing items are replaced; the presenter is
        // created here, before the listeners set above can use it.
        isReload = true;
        noMoreData = false;
        messageListPresenter = new MessageListPresenter(this, this);
        messageListPresenter.retrieveMessageList(HttpRequestKey.MESSAGE_TYPE_ACTIVITY);

    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(getString(R.string.message_center_activity_message));
        // Set on each resume; a click disables the button, and only one of the two clear callbacks
        // enables it again, so a second clear request cannot be sent while one is pending.
        titlebar_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlebar_right_submit.setClickable(false);
                messageListPresenter.clearAllMessage(HttpRequestKey.MESSAGE_TYPE_ACTIVITY);
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center_activity;
    }

    @Override
    protected void lazyLoad() {

    }



    @Override
    public void onMessageListSuccess(List<MessageInfoBean> msgList) {
        swiperefreshlayout_message_center_activity.setRefreshing(false);
        if(swiperefreshlayout_message_center_activity.isLoading()){
            swiperefreshlayout_message_center_activity.setLoading(false);
        }

        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);

        // On a reload, old items are dropped and the no-more-data state is reset before the new
        // page is added.
        if(isReload){
            items.clear();
            isReload = false;
            noMoreData = false;
            swiperefreshlayout_message_center_activity.setHasNoData(false);
        }

        // Pages hold up to 20 messages; for example, a page of 20 leaves paging open, while a page
        // of 13 marks the end and stops further load-more requests.
        if(msgList.size() < 20){
            noMoreData = true;
            swiperefreshlayout_message_center_activity.setHasNoData(true);
        }

        items.addAll(msgList);
        messageCenterActivityAdapter.notifyDataSetChanged();

        // Visibility follows the adapter count after the update, so an empty first page shows the
        // no-message placeholder.
        if(messageCenterActivityAdapter.getCount() > 0){
            swiperefreshlayout_message_center_activity.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_message_center_activity.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_message));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
            }
        }

    }

    @Override
    public void onMessageListFailed(String failureMessage) {
        swiperefreshlayout_message_center_activity.setRefreshing(false);
        if(swiperefreshlayout_message_center_activity.isLoading()){
            swiperefreshlayout_message_center_activity.setLoading(false);
        }

        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // A failed reload leaves the current items in place; the flag is cleared so that a later
        // load-more result appends instead of replacing them.
        isReload = false;

        // Items already shown stay visible on failure; only an empty list falls back to the
        // network-error placeholder.
        if(messageCenterActivityAdapter.getCount() > 0){
            swiperefreshlayout_message_center_activity.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_message_center_activity.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }

    @Override
    public void onClearMessageSuccess(String message, String code, ResponseEntity responseEntity) {
        if(titlebar_right_submit != null){
            titlebar_right_submit.setClickable(true);
        }

        // The adapter's list is emptied and the empty layout is shown directly, with no further
        // request to the server.
        if(messageCenterActivityAdapter != null){
            messageCenterActivityAdapter.clearAll();
        }

        swiperefreshlayout_message_center_activity.setVisibility(View.GONE);
        swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
        if (nodataview_novice != null) {
            nodataview_novice.setHint(getString(R.string.no_data_no_message));
            nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
        }
    }

    @Override
    public void onClearMessageFailed(String failureMessage) {
        if(titlebar_right_submit != null){
            titlebar_right_submit.setClickable(true);
        }

        // An empty failure message produces no toast; the toast is built on the application
        // context.
        if (!TextUtils.isEmpty(failureMessage)) {
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        }
    }
}

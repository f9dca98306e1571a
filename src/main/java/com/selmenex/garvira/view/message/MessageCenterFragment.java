/*
 * Shows the message-center summary: one row each for system, activity, info and business messages,
 * with the last message date, its text and an unread dot. initView binds each row's views and
 * makes a tap on a row ask the host MessageCenterActivity to add the matching list fragment. Each
 * onResume resets the title bar, creates a new presenter and requests the summary. On success, the
 * response string is parsed into items, and refreshUI writes each item into the row chosen by its
 * msgType through setItemUI. An empty summary blanks all four rows.
 */
package com.selmenex.garvira.view.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.model.HttpRequestKey;
import com.selmenex.garvira.bean.message.MessageCenterBean;
import com.selmenex.garvira.presenter.message.MessageCenterPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageCenterFragment extends BaseFragment implements IMessageCenterView {

    /**
     * Replaced as a whole on each successful response; refreshUI treats a null value as nothing to
     * show.
     */
    private ArrayList<MessageCenterBean> items = new ArrayList<MessageCenterBean>();
    private MessageCenterPresenter messageCenterPresenter;

    private LinearLayout layout_message_center_system;      //系统通知
    private TextView message_center_system_msg_date;        //最后一条消息发送时间
    private TextView message_center_system_hint;            //最后一条消息的文本
    private ImageView message_center_system_reddot;         //消息提醒小红点

    private LinearLayout layout_message_center_activity;    //活动消息
    private TextView message_center_activity_msg_date;
    private TextView message_center_activity_hint;
    private ImageView message_center_activity_reddot;

    private LinearLayout layout_message_center_info;        //资讯动态
    private TextView message_center_info_msg_date;
    private TextView message_center_info_hint;
    private ImageView message_center_info_reddot;

    private LinearLayout layout_message_center_business;    //业务提醒
    private TextView message_center_business_msg_date;
    private TextView message_center_business_hint;
    private ImageView message_center_business_reddot;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The four rows differ only in the type constant passed to addFragment.
        layout_message_center_system = (LinearLayout)view.findViewById(R.id.layout_message_center_system);
        layout_message_center_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation works only inside MessageCenterActivity; in any other host the tap
                // does nothing.
                Activity activity = getHoldingActivity();
                if(activity instanceof MessageCenterActivity) {
                    ((MessageCenterActivity)activity).addFragment(MessageCenterActivity.MESSAGE_SYSTEM); //系统通知
                }
            }
        });

        layout_message_center_activity = (LinearLayout)view.findViewById(R.id.layout_message_center_activity);
        layout_message_center_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getHoldingActivity();
                if(activity instanceof MessageCenterActivity) {
                    ((MessageCenterActivity)activity).addFragment(MessageCenterActivity.MESSAGE_ACTIVITY); //活动消息
                }
            }
        });

        layout_message_center_info = (LinearLayout)view.findViewById(R.id.layout_message_center_info);
        layout_message_center_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getHoldingActivity();
                if(activity instanceof MessageCenterActivity) {
                    ((MessageCenterActivity)activity).addFragment(MessageCenterActivity.MESSAGE_INFO); //资讯动态
                }
            }
        });

        layout_message_center_business = (LinearLayout)view.findViewById(R.id.layout_message_center_business);
        layout_message_center_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getHoldingActivity();
                if(activity instanceof MessageCenterActivity) {
                    ((MessageCenterActivity)activity).addFragment(MessageCenterActivity.MESSAGE_BUSINESS); //业务提醒
                }
            }
        });

        // These views are also used by refreshUI and clearAllMessages, and they stay null until
        // this runs.
        message_center_system_msg_date = (TextView)view.findViewById(R.id.message_center_system_msg_date);
        message_center_system_hint = (TextView)view.findViewById(R.id.message_center_system_hint);
        message_center_system_reddot = (ImageView)view.findViewById(R.id.message_center_system_reddot);

        message_center_activity_msg_date = (TextView)view.findViewById(R.id.message_center_activity_msg_date);
        message_center_activity_hint = (TextView)view.findViewById(R.id.message_center_activity_hint);
        message_center_activity_reddot = (ImageView)view.findViewById(R.id.message_center_activity_reddot);

        message_center_info_msg_date = (TextView)view.findViewById(R.id.message_center_info_msg_date);
        message_center_info_hint = (TextView)view.findViewById(R.id.message_center_info_hint);
        message_center_info_reddot = (ImageView)view.findViewById(R.id.message_center_info_reddot);

        message_center_business_msg_date = (TextView)view.findViewById(R.id.message_center_business_msg_date);
        message_center_business_hint = (TextView)view.findViewById(R.id.message_center_business_hint);
        message_center_business_reddot = (ImageView)view.findViewById(R.id.message_center_business_reddot);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(getString(R.string.message_center));
        // Removing the right view clears any title-bar button a list fragment placed there, such
        // as the activity list's clear-all button.
        getHoldingActivity().getBaseView().setRightView(null);
        // The summary is fetched on every resume rather than once in initView, each time through a
        // new presenter.
        messageCenterPresenter = new MessageCenterPresenter(this, this);
        messageCenterPresenter.requestMessageCenterData();
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onMessageCenterDataSuccess(String response) {
        // An empty response is ignored and the rows keep their previous content; the presenter
        // check requires that onResume has already run.
        if(!TextUtils.isEmpty(response) && (messageCenterPresenter != null)){
            items = MessageCenterPresenter.getMessageCenterData(response);
            refreshUI();
        }
    }

    /**
     * A failure changes nothing, so the rows keep whatever the last successful response put there.
     */
    @Override
    public void onMessageCenterDataFailed(String failureMessage) {

    }


    /**
     * Resets every row to no date, no text (which also hides the text view) and no red dot.
     */
    private void clearAllMessages(){
        //系统通知
        setItemUI("", false, "", message_center_system_msg_date, message_center_system_hint, message_center_system_reddot);

        //活动消息
        setItemUI("", false, "", message_center_activity_msg_date, message_center_activity_hint, message_center_activity_reddot);

        //资讯动态
        setItemUI("", false, "", message_center_info_msg_date, message_center_info_hint, message_center_info_reddot);

        //业务提醒
        setItemUI("", false, "", message_center_business_msg_date, message_center_business_hint, message_center_business_reddot);
    }

    private void refreshUI(){
        // Returns early when there is no parsed data or initView has not bound the views yet; the
        // system date view is the only one checked, standing in for all the row views.
        if(items == null || message_center_system_msg_date == null){
            return;
        }

        // An empty list clears all rows, but a list that lacks some types leaves those rows as
        // they were.
        if(items.size() == 0){
            clearAllMessages();
            return;
        }

        for(MessageCenterBean item: items){
            String dateStr = "";
            // A createTime of zero or less leaves the date blank, so 0 shows "" rather than a date
            // near the 1970 epoch.
            if(item.createTime>0){
                dateStr = getTodayDateTime(item.createTime);
            }
            // Any non-zero orNotMsg, such as 1 or 3, turns the red dot on; only 0 hides it.
            boolean displayReddot = item.orNotMsg==0?false:true;
            // Each item fills the row for its msgType, and unknown types are skipped; a later item
            // with the same type overwrites an earlier one.
            switch (item.msgType){
                case HttpRequestKey.MESSAGE_TYPE_SYSTEM://系统通知
                    setItemUI(dateStr, displayReddot, item.recentlyMsg, message_center_system_msg_date, message_center_system_hint, message_center_system_reddot);
                    break;
                case HttpRequestKey.MESSAGE_TYPE_ACTIVITY://活动消息
                    setItemUI(dateStr, displayReddot, item.recentlyMsg, message_center_activity_msg_date, message_center_activity_hint, message_center_activity_reddot);
                    break;
                case HttpRequestKey.MESSAGE_TYPE_INFO://资讯动态
                    setItemUI(dateStr, displayReddot, item.recentlyMsg, message_center_info_msg_date, message_center_info_hint, message_center_info_reddot);
                    break;
                case HttpRequestKey.MESSAGE_TYPE_BUSINESS://业务提醒
                    setItemUI(dateStr, displayReddot, item.recentlyMsg, message_center_business_msg_date, message_center_business_hint, message_center_business_reddot);
                    break;
                default:
                    break;
            }
        }
    }

    private void setItemUI(String createTime, boolean ornotMsg, String recentlyMsg, TextView message_center_msg_date, TextView message_center_hint, final ImageView message_center_reddot){
        // If any of the three views is missing, the whole row update does nothing.
        if((message_center_msg_date==null) || (message_center_hint==null) || (message_center_reddot==null)){
            return;
        }

        // The text view is hidden when the latest message text is empty or null.
        if(TextUtils.isEmpty(recentlyMsg)){
            message_center_hint.setVisibility(View.GONE);
        } else {
            message_center_hint.setVisibility(View.VISIBLE);
        }

        // Date and text are set even when empty, which clears values left by an earlier response.
        message_center_msg_date.setText(createTime);
        message_center_hint.setText(recentlyMsg);

        if(ornotMsg){
            message_center_reddot.setVisibility(View.VISIBLE);
        } else {
            message_center_reddot.setVisibility(View.GONE);
        }
    }


    /**
     * Formats a millisecond epoch value as a year-month-day date, with no time of day, using the
     * device's default time zone and locale; a new SimpleDateFormat is built on each call, so no
     * formatter state is shared between calls.
     */
    private String getTodayDateTime(long dt){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date(dt));
    }
}

/*
 * Binds MessageInfoBean items to activity-message rows that show a logo, a date range and an
 * active or dimmed style. A view holder stored in each row's tag avoids repeated lookups on
 * recycled rows. Rows whose isLate equals "0" are drawn normally and open CommonWebViewActivity
 * with the item's eventUrl when tapped. Every other row gets a mask and grey text and ignores
 * taps. The constructor keeps a reference to the caller's list, so clearAll empties that same
 * list.
 */
package com.selmenex.garvira.view.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.message.MessageInfoBean;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @package com.selmenex.garvira.view.message
 * @description:  活动消息适配器
 */
public class MessageCenterActivityAdapter  extends BaseAdapter {
    /**
     * Date-only pattern, used for both ends of the activity period.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private ArrayList<MessageInfoBean> items = new ArrayList<>();
    private String timeStr;
    private String betweenStr;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * A null list leaves the empty default in place. The two label strings are read once here
     * instead of on every bind.
     */
    public MessageCenterActivityAdapter(Context context, ArrayList<MessageInfoBean> items){
        if (items != null) {
            this.items = items;
        }
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        timeStr = context.getString(R.string.message_center_activity_message_time);
        betweenStr = context.getString(R.string.message_center_activity_message_between);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageInfoBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageCenterActivityAdapter.MessageCenterActivityHolder holder;
        // New rows are inflated and their child views cached in a holder, and recycled rows take
        // the holder from their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_message_center_activity, null);
            holder = new MessageCenterActivityAdapter.MessageCenterActivityHolder();
            holder.message_center_activity_item_img = (ImageView) convertView.findViewById(R.id.message_center_activity_item_img);
            holder.message_center_img_mask = (ImageView) convertView.findViewById(R.id.message_center_img_mask);
            holder.message_center_activity_item_detail = (TextView) convertView.findViewById(R.id.message_center_activity_item_detail);
            holder.message_center_activity_item_duration = (TextView) convertView.findViewById(R.id.message_center_activity_item_duration);
            convertView.setTag(holder);
        } else {
            holder = (MessageCenterActivityAdapter.MessageCenterActivityHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the item bound at this position.
        final MessageInfoBean messageCenterActivityBean = getItem(position);

        // The text is the formatted startTime, then betweenStr, then the formatted endingTime,
        // then timeStr. Both times are millisecond strings, and a non-numeric value throws
        // NumberFormatException.
        holder.message_center_activity_item_duration.setText(format.format(new Date(Long.parseLong(messageCenterActivityBean.getStartTime()))) + betweenStr + format.format(new Date(Long.parseLong(messageCenterActivityBean.getEndingTime()))) + timeStr);

       // The listener is replaced on every bind so a recycled row opens the item now shown, not
       // the one it showed before.
       convertView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Only an isLate of exactly "0" navigates. A null or any other value makes the tap
               // do nothing.
               if(messageCenterActivityBean.getIsLate()!=null&&messageCenterActivityBean.getIsLate().equals("0")){
                   Intent intent = new Intent(context, CommonWebViewActivity.class);
                   intent.putExtra("key_web_url", messageCenterActivityBean.getEventUrl());
                   intent.putExtra("key_web_title", context.getString(R.string.message_center_activity_message));
                   intent.putExtra("key_is_show_right_layout", false);
                   // Needed because the stored context may not be an Activity, and starting an
                   // activity from a non-Activity context requires a new task.
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//启动一个新Task
                   context.startActivity(intent);
               }
           }
       });

        ImageView picImage = (ImageView) convertView.findViewById(R.id.message_center_activity_item_img);
        // With no logo, any pending Glide load on the recycled view is cleared before the default
        // banner is set, so an older image cannot arrive later.
        if (!TextUtils.isEmpty(messageCenterActivityBean.getPicLogo())) {
            Glide.with(context).load(messageCenterActivityBean.getPicLogo()).error(R.drawable.discovery_banner_default).placeholder(R.drawable.discovery_banner_default).into(picImage);
        } else {
            Glide.clear(picImage);
            picImage.setImageResource(R.drawable.discovery_banner_default);
        }
        // Both branches set the mask and both text colours, because rows are recycled between
        // active and late items.
        if(messageCenterActivityBean.getIsLate()!=null&&messageCenterActivityBean.getIsLate().equals("0")){
            holder.message_center_img_mask.setVisibility(View.GONE);
            holder.message_center_activity_item_detail.setTextColor(context.getResources().getColor(R.color.tv_color_33));
            holder.message_center_activity_item_duration.setTextColor(context.getResources().getColor(R.color.tv_color_33));
        }else{
            holder.message_center_img_mask.setVisibility(View.VISIBLE);
            holder.message_center_activity_item_detail.setTextColor(context.getResources().getColor(R.color.tv_color_99));
            holder.message_center_activity_item_duration.setTextColor(context.getResources().getColor(R.color.tv_color_99));
        }
        return convertView;
    }

    class MessageCenterActivityHolder {
        ImageView message_center_activity_item_img;
        ImageView message_center_img_mask;
        TextView message_center_activity_item_detail;
        TextView message_center_activity_item_duration;
    }

    /**
     * Clears the list shared with the caller and redraws.
     */
    public void clearAll(){
        items.clear();
        notifyDataSetChanged();
    }
}

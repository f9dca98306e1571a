/*
 * Binds recorded-video entries to rows that show a name, a brief and a cover image loaded with
 * Glide. It reads from the list the caller passes in, so the caller's changes appear after a
 * data-change notification.
 */
package com.selmenex.garvira.view.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.zhibo.LiveRoomRecordsListSubBean;

import java.util.ArrayList;

public class InformationLiveListAdapter extends BaseAdapter {

    private ArrayList<LiveRoomRecordsListSubBean> items = new ArrayList<LiveRoomRecordsListSubBean>();

    private Context context;

    public InformationLiveListAdapter(Context context, ArrayList<LiveRoomRecordsListSubBean> obj) {
        super();
        // A null argument keeps the empty list created at construction, so items is never null
        // afterwards.
        if (obj != null) {
            this.items = obj;
        }
        this.context = context;
    }

    public ArrayList<LiveRoomRecordsListSubBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row. getView renders that row hidden and never reads an
        // item for it.
        return (items == null || items.size() == 0) ? 1 : items
                .size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field is set again on each call to avoid showing
        // stale data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_information_live_list_view, null);
        }
        if (items != null && items.size() != 0) {
            // Visibility is restored here because a recycled view may have been the hidden
            // placeholder row.
            convertView.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(
                    R.id.info_live_item_title)).setText(items.get(position).getName());
            ((TextView) convertView.findViewById(R.id.info_live_item_content)).setText(items.get(position).getBrief());
            ImageView picImage = (ImageView) convertView.findViewById(R.id.info_live_pic_logo);
            Glide.with(context)
                    .load(items.get(position).getCoverPic())
                    .error(R.drawable.main_peter_icon_default)
                    .placeholder(R.drawable.main_peter_icon_default)
                    .into(picImage);
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }
}

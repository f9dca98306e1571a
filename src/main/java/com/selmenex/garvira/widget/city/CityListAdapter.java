package com.selmenex.garvira.widget.city;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 省市列表: 每行显示名称(name), 按拼音(spell)首字母分组, 每组第一行上方显示字母
 */
public class CityListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final Context context;
    private final List<HashMap<String, String>> list;

    public CityListAdapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 拼音首字母(大写), 没有拼音时为 "#"
     */
    public String getLetter(int position) {
        String spell = list.get(position).get("spell");
        return spell == null || spell.length() == 0 ? "#" : spell.substring(0, 1).toUpperCase();
    }

    @Override
    public long getHeaderId(int position) {
        return getLetter(position).charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : newHeader();
        header.setText(getLetter(position));
        return header;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(newHeader());
            TextView name = new TextView(context);
            int padding = dp(14);
            name.setPadding(padding, padding, padding, padding);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            row.addView(name);
        }
        TextView header = (TextView) row.getChildAt(0);
        boolean first = position == 0 || getHeaderId(position) != getHeaderId(position - 1);
        header.setVisibility(first ? View.VISIBLE : View.GONE);
        header.setText(getLetter(position));
        ((TextView) row.getChildAt(1)).setText(list.get(position).get("name"));
        return row;
    }

    private TextView newHeader() {
        TextView header = new TextView(context);
        header.setPadding(dp(14), dp(4), dp(14), dp(4));
        header.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        header.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        return header;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

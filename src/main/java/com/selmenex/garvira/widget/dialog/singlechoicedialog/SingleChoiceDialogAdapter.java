package com.selmenex.garvira.widget.dialog.singlechoicedialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表: 当前选中项打勾, 点击某项后选中它并回调位置和内容
 */
public class SingleChoiceDialogAdapter extends BaseAdapter {

    private final Context context;
    private List<String> items = new ArrayList<>();
    private int selectedIndex = -1;
    private Callback callback;

    public SingleChoiceDialogAdapter(Context context) {
        this.context = context;
    }

    public void setContentAndSelectedItem(List<String> items, int selectedIndex, Callback callback) {
        this.items = items == null ? new ArrayList<String>() : items;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckedTextView itemView = (CheckedTextView) convertView;
        if (itemView == null) {
            itemView = (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
            itemView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
        }
        itemView.setText(items.get(position));
        itemView.setChecked(position == selectedIndex);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (callback != null) {
                    callback.OnItemSelected(position, items.get(position));
                }
            }
        });
        return itemView;
    }
}

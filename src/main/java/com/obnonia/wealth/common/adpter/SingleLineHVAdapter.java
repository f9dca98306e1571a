package com.obnonia.wealth.common.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.common.widget.SingleLineHVItemView;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行左右滑动列表的适配器：每行一个 SingleLineHVItemView，列数取该行数据的个数
 */
public class SingleLineHVAdapter extends BaseAdapter {
    private final Context mContext;
    private final HVListView mListView;
    private final List<List<StockItemData>> mDatas = new ArrayList<>();

    public SingleLineHVAdapter(Context context, HVListView listView) {
        mContext = context;
        mListView = listView;
    }

    public void setData(List<List<StockItemData>> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<StockItemData> row = mDatas.get(position);
        // 列数不同的行不能复用
        if (!(convertView instanceof SingleLineHVItemView) || !Integer.valueOf(row.size()).equals(convertView.getTag())) {
            convertView = new SingleLineHVItemView(mContext, row.size());
            convertView.setTag(row.size());
        }
        ((SingleLineHVItemView) convertView).setData(row);
        View move = convertView.findViewById(R.id.ll_group);
        if (move != null && mListView != null && move.getScrollX() != mListView.getHeadScrollX()) {
            move.scrollTo(mListView.getHeadScrollX(), 0);
        }
        return convertView;
    }
}

package com.obnonia.wealth.hq.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Middle column of the T-quote: one strike price per row, as tall as the rows of TLeftAdapter and
 * TRightAdapter (40dp) so the three lists stay aligned. bgColorId holds a resource id (drawable
 * for a highlighted row, colour otherwise), as StockUtils.getStockItemByZxj_QQ fills it.
 */
public class TMindAdapter extends BaseAdapter {

    private Context mContext;
    private List<StockItemData> mDatas = new ArrayList<>();

    public TMindAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the rows into the adapter's own list and refreshes.
     */
    public void setTData(List<StockItemData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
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
        TextView tvItem;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ql_item_listview_txbj, parent, false);
            LinearLayout llGroup = (LinearLayout) convertView.findViewById(R.id.ll_group);
            tvItem = new TextView(mContext);
            tvItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 40)));
            tvItem.setGravity(Gravity.CENTER);
            llGroup.addView(tvItem);
            convertView.setTag(tvItem);
        } else {
            tvItem = (TextView) convertView.getTag();
        }
        // getView(0, null, list) is also used to measure a row before any data arrives.
        if (position < mDatas.size()) {
            StockItemData item = mDatas.get(position);
            tvItem.setText(item.stockItem);
            tvItem.setTextColor(item.colorId);
            if (item.bgColorId > 0) {
                tvItem.setBackgroundResource(item.bgColorId);
            } else {
                tvItem.setBackgroundResource(0);
            }
        }
        return convertView;
    }
}

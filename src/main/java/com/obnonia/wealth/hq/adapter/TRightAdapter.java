/*
 * Table adapter that writes each row's field values into its cells from left to right, one
 * requested key per column in list order.
 */
package com.obnonia.wealth.hq.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.List;

public class TRightAdapter extends TAdapter {
    public TRightAdapter(Context context, List<Integer> requestKey, int screenW) {
        super(context, requestKey, screenW);
    }

    @Override
    protected void loadData(int position, ViewHolder holder) {
        SparseArray<StockItemData> item = mDatas.get(position);
        // Key i fills column i. Every row must hold every key, and colorId goes to setTextColor as
        // a color value, not as a resource ID.
        for (int i = 0; i < filedNum; i++) {
            TextView tvItem = (TextView) holder.llGroup.getChildAt(i);
            StockItemData mStock = item.get(requestKey.get(i));
            tvItem.setText(mStock.stockItem);
            tvItem.setTextColor(mStock.colorId);
        }
    }
}

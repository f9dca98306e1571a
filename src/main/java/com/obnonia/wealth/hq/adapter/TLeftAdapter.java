/*
 * Table adapter that fills each row's cells from right to left, following the order of the request
 * keys.
 */
package com.obnonia.wealth.hq.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.List;

public class TLeftAdapter extends TAdapter {


    public TLeftAdapter(Context context, List<Integer> requestKey, int screenW) {
        super(context, requestKey, screenW);
    }

    @Override
    protected void loadData(int position, ViewHolder holder) {
        SparseArray<StockItemData> item = mDatas.get(position);
        // 字段按逆序填充到各列
        for (int i = filedNum - 1, k = 0; i >= 0 && k < filedNum; i--, k++) {
            TextView tvItem = (TextView) holder.llGroup.getChildAt(i);
            StockItemData mStock = item.get(requestKey.get(k));
            tvItem.setText(mStock.stockItem);
            tvItem.setTextColor(mStock.colorId);
        }
    }
}

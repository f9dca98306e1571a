/*
 * Base list adapter for a table in which each row is a SparseArray of StockItemData keyed by field
 * ID. The constructor fixes the column count from the requested key list. getView inflates a row
 * layout once, adds that many centered TextViews of the given width, and caches the container in a
 * ViewHolder tag so recycled rows skip this building step. Subclasses fill the cells in loadData
 * from mDatas and requestKey, and setTData swaps in a new row list and triggers a redraw.
 */
package com.obnonia.wealth.hq.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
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

public abstract class TAdapter extends BaseAdapter {
    /**
     * Column count, set once from requestKey.size(); every row view gets exactly this many
     * children, so loadData may index columns 0 to filedNum-1.
     */
    protected int filedNum = 0;

    protected List<SparseArray<StockItemData>> mDatas = new ArrayList<>(); // 每一行的数据列表

    protected List<Integer> requestKey;

    protected int highIndex = 0;
    protected Resources mResources;
    private Context mContext;
    private int filedWidth;

    public TAdapter(Context context,  List<Integer> requestKey, int filedWidth) {
        this.mContext = context;
        this.filedWidth = filedWidth;
        this.requestKey = requestKey;
        this.filedNum = requestKey.size();
        mResources = context.getResources();
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same ID, 0.
        return 0;
    }


    /**
     * Copies the rows into the adapter's own list instead of keeping the caller's list, then asks
     * the ListView to rebind every visible row.
     */
    public void setTData(List<SparseArray<StockItemData>> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setTHighIndex(int index) {
        this.highIndex = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ql_item_listview_txbj, parent, false);
            holder.llGroup = (LinearLayout) convertView.findViewById(R.id.ll_group);
            // Cells are added only when a row view is first inflated and recycled views keep
            // theirs, so the column count must not change after construction.
            for (int i = 0; i < filedNum; i++) {
                TextView tvItem = new TextView(mContext);
                // Width is used in pixels as passed, while the 40dp height is converted to pixels
                // for the device's density.
                tvItem.setLayoutParams(new LinearLayout.LayoutParams(filedWidth, DensityUtils.dip2px(mContext, 40)));
                tvItem.setGravity(Gravity.CENTER);
                holder.llGroup.addView(tvItem);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a subclass must overwrite the text and color of
        // every cell.
        loadData(position, holder);
        return convertView;
    }

    protected abstract void loadData(int parentPosition, ViewHolder holder);

    protected class ViewHolder {
        public LinearLayout llGroup;
    }
}

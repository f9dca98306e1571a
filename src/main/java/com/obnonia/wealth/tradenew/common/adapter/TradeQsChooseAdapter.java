/*
 * Supplies a RecyclerView with QsListInfo.QsBean rows. Each row is drawn by
 * TradeQsChooseViewHolder, which receives its position and the list size so it can hide the
 * divider on the last row. The listener is handed to each holder when it is created, and neither
 * setter notifies the RecyclerView.
 */
package com.obnonia.wealth.tradenew.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.common.bean.QsListInfo;

import java.util.ArrayList;

public class TradeQsChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Starts empty so getItemCount returns 0 before setData; setData keeps the caller's list by
     * reference and must not pass null.
     */
    ArrayList<QsListInfo.QsBean> mData = new ArrayList<>();

    Context mContext;

    OnClickTradeQsChooseItemListener mListener;

    public interface OnClickTradeQsChooseItemListener{
        void onItemClick(int position);
    }
    public TradeQsChooseAdapter(Context context){
        mContext = context;
    }
    public void setOnClickTradeQsChooseItemListener(OnClickTradeQsChooseItemListener listener){
        mListener = listener;
    }

    public void setData(ArrayList<QsListInfo.QsBean> data){
        mData = data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.trader_select_item, parent, false);
        RecyclerView.ViewHolder holder = new TradeQsChooseViewHolder(view, mContext, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TradeQsChooseViewHolder itemholder = (TradeQsChooseViewHolder) holder;
        // Passes the list size so the holder can tell whether this position is the last row.
        itemholder.updateItemView(mData.get(position), position, mData.size());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}

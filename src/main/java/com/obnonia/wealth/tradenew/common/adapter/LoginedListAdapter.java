/*
 * Supplies a RecyclerView with rows for logged-in accounts. onCreateViewHolder inflates a row and
 * hands it the context and the listener set at that moment. onBindViewHolder passes the row's
 * entry, its index, the list size and the current user to the holder, which draws the row and
 * marks the current user. setCurUser and setData only store values and do not notify the
 * RecyclerView, so callers must trigger a refresh themselves. Set the listener before rows are
 * created, because each holder keeps the listener it was given.
 */
package com.obnonia.wealth.tradenew.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Starts empty so getItemCount returns 0 before setData; setData keeps the caller's list by
     * reference and must not pass null, since size is called on it.
     */
    List<LoginedAccountInfo> mData = new ArrayList<>();
    /**
     * Compared with each entry's account to decide which row shows the check mark; if null, no row
     * is checked.
     */
    String mCurUser;
    Context mContext;
    public interface OnClickLoginedListItemListener {
        void onSelectItemClick(int position);
        void onDeleteItemClick(int position);
    }

    OnClickLoginedListItemListener mListener;
    public LoginedListAdapter(Context context){
        mContext = context;
    }
    public void setCurUser(String curuser){
        mCurUser = curuser;
    }

    public void setOnClickLoginedListItemListener(OnClickLoginedListItemListener listener){
        mListener = listener;
    }

    public void setData(List<LoginedAccountInfo> data){
        mData = data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.logined_list_item, parent, false);
        RecyclerView.ViewHolder holder = new LoginedListViewHolder(view, mContext, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoginedListViewHolder itemholder = (LoginedListViewHolder) holder;
        itemholder.updateItemView(mData.get(position), position, mData.size(), mCurUser);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}

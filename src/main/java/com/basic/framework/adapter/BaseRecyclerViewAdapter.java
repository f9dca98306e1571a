/*
 * Base RecyclerView adapter built on the swipe library's adapter. It keeps the item list and
 * context, and hands holder creation and binding to the subclass through getViewHodler and
 * onViewBind. The item count comes from the list size.
 */
package com.basic.framework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.basic.framework.Util.ArraysUtils;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.List;

public  abstract class BaseRecyclerViewAdapter<T>  extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    List<T> list;
    Context context;

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this.list=list;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  getViewHodler(parent,viewType);
    }

    protected abstract RecyclerView.ViewHolder getViewHodler(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onViewBind(viewHolder,position);
    }
    public abstract void onViewBind(RecyclerView.ViewHolder viewHolder, int position) ;


    @Override
    public int getItemCount() {
        // The ArraysUtils.isEmpty check runs first, so size() is only read when that check passes,
        // and zero is reported otherwise.
        return ArraysUtils.isEmpty(list)?0:list.size();
    }


}

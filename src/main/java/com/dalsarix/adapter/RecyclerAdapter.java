package com.dalsarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that keeps its own data list. Subclasses fill a row in
 * {@link #convert(RecyclerAdapterHelper, Object)}; the view type is an index into the layout ids
 * given to the constructor ({@link #getLayoutResId(int)}).
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapterHelper> {

    protected final Context context;
    protected final List<T> data = new ArrayList<>();
    protected final int[] layoutIds;

    public RecyclerAdapter(Context context, int... layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getLayoutResId(int viewType) {
        return layoutIds[viewType];
    }

    @Override
    public RecyclerAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
        return new RecyclerAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterHelper holder, int position) {
        convert(holder, data.get(position));
    }

    protected abstract void convert(RecyclerAdapterHelper helper, T item);

    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }
}
